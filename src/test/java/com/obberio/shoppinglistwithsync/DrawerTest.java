/*
 * Drives the navigation drawer and the ad logic of the main screen. tapItem opens the drawer from
 * the toolbar, clicks an item by position and hands back the intent the main screen started, and
 * the tests then build SendActivity, SettingsActivity or MyAdActivity from that intent themselves,
 * because Robolectric only records a start. The ad tests steer AdTimer by writing the "time" and
 * "time_last_show_ads" preference longs directly, as offsets from System.currentTimeMillis.
 */
package com.obberio.shoppinglistwithsync;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DrawerTest extends AppTestBase {

    /** Opens the drawer with the toolbar's navigation button and taps an item. */
    private Intent tapItem(int position) {
        // Clicks every ImageButton child of the toolbar, which includes the navigation button; the
        // assert below expects a dialog to be showing after that.
        ViewGroup toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The item list is the slider's second child; positions used here are 0 share, 1 feedback,
        // 2 settings and 3 manual.
        ListView items = (ListView) ((ViewGroup) activity.drawer.getSlider()).getChildAt(1);
        // performItemClick needs a row view, so the adapter builds a fresh one for that position
        // with no view to reuse.
        items.performItemClick(items.getAdapter().getView(position, null, items), position, position);
        idle();
        // Null when the item starts no activity, as the manual does.
        return shadowOf(activity).getNextStartedActivity();
    }

    private SendActivity feedback(String message) {
        // Builds the feedback screen from the intent the drawer started, types the message and
        // presses Send; requests run at once, so the server holds the message when click returns.
        SendActivity send = Robolectric.buildActivity(SendActivity.class, tapItem(1)).setup().get();
        send.messageText.setText(message);
        click(send.getWindow().getDecorView(), send.getString(R.string.button_send));
        return send;
    }

    @Test
    public void shareOffersTheAppText() {
        launch();
        Intent chooser = tapItem(0);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(text(R.string.share_app_for_multilists_text), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void feedbackIsSentAndThanked() {
        launch();
        SendActivity send = feedback("Great app");
        assertTrue(server.feedback.contains("Great app"));
        assertEquals(text(R.string.thank_you_for_message), ShadowToast.getTextOfLatestToast());
        assertTrue(send.isFinishing());
    }

    @Test
    public void feedbackThatIsNotStoredAsksToTryAgain() {
        launch();
        // Points feedback at the lists endpoint, which does not store it, so sending must fail;
        // finally puts the URL back because the property is shared by every test in the class.
        System.setProperty("shoppinglist.feedback.url", server.url("/api/shoppinglists/"));
        try {
            SendActivity send = feedback("Great app");
            assertEquals(text(R.string.error_try_again), ShadowToast.getTextOfLatestToast());
            assertFalse(send.isFinishing());
        } finally {
            System.setProperty("shoppinglist.feedback.url", server.url("/api/feedback.php"));
        }
    }

    @Test
    public void textSizeSettingIsStoredAndUsedByTheRows() {
        launch();
        show("milk");
        // setProgress is expected to store the size and update the sample text at once; the
        // sample's pixel size is the toTextSize value times scaledDensity.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, tapItem(2)).setup().get();
        ((SeekBar) settings.findViewById(R.id.textSizeBar)).setProgress(4);
        float density = activity.getResources().getDisplayMetrics().scaledDensity;
        assertEquals(SettingsActivity.toTextSize(4) * density, settings.sampleText.getTextSize(), 0.01);
        // Pause and resume let the main screen read the stored size again, and its rows are
        // expected to show it.
        controller.pause().resume();
        idle();
        assertEquals(SettingsActivity.toTextSize(4) * density, row(0).getTextSize(), 0.01);
    }

    @Test
    public void manualShowsTheHelpPage() throws Exception {
        launch();
        // The manual starts no activity; it shows the help page in a WebView inside a dialog.
        assertNull(tapItem(3));
        View help = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        WebView page = (WebView) find(help, WebView.class::isInstance);
        assertEquals("file:///android_asset/" + text(R.string.help_file), shadowOf(page).getLastLoadedUrl());
        // Opening the asset checks that the file named by the string resource exists; open throws
        // if it does not.
        activity.getAssets().open(text(R.string.help_file)).close();
    }

    @Test
    public void crossPromotionOpensTheStorePage() {
        launch();
        TextView name = activity.drawer.getSlider().findViewById(R.id.textViewAdName);
        assertEquals(text(R.string.ad_name11), name.getText().toString());
        assertTrue(activity.drawer.getSlider().findViewById(R.id.imageViewAdIcon).hasOnClickListeners());
        assertTrue(activity.drawer.getSlider().findViewById(R.id.textViewAdDisc).hasOnClickListeners());
        // The icon and description also have listeners, but only the name's target is followed.
        name.performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=ru.example.shoppinglistpro", store.getDataString());
    }

    /** Clears the checked items, an ad moment; returns what ad showed, or null. */
    private String adMoment() {
        // Reset so a toast from an earlier moment is not mistaken for this one.
        ShadowToast.reset();
        shadowOf(activity).clickMenuItem(R.id.clear_cheacked);
        idle();
        Intent own = shadowOf(activity).getNextStartedActivity();
        // An own ad starts MyAdActivity; otherwise a warning toast may show, and null means
        // neither happened.
        if (own != null) return own.getComponent().getClassName();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void adsWaitForTheTrialThenShowAtMostOnceInEightHours() {
        launch();
        // Right after launch the trial is on, so no ad shows.
        assertNull(adMoment());
        android.content.SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // Five days back is past the trial, which adTimerRules shows ends by four days.
        prefs.edit().putLong("time", System.currentTimeMillis() - 5 * 86400000L).commit();
        String shown = adMoment();
        // Either kind of ad may be picked, so both are accepted; the message names what did show.
        assertTrue(shown, Arrays.asList(MyAdActivity.class.getName(), text(R.string.toast_warn_about_ads)).contains(shown));
        // The ad just shown counts as the last one, so another straight after is refused.
        assertNull(adMoment());
        // Exactly eight hours since the last ad is enough for the next.
        prefs.edit().putLong("time_last_show_ads", System.currentTimeMillis() - 8 * 3600000L).commit();
        assertTrue(adMoment() != null);
    }

    @Test
    public void ownAdOpensTheStorePage() {
        launch();
        // The ad screen's store link is built from selectedPackage, so it is set first.
        activity.selectedPackage = "ru.example.shoppinglistpro";
        MyAdActivity.show(activity);
        MyAdActivity ad = Robolectric.buildActivity(MyAdActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertEquals("market://details?id=ru.example.shoppinglistpro", shadowOf(ad).getNextStartedActivity().getDataString());
    }

    @Test
    public void adTimerRules() {
        launch();
        AdTimer timer = new AdTimer(activity);
        android.content.SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        long now = System.currentTimeMillis();
        // With no stored first time the app counts as in trial.
        prefs.edit().remove("time").commit();
        assertTrue(timer.isInTrialPeriod());
        // Three days and one hour in is still the trial; four days is not.
        prefs.edit().putLong("time", now - 3 * 86400000L - 3600000L).commit();
        assertTrue(timer.isInTrialPeriod());
        prefs.edit().putLong("time", now - 4 * 86400000L).commit();
        assertFalse(timer.isInTrialPeriod());

        // One minute short of eight hours since the last ad: no ad.
        prefs.edit().putLong("time_last_show_ads", now - 8 * 3600000L + 60000L).commit();
        assertFalse(timer.shouldShowAds());
        // A last-show time in the future still allows an ad; the call stamps the show, so the next
        // call straight after says no.
        prefs.edit().putLong("time_last_show_ads", now + 2 * 3600000L).commit();
        assertTrue(timer.shouldShowAds());
        assertFalse(timer.shouldShowAds());
    }
}
