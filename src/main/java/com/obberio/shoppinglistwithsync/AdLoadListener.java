package com.obberio.shoppinglistwithsync;

import android.widget.Toast;

import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.d_2;

/**
 * Ad callbacks for the activity's interstitial ad.
 */
class AdLoadListener extends b_2 {
    final MethodActivity activity;

    AdLoadListener(MethodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int i) {

    }

    @Override
    public void a() {
        // Warns the user and loads a new ad request, so another ad is ready for the next showing.
        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.toast_warn_about_ads), Toast.LENGTH_SHORT).show();
        activity.mInterstitialAd.a(new d_2.a_2().a());
    }

    @Override
    public void c() {

    }

    @Override
    public void d() {

    }

    @Override
    public void e() {
        // Reports the "show_ads" statistic each time this callback fires.
        StatReporter.sendStat("show_ads", activity);
    }
}
