package bike.cobi.app.injection.module

import bike.cobi.domain.config.IServicesConfiguration
import bike.cobi.domain.plugins.IPreferencesPlugin
import bike.cobi.domain.plugins.IPreferencesPlugin.KEY_DEBUGSETTINGS_COBI_TRACK_PATH_TO_MOCK_LOCATION
import bike.cobi.domain.plugins.IPreferencesPlugin.KEY_DEBUGSETTINGS_STORE_FINISHED_TRACKS
import bike.cobi.domain.plugins.IPreferencesPlugin.KEY_DEBUGSETTINGS_WRITE_SKOBBLER_LOGS_TO_FILE
import bike.cobi.domain.plugins.PreferenceStorage.DEV

/**
 * Reads the developer switches for services from DEV preference storage on every call; a key that
 * was never stored gives the default (no mock track, no navigation logs, finished tracks not kept).
 */
class ServicesConfigurationImpl(private val preferencesPlugin: IPreferencesPlugin) : IServicesConfiguration {

    override fun getCobiTrackToMockLocation(): String? =
        preferencesPlugin.getStringPreference(DEV, KEY_DEBUGSETTINGS_COBI_TRACK_PATH_TO_MOCK_LOCATION, null)

    override fun shouldWriteNavigationLibraryLogsToFile(): Boolean =
        preferencesPlugin.getBooleanPreference(DEV, KEY_DEBUGSETTINGS_WRITE_SKOBBLER_LOGS_TO_FILE, false)

    override fun shouldStoreFinishedTracks(): Boolean =
        preferencesPlugin.getBooleanPreference(DEV, KEY_DEBUGSETTINGS_STORE_FINISHED_TRACKS, false)
}
