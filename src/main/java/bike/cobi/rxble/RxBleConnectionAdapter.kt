/*
 * Drives one BLE device's connection from dispatched Connect and Disconnect actions and publishes
 * the resulting connection state. Actions go through a serialized relay. A Connect is checked
 * against the latest state, and only a Proceedable result starts establishConnection, whose states
 * feed the state Var. A Disconnect both cuts the running connection and sets
 * DisposedDueToDisconnectAction. establishConnection runs the bond fix, marks known errors as
 * retrying, retries with a growing delay until the app goes to the background, then turns
 * remaining known errors into terminal states.
 */
package bike.cobi.rxble

import bike.cobi.Mockable
import bike.cobi.domain.IAppVisibilityService
import bike.cobi.lib.logger.Log
import bike.cobi.rx.SchedulerFactory
import bike.cobi.rx.Var
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.Relay
import com.polidea.rxandroidble2.RxBleDevice
import com.polidea.rxandroidble2.exceptions.BleAdapterDisabledException
import com.polidea.rxandroidble2.exceptions.BleDisconnectedException
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType
import io.reactivex.rxkotlin.withLatestFrom
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong

/**
 * Retry n waits min(3, n) seconds, so the delays run 1, 2, 3, 3 and so on.
 */
private const val MAX_RECONNECTION_DELAY_SECONDS = 3L

private const val TAG = "RxBleConnectionAdapter"

