/*
 * Covers the main screen's rows, built from the current list's text: one CheckBox per line that is
 * not blank, with a "(done)" prefix marking a ticked item. Actions go through buttons, rows, menu
 * items and the entry dialog, and tests check both the rows and the raw text dbHelper stores,
 * since the rows are rebuilt from that text.
 */
package com.obberio.shoppinglistwithsync;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Paint;
import android.speech.RecognizerIntent;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends AppTestBase {

    @Test
    public void rowsShowLinesWithDoneMarkedAndBlankLinesSkipped() {
        launch();
        // Font size 3 is stored before show, so the rows show builds use it.
        activity.getSharedPreferences("InMemory", Context.MODE_PRIVATE).edit().putInt("settings_font_size", 3).commit();
        // Empty lines and a line of one space are dropped; "(done)" is stripped from the shown
        // text and ticks the row.
        show("\n\n\nmilk\n\n \n(done)bread\n\n\neggs\n");
        assertEquals(Arrays.asList("milk", "bread", "eggs"), rows());
        assertFalse(row(0).isChecked());
        assertTrue(row(1).isChecked());
        // A done row is struck through and drawn in the accent colour.
        assertTrue((row(1).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals(activity.getColor(R.color.colorAccent), row(1).getCurrentTextColor());
        float density = activity.getResources().getDisplayMetrics().scaledDensity;
        assertEquals(SettingsActivity.toTextSize(3) * density, row(0).getTextSize(), 0.01);
    }

    @Test
    public void addButtonAddsTheItemAndRefusesAnEmptyOne() {
        launch();
        click(activity.getWindow().getDecorView(), text(R.string.button_add));
        // An empty entry keeps the dialog open and warns.
        assertTrue(enter("").isShowing());
        assertEquals(text(R.string.warning_text_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(enter("milk").isShowing());
        assertEquals(Arrays.asList("milk"), rows());
        // The item is added after a line break, so an empty list becomes "\nmilk".
        assertEquals("\nmilk", activity.dbHelper.getListContent());
    }

    @Test
    public void tappingARowTicksAndUnticksIt() {
        launch();
        show("milk\nbread");
        row(1).performClick();
        // A tick rewrites the whole text with a trailing line break and the prefix on that line.
        assertEquals("milk\n(done)bread\n", activity.dbHelper.getListContent());
        assertTrue(row(1).isChecked());
        row(1).performClick();
        // Unticking removes the prefix; the trailing break stays.
        assertEquals("milk\nbread\n", activity.dbHelper.getListContent());
        assertFalse(row(1).isChecked());
    }

    @Test
    public void longPressEditsTheRow() {
        launch();
        show("milk\n(done)bread");
        row(1).performLongClick();
        // The edit dialog starts with the row's text, without its "(done)" prefix.
        assertEquals("bread", ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.editText2add)).getText().toString());
        assertTrue(enter("").isShowing());
        enter("rye bread");
        assertEquals(Arrays.asList("milk", "rye bread"), rows());
    }

    @Test
    public void clearCheckedDropsTheTickedLines() {
        launch();
        show("milk\n(done)bread\neggs\n(done)tea");
        // Only lines marked done are removed.
        shadowOf(activity).clickMenuItem(R.id.clear_cheacked);
        assertEquals(Arrays.asList("milk", "eggs"), rows());
    }

    @Test
    public void clearAllAsksFirst() {
        launch();
        show("milk\nbread");
        shadowOf(activity).clickMenuItem(R.id.clear_all);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button keeps every row.
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(Arrays.asList("milk", "bread"), rows());
        shadowOf(activity).clickMenuItem(R.id.clear_all);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Arrays.asList(), rows());
        assertEquals("", activity.dbHelper.getListContent());
    }

    @Test
    public void speechCandidatesAreOfferedAndTheTappedOneAdded() {
        launch();
        // With nothing to handle the speech intent, the button only shows a toast.
        click(activity.getWindow().getDecorView(), text(R.string.button_speech));
        assertEquals(text(R.string.notsupport), ShadowToast.getTextOfLatestToast());

        ResolveInfo recognizer = new ResolveInfo();
        recognizer.activityInfo = new android.content.pm.ActivityInfo();
        recognizer.activityInfo.packageName = "speech";
        recognizer.activityInfo.name = "Recognizer";
        // Registers a recognizer so the intent resolves and the activity is started for a result.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), recognizer);
        click(activity.getWindow().getDecorView(), text(R.string.button_speech));
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // The request uses code 1234 and asks for at most 4 results.
        assertEquals(1234, request.requestCode);
        assertEquals(4, request.intent.getIntExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 0));

        ArrayList<String> candidates = new ArrayList<>(Arrays.asList("milk", "silk"));
        // Two candidates come back, and the app lists them in speechDialog instead of adding one
        // straight away.
        shadowOf(activity).receiveResult(request.intent, MethodActivity.RESULT_OK, new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, candidates));
        idle();
        ListView list = activity.speechDialog.findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getCount());
        // Tapping the second candidate adds it and closes the dialog.
        list.performItemClick(null, 1, 1);
        idle();
        assertFalse(activity.speechDialog.isShowing());
        assertEquals(Arrays.asList("silk"), rows());
    }
}
