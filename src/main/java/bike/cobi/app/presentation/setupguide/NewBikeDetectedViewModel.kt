/*
 * Holds the new-bike choice between customizing and default settings, acting on the currently
 * active hub. Both paths wait for an active hub and skip empty optionals. They report completion
 * through the two events observed by the activity.
 */
package bike.cobi.app.presentation.setupguide

import android.content.res.Resources

import bike.cobi.app.R
import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.domain.services.peripherals.COBIHubSettingsService
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService
import bike.cobi.domain.services.theming.OemThemeSetupEventSource
import bike.cobi.rx.SchedulerFactory

import cobi.livedatax.SingleLiveEvent

import com.gojuno.koptional.rxjava2.filterSome

import javax.inject.Inject

class NewBikeDetectedViewModel @Inject constructor(
    private val bookmarkingService: PeripheralBookmarkingService,
    private val oemThemeSetupEventSource: OemThemeSetupEventSource,
    private val hubSettingsService: COBIHubSettingsService,
    private val schedulerFactory: SchedulerFactory,
    private val resources: Resources
) : ReactiveViewModel() {

    val onCustomizationDone = SingleLiveEvent<CustomizationDoneEvent>()
    val onChoosingDefaultDone = SingleLiveEvent<Unit>()

    fun onBackPressed() {
        onDefaultChosen()
    }

    /**
     * Each hub emitted before clearing produces one event carrying that hub's identifier for the
     * setup guide.
     */
    fun onCustomizeChosen() {
        bookmarkingService.activeCOBIHubRx
            .filterSome()
            .map {
                CustomizationDoneEvent(it.identifier)
            }
            .subscribe(onCustomizationDone::postValue)
            .autoClear()
    }

    /**
     * Moves to the io scheduler so that applying defaults runs off the main thread. The localized
     * default bike name comes from resources.
     */
    fun onDefaultChosen() {
        bookmarkingService.activeCOBIHubRx
            .filterSome()
            .observeOn(schedulerFactory.io)
            .subscribe { hubAddress ->
                hubSettingsService.applyDefaultsForNewBike(
                    hubAddress,
                    resources.getString(R.string.new_settings_my_bike_default_bikename)
                )
                // postValue is used because this runs on the io thread, and it fires only after
                // the defaults call returns.
                onChoosingDefaultDone.postValue(Unit)
                oemThemeSetupEventSource.markBikeSetupCompleted()
            }
            .autoClear()
    }
}
