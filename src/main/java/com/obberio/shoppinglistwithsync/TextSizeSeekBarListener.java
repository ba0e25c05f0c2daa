/*
 * Seek bar listener for the text size setting. Each progress change, from the user or from code,
 * resizes the sample text and passes the level to applyTextSize.
 */
package com.obberio.shoppinglistwithsync;

import android.widget.SeekBar;

class TextSizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private final SettingsActivity activity;

    TextSizeSeekBarListener(SettingsActivity activity) {
        this.activity = activity;
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.sampleText.setTextSize(SettingsActivity.toTextSize(progress));
        activity.applyTextSize(progress);
    }
}
