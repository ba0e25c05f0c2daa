/*
 * The promoted package travels from MethodActivity.selectedPackage, through the intent extra
 * "package", into the store link, and the drawer's footer layout fills the whole screen.
 */
package com.obberio.shoppinglistwithsync;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

/**
 * The app's own ad: the promoted app of the drawer's footer, whose store page a tap opens.
 */
public class MyAdActivity extends Activity implements View.OnClickListener {

    static void show(MethodActivity activity) {
        activity.startActivity(new Intent(activity, MyAdActivity.class).putExtra("package", activity.selectedPackage));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.drawer_end, null);
        view.setOnClickListener(this);
        setContentView(view);
    }

    @Override
    public void onClick(View v) {
        // The package is read back from the launching intent; finishing after opening the store
        // means back does not return here.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getIntent().getStringExtra("package"))));
        finish();
    }
}
