/*
 * Sends feedback through SendActivity's RequestTask and reports the outcome with a centred toast.
 * doInBackground publishes progress and then calls sendRequest with the first parameter.
 * onPostExecute closes the activity only when the response is exactly the string "12". Any other
 * response shows a retry message and leaves the activity open.
 */
package com.obberio.shoppinglistwithsync;

import android.view.Gravity;
import android.widget.Toast;

class SendFeedbackTask extends SendActivity.RequestTask {
    final SendActivity activity;

    SendFeedbackTask(SendActivity activity) {
        activity.super();
        this.activity = activity;
    }

    protected String doInBackground(String... params) {
        publishProgress(new Integer[0]);
        return sendRequest(params[0]);
    }

    protected void onPostExecute(String v) {
        super.onPostExecute(v);
        if (v.equals("12")) {
            Toast toast = Toast.makeText(activity.getApplicationContext(), R.string.thank_you_for_message, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            activity.finish();
            return;
        }
        Toast toast = Toast.makeText(activity.getApplicationContext(), R.string.error_try_again, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
