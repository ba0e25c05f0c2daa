/*
 * Focus listener that, when its view gains focus, tells the dialog's window to keep the soft
 * keyboard visible; losing focus changes nothing.
 */
package com.obberio.shoppinglistwithsync;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;

class SoftInputFocusListener implements View.OnFocusChangeListener {
    final MethodActivity activity;
    final Dialog dialog;

    SoftInputFocusListener(MethodActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus) {
            // The mode is set on the dialog's window, so it stays in force after focus moves
            // elsewhere.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }
}
