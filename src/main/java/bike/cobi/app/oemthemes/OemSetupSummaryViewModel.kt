/*
 * Records completion of the setup guide when next is pressed, then signals the activity once.
 */
package bike.cobi.app.oemthemes

import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.domain.services.preferences.IPreferencesService
import bike.cobi.domain.services.theming.OemThemeSetupEventSource
import bike.cobi.rx.SchedulerFactory

import cobi.livedatax.SingleLiveEvent

import javax.inject.Inject

class OemSetupSummaryViewModel @Inject constructor(
    private val oemThemeSetupEventSource: OemThemeSetupEventSource,
    private val preferencesService: IPreferencesService,
    private val schedulerFactory: SchedulerFactory
) : ReactiveViewModel() {
    val complete = SingleLiveEvent<Unit>()

    fun onNextPressed() {
        // The preference write and the setup event run on the IO scheduler; postValue is needed
        // because setValue may only be called on the main thread, and it fires after both calls.
        schedulerFactory.io.scheduleDirect {
            preferencesService.setBooleanPreference("KEY_SETUP_GUIDE_COMPLETED", true)
            oemThemeSetupEventSource.markBikeSetupCompleted()
            complete.postValue(Unit)
        }
    }
}
