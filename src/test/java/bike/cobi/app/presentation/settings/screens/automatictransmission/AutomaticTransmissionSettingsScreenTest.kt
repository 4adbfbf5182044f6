/*
 * Drives the transmission settings against a SimulatedHub. It checks that the type row is enabled
 * before the hub's transmission is ready, then sets the transmission state and picks a type from
 * the dialog. It checks the rows the choice produces and follows Configure to its screen and on to
 * the calibration activity. Last, it opens the dashboard and checks that the cadence minus and
 * plus icons follow the hub's desired cadence. Each activity that the app starts is rebuilt by
 * hand from the intent that shadowOf(...).nextStartedActivity returns.
 */
package bike.cobi.app.presentation.settings.screens.automatictransmission

import android.app.AlertDialog
import android.os.Looper
import android.preference.Preference
import android.view.View
import android.widget.ListView
import bike.cobi.app.AppTestRunner
import bike.cobi.app.R
import bike.cobi.app.SimulatedHub
import bike.cobi.app.presentation.dashboard.DashboardActivity
import bike.cobi.app.presentation.dashboard.DashboardSplashActivity
import bike.cobi.app.presentation.settings.SettingsActivity
import bike.cobi.app.presentation.widgets.activity.RiderState
import bike.cobi.domain.spec.protocol.Hub
import bike.cobi.domain.spec.protocol.Transmission
import bike.cobi.domain.spec.protocol.types.bitfields.TransmissionFeatures
import bike.cobi.domain.spec.protocol.types.bitfields.TransmissionFlags
import bike.cobi.domain.spec.protocol.types.enums.TransmissionMode
import bike.cobi.domain.spec.protocol.types.structs.Uint8Range
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.EnumSet
import java.util.concurrent.TimeUnit

@RunWith(AppTestRunner::class)
class AutomaticTransmissionSettingsScreenTest {

    /**
     * Unlike the helpers in other tests, this clicks the last row with a matching title, so when
     * two rows share a title the lower one is used. The view is null and the id is 0L.
     */
    private fun ListView.click(title: String) =
        performItemClick(null, (0 until count).last { (adapter.getItem(it) as Preference).title == title }, 0L)

    @Test
    fun aChosenTransmissionIsKeptForTheHubAndLeadsToItsConfigurationAndCalibration() {
        RiderState.loggedIn()
        val hub = SimulatedHub()
        // This intent opens the settings activity directly on the transmission screen.
        val intent = SettingsActivity.getIntentForTransmission(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()
        val list = activity.findViewById<ListView>(android.R.id.list)

        // with the hub connected and its transmission not ready yet, the type can still be chosen
        shadowOf(Looper.getMainLooper()).idle()
        // Row 0 is enabled even though Hub.transmissionInterfaceReady has not been set yet.
        assertTrue((list.adapter.getItem(0) as Preference).isEnabled)

        // the hub's transmission gets ready and tells its state
        hub.set(Hub.transmissionInterfaceReady, true)
        // These values are what the later checks read: desired cadence 70 inside a cadence control
        // range of 30..120, calibration and cadence-control features, and a condition flag that
        // says calibration is needed.
        hub.set(Transmission.mode, TransmissionMode.ACTIVE)
        hub.set(Transmission.desiredCadence, 70.toShort())
        hub.set(Transmission.cadenceControl, Uint8Range(30, 120))
        hub.set(Transmission.features, EnumSet.of(TransmissionFeatures.CALIBRATION, TransmissionFeatures.CADENCE_CONTROL))
        hub.set(Transmission.condition, EnumSet.of(TransmissionFlags.CALIBRATION_NEEDED))
        list.performItemClick(null, 0, 0L) // Automatic transmission
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1L) // Harmony H|Sync
        // The idle stores the chosen type and refreshes the list before its rows are read.
        shadowOf(Looper.getMainLooper()).idle()

        // Both rows read the hub's stored setting.
        val rows = (0 until list.adapter.count).map { list.adapter.getItem(it) as Preference }
        // Row 0's summary carries the chosen type's name, and row 1 is the Configure entry.
        assertEquals(listOf("Harmony H|Sync", "Configure"), listOf(rows[0].summary, rows[1].title))

        // Configure opens its screen, and that the calibration
        list.click("Configure")
        // Clicking Configure only records a started intent, so the configuration screen is built
        // from it here.
        val configure = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        // The calibration row is found by its string resource title, not by literal text.
        configure.findViewById<ListView>(android.R.id.list).click(configure.getString(R.string.bike_settings_transmission_type_configuration_calibration))
        val calibration = shadowOf(configure).nextStartedActivity
        // The !! requires the started intent to name an explicit component.
        assertEquals(TransmissionCalibrationActivity::class.java.name, calibration.component!!.className)
        // Setting up the calibration activity checks that it can be created from that intent;
        // nothing is asserted on it.
        Robolectric.buildActivity(TransmissionCalibrationActivity::class.java, calibration).setup()

        // The dashboard's cadence control follows the hub's desired cadence: at the top of the range only minus shows,
        // and after a jump to the bottom the rider opens it to find only plus.
        val splash = Robolectric.buildActivity(DashboardSplashActivity::class.java, DashboardActivity.newIntent(RuntimeEnvironment.getApplication(), false)).setup().get()
        // The splash gets one second of main-looper time before it starts the dashboard.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        val minus = dashboard.findViewById<View>(R.id.img_cadence_minus)
        val plus = dashboard.findViewById<View>(R.id.img_cadence_plus)
        // With a desired cadence of 99, only the minus icon is visible and plus is GONE.
        hub.set(Transmission.desiredCadence, 99.toShort())
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(minus.visibility, plus.visibility))
        // 30 is the lower bound of the Uint8Range(30, 120) set earlier. After the control panel
        // opens, only plus is visible.
        hub.set(Transmission.desiredCadence, 30.toShort())
        dashboard.findViewById<View>(R.id.transmission_control_button).performClick()
        assertEquals(View.VISIBLE, dashboard.findViewById<View>(R.id.transmissionControl).visibility)
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(minus.visibility, plus.visibility))
    }
}
