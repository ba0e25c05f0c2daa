// Stand-in for the scan integrator (shrunk name a_2): asks a camera scanner app for a QR scan and
// reads its answer.
package c.a.c.e.a;

import android.app.Activity;
import android.content.Intent;

public class a_2 {
    public static final int REQUEST_CODE = 0x0000c0de;

    private final Activity activity;

    public a_2(Activity activity) {
        this.activity = activity;
    }

    /** Starts a QR scan in the scanner app; the answer comes to onActivityResult. */
    public void c() {
        Intent intent = new Intent("com.google.zxing.client.android.SCAN");
        intent.putExtra("SCAN_FORMATS", "QR_CODE");
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /** Null for another request code; else a result whose text is null unless the scan succeeded. */
    public static b_2 a(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE) {
            return null;
        }
        String text = resultCode == Activity.RESULT_OK && data != null
                ? data.getStringExtra("SCAN_RESULT") : null;
        return new b_2(text);
    }
}
