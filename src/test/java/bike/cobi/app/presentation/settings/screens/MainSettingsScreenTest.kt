/*
 * Checks that two help rows in the main settings start the expected activities. One sends a mailto
 * SENDTO intent, and the other opens the cached web view with the licences link. A private helper
 * finds a row by its title and clicks it, and after each click the shadow's next started activity
 * is read.
 */
package bike.cobi.app.presentation.settings.screens

import android.content.Intent
import bike.cobi.app.presentation.widgets.activity.RiderState
import android.preference.Preference
import android.widget.ListView
import bike.cobi.app.AppTestRunner
import bike.cobi.app.R
import bike.cobi.app.presentation.settings.SettingsActivity
import bike.cobi.app.presentation.widgets.activity.CachedWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class MainSettingsScreenTest {

    @Test
    fun helpRowsOpenTheSupportMailAndTheLicencesPage() {
        val app = RuntimeEnvironment.getApplication()
        RiderState.loggedIn()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

        click(settings, R.string.helpSupportContact)
        val mail = shadowOf(settings).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // The data string is passed as the assertion message, so a failure shows the actual URI.
        assertTrue(mail.dataString, mail.dataString!!.startsWith("mailto:"))

        click(settings, R.string.helpLegalNoticeUsedLicences)
        val licences = shadowOf(settings).nextStartedActivity
        assertEquals(CachedWebViewActivity::class.java.name, licences.component!!.className)
        // The web view activity receives its URL in the "keyUrl" extra, which must equal the
        // licences link resource.
        assertEquals(app.getString(R.string.helpLegalNoticeUsedLicencesLink), licences.getStringExtra("keyUrl"))
    }

    private fun click(settings: SettingsActivity, title: Int) {
        val list = settings.findViewById<ListView>(android.R.id.list)
        // Finds the first adapter row whose Preference title equals the resource string; first
        // throws NoSuchElementException when no row matches, failing the test.
        list.performItemClick(null, (0 until list.count).first { (list.adapter.getItem(it) as Preference).title == settings.getString(title) }, 0)
    }
}
