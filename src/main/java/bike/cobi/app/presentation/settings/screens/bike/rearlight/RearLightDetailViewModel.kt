/*
 * Backs the rear light detail screen. It records a serial number as an analytics property, and
 * when a light is removed it unbookmarks it, clears a stored firmware version preference and
 * blanks that same property. Both methods write one analytics key, so whichever runs last decides
 * its value.
 */
package bike.cobi.app.presentation.settings.screens.bike.rearlight

import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.domain.SerialNumber
import bike.cobi.domain.entities.connectivity.device.rearlight.ICOBIRearLight
import bike.cobi.domain.services.analytics.IAnalyticsService
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService
import bike.cobi.domain.services.preferences.IPreferencesService
import javax.inject.Inject

class RearLightDetailViewModel @Inject constructor(
        private val bookmarkingService: PeripheralBookmarkingService,
        private val preferencesService: IPreferencesService,
        private val analyticsService: IAnalyticsService
) : ReactiveViewModel() {

    fun onSerialNumberRead(serialNumber: SerialNumber) {
        analyticsService.setProperty("rearlight_bookmarked", serialNumber.toString())
    }


    /**
     * Does nothing for a null rear light; otherwise the light is unbookmarked by its peripheral
     * identifier before the preference and analytics writes.
     */
    fun removeRearLight(rearLight: ICOBIRearLight?) {
        rearLight?.let {
            bookmarkingService.unbookmarkRearLight(it.peripheralIdentifier)

            // forget the last rear light firmware version that was shown
            preferencesService.setStringPreference("KEY_LAST_REAR_LIGHTS_FW_VERSION_WAS_SHOWN", null)
            // set  "rearlight_bookmarked" analytics property
            analyticsService.setProperty("rearlight_bookmarked", "")
        }
    }
}
