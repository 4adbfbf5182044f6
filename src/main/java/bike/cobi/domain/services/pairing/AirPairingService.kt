/*
 * Runs the hub pairing flow and writes each step into the app state store. startPairing subscribes
 * to doPairing, which chains discovery, a connection to the discovered peripheral and an
 * activation check. That check reads serial and part numbers from the gateway, asks the service
 * about the hub, and bookmarks it when the check passes. Every emitted PairingState is folded into
 * AppState by handleNewPairingState, and any error becomes ConnectionFailed. Only one pairing
 * subscription is kept: starting or cancelling disposes the previous one, and requestHubRelease
 * reuses the same serial and part lookup.
 */
package bike.cobi.domain.services.pairing

import android.support.annotation.VisibleForTesting
import bike.cobi.Mockable
import bike.cobi.domain.AppState
import bike.cobi.domain.SerialNumber
import bike.cobi.domain.entities.connectivity.device.IPeripheral
import bike.cobi.domain.entities.hub.HubReleaseResponse
import bike.cobi.domain.entities.pairing.PairingState
import bike.cobi.domain.plugins.connectivity.IPeripheralConnection
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier
import bike.cobi.domain.services.mycobi.IMyCobiService
import bike.cobi.domain.services.peripherals.COBIHubService
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway
import bike.cobi.domain.spec.protocol.Hub
import bike.cobi.rx.SchedulerFactory
import bike.cobi.rxstatestore.IStore
import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.gojuno.koptional.Some
import com.gojuno.koptional.toOptional
import com.gojuno.koptional.rxjava2.filterSome
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Flowables
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.Pair

