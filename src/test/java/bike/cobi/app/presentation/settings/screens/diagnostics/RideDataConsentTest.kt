package bike.cobi.app.presentation.settings.screens.diagnostics

import android.os.Looper
import android.support.v7.widget.SwitchCompat
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import bike.cobi.app.AppTestRunner
import bike.cobi.app.presentation.dashboard.Ride
import bike.cobi.app.presentation.widgets.activity.RiderState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.server.VendorApi

@RunWith(AppTestRunner::class)
class RideDataConsentTest {

    @Test
    fun capturingAllDataAsksForConsentThatTheServerTakesThenARideIsUploadedForDiagnostics() {
        RiderState.loggedIn()
        val activity = Robolectric.buildActivity(RideDiagnosticsActivity::class.java).setup().get()
        fun switches() = all(activity.window.decorView).filterIsInstance<SwitchCompat>()
        fun await(done: () -> Boolean) {
            for (i in 0 until 100) {
                shadowOf(Looper.getMainLooper()).idle()
                if (done()) return
                Thread.sleep(100)
            }
        }

        switches()[0].performClick()
        await { all(activity.window.decorView).any { it is Button && it.text == "OK" } }
        all(activity.window.decorView).first { it is Button && it.text == "OK" }.performClick()
        await { switches().let { it.size == 2 && it[0].isChecked } }
        switches()[1].performClick()
        await { switches()[1].isChecked }

        assertEquals(listOf(true, true), switches().map { it.isChecked })

        // a ride of more than 30 s: its diagnostics file, zipped, reaches the server
        Ride(30)
        val kept = VendorApi.kept.getValue("rider@example.org")
        await { kept.files.isNotEmpty() }
        assertEquals(mapOf("PERSONAL_DATA" to true), kept.consents)
        assertEquals(listOf("PK"), kept.files.values.map { String(it, 0, 2) })
    }

    private fun all(view: View): List<View> = if (!view.isShown) emptyList() else
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { all(group.getChildAt(it)) } } ?: emptyList())
}
