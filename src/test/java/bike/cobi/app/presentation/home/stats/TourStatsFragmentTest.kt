package bike.cobi.app.presentation.home.stats

import android.os.Looper
import android.support.v4.view.ViewPager
import android.view.View
import bike.cobi.app.AppTestRunner
import bike.cobi.app.R
import bike.cobi.app.SimulatedHub
import bike.cobi.app.presentation.home.HomeActivity
import bike.cobi.app.presentation.widgets.activity.RiderState
import bike.cobi.domain.spec.protocol.Hub
import bike.cobi.domain.spec.protocol.types.enums.RideLifecycleState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class TourStatsFragmentTest {

    @Test
    fun theTourBeingRecordedShowsInTheTourStatsOnHome() {
        RiderState.loggedIn()
        val hub = SimulatedHub()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        hub.settle()
        // the hub starts riding, so home starts recording the tour and opens the dashboard; back on home
        // (a finished tour is kept only after 30 s of riding)
        hub.set(Hub.rideLifecycleState, RideLifecycleState.RIDING)
        hub.settle()
        home.pause().resume()
        hub.settle()

        val stats = home.get().findViewById<ViewPager>(R.id.view_pager)
        assertEquals(View.VISIBLE, (stats.parent as View).visibility)
        assertEquals(2, stats.adapter!!.count)
    }
}