@Singleton
@Mockable
open class AirPairingService @Inject constructor(private val cobiHubService: COBIHubService,
                                                 private val myCobiService: IMyCobiService,
                                                 private val discoveryService: IAirDiscoveryService,
                                                 private val appGateway: MixedGateway,
                                                 private val schedulerFactory: SchedulerFactory,
                                                 private val appStateStore: IStore<AppState>,
                                                 private val bookmarkHub: BookmarkHub) : IAirPairingService {
    companion object {
        /**
         * Seconds allowed both for the hub to reach INITIALIZED and for serial and part numbers to
         * arrive; both timeouts run on the computation scheduler.
         */
        const val HUB_CONNECTION_TIMEOUT = 30L
    }

    private var ongoingPairingSubscription: Disposable? = null

    override fun cancelPairing() {
        ongoingPairingSubscription?.dispose()
        // The reset comes after dispose, so no late emission from the old chain can overwrite
        // NotStarted.
        appStateStore.setState { it.copy(pairingState = PairingState.NotStarted) }
    }

    override fun startPairing() {
        // Disposing first keeps two flows from writing competing states into the store.
        ongoingPairingSubscription?.dispose()
        ongoingPairingSubscription = doPairing().subscribe({ state: PairingState ->
            dispatchNewPairingState(appStateStore, state)
        }, {
            // An error ends the chain; the store receives ConnectionFailed instead of the
            // throwable.
            dispatchNewPairingState(appStateStore, PairingState.ConnectionFailed)
        })
    }

    /**
     * A full run emits Started, Discovered, Connected, ActivationChecked, then the bookmark
     * states. Because this is flatMap, each Discovered emission starts its own connection attempt,
     * and these can run side by side.
     */
    fun doPairing(): Observable<PairingState> {
        return discoveryService.startDiscovery()
                .flatMap { discoveryPairingState: PairingState ->
                    if (discoveryPairingState is PairingState.Discovered) {
                        val connectAndCheckObservable = connectToHub(discoveryPairingState.peripheralId)
                                .flatMapObservable { connectionPairingState: PairingState ->
                                    if (connectionPairingState !is PairingState.Connected) {
                                        // Any non-Connected result, such as ConnectionFailed after
                                        // the timeout, ends this branch without an activation
                                        // check.
                                        Observable.just(connectionPairingState)
                                    } else {
                                        emitPairingStateAndConcatWith(connectionPairingState, checkHubActivation(connectionPairingState.peripheralId))
                                    }
                                }
                        // Discovered is emitted before the connection is attempted, so the store
                        // shows it while connecting.
                        emitPairingStateAndConcatWith(discoveryPairingState, connectAndCheckObservable)
                    } else {
                        return@flatMap Observable.just(discoveryPairingState)
                    }
                }
                .startWith(PairingState.Started)
    }

    fun emitPairingStateAndConcatWith(value: PairingState, other: ObservableSource<PairingState>): Observable<PairingState> {
        // concatWith subscribes to other only after value has been emitted.
        return Observable.just(value).concatWith(other)
    }

    @VisibleForTesting
    internal fun connectToHub(peripheralIdentifier: PeripheralIdentifier) : Single<PairingState> {
        // If the lookup yields no peripheral, filterSome leaves nothing, and firstOrError then
        // signals an error, which startPairing turns into ConnectionFailed.
        return cobiHubService.getPeripheralByIdentifierRx(peripheralIdentifier)
                .filterSome()
                .flatMapObservable { peripheral: IPeripheral ->
                    peripheral.connect()
                            .filter { it == IPeripheralConnection.DeviceState.INITIALIZED }
                            .map<PairingState> { PairingState.Connected(peripheralIdentifier) }
                            .timeout(HUB_CONNECTION_TIMEOUT, TimeUnit.SECONDS, schedulerFactory.computation, Observable.just(PairingState.ConnectionFailed))
                }.firstOrError()
    }

    @VisibleForTesting
    internal fun checkHubActivation(peripheralIdentifier: PeripheralIdentifier): Observable<PairingState> {
        // None means the serial and part numbers did not both arrive before the timeout.
        return getSerialAndPartNumberOrTimeout().flatMapObservable {optional: Optional<Pair<SerialNumber, String>> ->
            when (optional) {
                is Some -> {
                    val serialNumber = optional.value.first
                    val partNumber = optional.value.second
                    // The response is mapped through toPairingState; only an ActivationChecked
                    // result is followed by the bookmark states.
                    myCobiService.checkHubAvailability(serialNumber, partNumber)
                            .map { it.toPairingState(peripheralIdentifier, serialNumber = serialNumber, partNumber = partNumber) }
                            .flatMapObservable { pairingState: PairingState ->
                                if (pairingState is PairingState.ActivationChecked) {
                                    return@flatMapObservable Observable.just<PairingState>(pairingState).concatWith(bookmarkHub.bookmarkHub(peripheralIdentifier, serialNumber, partNumber))
                                } else {
                                    return@flatMapObservable Observable.just(pairingState)
                                }
                            }
                }
                is None -> {
                    // A missing serial or part number is reported the same way as a failed
                    // connection.
                    Observable.just(PairingState.ConnectionFailed)
                }
            }
        }
    }

    override fun requestHubRelease() : Single<Boolean> {
        // Yields false when the numbers are unavailable or the service returns an error response;
        // errors raised by releaseHub itself still propagate.
        return getSerialAndPartNumberOrTimeout().flatMap {optional: Optional<Pair<SerialNumber, String>> ->
            when (optional) {
                is Some -> {
                    val serialNumber = optional.value.first
                    val partNumber = optional.value.second
                    myCobiService.releaseHub(serialNumber = serialNumber, partNumber = partNumber)
                            .map { it ->
                                when (it) {
                                    is HubReleaseResponse.Success -> true
                                    is HubReleaseResponse.Error -> false
                                }
                            }
                }
                is None -> {
                    Single.just(false) 
                }
            }
        }
    }

    private fun getSerialAndPartNumberOrTimeout(): Single<Optional<Pair<SerialNumber, String>>> {
        val serialNumbers = appGateway.readAndObserveChanges(Hub.serialNumber)
                                .map { SerialNumber(it.payload()) }
        val partNumbers = appGateway.readAndObserveChanges(Hub.partNumber)
                                .map { it.payload() }

        // combineLatest emits only once both sources have a value. For example, a serial at 2 s
        // and a part at 5 s give Some(pair) at 5 s; with nothing by 30 s the result is None. If a
        // source completes empty, firstOrError fails instead.
        return Flowables.combineLatest(serialNumbers, partNumbers)
                    .map { it.toOptional() }
                    .firstOrError()
                    .timeout(HUB_CONNECTION_TIMEOUT, TimeUnit.SECONDS, schedulerFactory.computation, Single.just(None))
    }

    private fun dispatchNewPairingState(store: IStore<AppState>, newPairingState: PairingState) {
        // setState applies the reducer to the current state, so fields not touched by
        // handleNewPairingState are preserved.
        store.setState {
            handleNewPairingState(it, newPairingState)
        }
    }

    private fun handleNewPairingState(currentAppState: AppState, newPairingState: PairingState): AppState {
        // ActivationChecked stores the id, serial and part, while ActivationCheckFailed stores
        // only the serial. Every other state replaces only pairingState, so pairing fields from an
        // earlier run stay until overwritten; cancelPairing does not clear them either.
        return when (newPairingState) {
            is PairingState.ActivationChecked -> {
                currentAppState.copy( pairingState = newPairingState,
                        pairingPeripheralIdentifier = newPairingState.peripheralId.toOptional(),
                        pairingSerialNumber = newPairingState.serialNumber.toOptional(),
                        pairingPartNumber = newPairingState.partNumber.toOptional())
            }
            is PairingState.ActivationCheckFailed -> {
                currentAppState.copy(pairingState = newPairingState, pairingSerialNumber = newPairingState.serialNumber.toOptional())
            }
            else -> {
                currentAppState.copy(pairingState = newPairingState)
            }
        }
    }
}
