// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (Firebase Analytics needs an initialised FirebaseApp,
// which has no google-services values to start from here). It records each event in the log, under the tag
// "FirebaseAnalytics", with its parameters.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public static final class Event {
        public static final String SCREEN_VIEW = "screen_view";
    }

    public static final class Param {
        public static final String SCREEN_NAME = "screen_name";
    }

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /** The instance getInstance(Context) made; read by the Kotlin `Firebase.analytics` of the ktx stand-in. */
    public static synchronized FirebaseAnalytics current() {
        if (instance == null) {
            throw new IllegalStateException("FirebaseAnalytics.getInstance(Context) has not been called");
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        StringBuilder text = new StringBuilder(name);
        if (params != null) {
            for (String key : params.keySet()) {
                text.append(' ').append(key).append('=').append(params.get(key));
            }
        }
        Log.i("FirebaseAnalytics", text.toString());
    }
}
