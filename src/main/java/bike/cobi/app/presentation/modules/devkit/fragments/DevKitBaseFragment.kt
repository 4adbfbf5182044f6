/*
 * Adds analytics logging to the DevKit fragments. When the riding-state base class reports
 * entering or leaving, an event is logged, but only in EXPERIENCE display mode. The event is
 * tagged with the module app's analytics identifier.
 */
package bike.cobi.app.presentation.modules.devkit.fragments

import bike.cobi.app.presentation.modules.ModuleDisplayMode
import bike.cobi.app.presentation.modules.RidingStateAwareFragment
import bike.cobi.domain.services.analytics.IAnalyticsService
import bike.cobi.domain.services.modules.DevKitModule

import javax.inject.Inject

/**
 * Base fragment for DevKit fragments that extends the `RidingStateAwareFragment` fragment.
 */
abstract class DevKitBaseFragment : RidingStateAwareFragment<DevKitModule>() {

    @Inject
    lateinit var analyticsService: IAnalyticsService

    /**
     * Logs the [event] to analytics.
     */
    private fun logAnalyticsEvent(event: String) {
        // Each call makes a new subscription, and one event is logged for each module emitted.
        module.subscribe { module ->
            val analyticsIdentifier = module.app.analyticsIdentifier
            // If the identifier is null, nothing is logged.
            analyticsIdentifier?.let {
                analyticsService.logEvent(event, "name", it)
            }
        }
    }

    override fun logEnterEventToAnalytics() {
        if (moduleDisplayMode == ModuleDisplayMode.EXPERIENCE) {
            logAnalyticsEvent("module_exp_entered")
        }
    }

    override fun logLeaveEventToAnalytics() {
        if (moduleDisplayMode == ModuleDisplayMode.EXPERIENCE) {
            logAnalyticsEvent("module_exp_left")
        }
    }

}
