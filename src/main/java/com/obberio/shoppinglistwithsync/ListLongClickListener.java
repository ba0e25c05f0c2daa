/*
 * On a long press in the view of lists, opens the context menu and records the pressed list's id
 * as the helper's target, which renameList and deleteCurrentList then use. The id is looked up by
 * the row's text, escaped the same way names are stored. If names are duplicated, the first row
 * the query returns wins.
 */
package com.obberio.shoppinglistwithsync;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

class ListLongClickListener implements AdapterView.OnItemLongClickListener  {
    final MethodActivity activity;
    final ListView listView;

    ListLongClickListener(MethodActivity activity, ListView lv) {
        this.activity = activity;
        this.listView = lv;
    }

    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        activity.openContextMenu(listView);
        String listName = (String) ((TextView) view).getText();
        Cursor c = activity.database.rawQuery("select _id from tableList where listname ='" + activity.dbHelper.escapeQuotes(listName) + "'", null);
        c.moveToFirst();
        int listId = c.getInt(c.getColumnIndex("_id"));
        activity.dbHelper.setTargetListId(listId);
        c.close();
        return true;
    }
}
