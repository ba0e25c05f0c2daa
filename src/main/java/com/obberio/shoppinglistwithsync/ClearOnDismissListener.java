/*
 * Empties RateDialog's static shownDialogs collection whenever the dialog it is attached to is
 * dismissed.
 */
package com.obberio.shoppinglistwithsync;

import android.content.DialogInterface;

final class ClearOnDismissListener implements DialogInterface.OnDismissListener {
    ClearOnDismissListener() {
    }

    public void onDismiss(DialogInterface dialog) {
        RateDialog.shownDialogs.clear();
    }
}
