/*
 * Models a hub peripheral in DFU mode. It reports a fixed peripheral type and asks for aggressive
 * connects. Its serial number comes from reading one characteristic, cutting the bytes at the
 * first zero and decoding the rest as UTF-8.
 */
package bike.cobi.plugin.connectivity.peripheral.bluetooth.hub

import bike.cobi.domain.entities.connectivity.device.IBLEPeripheralConnection
import bike.cobi.domain.entities.connectivity.device.PeripheralType
import bike.cobi.domain.entities.connectivity.device.hub.IDFUTarget
import bike.cobi.domain.entities.connectivity.profile.*
import bike.cobi.plugin.connectivity.peripheral.bluetooth.AbstractBLEPeripheral

import io.reactivex.Maybe

class COBIProDFU(name: String?, address: String, connection: IBLEPeripheralConnection) : AbstractBLEPeripheral(name, address, connection), IDFUTarget {
    override val connection: IBLEPeripheralConnection
        get() = super.connection

    override fun getPeripheralType(): PeripheralType {
        return PeripheralType.COBI_PRO_DFU
    }

    /**
     * Both map steps run on the single read value: first trim, then decode. If the read completes
     * empty, no string is emitted.
     */
    override fun readSerialNumber(): Maybe<String> {
        return connection
            .readCharacteristic(CHARACTERISTIC_DFU_VERSION)
            .map { data ->
                // the value is zero-terminated; keep only the bytes before the first 0
                val stringData = mutableListOf<Byte>()
                // Bytes 0x41 0x42 0x00 0x43 keep only 0x41 0x42, giving "AB". With no zero byte,
                // every byte is kept.
                for (b in data) {
                    if (b != 0x0.toByte())
                        stringData.add(b)
                    else
                        break
                }
                stringData.toByteArray()
            }
            .map { data ->
                data.toString(Charsets.UTF_8)
            }
    }

    override fun useAggressiveConnect() = true
}
