/*
 * Drives the music card's view model through the music plugin's callbacks and checks the card's
 * observable fields after each one. Availability turns the card on and off. While no cover is set,
 * the rotating fallback shows; an album art file replaces it. Playback progress sets the arc and
 * the fallback's rotation. The music service runs on the trampoline scheduler, so each callback's
 * effect can be read on the next line.
 */
package bike.cobi.app.presentation.home.modulelist.items

import android.app.Application
import android.arch.lifecycle.ProcessLifecycleOwner
import bike.cobi.app.AppVisibilityServiceImpl
import bike.cobi.app.presentation.home.modulelist.ModuleLaunchRequestProvider
import bike.cobi.domain.services.music.MusicService
import bike.cobi.plugin.music.MusicPlugin
import io.reactivex.schedulers.Schedulers
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MusicCardViewModelTest {

    @Test
    fun theCardFollowsThePlayersAvailabilityCoverAndProgress() {
        val app = RuntimeEnvironment.getApplication()
        // The plugin is what the notification listener service reports the player's state to.
        val plugin = MusicPlugin(app)
        val card = MusicCardViewModel(
                MusicService(plugin, AppVisibilityServiceImpl(ProcessLifecycleOwner.get()), Schedulers.trampoline()),
                ModuleLaunchRequestProvider())

        // Without notification access the card starts disabled.
        assertFalse(card.isEnabled.get())
        assertFalse(card.shouldShowRotatingFallback.get())

        plugin.onAvailabilityChanged(true)
        // Enabled with no cover yet: the rotating fallback shows.
        assertTrue(card.shouldShowRotatingFallback.get())

        // No file is written here; only the path is handed to the plugin and compared afterwards.
        val cover = File(app.cacheDir, "cover.png")
        plugin.onAlbumArtChanged(cover)
        assertEquals(cover.absolutePath, card.albumCoverFilePath.get())
        assertFalse(card.shouldShowRotatingFallback.get())

        // 30000 of 120000 gives an arc of 30000 / 120000 × 100 = 25.
        plugin.onPlaybackProgress(true, 30000, 120000)
        assertTrue(card.shouldFallbackRotate.get())
        // A delta of 0 works here because 25 is exactly representable as a float.
        assertEquals(25f, card.arcPercentage.get(), 0f)

        // Losing availability disables the card again, even though a cover and progress are
        // already set.
        plugin.onAvailabilityChanged(false)
        assertFalse(card.isEnabled.get())
    }
}
