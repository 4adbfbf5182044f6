/*
 * Starts home for a rider who is logged in and has a hub set up. It then checks that the
 * connection bar names that hub once and that both module layouts, the vertical list and the
 * pager, have content. The main looper is drained after setup, so posted work has run before any
 * view is read.
 */
package bike.cobi.app.presentation.home

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import bike.cobi.app.AppTestRunner
import bike.cobi.app.R
import bike.cobi.app.presentation.widgets.activity.RiderState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class HomeActivityTest {

    @Test
    fun homeShowsTheSetUpHubInTheConnectionBarAndTheModuleCards() {
        val controller = Robolectric.buildActivity(HomeActivity::class.java)
        // The rider state is applied to the activity before setup runs its lifecycle, so home
        // already sees it on its first start.
        RiderState.loggedInWithSetUpHub(controller.get())
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val hubName = ArrayList<View>()
        activity.findViewById<View>(R.id.homeConnectionBarContainer).findViewsWithText(hubName, RiderState.HUB_NAME, View.FIND_VIEWS_WITH_TEXT)
        // The hub's name must match exactly one view: no match and two matches both fail.
        assertEquals(1, hubName.size)
        assertTrue(activity.findViewById<ViewGroup>(R.id.modulelistfragment_layout_vertical).childCount > 0)
        assertTrue(activity.findViewById<android.support.v4.view.ViewPager>(R.id.modulelistfragment_pages).adapter!!.count > 0)
    }
}
