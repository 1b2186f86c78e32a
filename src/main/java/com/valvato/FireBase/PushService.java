/*
 * Turns each push message's data map into a notification: six keys are copied into a
 * NotificationPayload, FcmNotificationService shows it with a Home intent as the fallback target,
 * and a sound then plays. A missing key leaves that payload field null, and the key action_act_url
 * fills actionUrl.
 */
package com.valvato.FireBase;

import android.content.Intent;

import com.valvato.Home;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

/**
 * The service the push host hands each message to. Its data, under the keys DailogeNotice reads,
 * fills a NotificationPayload that FcmNotificationService posts; an unrouted payload opens Home.
 */
public class PushService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Map<String, String> data = message.getData();
        NotificationPayload payload = new NotificationPayload();
        payload.setTitle(data.get("title"));
        payload.setMessage(data.get("message"));
        payload.setIconUrl(data.get("iconUrl"));
        payload.setAction(data.get("action"));
        payload.setDestination(data.get("destination"));
        payload.setActionUrl(data.get("action_act_url"));

        FcmNotificationService notifications = new FcmNotificationService(getApplicationContext());
        notifications.showNotification(payload, new Intent(this, Home.class));
        // Runs after the notification is posted, on every message, whatever its data holds.
        notifications.playNotificationSound();
    }
}
