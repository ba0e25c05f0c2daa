package com.obberio.shoppinglistwithsync;

import android.view.View;
import android.widget.AdapterView;

/**
 * Adds the tapped speech candidate as an item, then closes the speech dialog.
 */
class MethodItemClickListener implements AdapterView.OnItemClickListener {
    final MethodActivity activity;

    MethodItemClickListener(MethodActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.sync.addItem(activity.speechResults.get(position));
        activity.speechDialog.dismiss();
    }
}
