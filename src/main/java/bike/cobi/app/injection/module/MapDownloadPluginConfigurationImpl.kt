package bike.cobi.app.injection.module

import bike.cobi.app.infrastructure.Config
import bike.cobi.plugin.skobbler.mapdownload.MapDownloadPluginConfiguration
import java.io.File

/**
 * The map downloads live in the map library's folder, the same one the navigation plugin uses.
 */
class MapDownloadPluginConfigurationImpl : MapDownloadPluginConfiguration {

    override fun getNavigationFolder(): File = Config.SKOBBLER_DIRECTORY
}
