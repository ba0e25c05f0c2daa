// Stand-in for the ad SDK entry point (shrunk name l): a plain stand-in, no ad service is started.
package com.google.android.gms.ads;

import android.content.Context;

public class l {
    /** Would start the ad SDK; starts nothing. */
    public static void a(Context context, String appId) {
    }
}
