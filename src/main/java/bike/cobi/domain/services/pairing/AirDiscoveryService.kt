/*
 * Runs the pairing pre-checks and then scans for COBI air hubs close enough to pair, reporting
 * each step as a PairingState. startDiscovery chains the steps in a fixed order: location check,
 * Bluetooth check, then nearest-hub discovery. A failed check ends the stream at that step.
 * Discovery ends with either the closest hub or a timeout state.
 */
package bike.cobi.domain.services.pairing

import bike.cobi.Mockable
import bike.cobi.domain.AppState
import bike.cobi.domain.Distances
import bike.cobi.domain.entities.connectivity.device.PeripheralType
import bike.cobi.domain.entities.pairing.PairingState
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier
import bike.cobi.domain.plugins.location.ILocationPlugin
import bike.cobi.domain.services.peripherals.COBIHubService
import bike.cobi.domain.services.peripherals.getAirAdvertisementInformation
import bike.cobi.rx.SchedulerFactory
import bike.cobi.rxstatestore.IStore
import com.gojuno.koptional.rxjava2.filterSome
import com.gojuno.koptional.toOptional
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Service for scanning COBI air headunits that are currently in discovery
 * mode and we know closeby.
 */
@Mockable
open class AirDiscoveryService @Inject constructor(
    private val cobiHubService: COBIHubService,
    private val schedulerFactory: SchedulerFactory,
    private val locationPlugin: ILocationPlugin,
    private val appStateStore: IStore<AppState>
) : IAirDiscoveryService {

    companion object {
        /**
         * discovery timeout, in seconds
         */
        const val HUB_DISCOVERY_TIMEOUT = 25L
        /**
         * Compared against Distances.cmByRssi of each hub's signal strength; hubs at this value or
         * above are dropped.
         */
        private const val HUB_DISTANCE_DISCOVERY_THRESHOLD = 350
    }

    /**
     * Takes only the first value the store emits for Bluetooth availability and maps it to a pass
     * or fail state; the Single errors if the store completes without emitting.
     */
    internal fun checkBluetoothAvailability(): Single<PairingState> {
        return appStateStore.observeDistinct { it.isBluetoothAvailable }
            .map { isBluetoothAvailable ->
                if (isBluetoothAvailable)
                    PairingState.BluetoothChecked
                else
                    PairingState.BluetoothCheckFailed
            }.firstOrError()
    }

    /**
     * isLocationEnabled is read when this method is called, not when the returned Single is
     * subscribed, so startDiscovery captures location status at call time.
     */
    private fun checkLocationAvailability(): Single<PairingState> {
        return if (locationPlugin.isLocationEnabled()) {
            Single.just(PairingState.LocationChecked)
        } else {
            Single.just(PairingState.LocationCheckFailed)
        }
    }

    /**
     * Each scan result list is narrowed to air hubs in pairing mode within the distance threshold.
     * Lists left empty are not emitted, so consumers only see emissions with at least one
     * candidate.
     */
    private fun discoverAirHubs(): Observable<List<PeripheralIdentifier>> {
        return cobiHubService.discoverCobiDevices()
            .map { allHubs ->
                allHubs.filter { it.type == PeripheralType.COBI_AIR }
                    .filter { hub -> hub.getAirAdvertisementInformation()?.isInPairingMode == true }
                    // filter out weak signals, that will probably not be paired (at least 3.5m)
                    .filter { hub ->
                        @Suppress("MagicNumber")
                        Distances.cmByRssi(hub.signalStrength) < HUB_DISTANCE_DISCOVERY_THRESHOLD
                    }
            }
            .filter { it.isNotEmpty() }
    }

    /**
     * From each candidate list it picks the hub with the smallest cmByRssi value. If no candidate
     * list arrives within HUB_DISCOVERY_TIMEOUT seconds, the fallback emits DiscoveryTimeOut
     * instead. firstOrError then ends the scan after the first state.
     */
    internal fun discoverNearestAirHub(): Single<PairingState> {
        return discoverAirHubs()
                .map { nearestAirPeripheralIdentifiers ->
                    nearestAirPeripheralIdentifiers.minBy { Distances.cmByRssi(it.signalStrength) }.toOptional()
                }.filterSome()
                .map<PairingState> { PairingState.Discovered(it) }
                .timeout(HUB_DISCOVERY_TIMEOUT, TimeUnit.SECONDS,
                        schedulerFactory.computation,
                        Observable.just<PairingState>(PairingState.DiscoveryTimeOut))
                .firstOrError()
    }

    /**
     * concatWith subscribes other only after value has been emitted, so later checks start only
     * after the earlier state is delivered.
     */
    internal fun emitPairingStateAndConcatWith(
            value: PairingState,
            other: ObservableSource<PairingState>
    ): Observable<PairingState> {
        return Observable.just(value).concatWith(other)
    }

    /**
     * With location and Bluetooth available, the stream emits LocationChecked, BluetoothChecked,
     * then Discovered(hub) or DiscoveryTimeOut. If location is off, it emits only
     * LocationCheckFailed. If Bluetooth is unavailable, it emits LocationChecked then
     * BluetoothCheckFailed.
     */
    override fun startDiscovery(): Observable<PairingState> {
        return this.checkLocationAvailability().flatMapObservable { locationPairingState ->
            if (locationPairingState is PairingState.LocationCheckFailed) {
                Observable.just<PairingState>(locationPairingState)
            } else {
                this.emitPairingStateAndConcatWith(
                        locationPairingState,
                        this.checkBluetoothAvailability().flatMapObservable { bluetoothPairingState ->
                            if (bluetoothPairingState is PairingState.BluetoothChecked) {
                                emitPairingStateAndConcatWith(bluetoothPairingState, this.discoverNearestAirHub().toObservable())
                            } else {
                                Observable.just<PairingState>(bluetoothPairingState)
                            }
                        })
            }
        }
    }
}
