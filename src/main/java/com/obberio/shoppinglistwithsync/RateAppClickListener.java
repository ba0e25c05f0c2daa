/*
 * Rate button handler: notifies the optional RateDialog listener, opens the store page and marks
 * the dialog handled. The target is a market: link for this package unless config.storeUrl is
 * non-empty. If no app can open that link, it falls back to the Play Store web page.
 */
package com.obberio.shoppinglistwithsync;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

final class RateAppClickListener implements DialogInterface.OnClickListener {
    final Context context;

    RateAppClickListener(Context context) {
        this.context = context;
    }

    public void onClick(DialogInterface dialog, int which) {
        if (RateDialog.listener != null) {
            RateDialog.listener.onRateClicked();
        }
        String url = "market://details?id=" + this.context.getPackageName();
        // TextUtils.isEmpty is true for both null and "", so either one keeps the market link.
        if (!TextUtils.isEmpty(RateDialog.config.storeUrl)) {
            url = RateDialog.config.storeUrl;
        }
        try {
            this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + this.context.getPackageName())));
        }
        RateDialog.setDialogHandled(this.context, true);
    }
}
