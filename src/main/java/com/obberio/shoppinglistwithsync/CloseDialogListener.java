/*
 * Dismisses the dialog passed to its constructor on any click; the click itself does nothing with
 * the stored activity.
 */
package com.obberio.shoppinglistwithsync;

import android.app.Dialog;
import android.view.View;

class CloseDialogListener implements View.OnClickListener {
    final MethodActivity activity;
    final Dialog dialog;

    CloseDialogListener(MethodActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
