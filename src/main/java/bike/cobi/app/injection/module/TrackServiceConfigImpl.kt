package bike.cobi.app.injection.module

import bike.cobi.domain.plugins.IPreferencesPlugin.KEY_RIDE_DIAGNOSTICS
import bike.cobi.domain.plugins.IPreferencesPlugin.KEY_TRACK_UPLOAD_USE_CELLULAR
import bike.cobi.domain.services.preferences.DevPreferencesService
import bike.cobi.domain.services.preferences.IPreferencesService
import bike.cobi.domain.services.track.ITrackServiceConfig

/**
 * Track service flags: the user's choices come from the regular preferences (cellular upload is on
 * until switched off in the connected services settings, as that screen shows it; diagnostics
 * files are written while ride diagnostics are enabled), the developer switches from the dev
 * preferences.
 */
class TrackServiceConfigImpl(
    private val preferencesService: IPreferencesService,
    private val devPreferencesService: DevPreferencesService
) : ITrackServiceConfig {

    override fun useCellularData(): Boolean = preferencesService.getBooleanPreference(KEY_TRACK_UPLOAD_USE_CELLULAR, true)

    override fun shouldStopTrackRecordingWhenStanding(): Boolean = devPreferencesService.stopTrackRecordingWhenStanding

    override fun writeDiagnosticsFile(): Boolean = preferencesService.getBooleanPreference(KEY_RIDE_DIAGNOSTICS, false)

    override fun shouldStoreFinishedTracks(): Boolean = devPreferencesService.storeFinishedTracks

    // Seconds; the same threshold TrackService uses to keep a recorded track.
    override val minDurationForAverages: Int = 30
}
