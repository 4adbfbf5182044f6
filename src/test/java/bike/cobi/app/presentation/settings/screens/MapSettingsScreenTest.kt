/*
 * Takes a logged-in rider with a set-up hub from the splash to home. It then goes through the map
 * settings into the Europe catalogue and downloads Germany. It checks that Germany appears among
 * the offline maps ahead of the map settings section, and that a fresh splash again leads home.
 * Helpers read the row titles of a settings list, click a row by title, build the settings
 * activity a click starts, and wait for the splash's next started activity. A progress callback
 * records Germany's package state on every update, so the test can check that the state only rises
 * and ends at 100.
 */
package bike.cobi.app.presentation.settings.screens

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.preference.Preference
import android.widget.ListView
import bike.cobi.app.AppTestRunner
import bike.cobi.app.R
import bike.cobi.app.presentation.home.HomeActivity
import bike.cobi.app.presentation.modules.navigation.await
import bike.cobi.app.presentation.settings.SettingsActivity
import bike.cobi.app.presentation.widgets.activity.RiderState
import bike.cobi.app.presentation.widgets.activity.SplashActivity
import bike.cobi.domain.entities.callbacks.ProgressCallback
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.util.Collections

@RunWith(AppTestRunner::class)
class MapSettingsScreenTest {

    @Test
    fun aPackageOfTheCatalogueDownloadsAndShowsUnderOfflineMapsAndTheNextStartReachesHome() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java)
        // The rider state is set on the splash after it is built but before it is set up, so the
        // state is in place when the splash starts and picks its next screen.
        RiderState.loggedInWithSetUpHub(splash.get())
        assertEquals(HomeActivity::class.java.name, start(splash.setup().get()).component!!.className)

        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val maps = open(settings, settings.getString(R.string.settingsMaps))
        // The catalogue loads asynchronously, so await keeps checking until a Europe row is
        // listed.
        await { titles(maps).contains("Europe") }
        val europe = open(maps, "Europe")
        // The rows expected in order are the Europe heading, the download category, then the
        // countries.
        assertEquals(listOf("Europe", europe.getString(R.string.settingsDownloadMapsCategory), "Austria", "Germany"), titles(europe))

        // The state the rows show while Germany downloads: its percentage, rising to 100.
        val plugin = MapSettingsScreen(europe).mapDownloadManager
        // Synchronized because progress updates may add entries from a thread other than the one
        // that reads the list at the end.
        val states = Collections.synchronizedList(mutableListOf<Int>())
        val progress = object : ProgressCallback<String> {
            // Records the state of package "DE" at each update, not the progress fraction passed
            // in.
            override fun progressUpdated(progress: Float) { states.add(plugin.getStateOfPackage("DE")) }
            override fun finished(code: String?) {}
            override fun failed() {}
        }
        plugin.addProgressCallback(progress)
        // Clicking Germany starts its download. If a confirmation dialog comes up, the next line
        // accepts it; with no dialog, the safe calls do nothing.
        click(europe, "Germany")
        (ShadowAlertDialog.getLatestDialog() as AlertDialog?)?.getButton(DialogInterface.BUTTON_POSITIVE)?.performClick()
        // The offline maps come first, before the map settings.
        await { titles(maps).let { it.indexOf("Germany") in 1 until it.indexOf(maps.getString(R.string.map_settings_offline_maps_settings_section)) } }
        // The callback is removed before the checks, so no later update changes the list while it
        // is read.
        plugin.removeProgressCallback(progress)
        assertEquals(100, states.last())
        // The recorded states must never fall, so sorting them must leave their order unchanged.
        assertEquals(states.sorted(), states.toList())

        // A second, newly built splash must still lead to home after the download.
        assertEquals(HomeActivity::class.java.name, start(Robolectric.buildActivity(SplashActivity::class.java).setup().get()).component!!.className)
    }

    private fun start(splash: Activity): Intent {
        lateinit var next: Intent
        // Polls until the shadow reports a started activity and keeps it in next, so next is
        // always set before await returns.
        await { shadowOf(splash).nextStartedActivity?.also { next = it } != null }
        return next
    }

    private fun titles(settings: SettingsActivity): List<String?> {
        val list = settings.findViewById<ListView>(android.R.id.list)
        // A row may have no title, which is why the list holds nullable strings.
        return (0 until list.count).map { (list.adapter.getItem(it) as Preference).title?.toString() }
    }

    private fun click(settings: SettingsActivity, title: String) =
        settings.findViewById<ListView>(android.R.id.list).performItemClick(null, titles(settings).indexOf(title), 0)

    private fun open(settings: SettingsActivity, title: String): SettingsActivity {
        click(settings, title)
        // The click only records the intent in the shadow, so the next settings screen is built
        // from that intent by hand.
        return Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
    }
}
