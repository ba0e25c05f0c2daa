/*
 * Dialog button handler that only dismisses the dialog whose button was clicked, taking it from
 * the click call rather than from stored state.
 */
package com.obberio.shoppinglistwithsync;

import android.content.DialogInterface;

class CancelDialogClickListener implements DialogInterface.OnClickListener {
    final MethodActivity activity;

    CancelDialogClickListener(MethodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
