/*
 * Decides during setup which theme path to take, and exposes the bike type and a busy flag for the
 * layout. Both values come from streams subscribed in init, each handed to autoClear. They are
 * updated with postValue, so emissions on any thread are accepted.
 */
package bike.cobi.app.presentation.setupguide

import android.arch.lifecycle.MutableLiveData
import android.util.Log

import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.domain.entities.hub.BikeType
import bike.cobi.domain.services.theming.HasAnyOemThemeBundleInStorage
import bike.cobi.domain.services.theming.OemThemeSetupEventSource
import bike.cobi.domain.services.theming.ThemeSyncService
import bike.cobi.domain.services.theming.ThemeSyncState
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway
import bike.cobi.domain.spec.protocol.Bike

import cobi.livedatax.mutableLiveData

import io.reactivex.rxkotlin.Observables

import javax.inject.Inject

class CheckOemThemeViewModel @Inject constructor(
        private val setupGuideNavEventBus: SetupGuideNavEventBus,
        hasAnyOemThemeBundleInStorage: HasAnyOemThemeBundleInStorage,
        gateway: MixedGateway,
        themeSyncService: ThemeSyncService,
        oemThemeSetupEventSource: OemThemeSetupEventSource
) : ReactiveViewModel() {

    val selectedBikeType = MutableLiveData<BikeType>()
    val isBusy = mutableLiveData(false)

    init {
        autoClear(
                gateway.readAndObserveChanges(Bike.type)
                        .map { BikeType.of(it.payload()) }
                        .subscribe { selectedBikeType.postValue(it) })

        // combineLatest waits until both sources have emitted once, then re-evaluates on every
        // change of either. Each evaluation may post a navigation event again.
        autoClear(Observables.combineLatest(
                themeSyncService.observeThemeSyncState(),
                hasAnyOemThemeBundleInStorage.observe())
                .subscribe { (syncStatus, hasOemTheme) ->
                    Log.d(TAG, "current status: (syncStatus, hasOemTheme) = ($syncStatus, $hasOemTheme)")
                    if (syncStatus == ThemeSyncState.Completed && hasOemTheme) {
                        oemThemeSetupEventSource.oemBrandingWasAvailableDuringSetup = true
                        setupGuideNavEventBus.onOemThemeSetupRequested.postValue(Unit)
                        isBusy.postValue(false)
                    } else if (syncStatus == ThemeSyncState.Syncing) {
                        isBusy.postValue(true)
                    } else {
                        oemThemeSetupEventSource.oemBrandingWasAvailableDuringSetup = false
                        setupGuideNavEventBus.onCobiThemeSetupRequested.postValue(Unit)
                        isBusy.postValue(false)
                    }
                })
    }

    companion object {
        private val TAG = CheckOemThemeViewModel::class.java.simpleName
    }
}
