/*
 * Changes the distance unit on the units settings to the second item of its dialog. It then checks
 * that the unit row's summary reads Miles and that the account screen shows the rider's height in
 * feet and inches. A helper maps each row title to its summary for both screens.
 */
package bike.cobi.app.presentation.settings.screens

import android.content.Intent
import bike.cobi.app.presentation.widgets.activity.RiderState
import android.os.Looper
import android.preference.Preference
import android.widget.ListView
import bike.cobi.app.AppTestRunner
import bike.cobi.app.R
import bike.cobi.app.presentation.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(AppTestRunner::class)
class UnitsSettingsScreenTest {

    @Test
    fun milesChosenForDistanceShowInTheProfileHeight() {
        val app = RuntimeEnvironment.getApplication()
        RiderState.loggedIn()
        // The EXTRA_SUB_SCREEN extra opens the units screen directly instead of the main settings
        // list.
        val units = Robolectric.buildActivity(SettingsActivity::class.java, Intent().putExtra("EXTRA_SUB_SCREEN", "SCREEN_UNITS")).setup().get()

        // associate keeps the list's order, so the title's index among the map keys is the row
        // position to click.
        summaries(units).keys.indexOf(units.getString(R.string.settingsUnitsDistance)).let { units.findViewById<ListView>(android.R.id.list).performItemClick(null, it, 0) }
        // Item 1, the dialog's second option, is the one the summary then shows as Miles.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Miles", summaries(units)[units.getString(R.string.settingsUnitsDistance)])
        // A new account screen is built after the change, so its summaries are formed with miles
        // already chosen.
        val profile = Robolectric.buildActivity(SettingsActivity::class.java, Intent().putExtra("EXTRA_SUB_SCREEN", "SCREEN_ACCOUNT")).setup().get()
        assertEquals("5 ft 10 in", summaries(profile)[profile.getString(R.string.settingsBodyMetricsHeight)])
    }

    private fun summaries(settings: SettingsActivity): Map<String, String?> {
        val list = settings.findViewById<ListView>(android.R.id.list)
        // If two rows share a title, associate keeps the later one; a row with no summary maps to
        // null.
        return (0 until list.count).map { list.adapter.getItem(it) as Preference }.associate { it.title.toString() to it.summary?.toString() }
    }
}
