package com.obberio.shoppinglistwithsync;

/**
 * Ad listener whose callbacks are all empty except e, which reports a stat.
 */
class MainAdListener extends com.google.android.gms.ads.b_2 {
    final MainActivity activity;

    MainAdListener(MainActivity activity) {
        this.activity = activity;
    }

    public void a() {
    }

    public void a(int code) {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
        // Sends "show_ads" through the shared stat reporter.
        StatReporter.sendStat("show_ads", activity);
    }
}
