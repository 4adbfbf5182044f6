/*
 * Presents a Pro hub as an ICOBIProHub over the shared BLE peripheral base. Raw connection states
 * go into a Var, and observers get deviceState recomputed from it, which shows an unbonded
 * INITIALIZED connection as CONNECTED. On reaching INITIALIZED unbonded it asks for a bond instead
 * of forwarding the state, and each bond change replays the current state to decide again.
 * Serial-number and firmware requests are answered by reading hub characteristics, with replies
 * merged into the queue's incoming messages; other messages, including part number, use the queue,
 * while setApplicationMode writes straight to the main bus characteristic.
 */
package bike.cobi.plugin.connectivity.peripheral.bluetooth.hub

import bike.cobi.domain.SerialNumbers
import bike.cobi.domain.entities.connectivity.device.IBLEPeripheralConnection
import bike.cobi.domain.entities.connectivity.device.PeripheralType
import bike.cobi.domain.entities.connectivity.device.hub.ICOBIProHub
import bike.cobi.domain.entities.connectivity.profile.*
import bike.cobi.domain.plugins.connectivity.IPeripheralConnection.DeviceState
import bike.cobi.domain.spec.converter.encode
import bike.cobi.domain.spec.protocol.Hub
import bike.cobi.domain.spec.protocol.definitions.Action
import bike.cobi.domain.spec.protocol.definitions.Message
import bike.cobi.domain.spec.protocol.types.enums.ApplicationMode
import bike.cobi.lib.logger.Log
import bike.cobi.plugin.connectivity.peripheral.bluetooth.AbstractBLEPeripheral
import bike.cobi.plugin.connectivity.peripheral.bluetooth.hub.communication.ILifecycleAwareMessageQueue
import bike.cobi.rx.Var

import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay

import io.reactivex.Observable

class COBIHub(name: String?, address: String, connection: IBLEPeripheralConnection, private val messageQueue: ILifecycleAwareMessageQueue) : AbstractBLEPeripheral(name, address, connection), ICOBIProHub {

    /**
     * Serialized so read callbacks on any thread can publish; replies go only to current
     * subscribers.
     */
    private val specialMessagesPublisher: Relay<Message<String>> = PublishRelay.create<Message<String>>().toSerialized()

    private val connectionStatePublisher: Var<DeviceState> = Var(connection.state)

    override fun connect(): Observable<DeviceState> {
        super.connect()
        // States are mapped to deviceState at emission, so observers never see INITIALIZED before
        // bonding completes.
        return this.connectionStatePublisher.map { deviceState }
    }

    override fun getConnection(): IBLEPeripheralConnection {
        return connection
    }

    override fun getDeviceState(): DeviceState {
        // Example: connection INITIALIZED, not bonded, returns CONNECTED; once bonded it returns
        // INITIALIZED.
        return if (this.connection.state === DeviceState.INITIALIZED && !isBonded) {
            DeviceState.CONNECTED
        } else {
            connection.state
        }
    }

    override fun getPeripheralType(): PeripheralType {
        return PeripheralType.COBI_PRO
    }

    override fun isUsable(): Boolean {
        // Gates sendMessage and setApplicationMode; both do nothing unless connected and bonded.
        return isConnected && isBonded
    }

    override fun observeBusMessages(): Observable<Message<*>> {
        // Merges the queue's messages with NOTIFY replies produced by the characteristic reads in
        // sendMessage.
        return messageQueue.receive().mergeWith(specialMessagesPublisher)
    }

    override fun observeDeviceState(): Observable<DeviceState> {
        return connectionStatePublisher.map { deviceState }
    }

    override fun onBondingStateChanged(state: IBLEPeripheralConnection.BondState) {
        super.onBondingStateChanged(state)
        // Replays the current state so a connection waiting at INITIALIZED proceeds once bonded,
        // or bonds again if still unbonded.
        onConnectionStateChanged(connection.state)
    }

    override fun onConnectionStateChanged(newState: DeviceState) {
        // may be called from the super constructor before the publisher exists
        connectionStatePublisher?.accept(newState)

        if (newState === DeviceState.INITIALIZED && !isBonded) {
            // The base class does not receive INITIALIZED here; it gets it from the replay in
            // onBondingStateChanged once bonded.
            connection.createBond()
        } else {
            super.onConnectionStateChanged(newState)
        }
    }

    override fun <T> sendMessage(message: Message<T>): Boolean {
        if (isUsable) {
            when {
                // Serial Numbers
                message.property() == Hub.serialNumber -> {
                    connection.readCharacteristic(CHARACTERISTIC_HUB_SERIALNUMBER)
                            .subscribe { bytes ->
                                val serialNumber = SerialNumbers.of(bytes)
                                // The raw bytes pass through SerialNumbers before being published
                                // as a NOTIFY with the exposed text.
                                specialMessagesPublisher.accept(Message(Action.NOTIFY, Hub.serialNumber, serialNumber.expose()))
                            }
                }

                // Firmware Version
                message.property() == Hub.firmwareVersion -> {
                    connection.readCharacteristic(CHARACTERISTIC_HUB_FIRMWARE_VERSION)
                            .subscribe { bytes ->
                                specialMessagesPublisher.accept(Message(
                                        Action.NOTIFY,
                                        Hub.firmwareVersion,
                                        String(bytes)
                                ))
                            }
                }
                // All other messages will be sent through the message queue
                else -> messageQueue.send(message)
            }
        }
        // Reports usability, not delivery; true only means the message was read or queued.
        return isUsable
    }

    override fun setApplicationMode(mode: ApplicationMode) {
        if (isUsable) {
            Log.i(this.javaClass.simpleName, "setting boot mode to $mode")
            // The write bypasses the message queue and is encoded for the connection's current
            // MTU; when the hub is not usable the mode change is silently skipped.
            connection.writeCharacteristic(
                    CHARACTERISTIC_HUB_MAIN_BUS,
                    encode(Message(Action.WRITE, Hub.applicationMode, mode), connection.mtu)
            )
        }
    }

    override fun setAutoWakeUp(enabled: Boolean) {
        // Wake-up on message is delegated to the queue.
        messageQueue.setWakeHubOnMessage(enabled)
    }

    override fun useAggressiveConnect(): Boolean {
        return true
    }
}
