/*
 * Finds the module settings card on home by its title and checks that the icon next to the title
 * has a drawable. It then checks that tapping the title starts ModuleSettingsActivity.
 */
package bike.cobi.app.presentation.home

import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import bike.cobi.app.AppTestRunner
import bike.cobi.app.R
import bike.cobi.app.presentation.modules.settings.ModuleSettingsActivity
import bike.cobi.app.presentation.widgets.activity.RiderState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class ModuleSettingsCardTest {

    @Test
    fun theModuleSettingsCardShowsItsTitleAndIconAndOpensTheModuleSettings() {
        val controller = Robolectric.buildActivity(HomeActivity::class.java)
        RiderState.loggedInWithSetUpHub(controller.get())
        val home = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val title = home.getString(R.string.module_manager_title)
        // The search covers the whole window. findViewsWithText matches case-insensitive
        // substrings, so the next line keeps only views whose text is exactly the title.
        val found = ArrayList<View>().apply { home.window.decorView.findViewsWithText(this, title, View.FIND_VIEWS_WITH_TEXT) }
        // single fails if the exact title is on no view or on more than one.
        val card = found.single { (it as TextView).text == title }
        // The icon is looked up from the title's parent, so it has to sit in the same container as
        // the title.
        assertNotNull((card.parent as View).findViewById<ImageView>(R.id.imageView).drawable)
        card.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(ModuleSettingsActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }
}
