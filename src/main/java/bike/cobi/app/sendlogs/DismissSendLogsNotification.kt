/*
 * Receives the notification's Dismiss broadcast and cancels the send-logs notification by its
 * shared ID; with a null context nothing is cancelled.
 */
package bike.cobi.app.sendlogs

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.support.v4.app.NotificationManagerCompat

class DismissSendLogsNotification : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        context?.let { NotificationManagerCompat.from(it).cancel(SEND_LOGS_NOTIFICATION_ID) }
    }
}
