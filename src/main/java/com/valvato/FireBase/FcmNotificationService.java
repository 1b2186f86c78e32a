/*
 * Turns a NotificationPayload into a posted system notification. showNotification first downloads
 * the optional image on the calling thread, then picks the tap target from the payload's action:
 * "url" opens the destination in a viewer, "activity" with a known route key starts that screen
 * with every payload field as extras, and anything else reuses the caller's intent. It then
 * chooses a big-text or big-picture layout depending on whether an image was obtained, and posts
 * under a fixed id. playNotificationSound separately plays the app's raw notification sound; both
 * rely on the Context given to the constructor.
 */
package com.valvato.FireBase;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;

import androidx.core.app.NotificationCompat;

import com.valvato.Home;
import com.valvato.R;
import com.google.firebase.messaging.FirebaseMessagingService;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class FcmNotificationService extends FirebaseMessagingService {

        /**
         * Maps the destination strings an "activity" payload may carry to the screens they open; a
         * destination not listed here falls back to the caller's intent.
         */
        Map<String, Class> activityRoutes = new HashMap<>();
        boolean useBigText = false;
        private final Context context;
        Handler handler;

        public FcmNotificationService(Context appContext) {
            context = appContext;
            activityRoutes.put("Home", Home.class);
            activityRoutes.put("DA", DailogeNotice.class);
        }

        /**
         * Fetches and decodes the image synchronously, blocking the calling thread for the whole
         * transfer. Returns null on an I/O failure or when the bytes don't decode as an image,
         * which makes showNotification use the text-only layout.
         */
        private Bitmap downloadBitmap(String url) {
            try {
                URL path = new URL(url);
                HttpURLConnection connection = (HttpURLConnection) path.openConnection();
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                Bitmap myBitmap = BitmapFactory.decodeStream(input);
                input.close();
                connection.disconnect();
                return myBitmap;
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onCreate() {
            super.onCreate();
            handler = new Handler();
        }

        public void showNotification(NotificationPayload payload, Intent intent) {
            final String message = payload.getMessage();// Message body
            final String title = payload.getTitle(); // Notification title
            final String iconUrl = payload.getIconUrl(); // Image URL to be shown in notification
            final String action = payload.getAction(); // Action to be performed when notification is clicked
            final String destination = payload.getDestination(); // The URL or screen to be opened
            final String actionUrl = payload.getActionUrl();

            // A null URL skips the network call; a failed download also leaves this null.
            final Bitmap iconBitmap = (iconUrl != null) ? downloadBitmap(iconUrl) : null;
            PendingIntent pendingIntent;
            if ("url".equals(action)) {
                Uri uri = Uri.parse(destination);
                Intent urlIntent = new Intent(Intent.ACTION_VIEW, uri);
                pendingIntent = PendingIntent.getActivity(context, 0, urlIntent, 0);
            } else {
                if ("activity".equals(action) && activityRoutes.containsKey(destination)) {
                    // The passed-in intent is replaced here, so its own extras and flags don't
                    // apply on this path; the bundle keys below are the ones DailogeNotice reads.
                    intent = new Intent(context, activityRoutes.get(destination));
                    Bundle bundle = new Bundle();
                    bundle.putString("message", payload.getMessage());
                    bundle.putString("title", payload.getTitle());
                    bundle.putString("iconUrl", payload.getIconUrl());
                    bundle.putString("action", payload.getAction());
                    bundle.putString("destination", payload.getDestination());
                    bundle.putString("action_act_url", payload.getActionUrl());
                    intent.putExtras(bundle);
                } else {
                    // Clear-top plus single-top brings an already running instance forward with
                    // the activities above it removed, handing it the intent instead of stacking a
                    // new copy.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                }
                // FLAG_CANCEL_CURRENT drops any earlier PendingIntent matching request code 0 and
                // this intent, so the extras set above are the ones delivered on tap.
                pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            }
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context);

            if (iconBitmap == null) {
                // Text-only style
                NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                bigTextStyle.bigText(message);

                notificationBuilder = notificationBuilder.setSmallIcon(R.drawable.icon)
                        .setTicker(title)
                        .setWhen(0)
                        .setAutoCancel(true).setContentTitle(title)
                        .setContentIntent(pendingIntent)
                        .setStyle(bigTextStyle);
            } else {
                // Add images to the message
                NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
                bigPictureStyle.setBigContentTitle(title);
                // The summary is plain text, so HTML markup in the message is parsed and its tags
                // stripped here; the text-only layout above uses the raw message.
                bigPictureStyle.setSummaryText(Html.fromHtml(message).toString());
                bigPictureStyle.bigPicture(iconBitmap);

                notificationBuilder = notificationBuilder.setSmallIcon(R.drawable.icon)
                        .setTicker(title)
                        .setWhen(0)
                        .setAutoCancel(true).setContentTitle(title)
                        .setContentIntent(pendingIntent)
                        .setStyle(bigPictureStyle);
            }
            // Settings common to both layouts are added to the same builder after the style
            // branch, and the notification is built once.
            Notification notification = notificationBuilder.setSmallIcon(R.drawable.icon)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon))

                    .setContentText(message).build();


            // Fire the notification
            final NotificationManager mNotificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Reusing id 200 makes a new notification replace one still shown instead of adding
            // another.
            mNotificationManager.notify(200, notification);
        }

        /**
         * Resolves the raw resource named notification in this package as an android.resource URI;
         * any exception from lookup or playback is printed and ignored.
         */
        public void playNotificationSound() {
            try {
                Uri uri = Uri.parse("android.resource://"
                        + context.getPackageName() + "/raw/notification");
                Ringtone r = RingtoneManager.getRingtone(context, uri);
                r.play();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
