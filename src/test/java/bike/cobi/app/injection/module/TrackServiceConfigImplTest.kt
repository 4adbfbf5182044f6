/*
 * Builds TrackServiceConfigImpl over a preference service and a developer preference service that
 * share one SharedPreferencesPlugin, as the app's data module wires them. It checks the four flags
 * at their defaults, writes each setting as the screens do, and checks the flags again. The second
 * round holds only if the config reads the stored values when asked, not values taken when it was
 * built.
 */
package bike.cobi.app.injection.module

import android.app.Application
import bike.cobi.app.infrastructure.ConnectivityConfiguration
import bike.cobi.app.rx.AppSchedulerFactory
import bike.cobi.domain.services.preferences.DevPreferencesService
import bike.cobi.domain.services.preferences.PreferenceService
import bike.cobi.plugin.androidUtils.plugins.SharedPreferencesPlugin
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrackServiceConfigImplTest {

    @Test
    fun trackServiceFlagsFollowTheSettingsTheScreensWrite() {
        // Wired as BaseDataModule wires them.
        val plugin = SharedPreferencesPlugin(RuntimeEnvironment.getApplication())
        val preferences = PreferenceService(plugin, AppSchedulerFactory())
        val devPreferences = DevPreferencesService(plugin, ConnectivityConfiguration(plugin),
                OverrideConfigurationImpl(plugin), ServicesConfigurationImpl(plugin))
        val config = TrackServiceConfigImpl(preferences, devPreferences)

        // On a fresh store, cellular upload is on, and the diagnostics file, keeping finished
        // tracks and stopping when standing are all off.
        assertTrue(config.useCellularData())
        assertFalse(config.writeDiagnosticsFile())
        assertFalse(config.shouldStoreFinishedTracks())
        assertFalse(config.shouldStopTrackRecordingWhenStanding())

        // The connected services screen, the ride diagnostics switch and the developer settings.
        preferences.setBooleanPreference("KEY_TRACK_UPLOAD_USE_CELLULAR", false)
        // These two settings are written by raw key name, so the config must read the same keys
        // for the assertions below to flip.
        preferences.setBooleanPreference("KEY_RIDE_DIAGNOSTICS", true)
        devPreferences.setStoreFinishedTracks(true)
        devPreferences.setStopTrackRecordingWhenStanding(true)

        assertFalse(config.useCellularData())
        assertTrue(config.writeDiagnosticsFile())
        assertTrue(config.shouldStoreFinishedTracks())
        // Also reads the developer service's own getter, so a failure here separates the stored
        // value from the config's reading of it.
        assertTrue(devPreferences.storeFinishedTracks)
        assertTrue(config.shouldStopTrackRecordingWhenStanding())
    }
}
