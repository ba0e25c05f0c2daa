/*
 * Checks what a launch does before the list is used: the help page on the first start, a one-time
 * news notification after an update, and the rate prompt with its counters. State is set by
 * writing the "InMemory" and "rate_dialog" preference files before launch(), and launchAgain
 * returns the AlertDialog that launch added to Robolectric's shown dialogs, or null. Preferences
 * persist across launches within a test, so each later launch sees what the earlier one wrote.
 */
package com.obberio.shoppinglistwithsync;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LaunchTest extends AppTestBase {

    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** Launches as an install that was started before, the rate state as given. */
    private AlertDialog launchAgain(long installDate, int launches) {
        // Marks the first start as done so the help dialog does not open instead of the rate
        // prompt.
        prefs("InMemory").edit().putBoolean("first_start", false).commit();
        prefs("rate_dialog").edit().putLong("install_date", installDate).putInt("launch_times", launches).commit();
        // Counts the dialogs before launching so only one shown by this launch is returned.
        int before = ShadowDialog.getShownDialogs().size();
        launch();
        List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
        return shown.size() > before ? (AlertDialog) shown.get(shown.size() - 1) : null;
    }

    @Test
    public void helpOpensOnTheFirstStartOnly() {
        launch();
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), WebView.class::isInstance));
        assertFalse(prefs("InMemory").getBoolean("first_start", true));
        // The first start also stores update version 1, so no news notification follows it.
        assertEquals(1, prefs("InMemory").getInt("update_memory_version", 0));
        assertTrue(notifications().isEmpty());
        int shown = ShadowDialog.getShownDialogs().size();
        launch();
        // A second launch adds no dialog: help shows only once.
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void anUpdateAnnouncesWhatIsNewOnce() throws Exception {
        // Version 0 after a finished first start is treated as an update.
        prefs("InMemory").edit().putBoolean("first_start", false).putInt("update_memory_version", 0).commit();
        launch();
        assertEquals(1, notifications().size());
        Notification news = notifications().get(0);
        assertEquals(text(R.string.whatnews), news.extras.getString(Notification.EXTRA_TITLE));
        // The big text joins the two news strings with a line break.
        assertEquals(text(R.string.news1) + "\n" + text(R.string.news2), news.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertEquals(1, prefs("InMemory").getInt("update_memory_version", 0));
        // The stat request may reach the server later, so this polls up to 100 times at 20 ms.
        for (int i = 0; i < 100 && !server.stats.contains("show_news_noty"); i++) Thread.sleep(20);
        assertTrue(server.stats.contains("show_news_noty"));
        assertTrue(server.stats.contains("start"));
        // Launching again does not post the news a second time.
        launch();
        assertEquals(1, notifications().size());
    }

    @Test
    public void ratePromptWaitsForFiveDaysOrTwentyStarts() {
        long now = System.currentTimeMillis();
        // Four days and 18 earlier starts: this launch makes 19, short of both limits, so no
        // prompt.
        assertEquals(null, launchAgain(now - 4 * 86400000L, 18));
        assertEquals(19, prefs("rate_dialog").getInt("launch_times", 0));
        // With 19 stored, this launch is the twentieth, which is enough.
        AlertDialog prompt = launchAgain(now - 4 * 86400000L, 19);
        assertEquals(text(R.string.rate_dialog_title), shadowOf(prompt).getTitle().toString());
        // While the earlier prompt is still showing no second one opens, though five days have
        // passed; once dismissed, the same state shows it.
        assertEquals(null, launchAgain(now - 5 * 86400000L, 1));
        prompt.dismiss();
        idle();
        assertNotNull(launchAgain(now - 5 * 86400000L, 1));
    }

    @Test
    public void rateOpensTheStoreAndEndsThePrompt() {
        // Install date 0 and 30 starts pass both limits; Rate opens the store page for the app's
        // own package.
        launchAgain(0, 30).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("market://details?id=" + activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
        // After Rate the prompt does not come back under the same state.
        assertEquals(null, launchAgain(0, 30));
    }

    @Test
    public void noThanksEndsThePrompt() {
        launchAgain(0, 30).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(null, launchAgain(0, 30));
    }

    @Test
    public void laterAndCancelStartTheCountAgain() {
        long now = System.currentTimeMillis();
        // Later resets the count to 0 and the install date to now.
        launchAgain(now, 30).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        assertEquals(0, prefs("rate_dialog").getInt("launch_times", 0));
        assertTrue(prefs("rate_dialog").getLong("install_date", 0) >= now);
        // Cancelling the prompt resets the count the same way, and with 30 stored again the prompt
        // returns.
        launchAgain(now, 30).cancel();
        idle();
        assertEquals(0, prefs("rate_dialog").getInt("launch_times", 0));
        assertNotNull(launchAgain(now, 30));
    }
}
