/*
 * sendMessage builds a GET address from the feedback endpoint, StatReporter.appId and the
 * URL-encoded message, and hands it to SendFeedbackTask. RequestTask is the base for that task. It
 * fetches through MainActivity.fetch, sets loading before the request and clears it afterwards,
 * and dismisses its progress dialog only when it is showing.
 */
package com.obberio.shoppinglistwithsync;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Feedback screen: the message goes to the feedback endpoint, the system property
 * "shoppinglist.feedback.url", by default the app's server.
 */
public class SendActivity extends Activity {
    EditText messageText;

    static void start(Context context) {
        context.startActivity(new Intent(context, SendActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send);
        messageText = findViewById(R.id.messageText);
    }

    //Button
    public void sendMessage(View v) {
        // The built-in address is used only when the system property is unset.
        String url = System.getProperty("shoppinglist.feedback.url", "https://appstats.example/api/feedback.php");
        new SendFeedbackTask(this).execute(url + "?app_id=" + StatReporter.appId
                + "&message=" + URLEncoder.encode(messageText.getText().toString(), StandardCharsets.UTF_8));
    }

    abstract class RequestTask extends AsyncTask<String, Integer, String> {
        boolean loading;
        final SendActivity activity = SendActivity.this;
        final ProgressDialog progressDialog = new ProgressDialog(SendActivity.this);

        String sendRequest(String url) {
            // The reply is the response's lines joined together, or "inet_error" when the request
            // fails.
            return MainActivity.fetch(url);
        }

        @Override
        protected void onPreExecute() {
            loading = true;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            // Each progress update starts a fresh 500 ms timer that is given this task, so several
            // updates start several timers.
            new LoadingCountDownTimer(this, 500L, 500L).start();
        }

        @Override
        protected void onPostExecute(String reply) {
            // loading goes false before the dialog check, and the dismiss runs only if the dialog
            // was actually shown.
            loading = false;
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }
}
