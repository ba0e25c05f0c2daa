/*
 * Confirm button of the name step when joining a shared list. It closes the name dialog, then
 * either warns about an empty name or creates and selects a new local list. In the second case it
 * opens a second dialog that asks for a connect key, whose buttons reach the activity through this
 * object.
 */
package com.obberio.shoppinglistwithsync;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

class ConnectListClickListener implements View.OnClickListener {
    final MethodActivity activity;
    final Dialog dialog;
    final EditText text;

    ConnectListClickListener(MethodActivity activity, Dialog dialog, EditText text) {
        this.activity = activity;
        this.dialog = dialog;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        // Dismissed before the check, so an empty name also ends the flow instead of leaving the
        // dialog open for another try.
        dialog.dismiss();
        if(text.getText().toString().equals("")) {
            Toast.makeText(activity.getApplicationContext(), R.string.warning_text_empty, Toast.LENGTH_SHORT).show();
            activity.toggleKeyboard();
        } else {
            activity.dbHelper.addList(text.getText().toString());
            // Selection is saved before the key dialog opens, so the later connect step finds this
            // choice already stored.
            activity.dbHelper.saveSelectedList(activity.dbHelper.getLastListId());
// подключаем выбранный список
// открываем диалог для добавления ключа подключения к выбранному списку

            final Dialog dialog2 = new Dialog(activity);
            dialog2.setTitle(activity.getResources().getString(R.string.sync_connect_to_list_key));
            dialog2.setContentView(R.layout.part_activity_add);

            Button btn1 = dialog2.findViewById(R.id.button1ok);
            Button btn2 = dialog2.findViewById(R.id.button2cancle);
            EditText txt1 = dialog2.findViewById(R.id.editText2add);
            txt1.setHint(activity.getString(R.string.enter_connect_key));
            activity.bindFocus(txt1, dialog2);

            // Both buttons get this listener, so they can reach the activity through it.
            btn1.setOnClickListener(new SendSyncCodeListener(this, txt1, dialog2));
            btn2.setOnClickListener(new CancelSyncDialogListener(this, dialog2));
            dialog2.show();
        }
    }
}
