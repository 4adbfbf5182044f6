/*
 * Adapts a BLE connection to message traffic over the hub main bus characteristic. Writes encode a
 * message using the connection's MTU. Notifications are decoded as one message per payload.
 * Availability is true only while the connection state is INITIALIZED.
 */
package bike.cobi.plugin.connectivity.peripheral.bluetooth.hub.communication

import bike.cobi.domain.entities.connectivity.device.IBLEPeripheralConnection
import bike.cobi.domain.entities.connectivity.profile.*
import bike.cobi.domain.plugins.connectivity.IPeripheralConnection
import bike.cobi.domain.spec.converter.decode
import bike.cobi.domain.spec.converter.encode
import bike.cobi.domain.spec.protocol.definitions.Message

import io.reactivex.Observable

class COBIConnectionAdapterLayer(private val connection: IBLEPeripheralConnection) : IConnectionAdapterLayer {
    override fun observeAvailability(): Observable<Boolean> {
        return connection
            .observeConnectionState()
            .map { it == IPeripheralConnection.DeviceState.INITIALIZED }
    }

    override fun receive(): Observable<Message<*>> {
        // Enabling notifications yields the payload stream. No decode exception is caught here, so
        // a payload that decode rejects ends the stream with an error.
        return connection
            .setNotificationForCharacteristic(CHARACTERISTIC_HUB_MAIN_BUS, true)
            .map { data ->
                decode<Any?>(data)
            }
    }

    override fun send(data: Message<*>) {
        // The encoding is computed from the connection's current mtu, so the bytes written depend
        // on that value.
        connection.writeCharacteristic(CHARACTERISTIC_HUB_MAIN_BUS, encode(data, connection.mtu))
    }
}
