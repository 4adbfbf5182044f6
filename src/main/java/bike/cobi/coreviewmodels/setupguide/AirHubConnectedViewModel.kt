/*
 * Drives the hub-connected setup step. It mirrors the hub's combined battery display state from
 * the app state store into a battery state and a battery text. It also offers a navigation event
 * to hub authorization. As a LifecycleObserver it must be added to an owner's lifecycle: resume
 * starts and pause stops the periodic battery updates.
 */
package bike.cobi.coreviewmodels.setupguide

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.domain.AppState
import bike.cobi.domain.connectionbar.HubBatteryState
import bike.cobi.domain.connectionbar.HubCombinedBatteryDisplayStateUpdater
import bike.cobi.domain.connectionbar.Normal
import bike.cobi.home.IHubBatteryTextCreator
import bike.cobi.rxstatestore.IStore
import cobi.livedatax.SingleLiveEvent
import cobi.livedatax.mutableLiveData
import javax.inject.Inject

@ExperimentalUnsignedTypes
class AirHubConnectedViewModel @Inject constructor(
    private val hubCombinedBatteryDisplayStateUpdater: HubCombinedBatteryDisplayStateUpdater,
    private val hubBatteryTextCreator: IHubBatteryTextCreator,
    appStateStore: IStore<AppState>
) : ReactiveViewModel(), LifecycleObserver {

    /**
     * Shown until the store first emits; the type allows null because each display state is posted
     * through toNullable.
     */
    val batteryState = mutableLiveData<HubBatteryState?>(Normal(0u, false))
    val batteryText = mutableLiveData("")
    val navigationEvent = SingleLiveEvent<NavigationEvent>()

    init {
        // Each emitted display state updates the battery state and its text together.
        appStateStore.observeDistinct { it.hubCombinedBatteryDisplayState }
            .subscribe { hubCombinedBatteryDisplayState ->
                batteryState.postValue(hubCombinedBatteryDisplayState.toNullable())
                batteryText.postValue(
                    hubBatteryTextCreator.create(hubCombinedBatteryDisplayState)
                )
            }
            .autoClear()
    }

    fun onNextButtonClick() {
        navigationEvent.postValue(NavigationEvent.GoToHubAuthorization)
    }

    /**
     * These callbacks run only if this object is registered on a lifecycle; otherwise the periodic
     * updates are never started.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        hubCombinedBatteryDisplayStateUpdater.stopPeriodicallyUpdatingBatteryStates()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        hubCombinedBatteryDisplayStateUpdater.startPeriodicallyUpdatingBatteryStates()
    }

    sealed class NavigationEvent {
        object GoToHubAuthorization : NavigationEvent()
    }
}
