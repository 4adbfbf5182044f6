/*
 * Defines the per-device connection state type and two helpers on it. One helper tells whether a
 * state is one of the disposed kinds. The other formats a disposed state together with its error,
 * using the error types' own formatting.
 */
package bike.cobi.rxble

import com.polidea.rxandroidble2.exceptions.BleAlreadyConnectedException
import com.polidea.rxandroidble2.exceptions.BleDisconnectedException
import com.polidea.rxandroidble2.exceptions.BleGattException

/**
 * The state of the connection to one device: Initial, Establishing, Established or one of the disposed states.
 */
sealed class RxBleConnectionState

/**
 * DisposedDueToDisconnectAction is matched by identity, the other three by type, so every instance
 * of those classes counts as disposed.
 */
val RxBleConnectionState.isDisposed: Boolean
    get() =
        this === DisposedDueToDisconnectAction
                || this is DisposedDueToKnownErrorButRetrying
                || this is DisposedCompletely
                || this is DisposedDueToNoBluetooth


fun RxBleConnectionState.toGdprFriendlyString(error: Throwable): String {
    val dispose = this is DisposedCompletely || this is DisposedDueToKnownErrorButRetrying
    // Only DisposedCompletely and DisposedDueToKnownErrorButRetrying pass; any other state throws
    // IllegalArgumentException.
    require(dispose)

    val name = this::class.java.simpleName

    // Unknown error types fall back to the state's own toString, so that error is left out.
    return when (error) {
        is BleAlreadyConnectedException ->
            "${name}(error=\"${error.toGdprFriendlyString()}\")"
        is BleDisconnectedException ->
            "${name}(error=\"${error.toGdprFriendlyString()}\")"
        is BleGattException ->
            "${name}(error=\"${error.toGdprFriendlyString()}\")"
        else ->
            this.toString()
    }
}
