/*
 * Google Fit is turned on in shared preferences and a rider is logged in. The test checks that a
 * ride of 30 then ends with exactly one session inserted into Fitness.SessionsApi, without the
 * settings screen ever being opened. insertedSessions is a private field read by reflection. The
 * list is polled by settling the ride's hub for up to 60 s.
 */
package bike.cobi.domain.services.track.googleFit

import android.content.Context
import bike.cobi.app.AppTestRunner
import bike.cobi.app.presentation.dashboard.Ride
import bike.cobi.app.presentation.widgets.activity.RiderState
import com.google.android.gms.fitness.Fitness
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

@RunWith(AppTestRunner::class)
class GoogleFitServiceTest {

    @Test
    fun aRideOfMoreThan30sIsSavedToGoogleFitWithoutTheSettingsScreenOpened() {
        // the rider turned Google Fit on in an earlier session
        RuntimeEnvironment.getApplication().getSharedPreferences("cobi_shared_preferences", Context.MODE_PRIVATE).edit()
            .putBoolean(GoogleFitService.KEY_CONNECT_GOOGLE_FIT, true).commit()
        // The preference is written with commit() before the ride, so the service reads it as a
        // setting from an earlier session.
        RiderState.loggedIn()
        val ride = Ride(30)

        val sessions = Fitness.SessionsApi.javaClass.getDeclaredField("insertedSessions")
            .apply { isAccessible = true }.get(Fitness.SessionsApi) as List<*>
        val deadline = System.currentTimeMillis() + 60_000 // the insert follows the tour's end on the app's threads
        while (sessions.isEmpty() && System.currentTimeMillis() < deadline) ride.hub.settle()
        assertEquals(1, sessions.size)
    }
}
