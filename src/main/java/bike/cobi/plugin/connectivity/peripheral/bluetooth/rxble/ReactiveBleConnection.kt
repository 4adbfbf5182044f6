/*
 * Wraps one RxAndroidBle device as a peripheral connection. Requests such as connect, read, write
 * and notification setup are sent as actions to the ActionHandlerDelegate, and the results are
 * filtered from the delegate's shared characteristic-update and characteristic-written streams.
 * The device state combines the device's raw connection state with service discovery and is stored
 * in a Var, which getState and observeConnectionState both read. Registered listeners receive
 * state changes, characteristic events, bond changes and service changes. A bond-state broadcast
 * receiver, registered at construction, drives a reconnect after bonding.
 */
package bike.cobi.plugin.connectivity.peripheral.bluetooth.rxble

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import bike.cobi.domain.entities.connectivity.device.IBLEPeripheralConnection
import bike.cobi.domain.entities.connectivity.device.IBLEPeripheralConnectionListener
import bike.cobi.domain.plugins.connectivity.IOnDisconnectedCompletelyListener
import bike.cobi.domain.plugins.connectivity.IPeripheralConnection
import bike.cobi.domain.plugins.connectivity.IPeripheralConnectionListener
import bike.cobi.lib.logger.Log
import bike.cobi.lib.logger.mask
import bike.cobi.plugin.connectivity.peripheral.bluetooth.toBondState
import bike.cobi.plugin.connectivity.peripheral.bluetooth.connection.printBondState
import bike.cobi.rx.Var
import bike.cobi.rx.neverDispose
import bike.cobi.rxble.ActionHandlerDelegate
import bike.cobi.rxble.Connect
import bike.cobi.rxble.Disconnect
import bike.cobi.rxble.DisposedCompletely
import bike.cobi.rxble.DisposedDueToDisconnectAction
import bike.cobi.rxble.DisposedDueToNoBluetooth
import bike.cobi.rxble.EnableIndicationsForCharacteristic
import bike.cobi.rxble.LongWriteCharacteristic
import bike.cobi.rxble.ReadCharacteristic
import bike.cobi.rxble.RequestConnectionPriority
import bike.cobi.rxble.RxBleConnectionAdapter
import bike.cobi.rxble.SetNotificationForCharacteristic
import bike.cobi.rxble.WriteCharacteristic
import bike.cobi.rxble.WriteCharacteristicWithoutResponse
import bike.cobi.rxble.info
import bike.cobi.rxble.toHexString

import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.functions.Predicate
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy

import java.lang.ref.WeakReference
import java.util.UUID
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The rssi value is never measured here: it holds the constructor value until setSignalStrength
 * replaces it.
 */
