/*
 * Opens the music module full screen without notification access. The test clicks its permission
 * button and checks that, among all intents the activity started, one carries the notification
 * listener settings action.
 */
package bike.cobi.app.presentation.modules.music

import android.content.Intent
import android.os.Looper
import android.view.View
import bike.cobi.app.R
import bike.cobi.app.presentation.modules.views.FullscreenModuleActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(bike.cobi.app.AppTestRunner::class)
class MusicModuleTest {

    @Test
    fun withoutNotificationAccessTheMusicModuleSendsTheRiderToItsSettings() {
        // The MODULE_ID extra chooses the module the fullscreen activity shows.
        val intent = Intent(RuntimeEnvironment.getApplication(), FullscreenModuleActivity::class.java).putExtra("MODULE_ID", "bike.cobi.music")
        val activity = Robolectric.buildActivity(FullscreenModuleActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        activity.findViewById<View>(R.id.btn_music_permission_request).performClick()

        // Drains every started intent, oldest first, until the first null, so earlier launches
        // cannot hide the settings one.
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.map { it.action }.toList()
        assertTrue(started.contains("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"))
    }
}
