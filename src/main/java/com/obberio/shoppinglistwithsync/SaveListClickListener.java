package com.obberio.shoppinglistwithsync;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Save button of the create-list dialog; addMode chooses whether the list view is refreshed in
 * place or the list of lists is opened.
 */
class SaveListClickListener implements View.OnClickListener {
    final MethodActivity activity;
    final EditText text;
    final boolean addMode;
    final Dialog dialog;

    SaveListClickListener(MethodActivity activity, EditText text, boolean addMode, Dialog dialog) {
        this.activity = activity;
        this.text = text;
        this.addMode = addMode;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only the exact empty string is rejected, and the dialog stays open.
        if(text.getText().toString().equals("")) {
            Toast.makeText(activity.getApplicationContext(), R.string.warning_text_empty, Toast.LENGTH_SHORT).show();
        } else {

            activity.listManager.createList(text.getText().toString());
            // The newly created list becomes current, so later refreshes and views act on it.
            activity.listManager.setCurrentList(activity.listManager.getLastCreatedList());

            // In add mode the user stays on the current screen; otherwise the list of lists opens.
            if (addMode) {
                activity.listsView.refresh();
            } else {
                activity.OpenListLists(v);
            }

            // Runs in both modes, after the new list is made current.
            activity.refreshLists();
            activity.hideKeyboard();
            dialog.dismiss();
        }
    }
}
