package com.obberio.shoppinglistwithsync;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

/**
 * Saves the tapped list as selected and shows it, fetching it first when it is synced.
 */
class ListSelectClickListener implements AdapterView.OnItemClickListener {
    final MethodActivity activity;

    ListSelectClickListener(MethodActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        String listName = (String) ((TextView) v).getText();
        // Looks up by name; with duplicate names the first matching row wins.
        Cursor c = activity.database.rawQuery("select _id from tableList where listname ='" + activity.dbHelper.escapeQuotes(listName) + "'", null);
        c.moveToFirst();
        activity.dbHelper.saveSelectedList(c.getInt(c.getColumnIndex("_id")));
        c.close();
        // Refreshes after the selection is saved, so the newly saved list is shown.
        activity.sync.refresh();
        activity.listsDialog.dismiss();
    }
}
