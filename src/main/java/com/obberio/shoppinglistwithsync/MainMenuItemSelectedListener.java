package com.obberio.shoppinglistwithsync;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Drawer item handler: items of one type run fixed actions chosen by id, items of another type
 * have their number counted down.
 */
class MainMenuItemSelectedListener implements c.b.b.f.a_2 {
    final MethodActivity activity;

    MainMenuItemSelectedListener(MethodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(AdapterView<?> adapterView, View view, int position, long id, c.b.b.b.a.b_2 item) {
// делилка ссылки на приложение в различные приложения
        if(item instanceof c.b.b.b.a.d) {

            // Ids 0 to 3 are the only ones handled; any other id falls through to the check below.
            switch ((int)id) {
                case 0: {
                    StatReporter.sendStat("press_share_app", activity);
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    // The text shared is a fixed app string; the chooser lets the user pick the
                    // target app.
                    sendIntent.putExtra(Intent.EXTRA_TEXT,
                            activity.getResources().getString(R.string.share_app_for_multilists_text));
                    sendIntent.setType("text/plain");
                    activity.startActivity(Intent.createChooser(sendIntent,
                            activity.getResources().getString(R.string.share_this_app)));
                    return;
                }
                case 1: {
                    SendActivity.start(activity);
                    return;
                }
                case 2: {
                    SettingsActivity.start(activity);
                    return;
                }
                case 3: {
                    StatReporter.sendStat("open_manual", activity);
                    activity.showHelp();
                    return;
                }
            }
        }
        // The item's text must parse as an integer; when it does not, the exception is swallowed
        // and nothing changes.
        if(item instanceof c.b.b.b.a.a_2) {
            c.b.b.b.a.a_2 textItem = (c.b.b.b.a.a_2) item;

            if(textItem.a() != null) {
                try {
                    int uses = Integer.valueOf(textItem.a());

                    // Counts down only above zero, so the value never goes below 0; "3" becomes
                    // "2", "0" stays.
                    if (uses > 0) {
                        activity.drawer.a(String.valueOf(uses - 1), position);
                    }
                } catch (Exception e) {

                }
            }
        }
    }
}
