/*
 * Cancel button of the connect-key dialog that the connect listener opens. It only dismisses that
 * dialog, so the list created before it stays added and selected.
 */
package com.obberio.shoppinglistwithsync;

import android.app.Dialog;
import android.view.View;

class CancelSyncDialogListener implements View.OnClickListener {
    final ConnectListClickListener connectListener;
    final Dialog dialog;

    CancelSyncDialogListener(ConnectListClickListener connectListener, Dialog dialog) {
        this.connectListener = connectListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
