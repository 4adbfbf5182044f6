/*
 * Checks that turning off the analytics switch on PrivacyActivity is kept. analyticsSwitch builds
 * a fresh activity on every call, so the second read sees only what was stored, not the clicked
 * instance. The crash-reporting switch, found through the same preference manager, must still be
 * on.
 */
package bike.cobi.app.privacy

import android.os.Looper
import android.support.v7.preference.PreferenceFragmentCompat
import android.support.v7.preference.SwitchPreferenceCompat
import bike.cobi.app.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class PrivacyActivityTest {

    @Test
    fun turningAnalyticsOffIsKeptForTheNextVisit() {
        analyticsSwitch().performClick()
        // Runs the queued main-looper work, so the click's effects are done before a new activity
        // reads them.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(false, true), analyticsSwitch().let { listOf(it.isChecked, switch(it, "crashReportingEnabled").isChecked) })
    }

    private fun analyticsSwitch(): SwitchPreferenceCompat {
        val privacy = Robolectric.buildActivity(PrivacyActivity::class.java).setup().get()
        val fragment = privacy.supportFragmentManager.fragments.single() as PreferenceFragmentCompat
        return fragment.findPreference("analyticsEnabled") as SwitchPreferenceCompat
    }

    private fun switch(sibling: SwitchPreferenceCompat, key: String) = sibling.preferenceManager.findPreference(key) as SwitchPreferenceCompat
}
