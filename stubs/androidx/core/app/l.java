// Stand-in for NotificationCompat (shrunk name l): builder (c_2) and big-text style (b_2) on top
// of the framework Notification.Builder.
package androidx.core.app;

import android.app.Notification;
import android.content.Context;

public class l {
    /** Notification builder. */
    public static class c_2 {
        private final Notification.Builder builder;

        public c_2(Context context, String channelId) {
            builder = new Notification.Builder(context, channelId);
        }

        public c_2 b(int smallIcon) {
            builder.setSmallIcon(smallIcon);
            return this;
        }

        public c_2 b(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        public c_2 a(b_2 style) {
            builder.setStyle(style.style);
            return this;
        }

        @SuppressWarnings("deprecation")
        public c_2 a(int priority) {
            builder.setPriority(priority);
            return this;
        }

        public Notification a() {
            return builder.build();
        }
    }

    /** Big-text style. */
    public static class b_2 {
        final Notification.BigTextStyle style = new Notification.BigTextStyle();

        public b_2 a(CharSequence text) {
            style.bigText(text);
            return this;
        }
    }
}
