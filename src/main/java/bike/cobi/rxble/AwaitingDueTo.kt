/*
 * Scan state that records the client state causing the wait. Its init rejects READY with
 * IllegalArgumentException, so instances hold only non-ready states.
 */
package bike.cobi.rxble

import com.polidea.rxandroidble2.RxBleClient

internal data class AwaitingDueTo(val reason: RxBleClient.State) : ScanState() {
    init {
        if (reason == RxBleClient.State.READY) {
            throw IllegalArgumentException("Should not await on $reason. See more details at " +
                    "https://github.com/Polidea/RxAndroidBle#observing-client-state.")
        }
    }
}
