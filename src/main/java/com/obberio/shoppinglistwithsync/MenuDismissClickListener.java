package com.obberio.shoppinglistwithsync;

import android.view.MenuItem;

/**
 * Rename item of a list's context menu: opens the rename dialog, then closes the lists dialog.
 */
class MenuDismissClickListener implements MenuItem.OnMenuItemClickListener {
    final MethodActivity activity;

    MenuDismissClickListener(MethodActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        activity.showRenameDialog();
        // Runs after the action, so the action still sees the lists dialog open.
        activity.listsDialog.dismiss();
        return true;
    }
}
