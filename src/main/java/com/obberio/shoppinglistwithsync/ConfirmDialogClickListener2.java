package com.obberio.shoppinglistwithsync;

import android.content.DialogInterface;

/**
 * Positive-button handler of a confirm dialog that starts a sync.
 */
class ConfirmDialogClickListener2 implements DialogInterface.OnClickListener {
    final MethodActivity activity;

    ConfirmDialogClickListener2(MethodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog closes on its own after this returns, so it is not dismissed here.
        activity.syncManager.startSync();
    }
}
