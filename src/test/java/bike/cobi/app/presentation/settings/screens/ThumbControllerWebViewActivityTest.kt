/*
 * Opens the thumb controller tutorial from its own intent factory, then checks the manual URL its
 * web view loads and that tapping the exit view finishes the activity.
 */
package bike.cobi.app.presentation.settings.screens

import android.os.Looper
import android.webkit.WebView
import bike.cobi.app.AppTestRunner
import bike.cobi.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class ThumbControllerWebViewActivityTest {

    @Test
    fun theTutorialShowsTheThumbControllerManualUntilExit() {
        val intent = ThumbControllerWebViewActivity.newIntent(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(ThumbControllerWebViewActivity::class.java, intent).setup().get()
        // Idles the main looper so the work posted during setup, such as loading the page, has run
        // before the URL is read.
        shadowOf(Looper.getMainLooper()).idle()

        val webView = activity.findViewById<WebView>(R.id.cashed_webview)
        // The hub, thumb, ebike and transmission query flags are part of the expected URL, so a
        // change to any of them fails the test.
        assertEquals("https://manual.rideapp.example/thumb-controller?hub=0&thumb=1&ebike=1&transmission=1",
            shadowOf(webView).lastLoadedUrl)
        activity.findViewById<android.view.View>(R.id.thumb_controller_exit).performClick()
        assertTrue(activity.isFinishing)
    }
}
