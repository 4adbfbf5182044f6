/*
 * Revokes and then re-grants the app's notification access while music plays, and checks that
 * playback progress updates resume afterwards. The service instance is registered for binding, so
 * MusicPlugin connects to it. Access is toggled through the secure setting that lists enabled
 * notification listeners, and the main looper is idled after each change so the plugin sees it.
 */
package bike.cobi.plugin.music

import android.app.Application
import android.content.ComponentName
import android.media.RemoteControlClient
import android.os.Looper
import android.provider.Settings
import bike.cobi.domain.services.music.IMusicListener
import bike.cobi.domain.services.music.Metadata
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MusicPluginTest {

    @Test
    fun progressUpdatesGoOnWhenNotificationAccessIsGrantedAgainWhilePlaying() {
        val app = RuntimeEnvironment.getApplication()
        // The phone binds the app's notification listener service, which registers the RemoteController.
        val service = Robolectric.buildService(MusicRemoteControllerService::class.java).create().get()
        // Binding this component hands back the service's own binder, so the plugin talks to the
        // instance created above.
        shadowOf(app).setComponentNameAndServiceForBindService(
                ComponentName(app, MusicRemoteControllerService::class.java), service.onBind(null))
        // As on a phone, unbinding does not call the connection's onServiceDisconnected.
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false)
        // The setting holds the package name and the listener class joined by a slash; the empty
        // string later revokes access.
        val granted = "${app.packageName}/${MusicRemoteControllerService::class.java.name}"
        fun setNotificationAccess(listeners: String) {
            // The rider switches the app's notification access in the phone's settings.
            Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners", listeners)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val updates = AtomicInteger()
        val listener = object : IMusicListener {
            override fun onMetadataChanged(metadata: Metadata) {}
            override fun onAlbumArtChanged(albumArt: File?) {}
            // Only progress callbacks are counted; the other listener events are ignored here.
            override fun onPlaybackProgress(playing: Boolean, progress: Long, duration: Long) { updates.incrementAndGet() }
            override fun onAvailabilityChanged(available: Boolean) {}
        }
        val plugin = MusicPlugin(app)
        plugin.addMetadataListener(listener)
        setNotificationAccess(granted)
        assertTrue(plugin.isAvailable)
        // A player starts playing, which the RemoteController reports to the service.
        service.onClientPlaybackStateUpdate(RemoteControlClient.PLAYSTATE_PLAYING, 0, 1000, 1f)

        setNotificationAccess("")
        // With the listener list cleared, the plugin must report music as unavailable.
        assertFalse(plugin.isAvailable)
        // The second-by-second progress poll ends while music is unavailable.
        Thread.sleep(1500)
        setNotificationAccess(granted)
        assertTrue(plugin.isAvailable)

        // The count restarts here so that only updates after access came back count.
        updates.set(0)
        val deadline = System.currentTimeMillis() + 3000
        // Polls every 50 ms for up to three seconds and stops at the first update.
        while (updates.get() == 0 && System.currentTimeMillis() < deadline) Thread.sleep(50)
        // deactivate() runs before the assertion, so the plugin is shut down even when no update
        // arrived.
        plugin.deactivate()
        assertTrue("no playback progress update after notification access came back", updates.get() > 0)
    }
}
