/*
 * Works out two app-state flags, isEBike and isEBikeReady, from hub data. Each stream writes its
 * flag through setState with copy, so the other state fields are kept.
 */
package bike.cobi.domain.services.ebike

import bike.cobi.Mockable
import bike.cobi.domain.AppState
import bike.cobi.domain.plugins.ICOBIHubSettingsPlugin
import bike.cobi.domain.hubhealthcheck.HubConnectionStateStore
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway
import bike.cobi.domain.spec.protocol.Hub
import bike.cobi.domain.spec.protocol.types.enums.MotorInterfaceId
import bike.cobi.rx.SchedulerFactory
import bike.cobi.rx.neverDispose
import bike.cobi.rxstatestore.IStore

import com.gojuno.koptional.rxjava2.filterSome

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Service to provide some informational e-bike logic. like "Is this bike an e-bike?".
 */
@Mockable
@Singleton
class EBikeInfoService @Inject constructor(
    private val appState: IStore<AppState>,
    private val gateway: MixedGateway,
    private val schedulerFactory: SchedulerFactory,
    private val hubSettingsPlugin: ICOBIHubSettingsPlugin,
    private val bookmarkingService: PeripheralBookmarkingService,
    private val hubConnectionStateStore: HubConnectionStateStore,
) {
    /**
     * The subscriptions are not stored in any field, so each call adds another pair of writers to
     * the same two flags.
     */
    fun initialize() {
        // The first answer comes from the bookmarked hub's engine vendor. MotorInterfaceId.NONE
        // gives false and any other vendor gives true, and an empty bookmark writes nothing.
        // concatWith starts the live motorInterfaceId stream only after this source completes.
        bookmarkingService.activeCOBIHubRx
            .subscribeOn(schedulerFactory.io)
            .observeOn(schedulerFactory.io)
            .filterSome()
            .map { hubSettingsPlugin.getEngineVendor(it) != MotorInterfaceId.NONE }
            .toObservable()
            .concatWith(
                hubConnectionStateStore
                    .observeConnected()
                    .flatMap { gateway.readAndObserveChanges(Hub.motorInterfaceId).toObservable() }
                    .map { it.payload() != MotorInterfaceId.NONE }
            )
            .subscribe { isEBike -> appState.setState { it.copy(isEBike = isEBike) } }
            .neverDispose()

        // Each time the hub reports that it is connected, motorInterfaceReady is read and
        // observed, and its payload goes straight into isEBikeReady.
        hubConnectionStateStore
            .observeConnected()
            .flatMap { gateway.readAndObserveChanges(Hub.motorInterfaceReady).toObservable() }
            .map { it.payload() }
            .subscribe { isEBikeReady -> appState.setState { it.copy(isEBikeReady = isEBikeReady) } }
            .neverDispose()
    }
}
