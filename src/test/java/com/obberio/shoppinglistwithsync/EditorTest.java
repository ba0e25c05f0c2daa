/*
 * Covers the text editor opened from the main screen's menu: the main screen finishes and the test
 * builds the editor, a MainActivity, from the recorded intent, then builds a fresh MethodActivity
 * from the intent the editor starts on leaving. Local lists are saved straight to the database,
 * while a synced list is fetched from the server on open and uploaded on save.
 */
package com.obberio.shoppinglistwithsync;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EditorTest extends AppTestBase {

    /** Opens the editor from the menu; the main screen finishes. */
    private MainActivity openEditor() {
        shadowOf(activity).clickMenuItem(R.id.edit);
        assertTrue(activity.isFinishing());
        // Robolectric only records the start, so the editor must be built from that intent to run.
        MainActivity editor = Robolectric.buildActivity(MainActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        idle();
        return editor;
    }

    private void save(MainActivity editor, String text) {
        editor.listTextView.setText(text);
        click(editor.getWindow().getDecorView(), text(R.string.button_save));
        assertTrue(editor.isFinishing());
    }

    /** The main screen that finishing the editor started. */
    private void backToMain(MainActivity editor) {
        Intent main = shadowOf(editor).getNextStartedActivity();
        // Replaces the field so rows() reads the new main screen, not the finished one.
        activity = Robolectric.buildActivity(MethodActivity.class, main).setup().get();
        idle();
    }

    @Test
    public void aLocalListIsEditedAsTextAndShownAfterSaving() {
        launch();
        show("milk\nbread");
        MainActivity editor = openEditor();
        assertEquals("milk\nbread", editor.listTextView.getText().toString());
        save(editor, "milk\nbread\neggs");
        backToMain(editor);
        assertEquals(Arrays.asList("milk", "bread", "eggs"), rows());
    }

    @Test
    public void goingBackReturnsToTheMainScreenUnchanged() {
        launch();
        show("milk");
        MainActivity editor = openEditor();
        editor.listTextView.setText("tea");
        // Back drops the typed "tea"; the rebuilt main screen still shows the stored text.
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
        backToMain(editor);
        assertEquals(Arrays.asList("milk"), rows());
    }

    @Test
    public void aSyncedListIsFetchedOnOpenAndUploadedOnSave() {
        launch();
        // A device mask lets shareList put the list online, which gives it the mask read below.
        activity.getSharedPreferences("InMemory", Context.MODE_PRIVATE).edit().putString("sync.mask", "devicea").commit();
        show("milk");
        activity.sync.shareList();
        idle();
        String mask = activity.dbHelper.getListMask();
        // The local text is made stale so the editor's "milk" can only come from the server.
        activity.dbHelper.setListContent("stale");
        MainActivity editor = openEditor();
        assertEquals("milk", editor.listTextView.getText().toString());
        assertEquals("milk", editor.dbHelper.getListContent());
        save(editor, "milk\ntea");
        // The server keeps line breaks as the token "(8enter)".
        assertEquals("milk(8enter)tea", server.text(mask));
        backToMain(editor);
        assertEquals(Arrays.asList("milk", "tea"), rows());
    }
}
