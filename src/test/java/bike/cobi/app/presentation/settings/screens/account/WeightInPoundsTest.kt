/*
 * Sets the weight unit to pounds on the units screen, then opens the account screen, enters 176 in
 * the weight picker and confirms. It checks that the weight row's summary reads "176 lbs" and that
 * reopening the picker shows 176 again. The private helpers find a preference row by its title in
 * the settings list, and each click idles the main looper, so the dialog it opens exists before
 * the next step uses it.
 */
package bike.cobi.app.presentation.settings.screens.account

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.preference.Preference
import android.widget.ListView
import android.widget.NumberPicker
import bike.cobi.app.AppTestRunner
import bike.cobi.app.R
import bike.cobi.app.presentation.settings.SettingsActivity
import bike.cobi.app.presentation.widgets.activity.RiderState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(AppTestRunner::class)
class WeightInPoundsTest {

    @Test
    fun aWeightChosenInPoundsShowsBackAsChosen() {
        RiderState.loggedIn()
        // The "EXTRA_SUB_SCREEN" extra picks which settings screen the activity opens on.
        val units = Robolectric.buildActivity(SettingsActivity::class.java, Intent().putExtra("EXTRA_SUB_SCREEN", "SCREEN_UNITS")).setup().get()
        click(units, units.getString(R.string.settingsUnitsWeight))
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1) // Pounds
        // Idling here lets the unit choice be stored before the account screen below is built and
        // reads it.
        shadowOf(Looper.getMainLooper()).idle()

        // A second activity is built after the unit change, so it takes the unit when it is
        // created.
        val profile = Robolectric.buildActivity(SettingsActivity::class.java, Intent().putExtra("EXTRA_SUB_SCREEN", "SCREEN_ACCOUNT")).setup().get()
        val weight = profile.getString(R.string.settingsBodyMetricsWeight)
        // The value is set on the picker directly, with no scrolling, and the positive button then
        // commits it.
        openPicker(profile, weight).value = 176
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Both values go into one assertEquals so that a failure shows both. The second openPicker
        // clicks the row again, so its value comes from what was stored, not from the first
        // dialog.
        assertEquals(listOf("176 lbs", 176), listOf(row(profile, weight).summary, openPicker(profile, weight).value))
    }

    private fun row(settings: SettingsActivity, title: String): Preference {
        val list = settings.findViewById<ListView>(android.R.id.list)
        // This walks adapter items (list.count), not laid-out child views, so it also finds rows
        // that are off screen. first throws NoSuchElementException if no row has that title.
        return (0 until list.count).map { list.adapter.getItem(it) as Preference }.first { it.title == title }
    }

    private fun click(settings: SettingsActivity, title: String) {
        val list = settings.findViewById<ListView>(android.R.id.list)
        // The click goes to the first row whose title matches, with a null view and id 0. The idle
        // lets the dialog it opens appear.
        list.performItemClick(null, (0 until list.count).first { (list.adapter.getItem(it) as Preference).title == title }, 0)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun openPicker(settings: SettingsActivity, title: String): NumberPicker {
        click(settings, title)
        // The picker is looked up in the most recent dialog, which is the one the click above has
        // just opened.
        return ShadowAlertDialog.getLatestDialog().findViewById(R.id.preference_one_picker_value_picker)
    }
}
