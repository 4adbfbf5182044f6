/*
 * Routes Bluetooth LE connection actions to a device's connection and republishes their results as
 * streams. dispatchConnectionAction starts a separate one-shot subscription for each read; every
 * other action goes into a relay that two subscriptions, started in init, filter by type. Before
 * running an action, those subscriptions wait for an Established state from the adapter. Results
 * are pushed into update and written relays, which the observe methods expose. Init also
 * negotiates the MTU and then discovers services on each established connection. The discovered
 * services are stored in a Var that is reset when a connection state is disposed, and writes
 * without response wait for them.
 */
package bike.cobi.rxble

import android.bluetooth.BluetoothGattCharacteristic
import bike.cobi.domain.utils.update
import bike.cobi.lib.logger.Log
import bike.cobi.rx.SchedulerFactory
import bike.cobi.rx.Var
import bike.cobi.rx.neverDispose
import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.gojuno.koptional.Some
import com.gojuno.koptional.rxjava2.filterSome
import com.jakewharton.rxrelay2.BehaviorRelay
import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice
import com.polidea.rxandroidble2.RxBleDeviceServices
import com.polidea.rxandroidble2.exceptions.BleGattException
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

/**
 * Passed to requestConnectionPriority as its delay, in milliseconds.
 */
private const val BLE_TIMEOUT_DELAY = 500L
private const val TAG = "ActionHandlerDelegate"

/**
 * Runs connection actions (characteristic reads, writes, notifications, indications and
 * connection priority requests) on the established connection of a device, negotiates the MTU,
 * discovers services and exposes characteristic, MTU and service discovery events.
 */
