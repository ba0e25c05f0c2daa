package com.obberio.shoppinglistwithsync;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import standin.SyncServer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app against the server stand-in; requests run at once on the calling thread.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    static SyncServer server;
    MethodActivity activity;
    ActivityController<MethodActivity> controller;

    @BeforeClass
    public static void startServer() {
        server = SyncServer.start(0);
        System.setProperty("shoppinglist.sync.url", server.url("/api/shoppinglists/"));
        System.setProperty("shoppinglist.stat.url", server.url("/api/stat.php"));
        System.setProperty("shoppinglist.feedback.url", server.url("/api/feedback.php"));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void runRequestsAtOnce() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Each test is a new process: no rate prompt is on screen yet.
        RateDialog.shownDialogs.clear();
    }

    MethodActivity launch() {
        controller = Robolectric.buildActivity(MethodActivity.class).setup();
        activity = controller.get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /** The texts of the main screen's rows. */
    List<String> rows() {
        List<String> texts = new ArrayList<>();
        ViewGroup rows = activity.findViewById(R.id.activity_methodScroll);
        for (int i = 0; i < rows.getChildCount(); i++) {
            texts.add(((CheckBox) rows.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    CheckBox row(int position) {
        return (CheckBox) ((ViewGroup) activity.findViewById(R.id.activity_methodScroll)).getChildAt(position);
    }

    /** Clicks the view that shows that text, in the view tree under root. */
    static void click(View root, String text) {
        find(root, text).performClick();
        idle();
    }

    static View find(View root, String text) {
        return find(root, v -> v instanceof TextView && ((TextView) v).getText().toString().equals(text));
    }

    /** The first view under root, root included, that matches. */
    static View find(View root, Predicate<View> match) {
        if (match.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Stores that text as the current list's and shows it. */
    void show(String content) {
        activity.dbHelper.setListContent(content);
        activity.refreshList();
    }

    String text(int resId) {
        return activity.getString(resId);
    }

    /** Types into the latest dialog's field and presses its OK button. */
    static Dialog enter(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.editText2add)).setText(text);
        dialog.findViewById(R.id.button1ok).performClick();
        idle();
        return dialog;
    }
}
