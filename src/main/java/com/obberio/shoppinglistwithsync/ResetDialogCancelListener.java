package com.obberio.shoppinglistwithsync;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Cancelling the dialog counts as "later", same as ResetDialogClickListener.
 */
final class ResetDialogCancelListener implements DialogInterface.OnCancelListener {
    final Context context;

    ResetDialogCancelListener(Context context) {
        this.context = context;
    }

    public void onCancel(DialogInterface dialog) {
        if (RateDialog.listener != null) {
            RateDialog.listener.onLaterClicked();
        }
        // Clear before store, as in the "later" button.
        RateDialog.clearState(this.context);
        RateDialog.storeState(this.context);
    }
}
