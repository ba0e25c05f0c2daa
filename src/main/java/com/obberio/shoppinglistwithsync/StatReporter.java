/*
 * Sends a usage event on a new thread, tagged with the app id and a random mask kept per install.
 * The mask is 25 characters drawn from lower-case letters and digits. It is created on first use
 * and kept in the "memory" preferences. statEnabled turns reporting off.
 */
package com.obberio.shoppinglistwithsync;

import android.content.Context;
import android.content.SharedPreferences;

public class StatReporter {
    public static int appId = 22;
    private static boolean statEnabled = true;

    public static void sendStat(final String comment, Context context) {
        if (statEnabled) {
            SharedPreferences prefs = context.getSharedPreferences("memory", Context.MODE_PRIVATE);
            SharedPreferences.Editor prefsEditor = prefs.edit();

            String userMask = prefs.getString("stat.mask", "null");
            if (userMask.equals("null")) {
                String str = "qwertyuiopasdfghjklzxcvbnm1234567890";
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < 25; i++) {
                    // Math.random() is below 1.0, so the index runs from 0 to 35, within the
                    // 36-character alphabet.
                    sb.append(str.charAt((int) (Math.random() * 36.0d)));
                }
                prefsEditor.putString("stat.mask", sb.toString());
                prefsEditor.apply();
            }
            // apply has already updated the in-memory preferences, so this read returns the mask
            // just generated.
            userMask = prefs.getString("stat.mask", "null");

            new Thread(new StatSendRunnable(userMask, comment)).start();
        }
    }
}
