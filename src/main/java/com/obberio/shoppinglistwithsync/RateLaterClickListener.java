/*
 * Later button handler: informs the optional listener, then calls clearState and storeState on
 * RateDialog instead of marking it handled as the rate and decline buttons do.
 */
package com.obberio.shoppinglistwithsync;

import android.content.Context;
import android.content.DialogInterface;

final class RateLaterClickListener implements DialogInterface.OnClickListener {
    final Context context;

    RateLaterClickListener(Context context) {
        this.context = context;
    }

    public void onClick(DialogInterface dialog, int which) {
        if (RateDialog.listener != null) {
            RateDialog.listener.onLaterClicked();
        }
        RateDialog.clearState(this.context);
        RateDialog.storeState(this.context);
    }
}
