package com.obberio.shoppinglistwithsync;

import android.view.View;
import android.widget.AdapterView;

/**
 * Dismisses the method dialog on item click; the unescaped text is computed but not used.
 */
class MethodItemClickListener implements AdapterView.OnItemClickListener {
    final MethodActivity activity;

    MethodItemClickListener(MethodActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.listHelper.unescapeQuotes(activity.methodList.get(position));
        activity.methodDialog.dismiss();
    }
}
