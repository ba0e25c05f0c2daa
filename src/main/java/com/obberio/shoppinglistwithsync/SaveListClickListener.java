package com.obberio.shoppinglistwithsync;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Save button of the create-list dialog; shareAtOnce chooses whether the new list is shared at once
 * or the list of lists is opened.
 */
class SaveListClickListener implements View.OnClickListener {
    final MethodActivity activity;
    final EditText text;
    final boolean shareAtOnce;
    final Dialog dialog;

    SaveListClickListener(MethodActivity activity, EditText text, boolean shareAtOnce, Dialog dialog) {
        this.activity = activity;
        this.text = text;
        this.shareAtOnce = shareAtOnce;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only the exact empty string is rejected, and the dialog stays open.
        if(text.getText().toString().equals("")) {
            Toast.makeText(activity.getApplicationContext(), R.string.warning_text_empty, Toast.LENGTH_SHORT).show();
        } else {

            activity.dbHelper.addList(text.getText().toString());
            // The newly created list becomes current, so later refreshes and views act on it.
            activity.dbHelper.saveSelectedList(activity.dbHelper.getLastListId());

            // In add mode the new list is shared at once; otherwise the list of lists opens.
            if (shareAtOnce) {
                activity.sync.shareList();
            } else {
                activity.OpenListLists(v);
            }

            // Runs in both modes, after the new list is made current.
            activity.sync.refresh();
            activity.toggleKeyboard();
            dialog.dismiss();
        }
    }
}
