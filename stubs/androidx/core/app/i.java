// Stand-in for AndroidX Core's NotificationCompat under its shrunk names: e_2 is the builder, f_2
// the big-text style and b_2 the big-picture style, all on android.app.Notification.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

public class i {
    public static class e_2 {
        private final Notification.Builder builder;

        public e_2(Context context) {
            builder = new Notification.Builder(context);
        }

        public e_2 u(int smallIcon) {
            builder.setSmallIcon(smallIcon);
            return this;
        }

        public e_2 x(CharSequence ticker) {
            builder.setTicker(ticker);
            return this;
        }

        public e_2 A(long when) {
            builder.setWhen(when);
            return this;
        }

        public e_2 f(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        public e_2 k(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        public e_2 i(PendingIntent contentIntent) {
            builder.setContentIntent(contentIntent);
            return this;
        }

        public e_2 w(f_2 style) {
            builder.setStyle(style.style);
            return this;
        }

        public e_2 w(b_2 style) {
            builder.setStyle(style.style);
            return this;
        }

        public e_2 o(Bitmap largeIcon) {
            builder.setLargeIcon(largeIcon);
            return this;
        }

        public e_2 j(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        public Notification b() {
            return builder.build();
        }
    }

    public static class f_2 {
        private final Notification.BigTextStyle style = new Notification.BigTextStyle();

        public f_2 h(CharSequence text) {
            style.bigText(text);
            return this;
        }
    }

    public static class b_2 {
        private final Notification.BigPictureStyle style = new Notification.BigPictureStyle();

        public b_2 j(CharSequence title) {
            style.setBigContentTitle(title);
            return this;
        }

        public b_2 k(CharSequence summary) {
            style.setSummaryText(summary);
            return this;
        }

        public b_2 i(Bitmap picture) {
            style.bigPicture(picture);
            return this;
        }
    }
}
