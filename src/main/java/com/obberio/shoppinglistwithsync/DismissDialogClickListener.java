/*
 * Click listener that closes the dialog passed to its constructor when the view it is attached to
 * is tapped.
 */
package com.obberio.shoppinglistwithsync;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final MethodActivity activity;
    final Dialog dialog;

    DismissDialogClickListener(MethodActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
    }
}
