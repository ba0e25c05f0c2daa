/*
 * Handles interstitial ad events. Opening an ad sends a statistic. Closing one shows a warning
 * toast and requests a new ad into the activity's shared interstitial. Load failure, load success
 * and leaving the app do nothing.
 */
package com.obberio.shoppinglistwithsync;

import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class AdLoadListener extends AdListener {
    final MethodActivity activity;

    AdLoadListener(MethodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int i) {

    }

    @Override
    public void onAdClosed() {
        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.toast_warn_about_ads), Toast.LENGTH_SHORT).show();
        // Requests the next ad right after closing, so the interstitial can be shown again.
        activity.mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onAdLeftApplication() {

    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdOpened() {
        StatReporter.sendStat("show_ads", activity);
    }
}
