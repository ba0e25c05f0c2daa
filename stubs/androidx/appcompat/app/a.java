// Stand-in for the AppCompat action bar (shrunk name a): wraps the framework action bar.
package androidx.appcompat.app;

import android.app.ActionBar;

public class a {
    private final ActionBar bar;

    a(ActionBar bar) {
        this.bar = bar;
    }

    /** Shows or hides the "up" arrow; does nothing when there is no action bar. */
    public void d(boolean enabled) {
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(enabled);
        }
    }
}
