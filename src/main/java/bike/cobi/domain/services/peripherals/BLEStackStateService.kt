/*
 * Tracks whether the BLE stack may be corrupted as a boolean stream. The stream starts false, is
 * raised when a peripheral reports corruption, and is cleared by a Bluetooth state change or a new
 * connection.
 */
package bike.cobi.domain.services.peripherals

import com.jakewharton.rxrelay2.BehaviorRelay

import io.reactivex.Observable

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BLEStackStateService @Inject constructor() {

    private val bleStackMayBeCorruptedProducer = BehaviorRelay.createDefault(false)
    /**
     * distinctUntilChanged hides repeated dispatches of the same value, and new subscribers get
     * the latest value from the relay.
     */
    val bleStackMayBeCorrupted: Observable<Boolean> = bleStackMayBeCorruptedProducer.distinctUntilChanged()

    fun dispatch(action: Action) {
        bleStackMayBeCorruptedProducer.accept(when(action) {
            is Action.BluetoothStateChanged, is Action.ConnectionEstablished -> false
            is Action.PeripheralIndicatesCorruption -> true
        })
    }

    sealed class Action {
        object BluetoothStateChanged: Action()
        object ConnectionEstablished: Action()
        object PeripheralIndicatesCorruption: Action()
    }
}
