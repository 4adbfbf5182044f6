package bike.cobi.domain.entities.connectivity.device.hub

import bike.cobi.domain.entities.connectivity.device.IBLEPeripheral
import bike.cobi.domain.entities.connectivity.device.IBLEPeripheralConnection
import io.reactivex.Maybe

/**
 * Describes the Information 'Out of the Box' - that we need for Hub and DFU
 * When we receive a COBIPro in DFU mode.
 */
interface IDFUTarget : IBLEPeripheral {
    val connection: IBLEPeripheralConnection
    /**
     * May complete without a value, so callers must handle a missing serial number.
     */
    fun readSerialNumber(): Maybe<String>
}
