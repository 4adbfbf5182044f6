/*
 * Turns on the switch on the phone-charging (energy saver) screen, then builds a new copy of that
 * screen and checks that the switch is still checked. The choice therefore has to be stored
 * outside the first activity, not held by it.
 */
package bike.cobi.app.presentation.settings.screens.bike

import android.widget.CompoundButton
import android.widget.ListView
import bike.cobi.app.R
import bike.cobi.app.presentation.settings.SettingsActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

@RunWith(bike.cobi.app.AppTestRunner::class)
class EcoModeSettingsTest {

    private fun smartScreenSwitch(): Pair<ListView, Int> {
        val screen = Robolectric.buildActivity(SettingsActivity::class.java,
            SettingsActivity.getIntentForEnergySaverScreen(RuntimeEnvironment.getApplication())).setup().get()
        val list = screen.findViewById<ListView>(android.R.id.list)
        // This scans laid-out child views (childCount and getChildAt), so the index returned is a
        // child index. It picks the first child holding an R.id.toggle, and first throws if there
        // is none.
        return list to (0 until list.childCount).first { list.getChildAt(it).findViewById<CompoundButton>(R.id.toggle) != null }
    }

    @Test
    fun thePhoneChargingScreensSmartScreenSwitchIsKept() {
        val (list, position) = smartScreenSwitch()
        // performItemClick takes an adapter position, so the child index is offset by
        // firstVisiblePosition. For example, child 2 with first visible position 0 is position 2.
        list.performItemClick(list.getChildAt(position), position + list.firstVisiblePosition, 0)

        val (reopened, at) = smartScreenSwitch()
        assertTrue(reopened.getChildAt(at).findViewById<CompoundButton>(R.id.toggle).isChecked)
    }
}
