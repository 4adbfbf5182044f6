/*
 * A signed-in rider connects Strava and then takes a ride of 30. The test checks that the ride is
 * queued as work and uploaded. It polls WorkInfosActivity's list until the first row's subtitle
 * reads SUCCEEDED, and Strava.uploads must have grown by exactly one.
 */
package bike.cobi.app.trackupload

import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import bike.cobi.app.AppTestRunner
import bike.cobi.app.R
import bike.cobi.app.presentation.dashboard.Ride
import bike.cobi.app.presentation.settings.screens.account.connect
import bike.cobi.app.presentation.settings.screens.account.openConnectedServices
import bike.cobi.app.presentation.widgets.activity.RiderState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.server.Strava

@RunWith(AppTestRunner::class)
class WorkManagerTrackUploaderImplTest {

    @Test
    fun aKeptRideIsQueuedAndUploadedToStrava() {
        // a signed-in rider who connected Strava under "Connected services"
        RiderState.loggedIn()
        openConnectedServices().also { connect(it, "Strava") }.pause().stop().destroy()
        // Counted before the ride, so uploads from earlier in the run are not counted.
        val uploads = Strava.uploads.size

        Ride(30)

        val workInfos = Robolectric.buildActivity(WorkInfosActivity::class.java).setup().get()
        val list = workInfos.findViewById<RecyclerView>(R.id.workInfosView)
        fun state() = list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.subtitleView)?.text
        // Up to 150 rounds of 100 ms, about 15 s. Each round runs the main looper and lays the
        // list out again, so its first row is bound and current.
        repeat(150) { if (state() != "SUCCEEDED") { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle(); list.layout(0, 0, 1080, 1920) } }
        println("UP ${state()} ${Strava.uploads.size - uploads}")
        assertEquals("SUCCEEDED", state())
        assertEquals(1, Strava.uploads.size - uploads)
    }
}
