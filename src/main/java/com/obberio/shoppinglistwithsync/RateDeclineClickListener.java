/*
 * Decline button handler of the rating dialog: informs the optional listener and marks the dialog
 * handled, the same last step as the rate button but without opening the store.
 */
package com.obberio.shoppinglistwithsync;

import android.content.Context;
import android.content.DialogInterface;

final class RateDeclineClickListener implements DialogInterface.OnClickListener {
    final Context context;

    RateDeclineClickListener(Context context) {
        this.context = context;
    }

    public void onClick(DialogInterface dialog, int which) {
        if (RateDialog.listener != null) {
            RateDialog.listener.onDeclineClicked();
        }
        RateDialog.setDialogHandled(this.context, true);
    }
}
