package bike.cobi.app.presentation.dashboard

import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.SystemClock
import bike.cobi.app.presentation.widgets.activity.RiderState
import android.view.MotionEvent
import android.view.View
import bike.cobi.app.R
import bike.cobi.app.SimulatedHub
import bike.cobi.domain.spec.protocol.Hub
import bike.cobi.domain.spec.protocol.types.enums.RideLifecycleState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(bike.cobi.app.AppTestRunner::class)
class EndRideTest {

    @Test
    fun holdingStopOnceThePhoneIsOffTheMountEndsTheRideAndTheHubClosesTheDashboard() {
        // signed in as after a login: an account with its tokens
        val app = RuntimeEnvironment.getApplication()
        RiderState.loggedIn()
        val hub = SimulatedHub()
        hub.set(Hub.rideLifecycleState, RideLifecycleState.RIDING)
        val intent = DashboardActivity.newIntent(app, false).setClass(app, DashboardActivity::class.java)
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, intent).setup().get()
        hub.settle()
        val stop = dashboard.findViewById<View>(R.id.endRideStopBtn)
        assertFalse(stop.isShown)

        // the phone taken off the mount: gravity along its back and bottom, as when held in the hand
        val sensors = app.getSystemService(SensorManager::class.java)
        val gravity = SensorEventBuilder.newBuilder(sensors.getDefaultSensor(Sensor.TYPE_GRAVITY), floatArrayOf(0f, 7.5f, 6.5f))
        shadowOf(sensors).sendSensorEventToListeners(gravity.setTimestamp(SystemClock.elapsedRealtimeNanos()).build())
        hub.settle()
        assertTrue(stop.isShown)

        val now = SystemClock.uptimeMillis()
        stop.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        hub.settle()

        assertEquals(RideLifecycleState.RIDABLE, hub[Hub.rideLifecycleState])
        assertTrue(dashboard.isFinishing)
    }
}
