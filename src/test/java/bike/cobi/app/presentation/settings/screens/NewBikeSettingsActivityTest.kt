/*
 * Defines a click helper for support preference pages and uses it to pick a wheel diameter on the
 * new bike settings, then checks the wheel size summary it leads to. The test bookmarks a hub and
 * opens the bike settings. It taps the wheel size row, which pushes the wheel diameter page, and
 * chooses the third entry in that page's list dialog. It then goes back and reads the summary on
 * the main page.
 */
package bike.cobi.app.presentation.settings.screens

import android.os.Looper
import android.support.v7.app.AlertDialog
import android.support.v7.preference.PreferenceFragmentCompat
import android.support.v7.preference.PreferenceGroup
import bike.cobi.app.AppTestRunner
import bike.cobi.app.R
import bike.cobi.app.injection.InjectionManager
import bike.cobi.domain.SerialNumber
import bike.cobi.domain.entities.connectivity.device.PeripheralProtocol
import bike.cobi.domain.entities.connectivity.device.PeripheralType
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Taps the row of [key] on a support preference page, as the user does. */
internal fun PreferenceFragmentCompat.click(key: String) {
    // The adapter maps the key to its row. Scrolling there and laying the RecyclerView out at
    // 1080×1920 gives that row a view holder before it is clicked; otherwise the !! throws.
    val position = (listView.adapter as PreferenceGroup.PreferencePositionCallback).getPreferenceAdapterPosition(key)
    listView.scrollToPosition(position)
    listView.layout(0, 0, 1080, 1920)
    listView.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    // Idles the main looper so the work the click posts, such as fragment transactions or dialogs,
    // has run when the helper returns.
    shadowOf(Looper.getMainLooper()).idle()
}

@RunWith(AppTestRunner::class)
class NewBikeSettingsActivityTest {

    @Test
    fun aWheelDiameterChosenOnItsPageShowsAsTheWheelSize() {
        InjectionManager.getApplicationGraph().get(PeripheralBookmarkingService::class.java).bookmarkCOBIHub(
            PeripheralIdentifier("Hub", "AA:BB:CC:DD:EE:01", PeripheralType.COBI_PRO, PeripheralProtocol.BLE), SerialNumber("1"), null, null)
        val activity = Robolectric.buildActivity(NewBikeSettingsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.settingsContent)!!.childFragmentManager
        // The last child fragment is the page on top, here the main bike settings page.
        val main = host.fragments.last() as PreferenceFragmentCompat

        main.click(main.getString(R.string.circumferencePref))
        // Tapping the wheel size row pushes the wheel diameter page, which is now the last
        // fragment.
        val wheelDiameter = host.fragments.last() as WheelDiameterSettingFragment
        wheelDiameter.click(main.getString(R.string.circumferenceListPref))
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        list.performItemClick(null, 2, 2L) // 20″
        shadowOf(Looper.getMainLooper()).idle()
        // Back pops the wheel diameter page and returns to the main page, whose row summary is
        // read below.
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()

        // The main page shows the chosen wheel as a circumference in millimetres, not as the
        // diameter picked.
        assertEquals("1596 mm", main.findPreference(main.getString(R.string.circumferencePref)).summary)
    }
}
