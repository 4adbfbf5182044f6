/*
 * Turns on full data capture in RideDiagnosticsActivity, accepts the consent dialog, and turns on
 * the second switch that appears afterwards. After a ride it checks that the server has recorded
 * the consent and received one zipped diagnostics file. Each step waits with await, because the
 * dialog and the second switch show up only after the app has handled the click before them.
 */
package bike.cobi.app.presentation.settings.screens.diagnostics

import android.support.v7.widget.SwitchCompat
import android.widget.Button
import bike.cobi.app.AppTestRunner
import bike.cobi.app.presentation.dashboard.Ride
import bike.cobi.app.presentation.modules.navigation.await
import bike.cobi.app.presentation.modules.navigation.shownViews
import bike.cobi.app.presentation.widgets.activity.RiderState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import standin.server.VendorApi

@RunWith(AppTestRunner::class)
class RideDataConsentTest {

    @Test
    fun capturingAllDataAsksForConsentThatTheServerTakesThenARideIsUploadedForDiagnostics() {
        RiderState.loggedIn()
        val activity = Robolectric.buildActivity(RideDiagnosticsActivity::class.java).setup().get()
        // The switches are looked up again each time, because the set on screen changes once
        // consent is given.
        fun switches() = shownViews(activity.window.decorView).filterIsInstance<SwitchCompat>()

        switches()[0].performClick()
        await(10) { shownViews(activity.window.decorView).any { it is Button && it.text == "OK" } }
        shownViews(activity.window.decorView).first { it is Button && it.text == "OK" }.performClick()
        // The second switch only appears after the OK, so this waits for two switches with the
        // first one checked.
        await(10) { switches().let { it.size == 2 && it[0].isChecked } }
        switches()[1].performClick()
        await(10) { switches()[1].isChecked }

        assertEquals(listOf(true, true), switches().map { it.isChecked })

        // a ride of more than 30 s: its diagnostics file, zipped, reaches the server
        Ride(30)
        // getValue throws if the server has no record for the rider.
        val kept = VendorApi.kept.getValue("rider@example.org")
        await { kept.files.isNotEmpty() }
        // The consents map must hold exactly one entry, PERSONAL_DATA set to true.
        assertEquals(mapOf("PERSONAL_DATA" to true), kept.consents)
        // Each uploaded file must begin with the bytes "PK", the ZIP signature.
        assertEquals(listOf("PK"), kept.files.values.map { String(it, 0, 2) })
    }
}
