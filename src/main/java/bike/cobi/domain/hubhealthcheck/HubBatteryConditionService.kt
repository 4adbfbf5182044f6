/*
 * Keeps the hub battery fields of the app state in step with battery readings from the gateway and
 * stores the combined condition as hub settings. sync merges each of three battery streams with a
 * disconnect signal, so a reading writes Some(condition) and a disconnect writes None. Each
 * transition to Connected requests fresh battery values from the gateway. Every known combined
 * condition is saved on the io scheduler. All subscriptions go into one CompositeDisposable, so
 * disposing it stops them together.
 */
package bike.cobi.domain.hubhealthcheck

import bike.cobi.Mockable
import bike.cobi.domain.AppState
import bike.cobi.domain.entities.connectivity.device.PeripheralType
import bike.cobi.domain.plugins.ICOBIHubSettingsPlugin
import bike.cobi.domain.services.TimeService
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService
import bike.cobi.domain.services.peripherals.activehubsettings.CachedHubPropertiesService
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway
import bike.cobi.domain.spec.protocol.Battery
import bike.cobi.domain.spec.protocol.BatteryController
import bike.cobi.domain.spec.protocol.BatteryTwo
import bike.cobi.domain.spec.protocol.types.enums.BatteryState
import bike.cobi.domain.spec.protocol.types.structs.BatteryCondition
import bike.cobi.rx.SchedulerFactory
import bike.cobi.rxstatestore.IStore

import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.gojuno.koptional.Some
import com.gojuno.koptional.rxjava2.filterSome

import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Holds no state of its own beyond its injected dependencies; every battery value lives in
 * appStateStore.
 */
@Singleton
@Mockable
class HubBatteryConditionService @Inject constructor(
    private val appGateway: MixedGateway,
    private val appStateStore: IStore<AppState>,
    private val hubSettingsPlugin: ICOBIHubSettingsPlugin,
    private val peripheralBookmarkingService: PeripheralBookmarkingService,
    private val timeService: TimeService,
    private val cachedHubPropertiesService: CachedHubPropertiesService,
    private val schedulerFactory: SchedulerFactory
) {
    /**
     * Does nothing until subscribed, then runs on the io scheduler; the level is stored as an Int
     * next to the current time in millis.
     */
    private fun saveAsSettings(batteryCondition: BatteryCondition) =
        Completable
            .fromAction {
                // The active hub is looked up when the action runs, not when the condition was
                // emitted.
                val cobiHub = peripheralBookmarkingService.activeCOBIHub
                hubSettingsPlugin.setLastKnownBatteryLevel(
                    cobiHub,
                    batteryCondition.batteryLevel.toInt()
                )
                hubSettingsPlugin.setLastBatteryStateTimestamp(
                    cobiHub,
                    timeService.getCurrentTimeMillis()
                )
            }
            .subscribeOn(schedulerFactory.io)

    /**
     * Each call creates a new set of subscriptions, so the caller must keep the returned
     * Disposable and dispose it before calling again.
     */
    fun sync(): Disposable = CompositeDisposable().apply {

        // observeDistinct means one None per change into Disconnected, not one per state update;
        // each of the three merges subscribes to this stream separately.
        val hubBatteryConditionSwitch = appStateStore
            .observeDistinct { it.hubConnectionState }
            .filter { it == HubConnectionState.Disconnected }
            .map { None }

        // Each payload is wrapped in Some and widened to Optional so its type matches the None
        // emitted by the disconnect switch and the two can be merged.
        val hubBatteryConditionObservable = appGateway
            .observeChanges(Battery.state)
            .map { Some(it.payload()) as Optional<BatteryCondition> }
            .toObservable()

        val hubBatteryTwoConditionObservable = appGateway
            .observeChanges(BatteryTwo.state)
            .map { Some(it.payload()) as Optional<BatteryCondition> }
            .toObservable()

        val hubBatteryControllerConditionObservable = appGateway
            .observeChanges(BatteryController.state)
            .map { Some(it.payload()) as Optional<BatteryCondition> }
            .toObservable()

        // Observe changes of Battery state or the hub switch and convert to optional
        hubBatteryConditionObservable
            .mergeWith(hubBatteryConditionSwitch)
            .subscribe { battery ->
                appStateStore.setState {
                    // A disconnect stores None here, clearing the primary condition.
                    it.copy(hubPrimaryBatteryCondition = battery)
                }

                val cobiHub = peripheralBookmarkingService.activeCOBIHub
                // On a COBI_PRO hub the combined condition follows the primary battery, so the
                // primary reading is what gets saved as settings. For other hub types only the
                // controller stream writes the combined value.
                if (cobiHub?.type == PeripheralType.COBI_PRO) {
                    appStateStore.setState {
                        // This reads the primary value from the state passed to the lambda, which
                        // is the value written just above, or None after a disconnect.
                        it.copy(hubCombinedBatteryCondition = it.hubPrimaryBatteryCondition)
                    }
                }
            }
            .addTo(this)

        // Observe changes of expansion Battery state or the hub switch and convert to optional
        hubBatteryTwoConditionObservable
            .mergeWith(hubBatteryConditionSwitch)
            .subscribe {
                // The secondary condition is set for every hub type and cleared to None on
                // disconnect.
                appStateStore.setState { state -> state.copy(hubSecondaryBatteryCondition = it) }
            }
            .addTo(this)

        // Observe changes of expansion Battery controller state or the hub switch and convert to optional
        hubBatteryControllerConditionObservable
            .mergeWith(hubBatteryConditionSwitch)
            .subscribe {
                // This clears the combined condition on disconnect for any hub type, and saving
                // skips the None value.
                appStateStore.setState { state -> state.copy(hubCombinedBatteryCondition = it) }
            }
            .addTo(this)

        // Save the known combined battery condition as settings
        appStateStore
            .observeDistinct { it.hubCombinedBatteryCondition }
            .filterSome()
            .filter { it.state != BatteryState.UNKNOWN }
            .flatMapCompletable { saveAsSettings(it) }
            .subscribe()
            .addTo(this)

        // Fetch battery states on connect
        appStateStore
            .observeDistinct { it.hubConnectionState }
            .filter { it == HubConnectionState.Connected }
            .subscribe {
                // These reads run on every transition to Connected, so the state fields cleared on
                // disconnect can be filled again.
                appGateway.read(Battery.state)
                appGateway.read(BatteryTwo.state)
                appGateway.read(BatteryController.state)
                appGateway.read(BatteryController.slots)
            }
            .addTo(this)

        // Dual battery: more than one slot and all slots in use
        cachedHubPropertiesService.observeBatteryConfiguration().subscribe { list ->
            appStateStore.setState { it.copy(isHubUsingDualBattery = Some(list.count > 1 && list.used == list.count)) }
        }.addTo(this)
    }
}
