/*
 * Runs when the rating dialog is cancelled. It calls the listener's onLaterClicked if a listener
 * is set, then calls RateDialog.clearState followed by storeState.
 */
package com.obberio.shoppinglistwithsync;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Cancelling the dialog counts as "later", same as RateLaterClickListener.
 */
final class RateCancelListener implements DialogInterface.OnCancelListener {
    final Context context;

    RateCancelListener(Context context) {
        this.context = context;
    }

    public void onCancel(DialogInterface dialog) {
        if (RateDialog.listener != null) {
            RateDialog.listener.onLaterClicked();
        }
        RateDialog.clearState(this.context);
        RateDialog.storeState(this.context);
    }
}
