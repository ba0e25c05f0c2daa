package com.obberio.shoppinglistwithsync;

import android.widget.CompoundButton;

/**
 * Ticking or unticking a row toggles the "(done)" mark of its line.
 */
class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final MethodActivity activity;
    final String[] lines;
    final int index;

    CheckedChangeListener(MethodActivity activity, String[] lines, int index) {
        this.activity = activity;
        this.lines = lines;
        this.index = index;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.sync.toggleItem(lines[index]);
    }
}
