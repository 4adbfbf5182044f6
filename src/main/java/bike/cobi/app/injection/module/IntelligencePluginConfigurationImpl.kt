package bike.cobi.app.injection.module

import bike.cobi.domain.entities.profile.Gender
import bike.cobi.domain.plugins.intelligence.IntelligencePluginConfiguration
import bike.cobi.domain.services.preferences.DevPreferencesService
import bike.cobi.plugin.mycobi.MyCobiPlugin

/**
 * Pressure sensor switches from the dev preferences and the gender of the signed-in user, read at
 * the time of each call.
 */
class IntelligencePluginConfigurationImpl(
    private val devPreferencesService: DevPreferencesService,
    private val userPlugin: MyCobiPlugin
) : IntelligencePluginConfiguration {

    override fun forceHubPressureDataOnly(): Boolean = devPreferencesService.forceUseHubPressureSensorOnly

    override fun useLowpassFilterForPressureSensor(): Boolean = devPreferencesService.enableLowPassForPressure

    override fun isUserMale(): Boolean = userPlugin.user?.gender == Gender.MALE
}
