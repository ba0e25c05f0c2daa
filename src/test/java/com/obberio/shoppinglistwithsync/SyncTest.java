/*
 * Tests syncing a list between devices through SyncServer, with one app process playing each
 * device in turn. device() switches identity by writing "sync.mask" and the selected list id to
 * preferences and calling sync.refresh, so the same database holds device a's list 1 and device
 * b's own list. The server keeps a shared list under its online mask with line breaks stored as
 * "(8enter)", and the share code is that mask, "@" and the sharing device's mask. Results are read
 * from the sync state string, the toolbar icon's drawable id and the sync dialog's status text.
 * Tests that point the sync URL elsewhere restore it in finally, because the property is shared by
 * the whole class.
 */
package com.obberio.shoppinglistwithsync;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.Arrays;

import standin.SyncServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SyncTest extends AppTestBase {

    /** Acts as a device, by its own permission mask, on one of its lists. */
    private void device(String mask, int listId) {
        // Both keys go in one commit so refresh sees the new device and list together.
        activity.getSharedPreferences("InMemory", Context.MODE_PRIVATE).edit()
                .putString("sync.mask", mask).putInt("SelectList", listId).commit();
        // Refresh asks the server about the selected list; idle lets its result reach the screen.
        activity.sync.refresh();
        idle();
    }

    private Dialog syncDialog() {
        // The menu item fills activity.syncDialog, so the field is read after the click.
        shadowOf(activity).clickMenuItem(R.id.sync);
        return activity.syncDialog;
    }

    private void syncButton(int label) {
        click(syncDialog().getWindow().getDecorView(), text(label));
    }

    /** Device a shares its main list with that content; returns the list's code. */
    private String shareAsA(String content) {
        launch();
        device("devicea", 1);
        show(content);
        syncButton(R.string.sync_share);
        return activity.sync.getShareCode();
    }

    /** Device b scans the code into a new local list of its own. */
    private void connectAsB(String code) {
        // Device b's list is the newest one, and the scanned code is applied to it.
        activity.dbHelper.addList("Shared");
        device("deviceb", activity.dbHelper.getLastListId());
        syncButton(R.string.sync_scan);
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        // Hands back the code in the SCAN_RESULT extra, as a scanner would.
        shadowOf(activity).receiveResult(scan.intent, MethodActivity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", code));
        idle();
    }

    private int icon() {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The first toolbar menu item carries the sync icon; Robolectric records the resource id
        // it was made from.
        return shadowOf(toolbar.getMenu().getItem(0).getIcon()).getCreatedFromResId();
    }

    private TextView status() {
        // Opens the sync dialog again so the status shown is current.
        return syncDialog().findViewById(R.id.textViewStatus);
    }

    @Test
    public void sharingPutsTheListOnTheServerAndShowsItsCode() {
        String code = shareAsA("milk\nbread");
        String mask = activity.dbHelper.getListMask();
        // The code is the list's mask, "@" and device a's mask.
        assertEquals(mask + "@devicea", code);
        assertEquals("milk(8enter)bread", server.text(mask));

        // Only device a uses the list, so refresh leaves state "107", a warning icon and the
        // one-client message.
        activity.sync.refresh();
        idle();
        assertEquals("107", activity.sync.getSyncState());
        assertEquals(R.drawable.sync_warn, icon());
        TextView status = status();
        assertEquals(text(R.string.sync_err_one_client), status.getText().toString());
        assertEquals(activity.getColor(R.color.colorWarn), ((ColorDrawable) status.getBackground()).getColor());
        // A QR image is drawn into qr_result.
        assertNotNull(((BitmapDrawable) ((ImageView) activity.syncDialog.findViewById(R.id.qr_result)).getDrawable()).getBitmap());

        // Send code offers the share code as text through a chooser.
        click(activity.syncDialog.getWindow().getDecorView(), text(R.string.sync_send_code));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(code, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aNewSyncedListIsSharedAtOnce() {
        launch();
        // Create new asks for a name, makes the list current and shares it at once.
        syncButton(R.string.sync_create_new);
        enter("Shared");
        assertEquals("Shared", activity.getTitle().toString());
        // An empty list is stored on the server as the empty string.
        assertEquals("", server.text(activity.dbHelper.getListMask()));
    }

    @Test
    public void aSecondDeviceConnectsByTypedCode() {
        String code = shareAsA("milk\nbread");
        activity.dbHelper.addList("Local");
        // Device b works on its new local list, id 2.
        device("deviceb", 2);
        syncButton(R.string.sync_connect_code);
        // The first entry names the list; the next entry dialog asks for the code.
        enter("Shared");
        assertTrue(enter("").isShowing());
        assertEquals(text(R.string.warning_text_empty), ShadowToast.getTextOfLatestToast());
        // Text that is not a share code is refused with a toast.
        assertTrue(enter("no code").isShowing());
        assertEquals(text(R.string.sync_send_code_not_cur), ShadowToast.getTextOfLatestToast());
        // A valid code closes the dialog, loads the shared text and reports "ok".
        assertFalse(enter(code).isShowing());
        assertEquals("Shared", activity.getTitle().toString());
        assertEquals(Arrays.asList("milk", "bread"), rows());
        assertEquals("ok", activity.sync.getSyncState());
        assertEquals(R.drawable.sync_ok, icon());
    }

    @Test
    public void aSecondDeviceConnectsByScanAndACancelledScanSaysSo() {
        String code = shareAsA("milk\nbread");
        connectAsB(code);
        assertEquals(Arrays.asList("milk", "bread"), rows());
        // Device b's list takes the mask before the "@".
        assertEquals(code.split("@")[0], activity.dbHelper.getListMask());

        activity.dbHelper.addList("Other");
        device("deviceb", 3);
        syncButton(R.string.sync_scan);
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        // A cancelled scan gives a toast and leaves list 3 unsynced.
        shadowOf(activity).receiveResult(scan.intent, MethodActivity.RESULT_CANCELED, null);
        assertEquals(text(R.string.sycn_scan_error), ShadowToast.getTextOfLatestToast());
        assertEquals("", activity.dbHelper.getListMask());
    }

    @Test
    public void changesOnOneDeviceShowOnTheOther() {
        String code = shareAsA("milk\nbread");
        String mask = activity.dbHelper.getListMask();
        connectAsB(code);
        // Device b adds eggs, ticks milk and renames bread to rye; each change is uploaded at
        // once.
        click(activity.getWindow().getDecorView(), text(R.string.button_add));
        enter("eggs");
        row(0).performClick();
        idle();
        row(1).performLongClick();
        enter("rye");
        // The trailing line break from the tick's rewrite is kept as a final "(8enter)".
        assertEquals("(done)milk(8enter)rye(8enter)eggs(8enter)", server.text(mask));

        // Device a sees b's changes after a refresh, and its clear reaches b the same way.
        device("devicea", 1);
        assertEquals(Arrays.asList("milk", "rye", "eggs"), rows());
        assertTrue(row(0).isChecked());
        shadowOf(activity).clickMenuItem(R.id.clear_cheacked);
        idle();
        device("deviceb", 2);
        assertEquals(Arrays.asList("rye", "eggs"), rows());

        // Clear all uploads the empty string.
        shadowOf(activity).clickMenuItem(R.id.clear_all);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("", server.text(mask));
        device("devicea", 1);
        assertEquals(Arrays.asList(), rows());
    }

    @Test
    public void disconnectLeavesTheListLocalWithItsText() {
        String code = shareAsA("milk");
        String mask = activity.dbHelper.getListMask();
        connectAsB(code);
        // Disconnect drops only b's mask; its text stays local and the server copy is left as it
        // was.
        syncButton(R.string.sync_disconnect);
        assertEquals("", activity.dbHelper.getListMask());
        assertEquals(Arrays.asList("milk"), rows());
        assertEquals(R.drawable.sync_off, icon());
        device("devicea", 1);
        // Device a is alone on the list again, so the state is back to "107".
        assertEquals("107", activity.sync.getSyncState());
        assertEquals("milk", server.text(mask));
    }

    @Test
    public void deletingTheOnlineListShowsDeletedOnTheOtherDevice() {
        String code = shareAsA("milk");
        String mask = activity.dbHelper.getListMask();
        connectAsB(code);
        device("devicea", 1);
        // Delete removes the list from the server and unsyncs a's list, keeping its text.
        syncButton(R.string.sync_delete);
        assertTrue(server.isDeleted(mask));
        assertEquals("", activity.dbHelper.getListMask());
        assertEquals(Arrays.asList("milk"), rows());

        device("deviceb", 2);
        // Device b then gets state "102" and the deleted message, with its local text kept.
        assertEquals("102", activity.sync.getSyncState());
        assertEquals(text(R.string.sync_err_list_was_delete), status().getText().toString());
        assertEquals(Arrays.asList("milk"), rows());
    }

    @Test
    public void errorAnswersAreShownAndKeepTheLocalText() {
        shareAsA("milk");
        // Device c's mask has no access to a's list, so the status shows access denied and the
        // icon turns bad.
        device("devicec", 1);
        assertEquals(text(R.string.sync_err_access_deny), status().getText().toString());
        assertEquals(R.drawable.sync_bad, icon());

        // A mask the server does not know gives the not-found message; local rows stay.
        activity.dbHelper.setListMaskOnline("nosuchlist");
        activity.sync.refresh();
        idle();
        assertEquals(text(R.string.sync_err_list_not_found), status().getText().toString());
        assertEquals(Arrays.asList("milk"), rows());
    }

    @Test
    public void aStoppedServerShowsTheConnectionProblem() {
        // Sharing goes to a second server that is then stopped, so the next upload, from the add
        // button, cannot connect.
        SyncServer gone = SyncServer.start(0);
        System.setProperty("shoppinglist.sync.url", gone.url("/api/shoppinglists/"));
        try {
            shareAsA("milk");
        } finally {
            System.setProperty("shoppinglist.sync.url", server.url("/api/shoppinglists/"));
        }
        gone.stop();
        click(activity.getWindow().getDecorView(), text(R.string.button_add));
        enter("bread");
        // The state is "106" with the connection message, and the rows still show only milk.
        assertEquals("106", activity.sync.getSyncState());
        assertEquals(text(R.string.sync_err_inet_problem), status().getText().toString());
        assertEquals(Arrays.asList("milk"), rows());
    }

    @Test
    public void aSlowAnswerShowsTheLoadingDialogUntilItEnds() throws Exception {
        // A socket that accepts but never answers makes the sync request hang.
        ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        System.setProperty("shoppinglist.sync.url", "http://127.0.0.1:" + silent.getLocalPort() + "/");
        try {
            // The sync object keeps this URL after the property is restored, as the hanging
            // request below shows.
            launch();
        } finally {
            System.setProperty("shoppinglist.sync.url", server.url("/api/shoppinglists/"));
        }
        // From here requests run on a real thread pool, so refresh returns before any answer.
        ShadowPausedAsyncTask.overrideExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        activity.dbHelper.setListMaskOnline("slowlist");
        activity.sync.refresh();
        // Blocks until the request reaches the silent socket.
        Socket request = silent.accept();
        idle();
        // Advances main-looper time by 600 ms before looking for the loading dialog.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals(text(R.string.sync_loading), shadowOf(loading).getMessage().toString());

        // Closing the connection fails the request; the loop then polls up to 200 times at 20 ms
        // for the dialog to close.
        request.close();
        silent.close();
        for (int i = 0; i < 200 && loading.isShowing(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertFalse(loading.isShowing());
        // The failed request ends in state "106".
        assertEquals("106", activity.sync.getSyncState());
    }
}
