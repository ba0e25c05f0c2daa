/*
 * OK button of the connect-key dialog. It checks the entered key, passes a valid key to sync, and
 * closes both the key dialog and the activity's sync dialog. It reaches the activity through the
 * connect listener that built this dialog.
 */
package com.obberio.shoppinglistwithsync;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

class SendSyncCodeListener implements View.OnClickListener {
    final ConnectListClickListener connectListener;
    final EditText text;
    final Dialog dialog;

    SendSyncCodeListener(ConnectListClickListener connectListener, EditText text, Dialog dialog) {
        this.connectListener = connectListener;
        this.text = text;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if(text.getText().toString().equals("")) {
            Toast.makeText(connectListener.activity.getApplicationContext(), R.string.warning_text_empty, Toast.LENGTH_SHORT).show();
        } else if(!text.getText().toString().matches("(\\d|\\w)+@(\\d|\\w)+")) {
            Toast.makeText(connectListener.activity.getApplicationContext(), R.string.sync_send_code_not_cur, Toast.LENGTH_SHORT).show();
        } else {
            connectListener.activity.sync.connectByCode(text.getText().toString());
            connectListener.activity.toggleKeyboard();
            dialog.dismiss();
            connectListener.activity.syncDialog.dismiss();
        }
    }
}
