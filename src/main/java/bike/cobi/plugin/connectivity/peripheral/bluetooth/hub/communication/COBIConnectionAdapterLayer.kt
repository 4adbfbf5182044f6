package bike.cobi.plugin.connectivity.peripheral.bluetooth.hub.communication

import bike.cobi.domain.entities.connectivity.device.IBLEPeripheralConnection
import bike.cobi.domain.entities.connectivity.profile.ServiceDescriptions
import bike.cobi.domain.plugins.connectivity.IPeripheralConnection
import bike.cobi.domain.spec.converter.RawByteConverter
import bike.cobi.domain.spec.protocol.definitions.Message

import io.reactivex.Observable

class COBIConnectionAdapterLayer(private val connection: IBLEPeripheralConnection) : IConnectionAdapterLayer {
    override fun observeAvailability(): Observable<Boolean> {
        return connection
            .observeConnectionState()
            .map { it == IPeripheralConnection.DeviceState.INITIALIZED }
    }

    override fun receive(): Observable<Message<*>> {
        return connection
            .setNotificationForCharacteristic(ServiceDescriptions.CHARACTERISTIC_HUB_MAIN_BUS, true)
            .map { data ->
                RawByteConverter.decode<Any?>(data)
            }
    }

    override fun send(data: Message<*>) {
        // The MTU is read again on every send, so a changed MTU applies to the next message.
        connection.writeCharacteristic(ServiceDescriptions.CHARACTERISTIC_HUB_MAIN_BUS, RawByteConverter.encode(data, connection.mtu))
    }
}
