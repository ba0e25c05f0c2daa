/*
 * Click handler that closes its stored dialog; the activity reference is kept alongside it, but
 * the click does nothing with it.
 */
package com.obberio.shoppinglistwithsync;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    final MethodActivity activity;
    final Dialog dialog;

    DismissDialogListener(MethodActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
