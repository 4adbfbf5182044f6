package bike.cobi.pluginmisc

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import bike.cobi.Mockable

import com.gojuno.koptional.Optional
import com.gojuno.koptional.toOptional

import io.reactivex.Observable

import javax.inject.Inject

/**
 * Convenience class that registers and unregisters Android BroadcastReceivers in a reactive manner.
 */
@Mockable
open class ReactiveBroadcastReceiver @Inject constructor(private val context: Context) {

    /**
     * Sets up a subscribable BroadcastReceiver to the given [intentFilter]
     *
     * @param intentFilter The BroadcastReceiver's filter.
     * @return An Observable emitting every Intent received for the given filter.
     */
    open fun register(intentFilter: IntentFilter): Observable<Optional<Intent>> =
        Observable.create { emitter ->
            val receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    // The intent may be null, and RxJava 2 rejects null items, so it is wrapped in
                    // an Optional.
                    emitter.onNext(intent.toOptional())
                }
            }

            // Each subscription registers its own receiver.
            context.registerReceiver(receiver, intentFilter)

            // Disposing the subscription unregisters the receiver; an undisposed subscription
            // keeps it registered.
            emitter.setCancellable {
                context.unregisterReceiver(receiver)
            }
        }
}
