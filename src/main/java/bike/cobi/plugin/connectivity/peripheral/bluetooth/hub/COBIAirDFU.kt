/*
 * Represents a hub in firmware-update mode as an IDFUTarget on top of the shared BLE peripheral
 * base, asking for aggressive connect and reading its serial number directly from the
 * serial-number characteristic as text.
 */
package bike.cobi.plugin.connectivity.peripheral.bluetooth.hub

import bike.cobi.domain.entities.connectivity.device.IBLEPeripheralConnection
import bike.cobi.domain.entities.connectivity.device.PeripheralType
import bike.cobi.domain.entities.connectivity.device.hub.IDFUTarget
import bike.cobi.domain.entities.connectivity.profile.*
import bike.cobi.plugin.connectivity.peripheral.bluetooth.AbstractBLEPeripheral

import io.reactivex.Maybe

class COBIAirDFU(name: String?,
                 address: String,
                 connection: IBLEPeripheralConnection) : AbstractBLEPeripheral(name, address, connection), IDFUTarget {

    override val connection: IBLEPeripheralConnection
        get() = super.connection

    override fun getPeripheralType(): PeripheralType {
        return PeripheralType.COBI_AIR_DFU
    }

    override fun useAggressiveConnect(): Boolean {
        return true
    }

    override fun readSerialNumber(): Maybe<String> {
        // The read is a Maybe, so an empty read maps nothing; bytes 0x41 0x42 0x00 0x43 give "AB",
        // and with no zero byte every byte is kept, then decoded with the platform default
        // charset.
        return connection.readCharacteristic(CHARACTERISTIC_SERIALNUMBER)
                .map { bytes ->
                    bytes.takeWhile { it != 0x00.toByte() }.toByteArray()
                } // the serial number ends at the first zero byte
                .map { String(it) }
    }
}
