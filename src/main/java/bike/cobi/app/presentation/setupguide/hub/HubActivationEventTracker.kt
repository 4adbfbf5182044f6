/*
 * Reports hub activation results to analytics, keyed by the hub's serial number. A successful
 * activation is stored as the "hub_activated" property, and a failure is logged as a
 * "hub_activation_error" event with the serial as its "serial" parameter.
 */
package bike.cobi.app.presentation.setupguide.hub

import bike.cobi.Mockable
import bike.cobi.domain.SerialNumber
import bike.cobi.domain.services.analytics.IAnalyticsService

import javax.inject.Inject

@Mockable
class HubActivationEventTracker @Inject constructor(
        private val analyticsService: IAnalyticsService
) {
    open fun trackHubActivated(serialNumber: SerialNumber) {
        analyticsService.setProperty("hub_activated", serialNumber.toString())
    }

    open fun trackHubActivationError(serialNumber: SerialNumber) {
        analyticsService.logEvent("hub_activation_error", "serial", serialNumber.toString())
    }

}
