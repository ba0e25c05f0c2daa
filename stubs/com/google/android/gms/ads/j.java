// Stand-in for the interstitial ad (shrunk name j): loads nothing from any network; a request
// marks it loaded at once, and showing just runs the listener's opened/closed callbacks.
package com.google.android.gms.ads;

import android.content.Context;

public class j {
    private b_2 listener;
    private boolean loaded;

    public j(Context context) {
    }

    /** Ad unit id; not used. */
    public void a(String unitId) {
    }

    public void a(b_2 listener) {
        this.listener = listener;
    }

    /** Loads the ad, which here succeeds at once. */
    public void a(d_2 request) {
        loaded = true;
    }

    public boolean b() {
        return loaded;
    }

    /** Shows nothing; when loaded, unloads and reports opened then closed. */
    public void c() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (listener != null) {
            listener.e();
            listener.a();
        }
    }
}
