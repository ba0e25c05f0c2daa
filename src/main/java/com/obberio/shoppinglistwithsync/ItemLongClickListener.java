/*
 * Each row carries two things: the checkbox text shown to the user, which prefills the edit field,
 * and the raw stored line (lines[index]), which is what gets replaced. OK runs the replace through
 * AddItemOkListener, and Cancel closes the dialog.
 */
package com.obberio.shoppinglistwithsync;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

/**
 * A long press on a row opens the item dialog with the row's text; OK replaces its line.
 */
class ItemLongClickListener implements View.OnLongClickListener {
    final MethodActivity activity;
    final CheckBox checkBox;
    final String[] lines;
    final int index;

    ItemLongClickListener(MethodActivity activity, CheckBox checkBox, String[] lines, int index) {
        this.activity = activity;
        this.checkBox = checkBox;
        this.lines = lines;
        this.index = index;
    }

    @Override
    public boolean onLongClick(View v) {
        Dialog dialog = new Dialog(activity);
        dialog.setTitle(activity.getString(R.string.edit_item));
        dialog.setContentView(R.layout.part_activity_add);

        EditText et = dialog.findViewById(R.id.editText2add);
        et.setText(checkBox.getText());
        activity.bindFocus(et, dialog);

        // The stored line, not the text shown on the checkbox, is passed as the line to replace,
        // so the replacement is matched against the list's own text.
        dialog.findViewById(R.id.button1ok).setOnClickListener(new AddItemOkListener(activity, et, dialog, lines[index]));
        dialog.findViewById(R.id.button2cancle).setOnClickListener(new DismissDialogClickListener(activity, dialog));
        dialog.show();
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
