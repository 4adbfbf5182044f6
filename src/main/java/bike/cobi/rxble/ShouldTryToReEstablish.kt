package bike.cobi.rxble

import com.polidea.rxandroidble2.exceptions.BleAdapterDisabledException
import com.polidea.rxandroidble2.exceptions.BleAlreadyConnectedException
import com.polidea.rxandroidble2.exceptions.BleDisconnectedException
import com.polidea.rxandroidble2.exceptions.BleGattCallbackTimeoutException
import com.polidea.rxandroidble2.exceptions.BleGattException

/**
 * Whether the connection should be re-established after this error.
 * A disconnect caused by a disabled Bluetooth adapter is not retried.
 */
fun Throwable.shouldTryToReEstablish() =
    when (this) {
        is BleDisconnectedException -> cause !is BleAdapterDisabledException
        is BleGattCallbackTimeoutException, is BleGattException, is BleAlreadyConnectedException -> true
        else -> false
    }
