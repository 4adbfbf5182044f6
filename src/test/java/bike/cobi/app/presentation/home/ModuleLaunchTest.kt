/*
 * Taps the first card in home's vertical module list and follows the started activities to the
 * full-screen module screen. It checks that the intent carries the navigation module's id, then
 * builds the screen from that intent and checks that its module container has content.
 */
package bike.cobi.app.presentation.home

import android.os.Looper
import android.view.ViewGroup
import bike.cobi.app.AppTestRunner
import bike.cobi.app.R
import bike.cobi.app.presentation.modules.views.FullscreenModuleActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class ModuleLaunchTest {

    @Test
    fun tappingAModuleCardOpensTheModuleInFullScreen() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        home.findViewById<ViewGroup>(R.id.modulelistfragment_layout_vertical).getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        var intent = shadowOf(home).nextStartedActivity
        // Other activities may start before the full-screen one, so started intents are taken in
        // order until one names FullscreenModuleActivity.
        while (intent.component?.className != FullscreenModuleActivity::class.java.name) intent = shadowOf(home).nextStartedActivity
        assertEquals("bike.cobi.navigation", intent.getStringExtra("MODULE_ID"))

        // The captured intent is passed to the new activity, so the module id reaches it the way
        // it does on a real launch.
        val module = Robolectric.buildActivity(FullscreenModuleActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(module.findViewById<ViewGroup>(R.id.module_fullscreen).childCount > 0)
    }
}
