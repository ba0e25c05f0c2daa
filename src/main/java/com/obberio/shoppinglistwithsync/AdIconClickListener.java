package com.obberio.shoppinglistwithsync;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * A tap on the cross-promotion's icon, name or description opens the promoted app's store page.
 */
class AdIconClickListener implements View.OnClickListener {
    final MethodActivity activity;

    AdIconClickListener(MethodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.selectedPackage)));
    }
}
