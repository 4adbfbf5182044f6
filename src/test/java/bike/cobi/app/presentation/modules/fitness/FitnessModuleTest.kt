/*
 * Checks that the fitness module on the dashboard shows a heart-rate zone name and then a cadence
 * zone name, fed by the mock sensors that the developer preferences switch on. Setup follows a
 * fixed order: the mock sensors are enabled and bookmarked through the injected
 * PeripheralBookmarkingService, the simulated hub is set to riding, and the rider's saved module
 * and carousel index are written before dashboard.setup() runs. The carousel index in shared
 * preferences selects which measure is evaluated. After the heart-rate check, the test rewrites
 * the index to cadence and waits for the same text view to change.
 */
package bike.cobi.app.presentation.modules.fitness

import android.content.Context
import android.widget.TextView
import bike.cobi.app.AppTestRunner
import bike.cobi.app.R
import bike.cobi.app.SimulatedHub
import bike.cobi.app.infrastructure.utils.EnumResUtil
import bike.cobi.app.injection.InjectionManager
import bike.cobi.app.presentation.dashboard.DashboardActivity
import bike.cobi.app.presentation.dashboard.DashboardSplashActivity
import bike.cobi.app.presentation.widgets.activity.RiderState
import bike.cobi.domain.entities.connectivity.device.PeripheralProtocol
import bike.cobi.domain.entities.connectivity.device.PeripheralType
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService
import bike.cobi.domain.spec.protocol.Hub
import bike.cobi.domain.spec.protocol.types.enums.CadenceZone
import bike.cobi.domain.spec.protocol.types.enums.FitnessZone
import bike.cobi.domain.spec.protocol.types.enums.RideLifecycleState
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(AppTestRunner::class)
class FitnessModuleTest {

    @Test
    fun theFitnessModuleShowsTheHeartRatesZoneAndTheCadence() {
        val app = RuntimeEnvironment.getApplication()
        RiderState.loggedIn()
        // the app's mock heart-rate and speed/cadence sensors, as its developer settings turn them on, paired
        app.getSharedPreferences("cobi_shared_preferences_dev", Context.MODE_PRIVATE).edit()
            .putBoolean("KEY_DEBUGSETTINGS_MOCK_HEART_RATE_SENSOR", true)
            .putBoolean("KEY_DEBUGSETTINGS_MOCK_SPEED_CADENCE_SENSOR", true).commit()
        val bookmarking = InjectionManager.getApplicationGraph().get(PeripheralBookmarkingService::class.java)
        // Both sensors are bookmarked as BLE peripherals of the matching types.
        bookmarking.bookmarkPeripheral(PeripheralIdentifier("COBI Heartrate Monitor", "mock_HeartRate", PeripheralType.HEARTRATE_MONITOR, PeripheralProtocol.BLE))
        bookmarking.bookmarkPeripheral(PeripheralIdentifier("COBI Speed/Cadence Sensor", "mock_SpeedCadence", PeripheralType.SPEED_CADENCE_SENSOR, PeripheralProtocol.BLE))
        val hub = SimulatedHub()
        // Set before any activity is built.
        hub.set(Hub.rideLifecycleState, RideLifecycleState.RIDING)

        // the dashboard of a rider who rode before with the fitness module on the wheel, its heart rate last chosen
        val splash = Robolectric.buildActivity(DashboardSplashActivity::class.java, DashboardActivity.newIntent(app, false)).setup().get()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // Only built here, not set up, so the rider state and carousel index can be put in place
        // before its lifecycle runs.
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, shadowOf(splash).nextStartedActivity)
        RiderState.rodeBefore(dashboard.get(), "bike.cobi.fitness")
        val carousel = app.getSharedPreferences("cobi_shared_preferences", Context.MODE_PRIVATE)
        // The stored int is ArcType's value field for heart rate, not the constant's ordinal.
        carousel.edit().putInt("KEY_FITNESS_CAROUSEL_LAST_INDEX", ArcType.HEART_RATE.value).commit()
        val evaluation = dashboard.setup().get().findViewById<TextView>(R.id.fitness_evaluation)
        // drop(1) leaves out the first FitnessZone constant, so its name never counts as a shown
        // zone. The rest are resolved to display strings through EnumResUtil.
        val zones = FitnessZone.values().drop(1).map { EnumResUtil.getName(it) }
        hub.settleUntil { evaluation.text in zones }
        // The failure message is the text actually shown.
        assertTrue(evaluation.text.toString(), evaluation.text in zones)

        // the cadence chosen in the module's carousel
        carousel.edit().putInt("KEY_FITNESS_CAROUSEL_LAST_INDEX", ArcType.CADENCE.value).commit()
        // Same rule as for fitness zones: the first CadenceZone constant does not count.
        val cadenceZones = CadenceZone.values().drop(1).map { EnumResUtil.getName(it) }
        hub.settleUntil { evaluation.text in cadenceZones }
        assertTrue(evaluation.text.toString(), evaluation.text in cadenceZones)
    }
}
