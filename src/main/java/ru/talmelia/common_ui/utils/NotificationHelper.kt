/*
 * Builds the high-importance channel and the notifications posted to it, both keyed by the same
 * channel id string resource. createChannels has to run before a notification is posted on Android
 * 8.0 and later, because there the channel's sound and importance decide how it alerts, while on
 * older versions the builder's own sound and priority do.
 */
package ru.talmelia.common_ui.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import ru.talmelia.common_ui.R

class NotificationHelper {
    companion object {
        fun createChannels(context: Context) {
            // initializing of notification channel for OREO
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                val channel = NotificationChannel(
                    context.getString(R.string.app_push_channel),
                    "Push",
                    NotificationManager.IMPORTANCE_HIGH
                )
                channel.setSound(
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
                    null
                )
                manager.createNotificationChannel(channel)
            }
        }

        fun getNotification(
            context: Context,
            title: String,
            body: String,
            pendingIntent: PendingIntent
        ): Notification? {
            val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            val notificationBuilder =
                NotificationCompat.Builder(context, context.getString(R.string.app_push_channel))
                    .setSmallIcon(R.drawable.ic_notification_logo)
                    .setContentTitle(title)
                    .setContentText(body)
                    .setAutoCancel(true)
                    .setSound(soundUri)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setContentIntent(pendingIntent)
                    .setVibrate(LongArray(0))
            // BigTextStyle lets the expanded notification show the whole body, while the collapsed
            // view keeps the single line set by setContentText.
            val notification = NotificationCompat.BigTextStyle(notificationBuilder)
                .bigText(body)
                .build()

            return notification
        }
    }
}
