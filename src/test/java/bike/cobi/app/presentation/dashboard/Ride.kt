package bike.cobi.app.presentation.dashboard

import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import bike.cobi.app.R
import bike.cobi.app.SimulatedHub
import bike.cobi.app.presentation.home.HomeActivity
import bike.cobi.domain.spec.protocol.Hub
import bike.cobi.domain.spec.protocol.Motor
import bike.cobi.domain.spec.protocol.types.enums.RideLifecycleState
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * A ride as a rider makes it on an e-bike: the hub starts riding at 20 km/h, home opens the dashboard, and once the
 * dashboard's ride summary shows more than [seconds] of riding (the ride-data stand-in counts real time), the bike
 * stands and the phone is taken off the mount, which shows stop, and stop is held; home comes back to the
 * front.
 */
class Ride(seconds: Int) {
    val hub: SimulatedHub
    val home: HomeActivity
    val dashboard: DashboardActivity

    init {
        val app = RuntimeEnvironment.getApplication()
        hub = SimulatedHub()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        hub.settle()
        hub.set(Hub.rideLifecycleState, RideLifecycleState.RIDING)
        hub.set(Hub.motorInterfaceReady, true)
        hub.set(Motor.speed, 20.0)
        val splash = Robolectric.buildActivity(DashboardSplashActivity::class.java, shadowOf(home.get()).nextStartedActivity).setup().get()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        dashboard = Robolectric.buildActivity(DashboardActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()

        // the ride summary's duration, "m:ss"
        val duration = dashboard.findViewById<View>(R.id.left_labeled_data2).findViewById<TextView>(R.id.data)
        fun ridden() = duration.text.lines().first().split(":").let { if (it.size == 2) it[0].toInt() * 60 + it[1].toInt() else 0 }
        hub.settleUntil(180) { ridden() > seconds }

        val stop = dashboard.findViewById<View>(R.id.endRideStopBtn)
        hub.set(Motor.speed, 0.0)
        check(!stop.isShown)
        val sensors = app.getSystemService(SensorManager::class.java)
        val gravity = SensorEventBuilder.newBuilder(sensors.getDefaultSensor(Sensor.TYPE_GRAVITY), floatArrayOf(0f, 7.5f, 6.5f))
        shadowOf(sensors).sendSensorEventToListeners(gravity.setTimestamp(SystemClock.elapsedRealtimeNanos()).build())
        hub.settle()
        check(stop.isShown)
        val now = SystemClock.uptimeMillis()
        stop.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        hub.settle()
        this.home = home.pause().resume().get()
        hub.settle()
    }
}

