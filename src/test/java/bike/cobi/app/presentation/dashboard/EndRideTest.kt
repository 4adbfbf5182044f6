package bike.cobi.app.presentation.dashboard

import android.os.SystemClock
import bike.cobi.app.presentation.widgets.activity.RiderState
import android.view.MotionEvent
import android.view.View
import bike.cobi.app.R
import bike.cobi.app.SimulatedHub
import bike.cobi.domain.spec.protocol.Hub
import bike.cobi.domain.spec.protocol.types.enums.RideLifecycleState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(bike.cobi.app.AppTestRunner::class)
class EndRideTest {

    @Test
    fun holdingStopEndsTheRideOnTheHub() {
        // signed in as after a login: an account with its tokens
        val app = RuntimeEnvironment.getApplication()
        RiderState.loggedIn()
        val hub = SimulatedHub()
        val intent = DashboardActivity.newIntent(app, false).setClass(app, DashboardActivity::class.java)
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, intent).setup().get()
        hub.settle()

        val now = SystemClock.uptimeMillis()
        dashboard.findViewById<View>(R.id.endRideStopBtn).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        hub.settle()

        assertEquals(listOf(RideLifecycleState.RIDABLE), hub.written(Hub.rideLifecycleState))
    }
}
