package com.obberio.shoppinglistwithsync;

import android.content.DialogInterface;

/**
 * "New list" button of the lists dialog: opens the create-list dialog for a list not shared
 * at once.
 */
class MethodCancelClickListener implements DialogInterface.OnClickListener {
    final MethodActivity activity;

    MethodCancelClickListener(MethodActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.showNewListDialog(false);
    }
}
