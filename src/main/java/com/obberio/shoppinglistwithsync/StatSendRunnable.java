/*
 * Performs one GET request with the app id, mask and comment as query parameters, and echoes the
 * response body to standard output. Exceptions are printed and swallowed, while Errors are
 * rethrown. The connection is disconnected on each of these paths.
 */
package com.obberio.shoppinglistwithsync;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

final class StatSendRunnable implements Runnable {
    final String userMask;
    final String comment;

    StatSendRunnable(String userMask, String comment) {
        this.userMask = userMask;
        this.comment = comment;
    }

    public void run() {
        HttpURLConnection con = null;
        try {
            // userMask and comment are inserted without URL encoding, so they must hold only
            // URL-safe characters. The address is the system property "shoppinglist.stat.url",
            // by default the statistics server.
            con = (HttpURLConnection) new URL(System.getProperty("shoppinglist.stat.url", "https://appstats.example/api/stat.php") + "?app_id=" + StatReporter.appId + "&user_mask=" + this.userMask + "&comment=" + this.comment).openConnection();
            InputStreamReader read = new InputStreamReader(con.getInputStream());
            // The loop prints one character per read until read returns -1 at the end of the
            // stream.
            int data = read.read();
            while (data != -1) {
                int next = read.read();
                System.out.print((char) data);
                data = next;
            }
            if (con != null) {
                con.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (con != null) {
                con.disconnect();
            }
        } catch (Error th) {
            if (con != null) {
                con.disconnect();
            }
            throw th;
        }
    }
}
