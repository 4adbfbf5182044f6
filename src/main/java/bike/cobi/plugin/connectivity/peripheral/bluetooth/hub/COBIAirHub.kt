/*
 * Presents a bonded BLE hub as an ICOBIHub. Every raw connection state goes into a Var, and
 * observers get deviceState recomputed from it, which reports INITIALIZED as CONNECTED until the
 * hub is bonded. Reaching INITIALIZED without a bond starts bonding instead of passing the state
 * to the base class, and each bond change replays the current state so that decision is taken
 * again. Outgoing messages for serial number, firmware version and part number are answered by
 * reading characteristics, with results published on a relay merged into the queue's incoming
 * stream; every other message goes to the queue.
 */
package bike.cobi.plugin.connectivity.peripheral.bluetooth.hub

import bike.cobi.domain.SerialNumbers
import bike.cobi.domain.entities.connectivity.device.IBLEPeripheralConnection
import bike.cobi.domain.entities.connectivity.device.PeripheralType
import bike.cobi.domain.entities.connectivity.device.hub.ICOBIHub
import bike.cobi.domain.entities.connectivity.profile.*
import bike.cobi.domain.plugins.connectivity.IPeripheralConnection
import bike.cobi.domain.plugins.connectivity.IPeripheralConnection.DeviceState
import bike.cobi.domain.spec.protocol.Hub
import bike.cobi.domain.spec.protocol.definitions.Action
import bike.cobi.domain.spec.protocol.definitions.Message
import bike.cobi.plugin.connectivity.peripheral.bluetooth.AbstractBLEPeripheral
import bike.cobi.plugin.connectivity.peripheral.bluetooth.hub.communication.ILifecycleAwareMessageQueue
import bike.cobi.rx.Var

import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay

import io.reactivex.Observable

class COBIAirHub(name: String?, address: String, connection: IBLEPeripheralConnection, private val messageQueue: ILifecycleAwareMessageQueue) : AbstractBLEPeripheral(name, address, connection), ICOBIHub {

    /**
     * Serialized so characteristic-read callbacks can accept from any thread; a PublishRelay keeps
     * nothing, so replies reach only subscribers present when they arrive.
     */
    private val specialMessagesPublisher: Relay<Message<String>> = PublishRelay.create<Message<String>>().toSerialized()

    /**
     * Seeded with the connection's state at construction.
     */
    private val connectionStatePublisher = Var(connection.state)

    override fun onBondingStateChanged(state: IBLEPeripheralConnection.BondState?) {
        super.onBondingStateChanged(state)
        // Example: at INITIALIZED with bonding just done, this now passes INITIALIZED to the base
        // class; still unbonded, it calls createBond again.
        onConnectionStateChanged(connection.state)
    }

    override fun onConnectionStateChanged(newState: DeviceState) {
        // may be called from the super constructor before the publisher exists
        connectionStatePublisher?.accept(newState)

        // The base class is not told of INITIALIZED while unbonded, so it only sees it once
        // bonding is done.
        if (newState === DeviceState.INITIALIZED && !isBonded) {
            connection.createBond()
        } else {
            super.onConnectionStateChanged(newState)
        }
    }

    override fun useAggressiveConnect(): Boolean {
        return true
    }

    override fun getDeviceState(): DeviceState {
        // Hides the unbonded INITIALIZED stage from callers, who see CONNECTED until bonding
        // completes.
        return if (this.connection.state === DeviceState.INITIALIZED && !isBonded) {
            DeviceState.CONNECTED
        } else {
            this.connection.state
        }
    }


    override fun getPeripheralType(): PeripheralType {
        return PeripheralType.COBI_AIR
    }

    override fun isUsable(): Boolean {
        // Both are needed before sendMessage or reads are carried out.
        return isConnected && isBonded
    }

    override fun connect(): Observable<IPeripheralConnection.DeviceState> {
        super.connect()
        // Each emitted raw state is replaced by deviceState, read at emission time, so an unbonded
        // INITIALIZED comes out as CONNECTED.
        return connectionStatePublisher.map { deviceState }
    }

    override fun observeBusMessages(): Observable<Message<*>> {
        return messageQueue.receive().mergeWith(specialMessagesPublisher)
    }

    override fun observeDeviceState(): Observable<DeviceState> {
        return connectionStatePublisher.map { deviceState }
    }

    override fun <T> sendMessage(message: Message<T>): Boolean {
        if (isUsable) {
            when {
                // The subscription is not kept, and the reply arrives only later as a NOTIFY
                // message on observeBusMessages, not as a return value.
                message.property() == Hub.serialNumber -> this.connection.readCharacteristic(CHARACTERISTIC_SERIALNUMBER).subscribe { bytes ->
                    val serno = SerialNumbers.of(bytes)
                    this.specialMessagesPublisher.accept(Message(Action.NOTIFY, Hub.serialNumber, serno.expose()))
                }

                // Firmware and part-number bytes are decoded whole with the default charset;
                // unlike the serial number, no conversion is applied.
                message.property() == Hub.firmwareVersion -> this.connection.readCharacteristic(CHARACTERISTIC_SOFTWAREREVISION).subscribe { bytes -> this.specialMessagesPublisher.accept(Message(Action.NOTIFY, Hub.firmwareVersion, String(bytes))) }

                message.property() == Hub.partNumber -> this.connection.readCharacteristic(CHARACTERISTIC_MODELNUMBER).subscribe { bytes ->
                    this.specialMessagesPublisher.accept(Message(Action.NOTIFY, Hub.partNumber, String(
                            bytes
                    )))
                }
                else -> messageQueue.send(message)
            }
        }
        // False means the hub was not usable and the message was dropped without queuing.
        return isUsable
    }

    override fun setAutoWakeUp(enabled: Boolean) {
        // Auto wake-up is handled entirely by the message queue.
        messageQueue.setWakeHubOnMessage(enabled)
    }
}
