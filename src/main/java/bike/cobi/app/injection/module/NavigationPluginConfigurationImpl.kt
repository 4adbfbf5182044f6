package bike.cobi.app.injection.module

import android.app.Application
import bike.cobi.app.infrastructure.Config
import bike.cobi.domain.entities.profile.IUser
import bike.cobi.domain.plugins.IFilePlugin
import bike.cobi.domain.plugins.IPreferencesPlugin
import bike.cobi.domain.plugins.IPreferencesPlugin.KEY_USE_OFFLINE_MAPS_ONLY
import bike.cobi.domain.plugins.PreferenceStorage.REGULAR
import bike.cobi.domain.plugins.navigation.NavigationPluginConfiguration
import bike.cobi.domain.plugins.navigation.NavigationPluginConfiguration.NavigationAdvisorConfig
import bike.cobi.domain.services.TimeService
import bike.cobi.domain.services.preferences.DevPreferencesService
import bike.cobi.plugin.mycobi.MyCobiPlugin
import java.io.File

/**
 * What the navigation plugin is started with: the map library's folder, the developer switches
 * (advisor, turn-by-turn simulation, library logs), the signed-in user, the user's offline-only
 * choice and the street colours of the visual advice (RGBA, 0 to 1).
 */
class NavigationPluginConfigurationImpl(
    private val userPlugin: MyCobiPlugin,
    private val devPreferencesService: DevPreferencesService,
    private val preferencesPlugin: IPreferencesPlugin,
    private val filePlugin: IFilePlugin,
    private val timeService: TimeService,
    @Suppress("UNUSED_PARAMETER") application: Application
) : NavigationPluginConfiguration {

    override fun getNavigationFolder(): File = Config.SKOBBLER_DIRECTORY

    override fun getAdvisorConfig(): NavigationAdvisorConfig = devPreferencesService.advisorConfig

    // Library logs go beside the app's logs on external storage; null while it is unavailable.
    override fun getLogFolderPath(): String? =
        filePlugin.externalStorageDirectory?.let { File(it, "COBIlogs").path + "/" }

    override fun getLogFilePath(): String? = "skmaps_${timeService.getCurrentTimeMillis()}.log"

    override fun shouldEnableLogs(): Boolean = devPreferencesService.writeSkobblerLogsToFile

    override fun getUser(): IUser? = userPlugin.user

    override fun useTBTSimulation(): Boolean = devPreferencesService.useTBTSimulation

    override fun getColorAllowedStreet(): FloatArray = floatArrayOf(1f, 1f, 1f, 1f)

    override fun getColorRoute(): FloatArray = floatArrayOf(0.96f, 0.45f, 0.38f, 1f)

    override fun getColorForbiddenStreet(): FloatArray = floatArrayOf(0.55f, 0.55f, 0.55f, 1f)

    override fun useOfflineMapsOnly(): Boolean = preferencesPlugin.getBooleanPreference(REGULAR, KEY_USE_OFFLINE_MAPS_ONLY, false)
}
