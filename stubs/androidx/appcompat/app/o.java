// Stand-in for the AppCompat activity base (shrunk name o): a framework activity whose toolbar
// becomes the framework action bar.
package androidx.appcompat.app;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

public class o extends Activity {
    /** Makes the toolbar this activity's action bar. */
    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** Returns a wrapper of the current action bar. */
    public a t() {
        return new a(getActionBar());
    }
}
