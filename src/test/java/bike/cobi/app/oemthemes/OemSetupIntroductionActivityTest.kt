/*
 * Opens the OEM setup introduction, presses next and expects the colour step's activity to be the
 * one started.
 */
package bike.cobi.app.oemthemes

import android.os.Looper
import android.view.View
import bike.cobi.app.AppTestRunner
import bike.cobi.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(AppTestRunner::class)
class OemSetupIntroductionActivityTest {

    @Test
    fun nextLeadsFromTheBrandingIntroductionToTheColourStep() {
        val activity = Robolectric.buildActivity(OemSetupIntroductionActivity::class.java).setup().get()
        // Idling first runs the work posted during setup before the click.
        shadowOf(Looper.getMainLooper()).idle()

        activity.findViewById<View>(R.id.next).performClick()
        // idleFor advances the looper clock by two seconds, so tasks posted with a delay up to
        // that run before the started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        assertEquals(OemSetupColorActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
