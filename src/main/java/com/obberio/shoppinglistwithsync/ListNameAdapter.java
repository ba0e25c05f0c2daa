/*
 * Array adapter for list names that applies the user's text size level and highlights the selected
 * list. For each row it queries the name of the selected list id and compares it, unescaped, with
 * the row text.
 */
package com.obberio.shoppinglistwithsync;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.List;

class ListNameAdapter extends ArrayAdapter<String> {
    final MethodActivity activity;

    ListNameAdapter(MethodActivity activity, Context context, int resource, List objects) {
        super(context, resource, objects);
        this.activity = activity;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View v = super.getView(position, convertView, parent);
        Cursor c = activity.database.rawQuery("select listname from tableList where _id =" + activity.dbHelper.getSelectedListId(), null);
        c.moveToFirst();
        String selected = c.getString(c.getColumnIndex("listname"));
        TextView tv = v.findViewById(android.R.id.text1);
        tv.setTextSize(SettingsActivity.toTextSize(activity.textSizeLevel));
        // The match is by name, so every list sharing the selected list's name is highlighted.
        if (tv.getText().toString().equals(activity.dbHelper.unescapeQuotes(selected))) {
            tv.setBackgroundColor(ContextCompat.getColor(activity, R.color.selected_list));
        } else {
            // The white reset is needed because convertView may be a recycled row that was
            // highlighted before.
            tv.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorWhite));
        }

        c.close();
        return v;
    }
}
