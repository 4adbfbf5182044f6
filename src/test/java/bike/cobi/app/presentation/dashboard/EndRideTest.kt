/*
 * Rides with Ride(30), which holds stop off the mount after more than 30 s of riding. It then
 * checks the end of the ride from three sides: the hub's lifecycle is back at RIDABLE, the
 * dashboard is finishing with one track file stored, and home's tour page shows the ride's time
 * and distance.
 */
package bike.cobi.app.presentation.dashboard

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.view.ViewPager
import android.widget.TextView
import bike.cobi.app.R
import bike.cobi.app.presentation.widgets.activity.RiderState
import bike.cobi.domain.spec.protocol.Hub
import bike.cobi.domain.spec.protocol.types.enums.RideLifecycleState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(bike.cobi.app.AppTestRunner::class)
class EndRideTest {

    @Test
    fun holdingStopOffTheMountEndsTheRideWhichIsKeptAsATrackAndHomeShowsItsDurationAndDistance() {
        RiderState.loggedIn()
        val ride = Ride(30)

        // the hub is told and closes the dashboard; the ride of more than 30 s is kept
        assertEquals(RideLifecycleState.RIDABLE, ride.hub[Hub.rideLifecycleState])
        assertTrue(ride.dashboard.isFinishing)
        // Track files are looked for under the app's external files directory, and a count of one
        // means this ride alone was kept.
        assertEquals(1, File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "tracks").listFiles()!!.size)

        // home's tour stats show it
        val pages = ride.home.findViewById<ViewPager>(R.id.view_pager)
        // instantiateItem makes page 0 through the pager's own adapter, and its view is then read
        // directly, without swiping.
        val tour = ((pages.adapter as FragmentStatePagerAdapter).instantiateItem(pages, 0) as Fragment).view!!
        // A ride of just over 30 s shows as 0:3x; each text is passed as the assertion message, so
        // a failure prints it.
        assertTrue(tour.findViewById<TextView>(R.id.textViewTime).text.toString(), tour.findViewById<TextView>(R.id.textViewTime).text.startsWith("0:3"))
        // At 20 km/h, 30 s covers about 0.17 km, so a distance starting with 0.0 means the ride
        // was not counted.
        assertTrue(tour.findViewById<TextView>(R.id.textViewDistance).text.toString(), !tour.findViewById<TextView>(R.id.textViewDistance).text.startsWith("0.0"))
    }
}
