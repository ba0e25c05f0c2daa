// Stand-in for the ad listener (shrunk name b_2): every callback does nothing by default.
package com.google.android.gms.ads;

public abstract class b_2 {
    /** Ad closed. */
    public void a() {
    }

    /** Ad failed to load. */
    public void a(int errorCode) {
    }

    public void c() {
    }

    public void d() {
    }

    /** Ad opened. */
    public void e() {
    }
}
