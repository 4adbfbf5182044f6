package bike.cobi.app.injection.module

import bike.cobi.domain.config.IOverrideConfiguration
import bike.cobi.domain.plugins.IPreferencesPlugin
import bike.cobi.domain.plugins.IPreferencesPlugin.KEY_DEBUGSETTINGS_STOP_TRACK_RECORDING_WHEN_STANDING
import bike.cobi.domain.plugins.PreferenceStorage.DEV

/**
 * Reads the override switch from DEV preference storage on every call; off when never stored.
 */
class OverrideConfigurationImpl(private val preferencesPlugin: IPreferencesPlugin) : IOverrideConfiguration {

    override fun getStopTrackRecordingWhenStanding(): Boolean =
        preferencesPlugin.getBooleanPreference(DEV, KEY_DEBUGSETTINGS_STOP_TRACK_RECORDING_WHEN_STANDING, false)
}
