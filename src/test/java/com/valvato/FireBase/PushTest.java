/*
 * Robolectric tests of push handling: each message goes through PushService.onMessageReceived, and
 * the test reads the notification posted with id 200, its content intent, its style and the sound.
 * A local HTTP server serves the app's own icon so the picture path can download a real image, and
 * a path on it with no handler gives a failed download. The last test drives DailogeNotice
 * directly.
 */
package com.valvato.FireBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.sun.net.httpserver.HttpServer;
import com.valvato.Home;
import com.valvato.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private Application app;
    private HttpServer server;
    private String iconUrl;

    /**
     * Port 0 lets the system pick a free port, which is then read back to build iconUrl; every
     * response sends the whole PNG with its exact length.
     */
    @Before
    public void serveIcon() throws Exception {
        app = RuntimeEnvironment.getApplication();
        byte[] icon;
        try (InputStream png = app.getResources().openRawResource(R.drawable.icon)) {
            icon = png.readAllBytes();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/icon.png", exchange -> {
            exchange.sendResponseHeaders(200, icon.length);
            exchange.getResponseBody().write(icon);
            exchange.close();
        });
        server.start();
        iconUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/icon.png";
    }

    /**
     * Stops at once so the next test can start its own server.
     */
    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Arguments are key, value pairs, and an odd count throws. Robolectric creates the service,
     * but the message is delivered by a direct call, so the notification is already posted when
     * that call returns.
     */
    private Notification receive(String... keysAndValues) {
        Map<String, String> data = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            data.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        Robolectric.setupService(PushService.class).onMessageReceived(new RemoteMessage(data));
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(200);
    }

    /**
     * The content intent is a PendingIntent; its shadow keeps the Intent it wraps.
     */
    private static Intent opened(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void urlMessageOpensItsLinkWithASound() {
        List<MediaPlayer> players = new ArrayList<>();
        // Collects every MediaPlayer made and gives any source a 300 ms length with no preparation
        // delay, so the sound can start once the main looper runs.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        // Action url sends the tap to ACTION_VIEW on the destination.
        Notification notification = receive("title", "News", "message", "A new word list",
                "action", "url", "destination", "https://example.com/news");
        assertEquals("News", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("A new word list", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(Intent.ACTION_VIEW, opened(notification).getAction());
        assertEquals("https://example.com/news", opened(notification).getDataString());
        // The player is checked only after the main looper idles, which lets the preparation
        // finish.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(players.get(0).isPlaying());
    }

    @Test
    public void messageRoutedToDAOpensTheNoticeWithEveryExtra() {
        // Destination DA routes the tap to DailogeNotice, which receives all six data values under
        // the same keys.
        Intent intent = opened(receive("title", "News", "message", "Read this", "iconUrl", iconUrl,
                "action", "activity", "destination", "DA", "action_act_url", "https://example.com/more"));
        assertEquals(DailogeNotice.class.getName(), intent.getComponent().getClassName());
        assertEquals("News", intent.getStringExtra("title"));
        assertEquals("Read this", intent.getStringExtra("message"));
        assertEquals(iconUrl, intent.getStringExtra("iconUrl"));
        assertEquals("activity", intent.getStringExtra("action"));
        assertEquals("DA", intent.getStringExtra("destination"));
        assertEquals("https://example.com/more", intent.getStringExtra("action_act_url"));
    }

    @Test
    public void unroutedMessageOpensHome() {
        // A destination that matches nothing falls back to the Home intent the service passed in,
        // with exactly these two flags.
        Intent intent = opened(receive("title", "News", "message", "Hi", "action", "activity", "destination", "Nowhere"));
        assertEquals(Home.class.getName(), intent.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, intent.getFlags());
    }

    @Test
    public void downloadedIconGivesBigPictureElseBigText() {
        // When the icon downloads, BigPictureStyle is used, and its summary is the message with
        // tags stripped. A 404 from the missing path, or no iconUrl at all, gives BigTextStyle
        // with the message as sent.
        Notification picture = receive("title", "News", "message", "<b>Bold</b> news", "iconUrl", iconUrl);
        assertEquals(Notification.BigPictureStyle.class.getName(), picture.extras.getString(Notification.EXTRA_TEMPLATE));
        assertEquals("Bold news", picture.extras.getCharSequence(Notification.EXTRA_SUMMARY_TEXT).toString());

        // replace turns /icon.png into /missing.png, which has no context on the server, so the
        // download fails.
        Notification failed = receive("title", "News", "message", "Plain", "iconUrl", iconUrl.replace("icon", "missing"));
        assertEquals(Notification.BigTextStyle.class.getName(), failed.extras.getString(Notification.EXTRA_TEMPLATE));
        assertEquals("Plain", failed.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());

        Notification none = receive("title", "News", "message", "No icon");
        assertEquals("No icon", none.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
    }

    /**
     * Builds the notice with five of the six extras, leaving out action, plus the given action
     * URL.
     */
    private DailogeNotice notice(String actionUrl) {
        Intent intent = new Intent(app, DailogeNotice.class).putExtra("title", "News").putExtra("message", "Read this")
                .putExtra("iconUrl", iconUrl).putExtra("destination", "DA")
                .putExtra("action_act_url", actionUrl);
        return Robolectric.buildActivity(DailogeNotice.class, intent).setup().get();
    }

    @Test
    public void noticeDialogShowsTheMessageItsIconAndLinks() throws Exception {
        DailogeNotice dialog = notice("https://example.com/more");
        assertEquals("News", ((TextView) dialog.findViewById(R.id.date)).getText().toString());
        assertEquals("Read this", ((TextView) dialog.findViewById(R.id.msg)).getText().toString());
        ImageView icon = dialog.findViewById(R.id.image);
        // The icon arrives asynchronously. This polls up to 100 times, 50 ms apart, about 5
        // seconds in all, and idles the looper each time so the posted result can land.
        for (int wait = 0; wait < 100 && icon.getDrawable() == null; wait++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(icon.getDrawable());

        dialog.findViewById(R.id.readmore).performClick();
        Intent link = shadowOf(dialog).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.com/more", link.getDataString());
        dialog.findViewById(R.id.close).performClick();
        assertTrue(dialog.isFinishing());

        assertEquals(View.GONE, notice("http://").findViewById(R.id.readmore).getVisibility());
    }
}
