// Stand-in for NotificationManagerCompat (shrunk name o): posts through the framework
// NotificationManager.
package androidx.core.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

public class o {
    private final Context context;

    private o(Context context) {
        this.context = context;
    }

    public static o a(Context context) {
        return new o(context);
    }

    /** Posts the notification under the id. */
    public void a(int id, Notification notification) {
        context.getSystemService(NotificationManager.class).notify(id, notification);
    }
}
