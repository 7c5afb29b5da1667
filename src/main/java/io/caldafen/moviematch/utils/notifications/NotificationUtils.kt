/*
 * Connects Firebase messages to system notifications. The messaging service pushes messages into a
 * shared subject, and subscribers receive them on the RxJava io scheduler. They can then call
 * showNetworkNotification, which builds a notification that opens MainActivity and posts it on the
 * default channel. setupNotificationsChannel can create that channel ahead of time on Android O
 * and newer.
 */
package io.caldafen.moviematch.utils.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.RemoteMessage
import io.caldafen.moviematch.R
import io.caldafen.moviematch.main.MainActivity
import io.caldafen.moviematch.utils.text.TextUtils
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

object NotificationUtils {
    /**
     * A PublishSubject gives subscribers only the messages sent after they subscribe, so a message
     * pushed before anyone subscribes is lost.
     */
    val notificationsSubject: PublishSubject<RemoteMessage> = PublishSubject.create()
    /**
     * observeOn moves delivery to an io thread, so subscribers never run on the thread that called
     * onNext.
     */
    val notificationsObservable: Observable<RemoteMessage> = notificationsSubject.observeOn(Schedulers.io())

    fun setupNotificationsChannel(context: Context) {
        // Channel is only needed for OREO and newer
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                context.getString(R.string.default_notification_channel_id),
                context.getString(R.string.default_notification_channel_name),
                NotificationManager.IMPORTANCE_HIGH,
            )

            context.getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
        }
    }

    fun showNetworkNotification(context: Context, message: RemoteMessage) {
        val channelId = context.getString(R.string.default_notification_channel_id)
        val notifyIntent = Intent(context, MainActivity::class.java)
        notifyIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        // Android 12 (S) and newer require an explicit mutability flag, so FLAG_IMMUTABLE is added
        // only there. FLAG_ONE_SHOT lets the intent fire once, and request code 0 with the same
        // MainActivity intent matches the same PendingIntent each time.
        val notifyPendingIntent = PendingIntent.getActivity(
            context, 0, notifyIntent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            else PendingIntent.FLAG_ONE_SHOT
        )

        // The title is always the app name, and the message body is used as text, ticker and
        // expanded big-text content. Auto-cancel removes the notification once it is tapped.
        val notificationBuilder = NotificationCompat.Builder(context, channelId)
            .setOngoing(false)
            .setSmallIcon(R.drawable.logo_movie_match)
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText(message.notification!!.body)
            .setContentIntent(notifyPendingIntent)
            .setColor(TextUtils.getColor(context, R.color.black))
            .setAutoCancel(true)
            .setDefaults(NotificationCompat.DEFAULT_ALL)
            .setTicker(message.notification!!.body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message.notification!!.body))

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Channel is only needed for OREO and newer
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelId,
                context.getString(R.string.default_notification_channel_name),
                NotificationManager.IMPORTANCE_DEFAULT
            )

            notificationManager.createNotificationChannel(channel)
        }

        // areNotificationsEnabled exists only from Android N. Older versions post without checking
        // whether the user blocked notifications.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (notificationManager.areNotificationsEnabled()) {
                // The fixed id 1 means each new notification replaces the one already shown,
                // rather than stacking.
                notificationManager.notify(1, notificationBuilder.build())
            }
        } else {
            notificationManager.notify(1, notificationBuilder.build())
        }
    }
}
