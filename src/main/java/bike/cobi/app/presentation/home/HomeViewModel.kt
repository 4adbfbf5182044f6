/*
 * Turns branding unlocks, bike changes and an offline maps alert flag from the app state store
 * into one-shot UI events. It also lets the UI send the user's choice about the offline maps issue
 * back to the store. All three subscriptions start in init and are handed to autoClear.
 */
package bike.cobi.app.presentation.home

import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.domain.AppState
import bike.cobi.domain.ExperimentalFeature
import bike.cobi.domain.maps.ChooseToDownloadOfflineMapsAgain
import bike.cobi.domain.maps.ChooseToUseOnlineMaps
import bike.cobi.domain.maps.dispatchOfflineMapsIssueAction
import bike.cobi.domain.services.theming.OemThemeSetupEventSource
import bike.cobi.rx.SchedulerFactory
import bike.cobi.rxstatestore.IStore

import cobi.livedatax.SingleLiveEvent

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class HomeViewModel @Inject constructor(
        eventSource: OemThemeSetupEventSource,
        schedulers: SchedulerFactory,
        private val appStateStore: IStore<AppState>
) : ReactiveViewModel() {

    companion object {
        /**
         * Quiet period for debounce: a value passes only after 2000 ms with no newer emission from
         * the same stream.
         */
        private const val DELAY_MS = 2000L
    }

    val onSpecialPackageUnlocked = SingleLiveEvent<Unit>()
    val onNewBikeDetected = SingleLiveEvent<Unit>()
    val onOfflineMapsIssueDetected = SingleLiveEvent<Unit>()

    /**
     * Checked against the store's current state at each access, with no observation of later
     * changes.
     */
    val hasNewConnectionBar: Boolean
        get() = appStateStore.state.enabledExperimentalFeatures.contains(ExperimentalFeature.NEW_CONNECTION_BAR)

    init {
        // The filter runs after debounce, so true followed within 2 s by false posts nothing.
        // False is the value that survives the debounce, and the filter then drops it.
        autoClear(eventSource.observeBrandingJustUnlocked
                .debounce(DELAY_MS, TimeUnit.MILLISECONDS, schedulers.computation)
                .filter { it }
                .subscribe {
                    onSpecialPackageUnlocked.postValue(Unit)
                })

        autoClear(eventSource.observeBikeChange
                .debounce(DELAY_MS, TimeUnit.MILLISECONDS, schedulers.computation)
                .filter { it }
                .subscribe {
                    onNewBikeDetected.postValue(Unit)
                })

        // Only true values pass the filter, and each becomes Unit so the event carries no payload.
        autoClear(appStateStore.observeDistinct { it.shouldAlertUsersAboutOfflineMapsIssue }
                .filter { it }
                .map { Unit }
                .subscribe {
                    onOfflineMapsIssueDetected.postValue(it)
                })
    }

    fun onDownloadOfflineMapsTapped() {
        appStateStore.dispatchOfflineMapsIssueAction(ChooseToDownloadOfflineMapsAgain)
    }

    fun onUseOnlineMapsTapped() {
        appStateStore.dispatchOfflineMapsIssueAction(ChooseToUseOnlineMaps)
    }
}
