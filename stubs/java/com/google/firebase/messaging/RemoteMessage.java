// Stand-in for com.google.firebase.messaging.RemoteMessage (Firebase Cloud Messaging, not runnable here): a push
// message read from the extras of the delivering Intent. Keys: "from" the sender, "gcm.notification.body" and
// "gcm.notification.click_action" the notification payload (a message has a notification when it carries any
// "gcm.notification." key), every other string extra not starting with "gcm." or "google." is the data.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private static final String NOTIFICATION = "gcm.notification.";
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public String getFrom() {
        return bundle.getString("from");
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String && !key.equals("from") && !key.startsWith("gcm.") && !key.startsWith("google.")) {
                data.put(key, (String) value);
            }
        }
        return data;
    }

    public Notification getNotification() {
        for (String key : bundle.keySet()) {
            if (key.startsWith(NOTIFICATION)) {
                return new Notification();
            }
        }
        return null;
    }

    public class Notification {
        public String getBody() {
            return bundle.getString(NOTIFICATION + "body");
        }

        public String getClickAction() {
            return bundle.getString(NOTIFICATION + "click_action");
        }
    }
}
