/*
 * Drives the air hub pairing screen by turning the app store's pairing state into header and body
 * text, screen transitions and one-shot navigation or permission events. Two subscriptions to
 * distinct pairing-state changes are made at construction and registered with autoClear. The first
 * shows the searching guide only after the state has stayed in Started for a while; the second
 * maps each state straight to UI updates. As a lifecycle observer, the view model starts pairing
 * when the observed lifecycle starts and cancels it when it stops. All updates use postValue, so
 * they may come from the computation scheduler's thread.
 */
package bike.cobi.coreviewmodels.setupguide

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.OnLifecycleEvent

import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.coreviewmodels.IStrings
import bike.cobi.domain.AppState
import bike.cobi.domain.entities.hub.AuthenticationError
import bike.cobi.domain.entities.hub.HubNotActivatable
import bike.cobi.domain.entities.hub.HubUnknown
import bike.cobi.domain.entities.hub.NetworkError
import bike.cobi.domain.entities.pairing.PairingState
import bike.cobi.domain.services.pairing.IAirPairingService
import bike.cobi.rx.SchedulerFactory
import bike.cobi.rxstatestore.IStore

import cobi.bike.coreviewmodels.R
import cobi.livedatax.SingleLiveEvent

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class AirHubSetupViewModel @Inject constructor(
        private val airPairingService: IAirPairingService,
        private val stringResources: IStrings,
        schedulerFactory: SchedulerFactory,
        appStateStore: IStore<AppState>
) : ReactiveViewModel(), LifecycleObserver {

    val stateHeaderText = MutableLiveData<String?>()
    val stateText = MutableLiveData<String?>()
    val navigationEvent = SingleLiveEvent<NavigationEvent>()
    /**
     * Plain MutableLiveData keeps the latest screen state and hands it to observers that attach
     * later.
     */
    val screenTransitionEvent = MutableLiveData<ScreenState>()
    val showLocationServicesWarning = SingleLiveEvent<Unit>()
    val requestLocationPermission = SingleLiveEvent<Unit>()

    companion object {
        // seconds the pairing has to stay in Started before the searching guide is shown
        const val SEARCHING_GUIDE_DELAY = 1L
    }

    init {
        // Started and Discovered both reach the debounce, so a Discovered arriving early restarts
        // the timer and then fails the second filter. Example: Started at t=0 and Discovered at
        // t=0.4 means the debounce emits Discovered at t=1.4, which is dropped, so the guide is
        // never shown. Started alone at t=0 gives SearchingHubGuide at t=1.
        appStateStore.observeDistinct { it.pairingState }
                .filter {
                    it is PairingState.Started || it is PairingState.Discovered
                }
                .debounce(SEARCHING_GUIDE_DELAY, TimeUnit.SECONDS, schedulerFactory.computation)
                .filter { it is PairingState.Started }
                .map { ScreenState.SearchingHubGuide }
                .subscribe(screenTransitionEvent::postValue)
                .autoClear()

        // NotStarted is dropped, and any state without a branch below falls into the empty else,
        // leaving the UI unchanged.
        appStateStore.observeDistinct { it.pairingState }
                .filter { it != PairingState.NotStarted }
                .subscribe { pairingState ->
                    when (pairingState) {
                        is PairingState.Started -> {
                            // SearchingHub is posted at once; the debounced stream above may
                            // replace it with SearchingHubGuide one second later.
                            screenTransitionEvent.postValue(ScreenState.SearchingHub)
                            stateHeaderText.postValue(stringResources.getString(R.string.setup_hub_discovery_header_title))
                            stateText.postValue(stringResources.getString(R.string.setup_guide_searching))
                        }
                        is PairingState.BluetoothCheckFailed -> {
                            navigationEvent.postValue(NavigationEvent.GoToBluetoothOff)
                            // States that navigate away also post null to both texts, so neither
                            // keeps the last searching or connecting message.
                            stateHeaderText.postValue(null)
                            stateText.postValue(null)
                        }
                        is PairingState.LocationCheckFailed -> {
                            // A location failure only raises the warning; screen state and texts
                            // stay as they were.
                            showLocationServicesWarning.postValue(Unit)
                        }
                        is PairingState.DiscoveryTimeOut -> {
                            navigationEvent.postValue(NavigationEvent.GoToHubNotFound)
                            stateHeaderText.postValue(null)
                            stateText.postValue(null)
                        }
                        is PairingState.Discovered -> {
                            screenTransitionEvent.postValue(ScreenState.PairingHub)
                            // Only the body text changes here, so the header set on Started stays
                            // visible while connecting.
                            stateText.postValue(stringResources.getString(R.string.setup_guide_connecting))
                        }
                        is PairingState.Connected -> {
                            stateText.postValue(stringResources.getString(R.string.setup_guide_activation_check))
                        }
                        is PairingState.Bookmarked -> {
                            navigationEvent.postValue(NavigationEvent.GoToHubConnected)
                            stateHeaderText.postValue(null)
                            stateText.postValue(null)
                        }
                        is PairingState.ConnectionFailed -> {
                            navigationEvent.postValue(NavigationEvent.GoToConnectionLost)
                            stateHeaderText.postValue(null)
                            stateText.postValue(null)
                        }
                        is PairingState.ActivationCheckFailed -> {
                            stateHeaderText.postValue(null)
                            stateText.postValue(null)
                            // Texts are cleared for every activation error. NetworkError and
                            // AuthenticationError both lead to the no-internet screen, and any
                            // other error posts no navigation.
                            when (pairingState.error) {
                                is NetworkError -> navigationEvent.postValue(NavigationEvent.GoToNoInternetConnection)
                                is HubNotActivatable -> navigationEvent.postValue(NavigationEvent.GoToHubLocked)
                                is HubUnknown -> navigationEvent.postValue(NavigationEvent.GoToHubUnknown)
                                is AuthenticationError -> navigationEvent.postValue(NavigationEvent.GoToNoInternetConnection)
                                else -> {}
                            }
                        }
                        else -> {}
                    }
                }
                .autoClear()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // Both calls run on every ON_START, so coming back after ON_STOP, which cancelled pairing,
        // starts pairing again. The permission request is posted before pairing starts.
        requestLocationPermission.postValue(Unit)
        airPairingService.startPairing()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        airPairingService.cancelPairing()
    }

    /**
     * Destinations posted through navigationEvent; each one is set by a single pairing state or
     * activation error above.
     */
    sealed class NavigationEvent {
        object GoToHubConnected : NavigationEvent()
        object GoToHubLocked : NavigationEvent()
        object GoToHubUnknown : NavigationEvent()
        object GoToNoInternetConnection : NavigationEvent()
        object GoToConnectionLost : NavigationEvent()
        object GoToBluetoothOff : NavigationEvent()
        object GoToHubNotFound : NavigationEvent()
    }

    /**
     * Screens posted through screenTransitionEvent: SearchingHub and PairingHub come from Started
     * and Discovered, and SearchingHubGuide comes only from the debounced stream.
     */
    sealed class ScreenState {
        object SearchingHub : ScreenState()
        object SearchingHubGuide : ScreenState()
        object PairingHub : ScreenState()
    }
}
