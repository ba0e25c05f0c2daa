// Stand-in for the AppCompat alert dialog (shrunk name n) and its builder (a_2), built on the
// framework alert dialog.
package androidx.appcompat.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

public class n extends AlertDialog {
    n(Context context) {
        super(context);
    }

    /** Returns the dialog's button of that kind (valid once shown). */
    public Button b(int which) {
        return getButton(which);
    }

    /** Builder filling one dialog. */
    public static class a_2 {
        private final n dialog;

        public a_2(Context context) {
            dialog = new n(context);
        }

        public a_2 b(View view) {
            dialog.setView(view);
            return this;
        }

        public a_2 b(int titleRes) {
            dialog.setTitle(titleRes);
            return this;
        }

        public a_2 b(CharSequence title) {
            dialog.setTitle(title);
            return this;
        }

        public a_2 a(CharSequence message) {
            dialog.setMessage(message);
            return this;
        }

        /** Positive button; the listener may be null. */
        public a_2 a(CharSequence text, DialogInterface.OnClickListener listener) {
            dialog.setButton(BUTTON_POSITIVE, text, listener);
            return this;
        }

        /** Positive button from a string resource; the listener may be null. */
        public a_2 c(int textRes, DialogInterface.OnClickListener listener) {
            return a(dialog.getContext().getText(textRes), listener);
        }

        /** Negative button from a string resource; the listener may be null. */
        public a_2 a(int textRes, DialogInterface.OnClickListener listener) {
            dialog.setButton(BUTTON_NEGATIVE, dialog.getContext().getText(textRes), listener);
            return this;
        }

        public n a() {
            return dialog;
        }

        /** Shows the dialog and returns it. */
        public n c() {
            dialog.show();
            return dialog;
        }
    }
}
