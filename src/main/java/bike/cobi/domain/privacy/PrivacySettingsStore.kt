/*
 * Keeps the analytics and crash reporting switches in Var holders, each seeded from its stored
 * preference with a default of true. Each holder is subscribed at construction so the values it
 * emits are written back to preferences; the properties read and set the holders, and only
 * analytics is offered as a stream.
 */
package bike.cobi.domain.privacy

import bike.cobi.Mockable
import bike.cobi.domain.services.preferences.IPreferencesService
import bike.cobi.rx.Var

import io.reactivex.Observable

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Handles switch state for the analytics and crash reporting settings.
 */
@Mockable
@Singleton
open class PrivacySettingsStore @Inject constructor(
    preferencesService: IPreferencesService
) {

    private val analyticsEnabledPublisher = Var(preferencesService.getBooleanPreference(PREF_ANALYTICS_ENABLED, true))

    init {
        analyticsEnabledPublisher.subscribe { enabled ->
            preferencesService.setBooleanPreference(PREF_ANALYTICS_ENABLED, enabled)
        }
    }
    private val crashReportingEnabledPublisher = Var(preferencesService.getBooleanPreference(PREF_CRASH_REPORTING_ENABLED, true))

    /**
     * Kotlin runs initializers and init blocks in source order, so each init block must stay below
     * the holder it subscribes to.
     */
    init {
        crashReportingEnabledPublisher.subscribe { enabled ->
            preferencesService.setBooleanPreference(PREF_CRASH_REPORTING_ENABLED, enabled)
        }
    }

    var analyticsEnabled: Boolean
        get() = analyticsEnabledPublisher()
        set(value) = analyticsEnabledPublisher.accept(value)

    var crashReportingEnabled: Boolean
        get() = crashReportingEnabledPublisher()
        set(value) = crashReportingEnabledPublisher.accept(value)

    fun observeAnalyticsEnabled(): Observable<Boolean> = analyticsEnabledPublisher

    companion object {
        private const val PREF_ANALYTICS_ENABLED = "KEY_ANALYTICS_ENABLED"
        private const val PREF_CRASH_REPORTING_ENABLED = "KEY_CRASH_REPORTING_ENABLED"
    }
}
