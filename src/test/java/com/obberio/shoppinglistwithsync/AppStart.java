/*
 * Boots MethodActivity under Robolectric against a local sync server, then prints the screen's
 * title, each list row with its ticked state, and each toolbar menu title. The three endpoint
 * properties are set before the activity is built, so they are in place when it starts.
 */
package com.obberio.shoppinglistwithsync;

import android.os.Looper;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import standin.SyncServer;

/**
 * Starts the app as Android does, against the server stand-in, and prints the main screen.
 * Not one of the tests: run it with mvn test -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() {
        SyncServer server = SyncServer.start(0);
        System.setProperty("shoppinglist.sync.url", server.url("/api/shoppinglists/"));
        System.setProperty("shoppinglist.stat.url", server.url("/api/stat.php"));
        System.setProperty("shoppinglist.feedback.url", server.url("/api/feedback.php"));
        ActivityController<MethodActivity> controller = Robolectric.buildActivity(MethodActivity.class);
        MethodActivity activity = controller.create().start().resume().visible().get();
        // Advancing the main looper by two seconds lets main-thread work that is due within that
        // time run before the screen is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        System.out.println("Title: " + activity.getTitle());
        ViewGroup rows = activity.findViewById(R.id.activity_methodScroll);
        System.out.println("Rows: " + rows.getChildCount());
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Each child of the scroll container is cast to CheckBox; a child of any other type
            // would throw ClassCastException here.
            CheckBox row = (CheckBox) rows.getChildAt(i);
            System.out.println((row.isChecked() ? "  [x] " : "  [ ] ") + row.getText());
        }
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            System.out.println("Menu: " + menu.getItem(i).getTitle());
        }
        server.stop();
    }
}
