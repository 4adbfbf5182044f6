/*
 * Sets a bookmarked hub's bike weight to 20 kg through the injected settings plugin and opens the
 * bike settings. The test clicks the weight preference, sets the dialog's number picker and
 * confirms, then expects the preference summary to read 25.0 kg. The preference fragment is the
 * last child fragment of settingsContent, and after the click the weight dialog fragment becomes
 * the last one there. The summary is polled because the new weight may arrive after the click
 * returns.
 */
package bike.cobi.app.presentation.settings.screens

import android.content.DialogInterface
import android.os.Looper
import android.support.v7.app.AlertDialog
import android.support.v7.preference.PreferenceFragmentCompat
import android.support.v7.preference.PreferenceGroup
import android.widget.NumberPicker
import bike.cobi.app.AppTestRunner
import bike.cobi.app.R
import bike.cobi.app.injection.InjectionManager
import bike.cobi.app.presentation.settings.preferences.BikeWeightPreferenceFragment
import bike.cobi.domain.SerialNumber
import bike.cobi.domain.entities.connectivity.device.PeripheralProtocol
import bike.cobi.domain.entities.connectivity.device.PeripheralType
import bike.cobi.domain.plugins.ICOBIHubSettingsPlugin
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class BikeWeightTest {

    @Test
    fun aBikeWeightChosenInItsDialogShowsAsTheWeight() {
        // a bookmarked hub whose bike was set up with 20 kg
        val hub = PeripheralIdentifier("Hub", "AA:BB:CC:DD:EE:01", PeripheralType.COBI_PRO, PeripheralProtocol.BLE)
        InjectionManager.getApplicationGraph().get(PeripheralBookmarkingService::class.java).bookmarkCOBIHub(hub, SerialNumber("1"), null, null)
        InjectionManager.getApplicationGraph().get(ICOBIHubSettingsPlugin::class.java).setBikeWeight(hub, 20.0)
        val activity = Robolectric.buildActivity(NewBikeSettingsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.settingsContent)!!.childFragmentManager
        val main = host.fragments.last() as PreferenceFragmentCompat
        val weightKey = main.getString(R.string.bikeWeightPref)

        // The position is found by key, scrolled to and laid out at 1080 by 1920, so the row has a
        // holder to click; !! fails if it is not laid out.
        val position = (main.listView.adapter as PreferenceGroup.PreferencePositionCallback).getPreferenceAdapterPosition(weightKey)
        main.listView.scrollToPosition(position)
        main.listView.layout(0, 0, 1080, 1920)
        main.listView.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog fragment is added to the same child manager, so after idling it is the last
        // fragment there.
        val dialog = (host.fragments.last() as BikeWeightPreferenceFragment).dialog as AlertDialog
        // A picker value of 50 is 50 / 2 = 25.0 kg, the summary expected.
        dialog.findViewById<NumberPicker>(R.id.weightPicker)!!.value = 50 // in half kilograms
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        val summary = { main.findPreference(weightKey).summary }
        // Each of the 30 passes sleeps 100 ms and idles only while the old "20.0 kg" remains, so
        // at most about 3 s is spent; once the summary changes, the remaining passes do nothing.
        repeat(30) { if (summary() == "20.0 kg") Thread.sleep(100).also { shadowOf(Looper.getMainLooper()).idle() } }
        assertEquals("25.0 kg", summary())
    }
}
