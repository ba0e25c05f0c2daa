package com.obberio.shoppinglistwithsync;

import android.content.DialogInterface;

/**
 * Negative button; passes false to handleDialogResult.
 */
class MethodCancelClickListener implements DialogInterface.OnClickListener {
    final MethodActivity activity;

    MethodCancelClickListener(MethodActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.showRenameListDialog(false);
    }
}
