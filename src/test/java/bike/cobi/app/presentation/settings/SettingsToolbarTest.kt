/*
 * Follows the settings path from home. The toolbar's settings item opens SettingsActivity with the
 * settings title, its units preference opens a second SettingsActivity with the units title, and
 * the toolbar's up button finishes only that second screen. Each screen is built from the intent
 * the previous one started, so all three activities exist side by side.
 */
package bike.cobi.app.presentation.settings

import android.os.Looper
import android.preference.Preference
import android.view.View
import android.widget.ListView
import android.widget.TextView
import bike.cobi.app.AppTestRunner
import bike.cobi.app.R
import bike.cobi.app.presentation.home.HomeActivity
import bike.cobi.app.presentation.widgets.activity.RiderState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class SettingsToolbarTest {

    @Test
    fun unitsOpenedFromHomesSettingsShowsItsHeadingAndItsUpArrowGoesBackToSettings() {
        val controller = Robolectric.buildActivity(HomeActivity::class.java)
        // Rider state is written through the built but not yet created activity, before setup
        // runs.
        RiderState.loggedInWithSetUpHub(controller.get())
        val home = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        home.getToolbar()!!.menu.performIdentifierAction(R.id.menu_settings, 0)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        assertEquals(settings.getString(R.string.title_activity_settings), heading(settings))

        val list = settings.findViewById<ListView>(android.R.id.list)
        // Finds the row whose Preference title equals the units string and clicks it by position;
        // a null view is passed.
        list.performItemClick(null, (0 until list.count).first { (list.adapter.getItem(it) as Preference).title == settings.getString(R.string.settingsRideUnits) }, 0)
        val units = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        assertEquals(units.getString(R.string.title_activity_settings_units), heading(units))

        // The up button is found by the toolbar's navigation content description, and single()
        // fails if zero or several views match.
        val up = ArrayList<View>().apply { units.getToolbar()!!.findViewsWithText(this, units.getToolbar()!!.navigationContentDescription, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }
        up.single().performClick()
        // Only the units screen finishes; the settings screen beneath it stays.
        assertTrue(units.isFinishing)
        assertFalse(settings.isFinishing)
    }

    private fun heading(activity: SettingsActivity) = activity.findViewById<TextView>(R.id.toolbar_title).text.toString()
}
