/*
 * Handles taps on navigation drawer items. Named items are dispatched on their id: share the app
 * through a chooser, open the send screen, open settings, or show help, and each of these returns
 * at once. Any other tap on an item that has a numeric badge lowers that badge by one.
 */
package com.obberio.shoppinglistwithsync;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.model.interfaces.Badgeable;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.Nameable;

class DrawerItemClickListener implements Drawer.OnDrawerItemClickListener {
    final MethodActivity activity;

    DrawerItemClickListener(MethodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id, IDrawerItem item) {
// делилка ссылки на приложение в различные приложения
        if(item instanceof Nameable) {

            // The item id is cast to int; ids 0 to 3 pick the actions, and any other id falls
            // through to the badge handling below.
            switch ((int)id) {
                case 0: {
                    StatReporter.sendStat("press_share_app", activity);
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT,
                            activity.getResources().getString(R.string.share_app_for_multilists_text));
                    // The plain text type lets the chooser offer any app that accepts shared text.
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
        if(item instanceof Badgeable) {
            Badgeable textItem = (Badgeable) item;

            if(textItem.getBadge() != null) {
                try {
                    // A badge that is not a number throws here and is swallowed, so the badge
                    // stays as it was.
                    int uses = Integer.valueOf(textItem.getBadge());

                    // Decrements but stops at zero: a badge of 1 becomes 0, and a badge of 0 stays
                    // 0.
                    if (uses > 0) {
                        activity.drawer.updateBadge(String.valueOf(uses - 1), position);
                    }
                } catch (Exception e) {

                }
            }
        }
    }
}
