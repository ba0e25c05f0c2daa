package com.obberio.shoppinglistwithsync;

import android.view.MenuItem;

/**
 * Menu item handler that runs the activity's pending menu action and then closes the menu popup.
 */
class MenuDismissClickListener implements MenuItem.OnMenuItemClickListener {
    final MethodActivity activity;

    MenuDismissClickListener(MethodActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        activity.showRenameDialog();
        // Runs after the action, so the action still sees the popup open.
        activity.listsDialog.dismiss();
        return true;
    }
}
