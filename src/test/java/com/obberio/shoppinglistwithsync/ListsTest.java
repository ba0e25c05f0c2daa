/*
 * Exercises the dialog that lists the shopping lists: opening it with the Lists button, picking,
 * creating, renaming and deleting, with names read from its ListView adapter. Lists are prepared
 * through dbHelper, where the main list is id 1 and the first added list is id 2, and
 * saveSelectedList picks the current one before refreshList redraws. Rename and delete go through
 * a separate context-menu AlertDialog that the helper clicks by position.
 */
package com.obberio.shoppinglistwithsync;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

public class ListsTest extends AppTestBase {

    /** Opens the lists dialog with the Lists button and returns its list. */
    private ListView openLists() {
        click(activity.getWindow().getDecorView(), text(R.string.button_lists));
        // listsDialog can be replaced when lists change, so tests read the list again through
        // listOf after each action.
        return listOf(activity.listsDialog);
    }

    private static ListView listOf(Dialog dialog) {
        return (ListView) find(dialog.getWindow().getDecorView(), ListView.class::isInstance);
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        // The adapter's items are the list names as strings.
        for (int i = 0; i < list.getAdapter().getCount(); i++) names.add((String) list.getAdapter().getItem(i));
        return names;
    }

    private static TextView tap(ListView list, int position) {
        TextView view = (TextView) list.getAdapter().getView(position, null, list);
        list.performItemClick(view, position, position);
        idle();
        return view;
    }

    /** Long-presses a list and picks the context menu's item: 0 rename, 1 delete. */
    private void menu(ListView list, int position, int item) {
        TextView view = (TextView) list.getAdapter().getView(position, null, list);
        // Calls the long-click listener directly, as a long press would.
        list.getOnItemLongClickListener().onItemLongClick(list, view, position, position);
        idle();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
        idle();
    }

    private int background(ListView list, int position) {
        // Each row's background is read as a ColorDrawable; the cast fails for any other drawable.
        return ((ColorDrawable) list.getAdapter().getView(position, null, list).getBackground()).getColor();
    }

    @Test
    public void listsShowInIdOrderWithTheCurrentOneHighlighted() {
        launch();
        activity.dbHelper.addList("Party");
        activity.dbHelper.addList("Garden");
        // Id 2 is "Party", the first list added.
        activity.dbHelper.saveSelectedList(2);
        // Font size 0 is set so the dialog's rows can be checked against it too.
        activity.getSharedPreferences("InMemory", 0).edit().putInt("settings_font_size", 0).commit();
        activity.refreshList();
        ListView list = openLists();
        assertEquals(Arrays.asList(text(R.string.main_list), "Party", "Garden"), names(list));
        // Position 1 holds the current list and gets the highlight colour; the others stay white.
        assertEquals(activity.getColor(R.color.colorWhite), background(list, 0));
        assertEquals(activity.getColor(R.color.selected_list), background(list, 1));
        float density = activity.getResources().getDisplayMetrics().scaledDensity;
        assertEquals(SettingsActivity.toTextSize(0) * density, ((TextView) list.getAdapter().getView(0, null, list)).getTextSize(), 0.01);
    }

    @Test
    public void tappingAListShowsIt() {
        launch();
        activity.dbHelper.addList("Party");
        activity.dbHelper.saveSelectedList(2);
        // Content is written while Party is current, then the main list is selected again, so
        // tapping Party must load its own text.
        activity.dbHelper.setListContent("cake\nballoons");
        activity.dbHelper.saveSelectedList(1);
        tap(openLists(), 1);
        // Tapping closes the dialog and makes the list current, with its name as the title.
        assertFalse(activity.listsDialog.isShowing());
        assertEquals("Party", activity.getTitle().toString());
        assertEquals(Arrays.asList("cake", "balloons"), rows());
    }

    @Test
    public void newListIsCreatedMadeCurrentAndListed() {
        launch();
        openLists();
        Dialog lists = activity.listsDialog;
        ((AlertDialog) lists).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // An empty name keeps the entry dialog open with a warning toast.
        assertTrue(enter("").isShowing());
        assertEquals(text(R.string.warning_text_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(enter("Party").isShowing());
        // After creating, a new lists dialog replaces the old one and shows the new name.
        assertNotSame(lists, activity.listsDialog);
        assertTrue(activity.listsDialog.isShowing());
        assertEquals(Arrays.asList(text(R.string.main_list), "Party"), names(listOf(activity.listsDialog)));
        assertEquals("Party", activity.getTitle().toString());
    }

    @Test
    public void renameFromTheContextMenu() {
        launch();
        activity.dbHelper.addList("Party");
        // Item 0 renames; the lists dialog closes while the name is asked for.
        menu(openLists(), 1, 0);
        assertFalse(activity.listsDialog.isShowing());
        assertTrue(enter("").isShowing());
        enter("Birthday");
        // Saving the name reopens the lists dialog with the new name.
        assertTrue(activity.listsDialog.isShowing());
        assertEquals(Arrays.asList(text(R.string.main_list), "Birthday"), names(listOf(activity.listsDialog)));
    }

    @Test
    public void deleteFromTheContextMenuShowsTheFirstList() {
        launch();
        activity.dbHelper.addList("Party");
        activity.dbHelper.saveSelectedList(2);
        activity.refreshList();
        // Deleting the current list falls back to the main list.
        menu(openLists(), 1, 1);
        assertEquals(Arrays.asList(text(R.string.main_list)), names(listOf(activity.listsDialog)));
        assertEquals(text(R.string.main_list), activity.getTitle().toString());
    }

    @Test
    public void deletingTheLastListLeavesAFreshMainList() {
        launch();
        activity.dbHelper.setListContent("milk");
        // Deleting the only list leaves a new, empty main list under id 2 instead of id 1.
        menu(openLists(), 0, 1);
        assertEquals(Arrays.asList(text(R.string.main_list)), names(listOf(activity.listsDialog)));
        assertEquals(2, activity.dbHelper.getSelectedListId());
        assertEquals(Arrays.asList(), rows());
    }

    @Test
    public void aNameWithAQuoteIsShownSelectedAndRenamed() {
        launch();
        // The quote is carried through listing, selecting and renaming, and each step is checked.
        activity.dbHelper.addList("Tom's");
        ListView list = openLists();
        assertEquals("Tom's", names(list).get(1));
        tap(list, 1);
        assertEquals("Tom's", activity.getTitle().toString());
        menu(openLists(), 1, 0);
        enter("Ann's");
        assertEquals(Arrays.asList(text(R.string.main_list), "Ann's"), names(listOf(activity.listsDialog)));
    }
}