@Mockable
class RxBleConnectionAdapter(
    internal val bleDevice: RxBleDevice,
    internal val schedulerFactory: SchedulerFactory,
    internal val appVisibilityService: IAppVisibilityService,
    private val applyBondFix: (RxBleDevice) -> Completable = { Completable.complete() },
) {

    // Serializes accept calls made from different threads, so the init subscribers see actions one
    // at a time.
    private val deviceActionProducer: Relay<DeviceAction> = BehaviorRelay.create<DeviceAction>().toSerialized()
    // Starts at Initial, which validateConnectAction treats as Proceedable, so the first Connect
    // starts a connection.
    private val connectionStateProducer = Var<RxBleConnectionState>(Initial)

    val connectionState: Observable<RxBleConnectionState>
        get() = connectionStateProducer

    init {
        deviceActionProducer.subscribe { Log.d(TAG, "deviceAction(${bleDevice.info}) -> $it") }
        connectionStateProducer.subscribe { Log.d(TAG, "connectionState(${bleDevice.info}) -> $it") }

        val connectActions = deviceActionProducer.ofType<Connect>()
        val connectActionValidationResults = validateConnectAction(connectActions)
            .doOnNext { Log.d(TAG, "connectActionValidationResult($${bleDevice.info}) -> $it") }

        // Rejected Connects are only logged above. flatMap merges the states of every connection
        // that was allowed to proceed.
        connectActionValidationResults
            .ofType<Proceedable>()
            .flatMap {
                // A Disconnect disposes the connection subscription. The relay replays only its
                // latest action, which here is the Connect being handled, so this does not fire
                // immediately. Any other error ends the connection as a disconnect does
                // (DisposedCompletely takes only the known errors).
                establishConnection(it.action).takeUntil(deviceActionProducer.ofType<Disconnect>())
                    .onErrorReturn { DisposedDueToDisconnectAction }
            }.subscribe(connectionStateProducer::accept)

        // Sets the terminal state directly, so a Disconnect is reflected even when no connection
        // is running.
        deviceActionProducer
            .ofType<Disconnect>()
            .map { DisposedDueToDisconnectAction }
            .subscribe(connectionStateProducer::accept)
    }

    // Emits the retrying state and then re-raises the same error, so the state is published while
    // retryWhen still sees the failure. validateConnectAction rejects Connects while this state is
    // current.
    private fun Observable<RxBleConnectionState>.checkDisposedDueToKnownError(): Observable<RxBleConnectionState> =
        onErrorResumeNext { error: Throwable ->
            if (error.shouldTryToReEstablish()) {
                Observable.just<RxBleConnectionState>(DisposedDueToKnownErrorButRetrying(error)).concatWith(
                    Observable.error(
                        error
                    )
                )
            } else {
                Observable.error<RxBleConnectionState>(error)
            }
        }

    private fun Observable<RxBleConnectionState>.checkDisposedDueToKnownErrorThoughAlreadyRetried(): Observable<RxBleConnectionState> =
        onErrorResumeNext { error: Throwable ->
            when {
                // This only runs once retrying has given up. Known errors become terminal states
                // instead of errors. Any other error is passed on and turned into a terminal state
                // in init, so the flatMap there is not terminated.
                error.shouldTryToReEstablish() -> Observable.just<RxBleConnectionState>(DisposedCompletely(error))
                // Checked after shouldTryToReEstablish, so this branch is reached only for errors
                // that the first branch does not take.
                error is BleDisconnectedException && error.cause is BleAdapterDisabledException -> {
                    Observable.just<RxBleConnectionState>(DisposedDueToNoBluetooth)
                }
                else -> Observable.error<RxBleConnectionState>(error)
            }
        }

    private fun establishConnection(action: Connect): Observable<RxBleConnectionState> {
        // Emits Establishing first, then one Established for each connection the device reports.
        val rxBleConnection: Observable<RxBleConnectionState> = this@RxBleConnectionAdapter.bleDevice
            .establishConnection(action.autoConnect)
            .doOnError {
                logOperationError(
                    "RxBleConnectionAdapter",
                    "establishConnection(${bleDevice.info})",
                    it
                )
            }
            .map<RxBleConnectionState> { Established(it) }
            .startWith(Establishing)

        // The retry operators sit inside andThen, so a resubscription does not run applyBondFix
        // again. A bond fix error skips these operators and becomes DisposedDueToDisconnectAction
        // through onErrorReturn in init.
        return applyBondFix(bleDevice)
            .andThen((rxBleConnection.checkDisposedDueToKnownError().retryUntilAppIsInBackground().checkDisposedDueToKnownErrorThoughAlreadyRetried()))
    }

    /** Retries with a growing delay (capped) until the app goes to the background. */
    private fun Observable<RxBleConnectionState>.retryUntilAppIsInBackground(): Observable<RxBleConnectionState> = retryWhen { errors ->
        val retryCounter = AtomicLong()
        // retryCounter is created per subscription and is never reset, so each retry in that
        // subscription lengthens the delay up to the cap.
        errors.flatMap { connectionError ->
            if (connectionError.shouldTryToReEstablish())
                // Whichever source signals first wins. If the timer fires, the connection is
                // resubscribed. If the app goes to the background first, the timer ends empty and
                // errors, so the original error ends retrying.
                Observable.amb<Any>(
                    listOf(
                        Maybe.timer(
                            minOf(
                                MAX_RECONNECTION_DELAY_SECONDS,
                                retryCounter.incrementAndGet()
                            ),
                            TimeUnit.SECONDS,
                            schedulerFactory.computation
                        )
                            .takeUntil(appVisibilityService.observeBackground().firstElement())
                            .switchIfEmpty(Maybe.error<Long>(connectionError))
                            .doOnSuccess {
                                // Logs after the counter was incremented, so the number shown is
                                // the attempt about to start.
                                Log.w(
                                    TAG,
                                    "Attempt #${retryCounter.get()} to reconnect to ${bleDevice.info}"
                                )
                            }.toObservable(),
                        appVisibilityService.observeBackground().firstElement()
                            .flatMapObservable { Observable.error<RxBleConnectionState>(connectionError) }

                    )
                )
            else {
                /** Throw the original exception that was there at attempt to call [retryWhen] */
                Observable.error<Any>(connectionError)
            }
        }
    }

    // withLatestFrom drops any Connect that arrives before connectionState has emitted.
    private fun validateConnectAction(connectActions: Observable<Connect>): Observable<ConnectActionValidationResult> {
        return connectActions
            .withLatestFrom(connectionState)
            .map { (connectAction, connectionState) ->
                when {
                    // For example, a Connect while Established(c) is current yields
                    // AbortedDueToEstablished, while a Connect after DisposedCompletely proceeds.
                    connectionState == Establishing -> AbortedDueToEstablishing
                    connectionState is Established -> AbortedDueToEstablished
                    connectionState is DisposedDueToKnownErrorButRetrying -> AbortedDueToTryingToReEstablish
                    else -> Proceedable(connectAction)
                }

            }
    }

    // Actions are only logged and routed by the init subscriptions. The relay replays the last one
    // to later subscribers.
    fun dispatch(action: DeviceAction) = deviceActionProducer.accept(action)

    // Emits on every successful connection, including the ones made by a retry.
    fun whenSuccessfullyEstablishingConnection(): Observable<Established> =
        connectionStateProducer.ofType()
}
