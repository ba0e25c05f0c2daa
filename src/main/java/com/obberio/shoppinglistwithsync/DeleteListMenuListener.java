/*
 * Context-menu action that deletes the current list and refreshes sync. It then closes the lists
 * dialog and reopens it from the stored view. Returning true marks the click as handled.
 */
package com.obberio.shoppinglistwithsync;

import android.view.MenuItem;
import android.view.View;

class DeleteListMenuListener implements MenuItem.OnMenuItemClickListener {
    final MethodActivity activity;
    final View view;

    DeleteListMenuListener(MethodActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        activity.dbHelper.deleteCurrentList();
        activity.sync.refresh();
        activity.listsDialog.dismiss();
        activity.OpenListLists(view);
        return true;
    }
}
