package bike.cobi.app.presentation.setupguide

import android.os.Looper
import bike.cobi.app.AppTestRunner
import bike.cobi.app.R
import bike.cobi.app.presentation.setupguide.hub.HubDiscoveryFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(AppTestRunner::class)
class SetupGuideActivityTest {

    @Test
    fun theIntroductionLeadsToTheHubDiscoveryStep() {
        val intro = SetupGuideActivity.newIntent(RuntimeEnvironment.getApplication(), true, 0, null, false)
        val activity = Robolectric.buildActivity(SetupGuideActivity::class.java, intro).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        activity.findViewById<android.view.View>(R.id.setup_guide_button_next).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<android.view.View>(R.id.setup_guide_button_done).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        var discovery = shadowOf(activity).nextStartedActivity
        while (discovery.component?.className != SetupGuideActivity::class.java.name) discovery = shadowOf(activity).nextStartedActivity
        assertEquals(1, discovery.getIntExtra("EXTRA_NEXT_SCREEN", -1))

        val next = Robolectric.buildActivity(SetupGuideActivity::class.java, discovery).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(next.supportFragmentManager.findFragmentById(R.id.fl_setupguide_fragment) is HubDiscoveryFragment)
    }
}
