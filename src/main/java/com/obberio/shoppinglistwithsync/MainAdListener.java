package com.obberio.shoppinglistwithsync;

import com.google.android.gms.ads.AdListener;

/**
 * Ad listener whose callbacks are all empty except onAdOpened, which reports a stat.
 */
class MainAdListener extends AdListener {
    final MainActivity activity;

    MainAdListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int code) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
        // Sends "show_ads" through the shared stat reporter.
        StatReporter.sendStat("show_ads", activity);
    }
}
