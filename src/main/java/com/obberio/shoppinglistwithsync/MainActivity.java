package com.obberio.shoppinglistwithsync;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * The list editor: the current list's whole text in one field. A synced list is fetched on
 * opening and uploaded on saving. Finishing returns to the main screen.
 */
public class MainActivity extends Activity {
    ListDbHelper dbHelper;
    EditText listTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        listTextView = findViewById(R.id.listText);
        dbHelper = new ListDbHelper(getApplicationContext());
        listTextView.setText(dbHelper.getListContent());

        InterstitialAd ad = new InterstitialAd(this);
        ad.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        ad.setAdListener(new MainAdListener(this));
        ad.loadAd(new AdRequest.Builder().build());

        if (!dbHelper.getListMask().equals("")) {
            new SyncListTask(this).execute(MethodActivity.syncUrl() + "?get=1"
                    + "&listmask=" + dbHelper.getListMask()
                    + "&permissionmask=" + permissionMask()
                    + "&src=" + MethodActivity.apiSource);
        }
    }

    //Button
    public void saveList(View v) {
        String text = listTextView.getText().toString();
        dbHelper.setListContent(text);
        if (dbHelper.getListMask().equals("")) {
            finish();
            return;
        }
        // an \n will destroy query
        new SubmitTask(this).execute(MethodActivity.syncUrl() + "?update=1"
                + "&listmask=" + dbHelper.getListMask()
                + "&text=" + URLEncoder.encode(text.replace("\n", "(8enter)"), StandardCharsets.UTF_8)
                + "&permissionmask=" + permissionMask());
    }

    /**
     * Whether by saving or by going back, the main screen opens again, since it finished itself
     * when the editor opened.
     */
    @Override
    public void finish() {
        startActivity(new Intent(this, MethodActivity.class));
        super.finish();
    }

    private String permissionMask() {
        return getSharedPreferences("InMemory", Context.MODE_PRIVATE).getString("sync.mask", "null");
    }

    /**
     * A GET that returns the reply's lines joined, or "inet_error" when it fails, as
     * MethodActivity's FetchTask does.
     */
    static String fetch(String address) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
            connection.setConnectTimeout(8000);
            connection.setReadTimeout(8000);
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            StringBuilder output = new StringBuilder();
            for (String line; (line = reader.readLine()) != null; ) {
                output.append(line);
            }
            reader.close();
            return output.toString();
        } catch (IOException e) {
            return "inet_error";
        }
    }

    abstract class RequestTask extends AsyncTask<String, Integer, Void> {
        String sendRequest(String url) {
            return fetch(url);
        }
    }
}
