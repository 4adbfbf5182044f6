/*
 * Opens the diagnostics settings screen with a SimulatedHub, has the simulated motor report an
 * error with severity ERROR and code "510", and checks that the list shows the component, the code
 * and the advice text. hub.settle() runs after the screen is built and again after the report, so
 * the hub's messages reach the app before the list is read.
 */
package bike.cobi.app.presentation.settings.screens.bike

import android.preference.Preference
import android.widget.ListView
import bike.cobi.app.AppTestRunner
import bike.cobi.app.SimulatedHub
import bike.cobi.app.presentation.settings.SettingsActivity
import bike.cobi.domain.spec.protocol.Motor
import bike.cobi.domain.spec.protocol.types.enums.ErrorSeverity
import bike.cobi.domain.spec.protocol.types.structs.ErrorCodeStream
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

@RunWith(AppTestRunner::class)
class DiagnosticsSettingsScreenTest {

    @Test
    fun anErrorCodeThatTheHubReportsIsListedUnderItsComponent() {
        val hub = SimulatedHub()
        val intent = SettingsActivity.getIntentForDiagnostics(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()
        // Settling before the report means the error reaches a screen that is already built and
        // idle.
        hub.settle()

        // The motor reports an error, which the hub announces and sends.
        hub.device.reportError(Motor.channel(), ErrorCodeStream(ErrorSeverity.ERROR, "510"))
        hub.settle()

        val list = activity.findViewById<ListView>(android.R.id.list).adapter
        val titles = (0 until list.count).map { (list.getItem(it) as Preference).title.toString() }
        // The titles are read from the adapter's items in order: the component heading first, then
        // the code, then the advice.
        assertEquals(listOf("Motor", "510", "Contact your dealer"), titles)
    }
}
