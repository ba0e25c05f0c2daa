package com.obberio.shoppinglistwithsync;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * OK button of the item dialog: adds the entered text as an item or, given the line it was opened
 * for, replaces that line. An empty entry only shows a warning and leaves the dialog open.
 */
class AddItemOkListener implements View.OnClickListener {
    final MethodActivity activity;
    final EditText text;
    final Dialog dialog;
    final String from;

    AddItemOkListener(MethodActivity activity, EditText text, Dialog dialog) {
        this(activity, text, dialog, null);
    }

    AddItemOkListener(MethodActivity activity, EditText text, Dialog dialog, String from) {
        this.activity = activity;
        this.text = text;
        this.dialog = dialog;
        this.from = from;
    }

    @Override
    public void onClick(View v) {
        String entry = text.getText().toString();
        if (entry.equals("")) {
            Toast.makeText(activity.getApplicationContext(), R.string.warning_text_empty, Toast.LENGTH_SHORT).show();
        } else {
            if (from == null) {
                activity.sync.addItem(entry);
            } else {
                activity.sync.replaceItem(from, entry);
            }
            activity.toggleKeyboard();
            dialog.dismiss();
        }
    }
}
