package bike.cobi.app

import android.content.BroadcastReceiver
import android.content.Context

/**
 * Lets callers unregister without tracking whether the receiver is still registered.
 */
fun Context.unregisterReceiverSafely(receiver: BroadcastReceiver) {
    try {
        unregisterReceiver(receiver)
    } catch (e: IllegalArgumentException) {
        // do nothing, receiver was not registered.
    }
}
