/*
 * Exposes hub battery display state and text as LiveData for the connection bar, fed from the app
 * state store. The constructor subscribes to changes of the combined, primary and secondary
 * battery display states, the dual-battery flag and connection bar visibility, each feeding its
 * own LiveData, and registers every subscription with autoClear. The three display state updaters
 * are started on resume and stopped on pause, so the view must register this object as a lifecycle
 * observer for periodic updates to run.
 */
package bike.cobi.home

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.OnLifecycleEvent

import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.domain.AppState
import bike.cobi.domain.connectionbar.HubBatteryState
import bike.cobi.domain.connectionbar.HubCombinedBatteryDisplayStateUpdater
import bike.cobi.domain.connectionbar.HubPrimaryBatteryDisplayStateUpdater
import bike.cobi.domain.connectionbar.HubSecondaryBatteryDisplayStateUpdater
import bike.cobi.domain.connectionbar.Normal
import bike.cobi.domain.hasBatteryForConnectionBar
import bike.cobi.rxstatestore.IStore

import cobi.livedatax.mutableLiveData

import com.gojuno.koptional.rxjava2.filterSome

import javax.inject.Inject

import kotlin.ExperimentalUnsignedTypes

@ExperimentalUnsignedTypes
class HubBatteryViewModel @Inject constructor(
    appStateStore: IStore<AppState>,
    private val hubCombinedBatteryDisplayStateUpdater: HubCombinedBatteryDisplayStateUpdater,
    private val hubPrimaryBatteryDisplayStateUpdater: HubPrimaryBatteryDisplayStateUpdater,
    private val hubSecondaryBatteryDisplayStateUpdater: HubSecondaryBatteryDisplayStateUpdater,
    private val hubBatteryTextCreator: IHubBatteryTextCreator
) : ReactiveViewModel(), LifecycleObserver {

    /**
     * Holds this initial Normal state, and the text fields hold an empty string, until the store
     * first emits.
     */
    val batteryState: MutableLiveData<HubBatteryState> = mutableLiveData(Normal(0u, false))

    val batteryText: MutableLiveData<String> = mutableLiveData("")

    val primaryBatteryState: MutableLiveData<HubBatteryState> =
        mutableLiveData(Normal(0u, false))

    val primaryBatteryText: MutableLiveData<String> =
        mutableLiveData("")

    val hasSecondaryBattery: MutableLiveData<Boolean> =
        mutableLiveData(false)

    val secondaryBatteryState: MutableLiveData<HubBatteryState> =
        mutableLiveData(Normal(0u, false))

    val secondaryBatteryText: MutableLiveData<String> =
        mutableLiveData("")

    val isVisibleOnConnectionBar: MutableLiveData<Boolean> =
        mutableLiveData(false)


    /**
     * The callbacks use postValue, which may be called from any thread; LiveData delivers the
     * value on the main thread, and several posts before delivery keep only the latest.
     */
    init {
        appStateStore.observeDistinct { it.hasBatteryForConnectionBar }
            .subscribe { isVisibleOnConnectionBar.postValue(it) }
            .autoClear()
        appStateStore.observeDistinct { it.hubCombinedBatteryDisplayState }
            .subscribe {
                // An empty Optional posts null to the state, while the text creator still receives
                // the Optional itself, so it decides what text an absent state shows.
                batteryState.postValue(it.toNullable())
                batteryText.postValue(hubBatteryTextCreator.create(it))
            }
            .autoClear()
        // filterSome drops empty Optionals, so an unknown dual-battery flag leaves
        // hasSecondaryBattery at its last value, false initially.
        appStateStore.observeDistinct { it.isHubUsingDualBattery }
            .filterSome()
            .subscribe { hasSecondaryBattery.postValue(it) }
            .autoClear()
        appStateStore.observeDistinct { it.hubPrimaryBatteryDisplayState }
            .subscribe {
                primaryBatteryState.postValue(it.toNullable())
                primaryBatteryText.postValue(hubBatteryTextCreator.create(it))
            }
            .autoClear()
        appStateStore.observeDistinct { it.hubSecondaryBatteryDisplayState }
            .subscribe {
                secondaryBatteryState.postValue(it.toNullable())
                secondaryBatteryText.postValue(hubBatteryTextCreator.create(it))
            }
            .autoClear()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        // Stops all three updaters together; each call pairs with the matching start call in
        // onResume.
        hubCombinedBatteryDisplayStateUpdater.stopPeriodicallyUpdatingBatteryStates()
        hubPrimaryBatteryDisplayStateUpdater.stopPeriodicallyUpdatingBatteryStates()
        hubSecondaryBatteryDisplayStateUpdater.stopPeriodicallyUpdatingBatteryStates()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        hubCombinedBatteryDisplayStateUpdater.startPeriodicallyUpdatingBatteryStates()
        hubPrimaryBatteryDisplayStateUpdater.startPeriodicallyUpdatingBatteryStates()
        hubSecondaryBatteryDisplayStateUpdater.startPeriodicallyUpdatingBatteryStates()
    }
}
