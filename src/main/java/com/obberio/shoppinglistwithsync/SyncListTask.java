/*
 * Sends a request and, if the JSON reply's status is "ok" or "107", saves its text into the
 * selected list, then shows the stored content.
 */
package com.obberio.shoppinglistwithsync;

import org.json.JSONException;
import org.json.JSONObject;

class SyncListTask extends MainActivity.RequestTask {
    final MainActivity activity;

    SyncListTask(MainActivity activity) {
        activity.super();
        this.activity = activity;
    }

    protected Void doInBackground(String... params) {
        String urlstring = params[0];
        try {
            JSONObject root = new JSONObject(sendRequest(urlstring));

            // getString throws JSONException when a key is missing, so a reply without status or
            // text ends in the catch.
            if (root.getString("status") != null && (root.getString("status").equals("ok") || root.getString("status").equals("107"))) {
                String result = root.getString("text");
                // For example, "Milk(8enter)Eggs" is saved as two lines.
                result = result.replace("(8enter)", "\n");

                activity.dbHelper.setListContent(result);
            }
        } catch (JSONException e) {
            // a malformed response leaves the stored list unchanged
        }
        return null;
    }

    protected void onPostExecute(Void v) {
        // Reads back from the database, so the view shows the stored content even when the reply
        // was rejected.
        activity.listTextView.setText(activity.dbHelper.getListContent());
        super.onPostExecute(v);
    }
}
