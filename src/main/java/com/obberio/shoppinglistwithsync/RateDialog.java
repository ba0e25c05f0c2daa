package com.obberio.shoppinglistwithsync;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.format.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Rate prompt: counts launches and keeps the first launch's date; once enough days or launches
 * have passed it asks for a rating, until the user rates the app or says no.
 */
public final class RateDialog {
    static final List<DialogInterface> shownDialogs = new ArrayList<>();
    static Listener listener;
    static Config config;

    public interface Listener {
        void onRateClicked();

        void onDeclineClicked();

        void onLaterClicked();
    }

    public static class Config {
        final int days;
        final int launches;
        String storeUrl;

        public Config(int days, int launches) {
            this.days = days;
            this.launches = launches;
        }
    }

    public static void init(Config config) {
        RateDialog.config = config;
    }

    public static void onLaunch(Context context) {
        storeState(context);
        SharedPreferences prefs = prefs(context);
        prefs.edit().putInt("launch_times", prefs.getInt("launch_times", 0) + 1).apply();
    }

    /**
     * Shows the prompt, one at a time, unless it is handled or neither the days nor the launches
     * have reached the config's.
     */
    public static void showIfNeeded(Context context, int theme) {
        SharedPreferences prefs = prefs(context);
        long days = (System.currentTimeMillis() - prefs.getLong("install_date", 0)) / DateUtils.DAY_IN_MILLIS;
        if (prefs.getBoolean("handled", false) || !shownDialogs.isEmpty()
                || (days < config.days && prefs.getInt("launch_times", 0) < config.launches)) {
            return;
        }
        shownDialogs.add(new AlertDialog.Builder(context, theme)
                .setTitle(R.string.rate_dialog_title)
                .setMessage(R.string.rate_dialog_message)
                .setPositiveButton(R.string.rate_dialog_ok, new RateAppClickListener(context))
                .setNeutralButton(R.string.rate_dialog_later, new RateLaterClickListener(context))
                .setNegativeButton(R.string.rate_dialog_no, new RateDeclineClickListener(context))
                .setOnCancelListener(new RateCancelListener(context))
                .setOnDismissListener(new ClearOnDismissListener())
                .show());
    }

    static void setDialogHandled(Context context, boolean handled) {
        prefs(context).edit().putBoolean("handled", handled).apply();
    }

    static void clearState(Context context) {
        prefs(context).edit().remove("install_date").remove("launch_times").apply();
    }

    /**
     * Keeps the first launch's date: it is written only when none is stored.
     */
    static void storeState(Context context) {
        SharedPreferences prefs = prefs(context);
        if (!prefs.contains("install_date")) {
            prefs.edit().putLong("install_date", System.currentTimeMillis()).apply();
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("rate_dialog", Context.MODE_PRIVATE);
    }
}