internal class ActionHandlerDelegate constructor(val bleDevice: RxBleDevice,
                                                 val schedulerFactory: SchedulerFactory,
                                                 private val connectionAdapter: RxBleConnectionAdapter) {
    /**
     * Fed by reads, notifications and indications from several Rx threads, hence serialized. Being
     * a BehaviorRelay, it gives a new subscriber the last (uuid, bytes) pair.
     */
    private val characteristicUpdateEventProducer = BehaviorRelay.create<Pair<UUID, ByteArray>>().toSerialized()
    /**
     * Every producer shown passes true as the middle Boolean, and the bytes returned by the write
     * operation as the third value.
     */
    private val characteristicWrittenEventProducer = BehaviorRelay.create<Triple<UUID, Boolean, ByteArray>>().toSerialized()
    /**
     * Stays None until services are discovered. It returns to None whenever a connection state
     * reports disposed.
     */
    private val deviceServicesProducer = Var<Optional<RxBleDeviceServices>>(None)
    /**
     * Holds the usable payload size, that is, the MTU minus 3. It starts at 20: the default
     * 23-byte ATT MTU minus the header.
     */
    internal val mtuProducer = Var<Int>(20)
    /**
     * Carries every action except reads. The subscriptions started in init are the only consumers
     * shown.
     */
    private val connectionActionProducer = BehaviorRelay.create<ConnectionAction>().toSerialized()
    /**
     * Notification actions whose setup is still running. Membership uses the action's equals, so
     * an equal action counts as a duplicate.
     */
    private val setNotificationActionCache = AtomicReference<Set<SetNotificationForCharacteristic>>(setOf())

    private fun handleEnableIndicationsForCharacteristicActions(action: EnableIndicationsForCharacteristic,
                                                                connectionState: Established): Observable<Pair<EnableIndicationsForCharacteristic, ByteArray>> {
        // setupIndication emits one inner Observable per setup, and flatMap turns it into the
        // stream of indicated values. Each value is tagged with its action.
        val enableIndicationsForCharacteristicAction = connectionState
                .connection
                .setupIndication(action.uuid)
                .flatMap { it }
                .map { action to it }


        return enableIndicationsForCharacteristicAction
                .failSilently("ActionHandlerDelegate", action)
                .doOnNext { (action, it) ->
                    characteristicUpdateEventProducer.accept(Pair(action.uuid, it))
                }

    }

    /**
     * The long-write builder sends action.value in batches of at most packetSize bytes. For
     * example, 50 bytes with packetSize 20 go out as 20, 20 and 10.
     */
    private fun handleLongWriteCharacteristic(connectionState: Established, action: LongWriteCharacteristic): Observable<Pair<LongWriteCharacteristic, ByteArray>> {
        val long = connectionState.connection.createNewLongWriteBuilder()
                .setCharacteristicUuid(action.uuid)
                .setBytes(action.value)
                .setMaxBatchSize(action.packetSize)
                .build()

        return long
                .failSilently("ActionHandlerDelegate", action)
                .map { action to it }
                .doOnNext { (action, it) ->
                    characteristicWrittenEventProducer.accept(Triple(action.uuid, true, it))
                }
    }

    /**
     * Reads do not use the relay. Each read waits for the first established connection, runs in
     * its own subscription and is never disposed. retryWhen delays every failure by one second and
     * resubscribes. Read errors therefore never reach onError; only a failure of firstOrError,
     * such as the connection stream ending, does.
     */
    private fun handleReadCharacteristicActions(action: ReadCharacteristic) {
        logDispatchingAction(action)
        connectionAdapter
                .whenSuccessfullyEstablishingConnection()
                .firstOrError()
                .flatMap {
                    logDispatchedAction(action)
                    // retry the read every second until it succeeds
                    it.connection
                            .readCharacteristic(action.uuid)
                            .retryWhen { it.delay(1, TimeUnit.SECONDS, schedulerFactory.computation) }
                }
                .subscribeBy(
                        onError = { logOperationError("ActionHandlerDelegate", action, it) },
                        onSuccess = { characteristicUpdateEventProducer.accept(action.uuid to it) }
                )
                .neverDispose()
    }

    /**
     * A second equal action that arrives while the first setup is active gets an empty Observable.
     * doFinally removes the action on completion, error or disposal, so a later dispatch sets the
     * notification up again.
     */
    private fun handleSetNotificationForCharacteristicActions(action: SetNotificationForCharacteristic,
                                                              connectionState: Established): Observable<Pair<SetNotificationForCharacteristic, ByteArray>> {
        // actions with an active notification setup are skipped until that setup terminates
        var active = false
        setNotificationActionCache.update { cache ->
            active = action in cache
            if (active) cache else cache + action
        }
        return if (active) {
            Observable.empty()
        } else {
            log(setNotificationActionCache)
            connectionState.connection
                    .setupNotification(action.uuid)
                    .flatMap { it }
                    .map { action to it }
                    .failSilently("ActionHandlerDelegate", action)
                    .doOnNext { (action, it) ->
                        characteristicUpdateEventProducer.accept(action.uuid to it)
                    }
                    .doFinally {
                        setNotificationActionCache.update { it - action }
                        log(setNotificationActionCache)
                    }
        }
    }

    /**
     * Write with response: the Single from writeCharacteristic yields the written bytes, which go
     * into the written relay.
     */
    private fun handleWriteCharacteristicActions(connectionState: Established,
                                                 action: WriteCharacteristic): Observable<Pair<WriteCharacteristic, ByteArray>> {
        return connectionState.connection.writeCharacteristic(action.uuid, action.value)
                .map { action to it }
                .toObservable()
                .failSilently("ActionHandlerDelegate", action)
                .doOnNext { (action, it) ->
                    characteristicWrittenEventProducer.accept(Triple(action.uuid, true, it))
                }
    }

    /**
     * Waits for the first discovered services, because the write type must be set on the
     * characteristic object itself.
     */
    private fun handleWriteCharacteristicWithoutResponseActions(action: WriteCharacteristicWithoutResponse,
                                                                connectionState: Established)
            : Observable<Pair<WriteCharacteristicWithoutResponse, ByteArray>> {
        return performWriteCharacteristicWithoutResponse(whenDeviceServicesAvailable(), action, connectionState.connection)
                .toObservable()
                .failSilently("ActionHandlerDelegate", action)
                .doOnNext { (action, it) ->
                    characteristicWrittenEventProducer.accept(Triple(action.uuid, true, it))
                }
    }

    private fun log(cache: AtomicReference<Set<SetNotificationForCharacteristic>>) {
        Log.d("ActionHandlerDelegate", "setNotificationActionCache -> ${cache.get()}")
    }

    internal fun logDispatchedAction(action: ConnectionAction) {
        Log.d("ActionHandlerDelegate", "Dispatched $action for ${bleDevice.info}")

    }

    private fun logDispatchingAction(action: ConnectionAction) {
        Log.d("ActionHandlerDelegate", "Dispatching $action for ${bleDevice.info}")
    }

    /**
     * Requests the dispatched connection priorities on the connection once it is established.
     */
    private fun observeAndHandleRequestConnectionPriority(): Disposable {
        // A separate subscription from the one handling writes and notifications, so priority
        // requests are not queued behind them.
        return connectionActionProducer.ofType(RequestConnectionPriority::class.java)
                .doOnNext { logDispatchingAction(it) }
                .waitTillConnected()
                .flatMap { (action, connection) ->
                    logDispatchedAction(action)
                    connection.connection
                            .requestConnectionPriority(action.connectionPriority, BLE_TIMEOUT_DELAY, TimeUnit.MILLISECONDS)
                            .toObservable<Any>()
                            .failSilently("ActionHandlerDelegate", action)
                }
                .subscribe()
    }

    /**
     * Runs write, notification and indication actions once a connection is established.
     */
    private fun observeAndHandleSpecialActionsSerially(): Disposable {
        // flatMap subscribes to each action's stream as soon as it arrives. A notification that
        // never ends therefore does not hold back later writes.
        return connectionActionProducer.filter {
            it is WriteCharacteristicWithoutResponse ||
                    it is WriteCharacteristic ||
                    it is LongWriteCharacteristic ||
                    it is SetNotificationForCharacteristic ||
                    it is EnableIndicationsForCharacteristic
        }
                .doOnNext { logDispatchingAction(it) }
                .waitTillConnected()
                .flatMap { (action, connection) ->
                    logDispatchedAction(action)
                    // The else branch can only be reached if the filter above and this when fall
                    // out of step.
                    when (action) {
                        is WriteCharacteristic -> handleWriteCharacteristicActions(connection, action)
                        is WriteCharacteristicWithoutResponse -> handleWriteCharacteristicWithoutResponseActions(action, connection)
                        is LongWriteCharacteristic -> handleLongWriteCharacteristic(connection, action)
                        is SetNotificationForCharacteristic -> handleSetNotificationForCharacteristicActions(action, connection)
                        is EnableIndicationsForCharacteristic -> handleEnableIndicationsForCharacteristicActions(action, connection)
                        else -> error("Should filter only WriteCharacteristicWithoutResponse, WriteCharacteristic & SetNotificationForCharacteristic")

                    }
                }
                .subscribe()
    }


    private fun performWriteCharacteristicWithoutResponse(services: Single<RxBleDeviceServices>, action: WriteCharacteristicWithoutResponse,
                                                          connection: RxBleConnection): Single<Pair<WriteCharacteristicWithoutResponse, ByteArray>> {
        return services
                .flatMap { it.getCharacteristic(action.uuid) }
                .flatMap {
                    // The write type is set on the characteristic object taken from the discovered
                    // services before that same object is written. That object keeps this write
                    // type afterwards.
                    it.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE)
                    connection.writeCharacteristic(it, action.value)
                }
                .map { action to it }
    }

    /**
     * Pairs each action with the first Established state emitted after the action arrives. flatMap
     * lets several actions wait at the same time.
     */
    private fun <T : ConnectionAction> Observable<T>.waitTillConnected(): Observable<Pair<T, Established>> {
        return flatMap { action -> connectionAdapter.whenSuccessfullyEstablishingConnection().firstOrError().map { action to it }.toObservable() }
    }

    /**
     * Completes with the first Some. If services are already known, the Var replays them, so it
     * resolves at once.
     */
    private fun whenDeviceServicesAvailable(): Single<RxBleDeviceServices> {
        return deviceServicesProducer.filterSome().firstOrError()
    }

    /**
     * Runs after the property initializers above, so every relay it feeds already exists.
     */
    init {
        whenServicesDiscovered().subscribe { Log.v("ActionHandlerDelegate", "servicesDiscovered(${bleDevice.info}) -> $it") }
                .neverDispose()

        // A disposed state clears the services. whenServicesDiscovered then emits false, and
        // writes without response wait for the next discovery.
        connectionAdapter.connectionState.filter { it.isDisposed }
                .subscribe {
                    deviceServicesProducer.accept(None)
                }.neverDispose()

        // On every established connection the MTU is requested first and services are discovered
        // only afterwards. 517 is the largest ATT MTU that can be requested. GATT errors keep the
        // current MTU; other errors skip that connection.
        connectionAdapter.whenSuccessfullyEstablishingConnection()
                .map { it.connection }
                .flatMapMaybe { connection ->
                    connection
                            .requestMtu(517)
                            .doOnError { Log.w("ActionHandlerDelegate", "Could not negotiate MTU: $it, retrying...") }
                            .onErrorResumeNext {
                                if (it is BleGattException) { // fall back to the connection's current MTU
                                    // For example, a current MTU of 23 publishes a payload of 20,
                                    // while a successful request for 517 publishes 514.
                                    Single.just(connection.mtu)
                                } else Single.error(it)
                            }
                            .doOnSuccess {
                                Log.d("ActionHandlerDelegate", "negotiated MTU of $it")
                                // the usable payload is the MTU minus the 3-byte ATT header
                                mtuProducer.accept(it - 3)
                            }
                            .map { connection }
                            .toMaybe()
                            .onErrorComplete()
                }
                .flatMap { connection ->
                    connection
                            .discoverServices()
                            .doOnSubscribe { Log.d("ActionHandlerDelegate", "discoverServices(${bleDevice.info})") }
                            .toObservable()
                            .failSilently("ActionHandlerDelegate", "discoverServices(${bleDevice.info})")
                }
                .subscribe { deviceServicesProducer.accept(Some(it)) }
                .neverDispose()



        // Their disposables are dropped, so both action pipelines run for as long as this object's
        // relays do.
        observeAndHandleSpecialActionsSerially()
        observeAndHandleRequestConnectionPriority()
    }

    /**
     * Reads take their own path, so a read never waits in the relay behind other actions.
     */
    fun dispatchConnectionAction(action: ConnectionAction) {
        when (action) {
            is ReadCharacteristic -> handleReadCharacteristicActions(action)
            else -> connectionActionProducer.accept(action)
        }
    }

    /**
     * Forwarded unchanged to the connection adapter.
     */
    fun dispatchDeviceAction(action: DeviceAction) {
        connectionAdapter.dispatch(action)

    }

    /**
     * Returns the relay itself, typed as Observable, so callers cannot push values into it.
     */
    fun observeCharacteristicUpdate(): Observable<Pair<UUID, ByteArray>> {
        return characteristicUpdateEventProducer
    }

    fun observeCharacteristicWritten(): Observable<Triple<UUID, Boolean, ByteArray>> {
        return characteristicWrittenEventProducer
    }

    /**
     * distinctUntilChanged means that renegotiating to the same size emits nothing new. A new
     * subscriber first gets the current value, which is 20 before any negotiation.
     */
    fun observeMTU(): Observable<Int> {
        return mtuProducer.distinctUntilChanged()
    }


    /**
     * Emits false at first and after each disposed state, and true after each discovery. It is not
     * deduplicated, so repeated resets emit false again.
     */
    fun whenServicesDiscovered(): Observable<Boolean> {
        return deviceServicesProducer.map { it is Some }
    }

}
