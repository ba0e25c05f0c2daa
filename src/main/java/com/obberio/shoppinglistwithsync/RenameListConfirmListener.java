/*
 * Confirm button of the rename dialog. An empty name shows a toast and keeps the dialog open.
 * Otherwise the list is renamed, the lists view is reopened, the keyboard is toggled and the
 * dialog is closed.
 */
package com.obberio.shoppinglistwithsync;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

class RenameListConfirmListener implements View.OnClickListener {
    final MethodActivity activity;
    final EditText text;
    final Dialog dialog;

    RenameListConfirmListener(MethodActivity activity, EditText text, Dialog dialog) {
        this.activity = activity;
        this.text = text;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if(text.getText().toString().equals("")) {
            Toast.makeText(activity.getApplicationContext(), R.string.warning_text_empty, Toast.LENGTH_SHORT).show();
        } else {

            activity.dbHelper.renameList(text.getText().toString());

            // Runs after the rename, so the reopened lists view is built only once the new name
            // has been stored.
            activity.OpenListLists(v);
            activity.toggleKeyboard();
            dialog.dismiss();
        }
    }
}
