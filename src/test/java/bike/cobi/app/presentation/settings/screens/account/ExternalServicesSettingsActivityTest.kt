package bike.cobi.app.presentation.settings.screens.account

import android.content.Intent
import android.os.Looper
import android.preference.Preference
import android.webkit.WebView
import android.widget.ListView
import bike.cobi.app.AppTestRunner
import bike.cobi.app.R
import bike.cobi.app.presentation.settings.screens.strava.StravaWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class ExternalServicesSettingsActivityTest {

    @Test
    fun connectingStravaOpensItsAuthorisationPage() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ExternalServicesSettingsActivity::class.java)
            .putExtra("EXTRA_SUB_SCREEN", "SCREEN_EXTERNAL_SERVICES")
        val settings = Robolectric.buildActivity(ExternalServicesSettingsActivity::class.java, intent).setup().get()
        val list = settings.findViewById<ListView>(android.R.id.list)
        val strava = (0 until list.adapter.count).first { (list.adapter.getItem(it) as Preference).title == "Strava" }

        list.performItemClick(null, strava, 0L)
        val started = shadowOf(settings).nextStartedActivity
        val authorisation = Robolectric.buildActivity(StravaWebViewActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(ExternalServicesSettingsActivity.STRAVA_AUTH_URL,
            shadowOf(authorisation.findViewById<WebView>(R.id.cashed_webview)).lastLoadedUrl)
    }
}
