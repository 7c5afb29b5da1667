/*
 * Handles Firebase Cloud Messaging callbacks. It saves each non-empty refreshed token through
 * PreferencesManager. It forwards an incoming message only when it carries a notification whose
 * body is not empty and PreferencesManager reports a logged-in user. Other messages are only
 * logged.
 */
package io.caldafen.moviematch.utils.notifications

import android.content.Context
import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import io.caldafen.moviematch.utils.preferences.PreferencesManager
import io.caldafen.moviematch.utils.text.TextUtils

class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        Log.d(TAG, "Refreshed token: $token")

        applicationContext?.let {
            if (!TextUtils.isEmpty(token)) {
                PreferencesManager.storeFirebaseToken(it, token)
            }
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.i(TAG, "From: " + remoteMessage.from)

        if (remoteMessage.notification != null) {
            val notificationBody = remoteMessage.notification!!.body

            Log.i(TAG, "Message Notification Body: $notificationBody")

            applicationContext?.let {
                if (!TextUtils.isEmpty(notificationBody)) {
                    val isLogged = PreferencesManager.isUserLogged(it)

                    if (isLogged) {
                        // Nothing is shown here. The message goes to whoever subscribes to
                        // NotificationUtils.notificationsObservable.
                        NotificationUtils.notificationsSubject.onNext(remoteMessage)
                    }
                }
            }
        }
    }

    companion object {
        const val TAG = "MyFirebaseMessagingServ"
    }
}
