package com.obberio.shoppinglistwithsync;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Text size setting: a level kept as "settings_font_size" in the "InMemory" preferences that the
 * list screens read.
 */
public class SettingsActivity extends Activity {
    TextView sampleText;
    private SharedPreferences prefs;

    static void start(Context context) {
        context.startActivity(new Intent(context, SettingsActivity.class));
    }

    /**
     * Text size in sp for a level: 14 at level 0, 4 more each level.
     */
    static float toTextSize(int level) {
        return 14 + 4 * level;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        prefs = getSharedPreferences("InMemory", Context.MODE_PRIVATE);
        sampleText = findViewById(R.id.sampleText);
        int level = prefs.getInt("settings_font_size", 1);
        sampleText.setTextSize(toTextSize(level));
        SeekBar bar = findViewById(R.id.textSizeBar);
        bar.setProgress(level);
        bar.setOnSeekBarChangeListener(new TextSizeSeekBarListener(this));
    }

    void applyTextSize(int level) {
        prefs.edit().putInt("settings_font_size", level).apply();
    }
}
