/*
 * Types a wheel circumference of 2150 into the numeric field of the wheel diameter page and checks
 * that a simulated hub receives it and that the page's row shows it in millimetres. It reuses the
 * preference click helper defined next to the new bike settings test.
 */
package bike.cobi.app.presentation.settings.screens

import android.content.DialogInterface
import android.os.Looper
import android.support.v7.app.AlertDialog
import android.support.v7.preference.PreferenceFragmentCompat
import android.widget.EditText
import bike.cobi.app.AppTestRunner
import bike.cobi.app.R
import bike.cobi.app.SimulatedHub
import bike.cobi.domain.spec.protocol.Motor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(AppTestRunner::class)
class WheelCircumferenceTest {

    @Test
    fun aTypedWheelCircumferenceReachesTheHubAndShowsOnItsPage() {
        // The simulated hub is created before the activity, so it is in place when the settings
        // screen starts.
        val hub = SimulatedHub()
        val activity = Robolectric.buildActivity(NewBikeSettingsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.settingsContent)!!.childFragmentManager
        val main = host.fragments.last() as PreferenceFragmentCompat

        main.click(main.getString(R.string.circumferencePref))
        val wheel = host.fragments.last() as WheelDiameterSettingFragment
        val key = main.getString(R.string.circumferenceNumericPref)
        wheel.click(key)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(android.R.id.edit)!!.setText("2150")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // A lambda, so each check reads the summary as it is at that moment.
        val summary = { wheel.findPreference(key).summary?.toString() }
        // Both values must match at once, since the hub value and the summary may update at
        // different times.
        hub.settleUntil { hub[Motor.wheelCircumference] == 2150 && summary() == "2150 mm" }

        // Compared as one list, so a failure shows the hub value and the summary together.
        assertEquals(listOf(2150, "2150 mm"), listOf(hub[Motor.wheelCircumference], summary()))
    }
}
