package com.obberio.shoppinglistwithsync;

import android.content.DialogInterface;

/**
 * Positive-button handler of the clear-all confirm dialog: empties the current list.
 */
class ClearAllConfirmListener implements DialogInterface.OnClickListener {
    final MethodActivity activity;

    ClearAllConfirmListener(MethodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog closes on its own after this returns, so it is not dismissed here.
        activity.sync.clearAll();
    }
}
