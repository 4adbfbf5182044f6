/*
 * Posts the ongoing send-logs notification. show registers the channel on API 26 and later, then
 * posts under SEND_LOGS_NOTIFICATION_ID, so a repeated call replaces the existing notification.
 * Tapping the notification sends a broadcast to SendLogsBroadcastReceiver. Its Dismiss action
 * sends one to DismissSendLogsNotification, which cancels the same ID.
 */
package bike.cobi.app.sendlogs

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.support.v4.app.NotificationCompat
import android.support.v4.app.NotificationManagerCompat
import bike.cobi.app.R
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SendLogsNotificationController @Inject constructor(
    private val notificationManagerCompat: NotificationManagerCompat,
    private val notificationManager: NotificationManager,
    private val context: Context
) {

    /**
     * Used both to create the channel and to build the notification, so the two must stay equal.
     */
    private val channelId = "feedbackOptions"

    private fun createNotification(): Notification {
        val dismissIntent = Intent(context, DismissSendLogsNotification::class.java)
        // FLAG_CANCEL_CURRENT discards any earlier matching dismiss PendingIntent and makes a new
        // one. Both PendingIntents use request code 0, but they target different receiver classes,
        // so they do not match each other.
        val pendingIntentDismiss =
            PendingIntent.getBroadcast(
                context,
                0,
                dismissIntent,
                PendingIntent.FLAG_CANCEL_CURRENT
            )
        val intent = Intent(context, SendLogsBroadcastReceiver::class.java)
        val pendingIntentSendLogs =
            PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        return NotificationCompat.Builder(context, channelId).apply {
            setSmallIcon(R.drawable.ic_directions_bike)
            setContentTitle(context.getString(R.string.android_feedback_settings_notification_subtitle))
            setPriority(NotificationCompat.PRIORITY_DEFAULT)
            // Ongoing with auto-cancel off means a tap does not remove the notification; the
            // Dismiss action cancels it by ID.
            setOngoing(true)
            setAutoCancel(false)
            setContentIntent(pendingIntentSendLogs)
            addAction(0, "Dismiss", pendingIntentDismiss)
        }.build()
    }

    fun show() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose ID already exists does not add a second channel, so show
            // can be called repeatedly.
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    channelId,
                    context.getString(R.string.android_feedback_settings_notification_channel),
                    NotificationManager.IMPORTANCE_LOW
                )
            )
        }
        notificationManagerCompat.notify(SEND_LOGS_NOTIFICATION_ID, createNotification())
    }
}
