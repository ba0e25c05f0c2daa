// Stand-in for the ad SDK entry point: a plain stand-in, no ad service is started.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /** Would start the ad SDK; starts nothing. */
    public static void initialize(Context context, String appId) {
    }
}
