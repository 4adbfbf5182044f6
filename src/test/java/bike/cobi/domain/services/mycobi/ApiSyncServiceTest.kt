/*
 * Checks that creating the first screen, SettingsActivity, for a logged-in account starts a sync
 * that sets the user's name to "Rider". The loop polls up to 50 times, 100 ms apart, and runs the
 * main looper each time so that results posted to it are applied.
 */
package bike.cobi.domain.services.mycobi

import android.os.Looper
import bike.cobi.app.presentation.widgets.activity.RiderState
import bike.cobi.app.AppTestRunner
import bike.cobi.app.CobiApplication
import bike.cobi.app.presentation.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class ApiSyncServiceTest {

    @Test
    fun theFirstScreenSyncsTheFirstNameOfTheAccount() {
        val app = RuntimeEnvironment.getApplication() as CobiApplication
        RiderState.loggedIn()

        Robolectric.buildActivity(SettingsActivity::class.java).create()

        for (i in 0 until 50) {
            if (app.userService.myUser.name == "Rider") break
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("Rider", app.userService.myUser.name)
    }
}
