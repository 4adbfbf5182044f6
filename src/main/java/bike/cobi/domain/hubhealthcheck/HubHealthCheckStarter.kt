/*
 * Turns app visibility, hub connection, bookmark, wake-up and firmware-update events into Start or
 * Stop decisions for the hub health check. Every candidate decision goes into a private verifier
 * relay. The relay logs it, moves it to the io scheduler and drops it while any firmware update is
 * active, then applies per-decision guards before forwarding what remains to the public state
 * relay. All subscriptions are made once in init and never disposed. Firmware completion from
 * either the service listener or the app-state store defers a Start until the hub reports
 * application mode APP.
 */
package bike.cobi.domain.hubhealthcheck

import bike.cobi.Mockable
import bike.cobi.domain.AppState
import bike.cobi.domain.IAppVisibilityService
import bike.cobi.domain.services.peripherals.firmwareupdate.AbstractCOBIFirmwareUpdateListener
import bike.cobi.domain.services.peripherals.firmwareupdate.COBIFirmwareUpdateService
import bike.cobi.domain.services.peripherals.firmwareupdate.ICOBIFirmwareUpdateListener
import bike.cobi.domain.services.peripherals.firmwareupdate.update.UpdateFailed
import bike.cobi.domain.services.peripherals.firmwareupdate.update.UpdateFinished
import bike.cobi.domain.services.peripherals.firmwareupdate.update.UpdateNotStarted
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway
import bike.cobi.domain.spec.protocol.Hub
import bike.cobi.domain.spec.protocol.types.enums.ApplicationMode
import bike.cobi.lib.logger.Log
import bike.cobi.rx.SchedulerFactory
import bike.cobi.rx.neverDispose
import bike.cobi.rxstatestore.IStore
import com.gojuno.koptional.Some
import com.jakewharton.rxrelay2.BehaviorRelay
import bike.cobi.domain.spec.protocol.types.enums.RideLifecycleState
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Composes the HubHealthCheck's state evaluation out of all safety relevant events
 * and produces a HubHealthCheckDecision Start/Stop.
 */
@Mockable
@Singleton
open class HubHealthCheckStarter @Inject constructor(hubConnectionStateStore: HubConnectionStateStore,
                                                     hubBookmarkStateStore: HubBookmarkStateStore,
                                                     appVisibilityService: IAppVisibilityService,
                                                     whenHubIsBackFromSleep: WhenHubIsBackFromSleep,
                                                     gateway: MixedGateway,
                                                     hubFirmwareUpdateService: COBIFirmwareUpdateService,
                                                     appStateStore: IStore<AppState>,
                                                     schedulerFactory: SchedulerFactory) {

    /**
     * Stream of accepted decisions; as a BehaviorRelay it replays the latest accepted decision to
     * each new subscriber.
     */
    val state: BehaviorRelay<HubHealthCheckDecision> = BehaviorRelay.create()
    /**
     * Entry point for every candidate decision; nothing reaches state without passing the two
     * filters attached in init.
     */
    private val verifier = BehaviorRelay.create<HubHealthCheckDecision>()
    private val gateway: MixedGateway
    private val hubFirmwareUpdateService: COBIFirmwareUpdateService

    /**
     * Registered with the firmware update service in init; the finish callback shares completion
     * handling with the app-state path below.
     */
    private val hubFirmwareUpdateListener: ICOBIFirmwareUpdateListener = object : AbstractCOBIFirmwareUpdateListener() {
        override fun onFirmwareUpdateFinished() {
            handleFirmwareUpdateCompletion()
        }
    }

    init {

        this.gateway = gateway
        this.hubFirmwareUpdateService = hubFirmwareUpdateService
        state
            .subscribe { Log.i(HubHealthCheckStarter::class.java.simpleName, "decision: $it") }
            .neverDispose()

        verifier
            .doOnNext { Log.d(HubHealthCheckStarter::class.java.simpleName, "evaluating decision: $it") }
            .observeOn(schedulerFactory.io)

            // Never perform a health check while a hub firmware update is in progress.
            .filter { !hubFirmwareUpdateService.hubFirmwareUpdateState.isInProgress &&
                (appStateStore.state.firmwareUpdateState is UpdateNotStarted ||
                appStateStore.state.firmwareUpdateState is UpdateFinished ||
                appStateStore.state.firmwareUpdateState is UpdateFailed)
            }

            // only start when the hub is bookmarked and the app is in foreground, only stop when not riding
            .filter {
                // Example: the app going to background mid-ride emits Stop(AppWentToBackground),
                // which is discarded here, so state keeps its last Start.
                when (it) {
                    is Start -> hubBookmarkStateStore.isHubBookmarked() &&
                        appVisibilityService.isInForeground()
                    is Stop -> appStateStore.state.rideLifecycleState != Some(RideLifecycleState.RIDING)
                }
            }
            .subscribe(state)
            .neverDispose()

        // True maps to Start and false to Stop; these are the only Stop decisions this class
        // produces.
        appVisibilityService
            .observeVisibility()
            .map { (if (it) Start(Start.Reason.AppCameToForeground) else Stop(Stop.Reason.AppWentToBackground)) }
            .subscribe(verifier)
            .neverDispose()


        // Both connection states map to Start and differ only in reason, so a disconnect never
        // stops the check.
        hubConnectionStateStore.state
            .map { when (it) {
                HubConnectionState.Disconnected -> Start(Start.Reason.HubDisconnected)
                HubConnectionState.Connected -> Start(Start.Reason.HubConnected)
            } }
            .subscribe(verifier)
            .neverDispose()

        // skip(1) ignores the first emitted bookmark state, so only later changes to Bookmarked
        // produce a Start.
        hubBookmarkStateStore.getState()
            .subscribeOn(schedulerFactory.io)
            .skip(1)
            .filter { it == HubBookmarkState.Bookmarked }
            .subscribe { verifier.accept(Start(Start.Reason.HubBookmarked)) }
            .neverDispose()

        // Only true emissions become a Start; false values are dropped.
        whenHubIsBackFromSleep()
            .filter { it }
            .subscribe { verifier.accept(Start(Start.Reason.HubWokeUp)) }
            .neverDispose()

        hubFirmwareUpdateService.addListener(hubFirmwareUpdateListener)
        // observeDistinct reacts only when firmwareUpdateState changes; both Finished and Failed
        // lead to a Start once the hub is in APP mode.
        appStateStore.observeDistinct { it.firmwareUpdateState }
            .filter { it is UpdateFinished || it is UpdateFailed }
            .subscribe { handleFirmwareUpdateCompletion() }
            .neverDispose()
    }

    /**
     * firstElement takes the first APP reading and then completes, so each call yields at most one
     * Start. That Start must still pass the verifier's firmware and bookmark/foreground filters.
     */
    private fun handleFirmwareUpdateCompletion() {
        Log.d(HubHealthCheckStarter::class.java.simpleName, "handleFirmwareUpdateCompletion()")
        // Only start the health check once the hub reports application mode APP.
        gateway.readAndObserveChanges(Hub.applicationMode)
            .map { it.payload() }
            .filter { it == ApplicationMode.APP }
            .firstElement()
            .subscribe { verifier.accept(Start(Start.Reason.FirmwareUpdateFinished)) }
            .neverDispose()
    }
}
