package bike.cobi.domain.services.track.googleFit

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.preference.Preference
import android.widget.ListView
import bike.cobi.app.AppTestRunner
import bike.cobi.app.injection.InjectionManager
import bike.cobi.app.presentation.home.HomeActivity
import bike.cobi.app.presentation.settings.screens.account.ExternalServicesSettingsActivity
import bike.cobi.domain.entities.connectivity.device.PeripheralProtocol
import bike.cobi.domain.entities.connectivity.device.PeripheralType
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway
import bike.cobi.domain.spec.protocol.TourService
import bike.cobi.domain.spec.protocol.definitions.Action
import bike.cobi.domain.spec.protocol.definitions.Message
import bike.cobi.domain.spec.protocol.types.enums.TourStatus
import com.google.android.gms.fitness.Fitness
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class GoogleFitServiceTest {

    @Test
    fun aTourWithMoreThan30sOfRidingIsSavedToGoogleFit() {
        val app = RuntimeEnvironment.getApplication()
        fun idle() = shadowOf(Looper.getMainLooper()).idle()
        // The rider turns Google Fit on under "Connected services".
        val services = Robolectric.buildActivity(ExternalServicesSettingsActivity::class.java,
            Intent(app, ExternalServicesSettingsActivity::class.java).putExtra("EXTRA_SUB_SCREEN", "SCREEN_EXTERNAL_SERVICES")).setup().get()
        val list = services.findViewById<ListView>(android.R.id.list)
        list.performItemClick(null, (0 until list.adapter.count).first { (list.adapter.getItem(it) as Preference).title == "Google Fit" }, 0L)
        idle()

        // Home runs the ride analysis; the app's mock speed sensor (a dev option) reports a moving bike.
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        app.getSharedPreferences("cobi_shared_preferences_dev", Context.MODE_PRIVATE).edit()
            .putBoolean("KEY_DEBUGSETTINGS_SPEED_SIMULATION", true).commit()
        val graph = InjectionManager.getApplicationGraph()
        graph.get(PeripheralBookmarkingService::class.java).bookmarkPeripheral(PeripheralIdentifier(
            "COBI Speed/Cadence Sensor", "mock_SpeedCadence", PeripheralType.SPEED_CADENCE_SENSOR, PeripheralProtocol.BLE))

        // The hub starts the tour, 35 s are ridden, the hub finishes it.
        val gateway = graph.get(MixedGateway::class.java)
        gateway.receive(Message(Action.NOTIFY, TourService.status, TourStatus.STARTED))
        repeat(35) { Thread.sleep(1000); idle() }
        gateway.receive(Message(Action.NOTIFY, TourService.status, TourStatus.FINISHED))

        val sessions = Fitness.SessionsApi.javaClass.getDeclaredField("insertedSessions")
            .apply { isAccessible = true }.get(Fitness.SessionsApi) as List<*>
        (1..50).takeWhile { sessions.isEmpty() }.forEach { Thread.sleep(100); idle() }
        assertEquals(1, sessions.size)
    }
}
