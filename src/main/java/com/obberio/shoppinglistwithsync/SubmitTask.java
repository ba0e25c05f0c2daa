/*
 * Calls sendRequest with the first parameter and ignores the response. After the superclass's
 * post-execute step, it finishes MainActivity.
 */
package com.obberio.shoppinglistwithsync;

class SubmitTask extends MainActivity.RequestTask {
    final MainActivity activity;

    SubmitTask(MainActivity activity) {
        activity.super();
        this.activity = activity;
    }

    protected Void doInBackground(String... params) {
        String urlstring = params[0];
        sendRequest(urlstring);
        return null;
    }

    protected void onPostExecute(Void v) {
        super.onPostExecute(v);
        activity.finish();
    }
}
