package bike.cobi.app.oemthemes

import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.domain.services.peripherals.COBIHubSettingsService
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService
import bike.cobi.rx.SchedulerFactory
import cobi.livedatax.SingleLiveEvent
import javax.inject.Inject

/**
 * The OEM set-up step that names the bike: the name starts as the hub's current one and is written
 * to the hub on next. An empty name is refused, as in the set-up guide's name step.
 */
class OemSetupBikeNameViewModel @Inject constructor(
        private val peripheralBookmarkingService: PeripheralBookmarkingService,
        private val hubSettingsService: COBIHubSettingsService,
        private val schedulers: SchedulerFactory
) : ReactiveViewModel() {

    var name: String = peripheralBookmarkingService.activeCOBIHub?.let { hubSettingsService.getName(it) } ?: ""

    val emptyNameError = SingleLiveEvent<Unit>()
    val close = SingleLiveEvent<Unit>()

    fun onNextClicked() {
        if (name.isEmpty()) {
            emptyNameError.value = Unit
            return
        }
        val bikeName = name
        // The hub write runs on the io scheduler, and close is posted once it has returned.
        schedulers.io.scheduleDirect {
            hubSettingsService.setName(peripheralBookmarkingService.activeCOBIHub, bikeName)
            close.postValue(Unit)
        }
    }
}
