/*
 * With a simulated hub connected, taps the first child of home's connection bar and checks that
 * this starts HubStatusActivity. It then builds that activity from the captured intent and looks
 * for the up-to-date firmware title in its window.
 */
package bike.cobi.app.presentation.hub

import android.view.View
import android.view.ViewGroup
import bike.cobi.app.AppTestRunner
import bike.cobi.app.R
import bike.cobi.app.SimulatedHub
import bike.cobi.app.presentation.home.HomeActivity
import bike.cobi.app.presentation.widgets.activity.RiderState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class HubStatusActivityTest {

    @Test
    fun tappingTheConnectionBarOpensTheConnectedHubsStatus() {
        RiderState.loggedIn()
        val hub = SimulatedHub()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The hub is settled before the tap, so home has handled the connected hub before the bar
        // is clicked.
        hub.settle()
        home.findViewById<ViewGroup>(R.id.homeConnectionBarContainer).getChildAt(0).performClick()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(HubStatusActivity::class.java.name, intent.component!!.className)

        // The status screen is built from the captured intent, and the hub is settled again before
        // the window is searched for the title.
        val status = Robolectric.buildActivity(HubStatusActivity::class.java, intent).setup().get()
        hub.settle()

        val views = ArrayList<View>()
        status.window.decorView.findViewsWithText(views, status.getString(R.string.firmware_status_up_to_date_title), View.FIND_VIEWS_WITH_TEXT)
        assertTrue(views.isNotEmpty())
    }
}
