/*
 * Runs one dashboard session against a bookmarked, connected simulated hub. The splash forwards to
 * the dashboard, which shows the hub's speed and then reacts to battery broadcasts and to motor
 * error and condition reports. Each hub.set settles the main looper, so the app has handled the
 * change before views are read, and ShadowLooper.idleMainLooper advances the clock where the app
 * posts delayed work. The dashboard is recreated midway, and the later checks run on the new
 * instance.
 */
package bike.cobi.app.presentation.dashboard

import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.os.BatteryManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import bike.cobi.app.R
import bike.cobi.app.SimulatedHub
import bike.cobi.app.injection.InjectionManager
import bike.cobi.domain.entities.hub.SpeedSource
import bike.cobi.domain.plugins.ICOBIHubSettingsPlugin
import bike.cobi.domain.spec.protocol.Hub
import bike.cobi.domain.spec.protocol.Motor
import bike.cobi.domain.spec.protocol.types.bitfields.MotorCondition
import bike.cobi.domain.spec.protocol.types.enums.ErrorSeverity
import bike.cobi.domain.spec.protocol.types.enums.RideLifecycleState
import bike.cobi.domain.spec.protocol.types.structs.ErrorCodeStream
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(bike.cobi.app.AppTestRunner::class)
class DashboardTest {

    @Test
    fun theSplashOpensTheDashboardWhichShowsTheHubsSpeed() {
        val hub = SimulatedHub()
        hub.set(Hub.rideLifecycleState, RideLifecycleState.RIDING)
        // Sets the speed source to the sensor for the connected hub's identifier, under which the
        // speed tile is expected to show the Motor.speed value set below.
        InjectionManager.getApplicationGraph().get(ICOBIHubSettingsPlugin::class.java)
            .setSpeedSource(hub.bookmarking.connectedCOBIHub!!.peripheralIdentifier, SpeedSource.SENSOR)
        val app = RuntimeEnvironment.getApplication()
        val splash = Robolectric.buildActivity(DashboardSplashActivity::class.java, DashboardActivity.newIntent(app, false)).setup().get()
        // A second of looper time lets the splash start the dashboard, whose intent is then taken
        // from the splash's shadow.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val controller = Robolectric.buildActivity(DashboardActivity::class.java, shadowOf(splash).nextStartedActivity).setup()
        val dashboard = controller.get()

        hub.set(Hub.motorInterfaceReady, true)
        hub.set(Motor.speed, 18.0)

        val speed = dashboard.findViewById<View>(R.id.left_labeled_data4).findViewById<TextView>(R.id.data).text
        // 18.0 is expected to show as "18", and only the first line of the tile's text is
        // compared.
        assertEquals("18", speed.lines().first())

        // the phone charges on the hub, whose eco mode is off: the dashboard shows it charging
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 80)
            .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING))
        val charging = dashboard.findViewById<ImageView>(R.id.phoneCharging)
        // A sticky broadcast is also delivered to receivers registered later; settleUntil waits up
        // to its default 30 s for the charging icon to be shown.
        hub.settleUntil { charging.isShown }
        assertEquals(R.drawable.ic_phone_charging, shadowOf(charging.drawable).createdFromResId)

        // the phone runs low and is turned on the mount: the dashboard made anew keeps its battery bar red
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 15)
            .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING))
        // Draws the battery view on a fresh Canvas and takes the paint colour of the last rounded
        // rectangle it drew as the bar's colour, or null if it drew none.
        fun phoneBarColor(activity: DashboardActivity) = Canvas().also { activity.findViewById<View>(R.id.phoneBattery).draw(it) }
            .let { shadowOf(it).lastDrawnRoundRect?.paint?.color }
        hub.settleUntil { phoneBarColor(dashboard) == Color.RED }
        // recreate() replaces the activity as a configuration change does; the low-battery sticky
        // broadcast is still held, and the settle gives the new instance time to pick it up before
        // its bar is drawn.
        val turned = controller.recreate().get()
        hub.settle()
        assertEquals(Color.RED, phoneBarColor(turned))

        // the motor reports an error, runs hot, then runs low: the last entry takes the slot that showed the error, without its code
        hub.device.reportError(Motor.channel(), ErrorCodeStream(ErrorSeverity.ERROR, "510"))
        hub.settle()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        hub.set(Motor.condition, setOf(MotorCondition.HOT))
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        hub.set(Motor.condition, setOf(MotorCondition.HOT, MotorCondition.LOW_BATTERY))
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // single() fails unless exactly one of the two notification slots is shown, so the three
        // motor events must end in one visible notification.
        val slot = listOf(R.id.dashboard_notification_view_1, R.id.dashboard_notification_view_2)
            .map { turned.findViewById<View>(it) }.single { it.isShown }
        // Only visible texts are kept, so a result of just title and subtitle also proves the
        // error code view is hidden.
        val shown = listOf(R.id.dashboard_notification_title, R.id.dashboard_notification_subtitle, R.id.dashboard_notification_error_code)
            .map { slot.findViewById<TextView>(it) }.filter { it.isShown }.map { it.text.toString() }
        // The low-battery title with the motor condition subtitle shows that the latest condition,
        // not HOT and not the error, fills the slot.
        assertEquals(listOf(app.getString(R.string.dashboard_notification_engine_low_battery_title),
            app.getString(R.string.dashboard_notification_motor_condition_subtitle)), shown)
    }
}