class ReactiveBleConnection internal constructor(
    context: Context,
    private val bleDevice: RxBleDevice,
    internal val address: String,
    private var rssi : Int,
    private val actionHandlerDelegate: ActionHandlerDelegate,
    connectionAdapter: RxBleConnectionAdapter
) : IBLEPeripheralConnection {

    /**
     * Held weakly, so this connection does not keep the listener alive; if the listener has been
     * collected, the disposal events in init are dropped without notice.
     */
    private var onDisconnectedCompletelyListener: WeakReference<IOnDisconnectedCompletelyListener>? = null

    // Observability
    internal val tag = ReactiveBleConnection::class.java.simpleName
    /**
     * Copy-on-write iteration works on a snapshot, so listeners may add or remove themselves
     * inside a callback; adding the same listener twice keeps one entry.
     */
    internal val listeners = CopyOnWriteArraySet<IPeripheralConnectionListener>()

    /**
     * Starts as DISCONNECTED until observeDeviceStateChanges first emits; isConnected is true only
     * while this holds INITIALIZED.
     */
    private val deviceStatePublisher = Var(IPeripheralConnection.DeviceState.DISCONNECTED)

    // Reconnects after bonding completed on an active connection, otherwise forwards the bond state
    private val bondingReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val remoteDevice: BluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)
            // A missing extra reads as -1; if both extras are missing, both values are -1 and the
            // inequality check below drops the broadcast.
            val newBondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1)
            val oldBondState = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, -1)

            Log.i(tag, "Bond state of ${remoteDevice.address.mask()} has changed from ${oldBondState.printBondState()} to ${newBondState.printBondState()}")

            // The receiver gets bond changes for every device, so only broadcasts for this
            // connection's address are handled.
            if ((remoteDevice.address == address) && (newBondState != oldBondState)) {
                if (newBondState.toBondState() == IBLEPeripheralConnection.BondState.BONDED && isConnected()) {
                    // Subscribing dispatches Disconnect, the stream completes at the first
                    // DISCONNECTED state (takeUntil passes that item on, then stops), and
                    // completion then calls connect(true). A bond that finishes while the
                    // connection is not INITIALIZED falls to the else branch instead.
                    observeConnectionState().doOnSubscribe {
                        disconnect()
                    }.takeUntil(Predicate {
                        it == IPeripheralConnection.DeviceState.DISCONNECTED
                    }).doOnComplete {
                        connect(true)
                    }.subscribe()
                } else {
                    // Only listeners that implement the BLE listener interface are told; plain
                    // peripheral listeners never see bond changes.
                    listeners.filterIsInstance<IBLEPeripheralConnectionListener>().forEach {
                        it.onBondingStateChanged(newBondState.toBondState())
                    }
                }

            }
        }
    }

    init {
        Log.i(tag, "✌ ReactiveBleConnection of ${bleDevice.info} initialized")

        context.registerReceiver(bondingReceiver, IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED))

        // The Var is updated before listeners are called, so a listener that calls getState inside
        // onConnectionStateChanged sees the new state.
        observeDeviceStateChanges().doOnNext {
            Log.i(tag, "deviceState of ${bleDevice.info} has changed: $it")
        }.subscribeBy(
            onNext = { deviceState ->
                deviceStatePublisher.accept(deviceState)

                // Notify listeners
                listeners.forEach { it.onConnectionStateChanged(deviceState) }
            }
        )

        // Every update goes to listeners, including updates that no pending read or notification
        // stream asked for.
        actionHandlerDelegate.observeCharacteristicUpdate().subscribe { (uuid, data) ->
            notifyCharacteristicUpdate(uuid, data)
        }

        actionHandlerDelegate.observeCharacteristicWritten().subscribe { (uuid, success, data) ->
            notifyCharacteristicWritten(uuid, success, data)
        }

        // Every emission of the discovery stream triggers onServicesChanged, whether it carries
        // true or false.
        actionHandlerDelegate.whenServicesDiscovered().subscribe {
            listeners.filterIsInstance<IBLEPeripheralConnectionListener>().forEach {
                it.onServicesChanged()
            }
        }



        // Connection adapter
        connectionAdapter.connectionState.subscribe {
            // All three disposal kinds lead to the same callback, and any other adapter state is
            // ignored; neverDispose keeps this subscription alive for the adapter's lifetime.
            when (it) {
                is DisposedCompletely -> onDisconnectedCompletelyListener?.get()?.onDisconnectedCompletely()
                is DisposedDueToDisconnectAction -> onDisconnectedCompletelyListener?.get()?.onDisconnectedCompletely()
                is DisposedDueToNoBluetooth -> onDisconnectedCompletelyListener?.get()?.onDisconnectedCompletely()
                else -> Unit
            }
        }.neverDispose()
    }

    /**
     * @see IBLEPeripheralConnection.getDeviceIdentifier
     */
    override fun getDeviceIdentifier(): String {
        return bleDevice.macAddress
    }

    /**
     * @see IBLEPeripheralConnection.getMTU
     */
    override fun getMTU(): Int {
        // blockingLatest().first() blocks the calling thread until the MTU stream has a value
        // after subscribing.
        return actionHandlerDelegate.observeMTU().blockingLatest().first()
    }


    /**
     * @see IPeripheralConnection.isBonded
     */
    override val isBonded: Boolean get() = (bondState === IBLEPeripheralConnection.BondState.BONDED)

    /**
     * @see IPeripheralConnection.isConnected
     */
    override fun isConnected(): Boolean = (state == IPeripheralConnection.DeviceState.INITIALIZED)


    /**
     * @see IPeripheralConnection.setKeepConnected
     */
    override fun setKeepConnected(keepConnected: Boolean, aggressiveConnect: Boolean) {
        // Passing false does nothing; it neither disconnects nor stops a connection already
        // requested.
        if (keepConnected) {
            connect(aggressiveConnect)
        }
    }

    override fun setOnDisconnectedCompletelyListener(listener: IOnDisconnectedCompletelyListener) {
        this.onDisconnectedCompletelyListener = WeakReference(listener)
    }

    override fun getState(): IPeripheralConnection.DeviceState {
        return deviceStatePublisher()
    }

    /**
     * @see IPeripheralConnection.connect
     */
    override fun connect(aggressiveConnect: Boolean): Observable<IPeripheralConnection.DeviceState> {
        // The flag is inverted on dispatch: connect(true) sends Connect(false), and connect(false)
        // sends Connect(true).
        actionHandlerDelegate.dispatchDeviceAction(
            Connect(!aggressiveConnect)
        )

        // Returns the shared state stream, which does not complete when the connection attempt
        // ends.
        return observeConnectionState()
    }

    /**
     * @see IPeripheralConnection.observeConnectionState
     */
    override fun observeConnectionState(): Observable<IPeripheralConnection.DeviceState> {
        return deviceStatePublisher
    }

    /**
     * @see IPeripheralConnection.disconnect
     */
    override fun disconnect() {
        actionHandlerDelegate.dispatchDeviceAction(Disconnect)
    }

    /**
     * @see IBLEPeripheralConnection.createBond
     */
    @SuppressLint("MissingPermission")
    override fun createBond() {
        // The Boolean result of createBond is discarded; the outcome reaches listeners only
        // through bondingReceiver.
        bleDevice.bluetoothDevice.createBond()
    }


    override fun getSignalStrength(): Int {
        return rssi
    }

    override fun setSignalStrength(rssi: Int) {
        this.rssi = rssi
    }

    override fun setPerformanceMode(highSpeed: Boolean) {
        // true maps to CONNECTION_PRIORITY_HIGH and false to CONNECTION_PRIORITY_BALANCED.
        val priority = toConnectionPriority(highSpeed)
        actionHandlerDelegate.dispatchConnectionAction(RequestConnectionPriority(priority))
    }

    override fun writeCharacteristicWithoutResponse(uuid: UUID, value: ByteArray): Completable {
        actionHandlerDelegate.dispatchConnectionAction(
            WriteCharacteristicWithoutResponse(uuid, value)
        )
        // Completes at the first written event whose UUID and bytes match, and its success flag is
        // not checked, unlike writeCharacteristic. It also completes with no error once the state
        // leaves INITIALIZED.
        return actionHandlerDelegate.observeCharacteristicWritten().untilDisconnected()
            .takeUntil(Predicate { (writtenUuid, _, writtenValue) ->
                writtenUuid == uuid && writtenValue.contentEquals(value)
            }).ignoreElements()
    }


    override fun addListener(listener: IPeripheralConnectionListener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: IPeripheralConnectionListener) {
        listeners.remove(listener)
    }

    override fun enableIndicationsForCharacteristic(uuid: UUID): Observable<ByteArray> {
        // The action is dispatched at call time, not on subscribe; the returned stream carries
        // every later update for this UUID until the state leaves INITIALIZED.
        actionHandlerDelegate.dispatchConnectionAction(
            EnableIndicationsForCharacteristic(uuid)
        )


        return actionHandlerDelegate
            .observeCharacteristicUpdate()
            .untilDisconnected()
            .filter { (characteristicUuid, _) -> characteristicUuid == uuid }
            .map { (_, value) -> value }
    }

    override fun setNotificationForCharacteristic(
        uuid: UUID,
        enabled: Boolean
    ): Observable<ByteArray> {
        // Even with enabled false, the returned stream still carries updates for this UUID.
        actionHandlerDelegate.dispatchConnectionAction(
            SetNotificationForCharacteristic(uuid, enabled)
        )

        return actionHandlerDelegate
            .observeCharacteristicUpdate()
            .untilDisconnected()
            .filter { (characteristicUuid, _) -> characteristicUuid == uuid }
            .map { (_, value) -> value }
    }

    override fun readCharacteristic(uuid: UUID): Maybe<ByteArray> {
        // The updates replay their latest, which may be an earlier read of this characteristic (the hub's firmware
        // version before an update): it answers no read sent now, so only a later update does.
        var earlier: Pair<UUID, ByteArray>? = null
        // take(1) with an immediate dispose only captures an update that the stream replays on
        // subscribe; if nothing is replayed, earlier stays null and nothing is skipped.
        actionHandlerDelegate.observeCharacteristicUpdate().take(1).subscribe { earlier = it }.dispose()
        actionHandlerDelegate.dispatchConnectionAction(
            ReadCharacteristic(uuid)
        )

        return actionHandlerDelegate
            .observeCharacteristicUpdate()
            .untilDisconnected()
            .filter { it !== earlier }
            .filter { (characteristicUuid, _) -> characteristicUuid == uuid }
            .map { (_, value) -> value }
            .firstElement()
    }

    override fun writeCharacteristic(uuid: UUID, value: Any): Completable {
        // A value that is not a ByteArray throws ClassCastException here, before anything is
        // dispatched.
        actionHandlerDelegate.dispatchConnectionAction(
            WriteCharacteristic(uuid, value as ByteArray)
        )

        // Matches on UUID and byte content, so two identical pending writes to one UUID both
        // resolve on the first result.
        return actionHandlerDelegate.observeCharacteristicWritten().untilDisconnected().filter {
            it.first == uuid && it.third.contentEquals(value)
        }.firstOrError().flatMapCompletable {
            if (it.second) Completable.complete() else Completable.error(IllegalStateException("Write to $uuid was not successful"))
        }
    }

    override val bondState: IBLEPeripheralConnection.BondState get() {
        // Read from the BluetoothDevice on each access, so it is never cached; isBonded is derived
        // from this value.
        return bleDevice.bluetoothDevice.bondState.toBondState()
    }

    /**
     * Gives no completion signal; the outcome only reaches listeners through
     * onCharacteristicWritten.
     */
    override fun longWriteCharacteristic(uuid: UUID, value: ByteArray, packetSize: Int) {
        actionHandlerDelegate.dispatchConnectionAction(
            LongWriteCharacteristic(uuid, value, packetSize)
        )
    }

    private fun notifyCharacteristicUpdate(uuid: UUID, value: ByteArray) {
        Log.v(tag, "notifyCharacteristicUpdate($uuid, ${value.toHexString()})")

        listeners.forEach { listener ->
            if (listener is IBLEPeripheralConnectionListener) {
                listener.onCharacteristicUpdated(
                    uuid,
                    value
                )
            }
        }
    }

    private fun notifyCharacteristicWritten(uuid: UUID, success: Boolean, value: ByteArray) {
        Log.v(tag, "notifyCharacteristicWritten($uuid, ${value.toHexString()})")

        listeners.forEach { listener ->
            if (listener is IBLEPeripheralConnectionListener) {
                // Listeners get only the byte count of the write, not the written data.
                listener.onCharacteristicWritten(
                    uuid,
                    success,
                    value.size
                )
            }
        }
    }

    /**
     * combineLatest emits only after both sources have emitted once. For example, CONNECTED with
     * false gives CONNECTED.toDeviceState(), while CONNECTED with true gives INITIALIZED.
     */
    private fun observeDeviceStateChanges(): Observable<IPeripheralConnection.DeviceState> {
        return Observables.combineLatest(
            bleDevice.observeConnectionStateChanges(),
            actionHandlerDelegate.whenServicesDiscovered()
        ) { state, areServicesDiscovered ->
            if (state == RxBleConnection.RxBleConnectionState.CONNECTED && areServicesDiscovered)
                // INITIALIZED is the only state that needs discovered services; every other raw
                // state maps directly.
                IPeripheralConnection.DeviceState.INITIALIZED
            else
                state.toDeviceState()
        }
    }

    // Helper

    private fun toConnectionPriority(isHighSpeedModeEnabled: Boolean) =
        if (isHighSpeedModeEnabled) BluetoothGatt.CONNECTION_PRIORITY_HIGH else BluetoothGatt.CONNECTION_PRIORITY_BALANCED

    /**
     * Each call subscribes to a fresh observeDeviceStateChanges and ends the source at the first
     * combined state it sees other than INITIALIZED.
     */
    private fun <T> Observable<T>.untilDisconnected(): Observable<T> {
        return this.takeUntil(observeDeviceStateChanges().filter {
            it != IPeripheralConnection.DeviceState.INITIALIZED
        })
    }
}
