/*
 * Connects and disconnects Strava and Komoot on the connected services screen by playing both
 * sides of the sign-in. The app opens an authorisation page in its web view. A small browser
 * object fetches that page from a local outside server, submits its form and returns the redirect
 * target, which is then handed to the web view client. The connect helper waits for the
 * authorisation activity to finish and then resumes the settings, so the row's switch reflects the
 * new state.
 */
package bike.cobi.app.presentation.settings.screens.account

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.preference.Preference
import android.webkit.WebView
import android.widget.CompoundButton
import android.widget.ListView
import bike.cobi.app.AppTestRunner
import bike.cobi.app.R
import bike.cobi.app.presentation.widgets.activity.RiderState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.server.OutsideServers
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

@RunWith(AppTestRunner::class)
class ExternalServicesSettingsActivityTest {

    @Test
    fun stravaAndKomootAreConnectedThroughTheirSignInPagesAndDisconnected() {
        RiderState.loggedIn()
        val settings = openConnectedServices()
        for (service in listOf("Strava", "Komoot")) {
            connect(settings, service)
            // The service name is put into the compared lists so a failure names the service it
            // happened for.
            assertEquals(listOf(service, true), listOf(service, switchOf(settings, service).isChecked))

            // Clicking the row of a connected service turns it off, and pause then resume lets the
            // screen refresh before the switch is read.
            row(settings, service).let { settings.get().findViewById<ListView>(android.R.id.list).performItemClick(null, it, 0L) }
            settings.pause().resume()
            assertEquals(listOf(service, false), listOf(service, switchOf(settings, service).isChecked))
        }
    }
}

/** Settings -> Connected services. */
internal fun openConnectedServices(): ActivityController<ExternalServicesSettingsActivity> = Robolectric.buildActivity(
    ExternalServicesSettingsActivity::class.java,
    Intent(RuntimeEnvironment.getApplication(), ExternalServicesSettingsActivity::class.java).putExtra("EXTRA_SUB_SCREEN", "SCREEN_EXTERNAL_SERVICES")
).setup()

/**
 * Switches the service on: the app opens its authorisation page in its web view (no custom tab browser here), where
 * the rider signs in; the web view hands the app the redirect to its URI, and the app exchanges the code.
 */
internal fun connect(settings: ActivityController<ExternalServicesSettingsActivity>, service: String) {
    settings.get().findViewById<ListView>(android.R.id.list).performItemClick(null, row(settings, service), 0L)
    val started = shadowOf(settings.get()).nextStartedActivity
    // The settings are paused while the authorisation activity runs, as happens when another
    // activity comes to the front.
    settings.pause()
    // The started intent names the authorisation activity, so its class is loaded by that name and
    // built with the same intent.
    val authorisation = Robolectric.buildActivity(Class.forName(started.component!!.className).asSubclass(Activity::class.java), started).setup()
    shadowOf(Looper.getMainLooper()).idle()
    val webView = shadowOf(authorisation.get().findViewById<WebView>(R.id.cashed_webview))
    // Hands the client the URL the sign-in redirected to, as a web view would when it follows the
    // redirect, so the app sees its redirect URI with the code.
    webView.webViewClient.shouldOverrideUrlLoading(authorisation.get().findViewById(R.id.cashed_webview), Browser.signIn(webView.lastLoadedUrl))
    // Waits up to 100 rounds of 100 ms for the authorisation activity to finish after the code
    // exchange; if it never finishes, the loop just ends and the switch assertion fails later.
    var waited = 0
    while (!authorisation.get().isFinishing && waited++ < 100) {
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idle()
    }
    // Tears the authorisation activity down and resumes the settings so they can refresh their
    // switches.
    authorisation.pause().stop().destroy()
    settings.resume()
}

private fun row(settings: ActivityController<ExternalServicesSettingsActivity>, title: String): Int {
    val list = settings.get().findViewById<ListView>(android.R.id.list)
    // first throws NoSuchElementException when no row has the title.
    return (0 until list.adapter.count).first { (list.adapter.getItem(it) as Preference).title == title }
}

private fun switchOf(settings: ActivityController<ExternalServicesSettingsActivity>, title: String): CompoundButton {
    val list = settings.get().findViewById<ListView>(android.R.id.list)
    // getChildAt counts only visible children, so the adapter row is shifted by the first visible
    // position; the row must be on screen, or getChildAt gives null.
    return list.getChildAt(row(settings, title) - list.firstVisiblePosition).findViewById(R.id.toggle)
}

/**
 * The browser's part (the host's): opens a sign-in page on its outside server (reached on this machine), submits its
 * form as given and follows the answer to where it redirects.
 */
internal object Browser {

    /**
     * Reads the page, joins every input's name and value into a URL-encoded form body, and posts
     * it to the form's action. It then returns the answer's Location header.
     */
    fun signIn(url: String): String {
        val page = open(URL(url)).inputStream.reader().readText()
        // Inputs match only when name comes before value. Values are HTML-unescaped and then
        // URL-encoded, while names are used as they stand.
        val fields = Regex("<input[^>]* name=\"([^\"]*)\" value=\"([^\"]*)\"").findAll(page)
            .joinToString("&") { "${it.groupValues[1]}=${URLEncoder.encode(unescape(it.groupValues[2]), "UTF-8")}" }
        // Takes the page's first action attribute; a relative action is resolved against the page
        // URL.
        val submit = open(URL(URL(url), Regex("action=\"([^\"]*)\"").find(page)!!.groupValues[1])).apply {
            requestMethod = "POST"
            doOutput = true
            setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            outputStream.use { it.write(fields.toByteArray()) }
        }
        // With no Location header the sign-in did not redirect, and the test fails with the
        // response code.
        return submit.getHeaderField("Location") ?: throw AssertionError("no redirect: ${submit.responseCode}")
    }

    private fun open(url: URL): HttpURLConnection {
        val server = OutsideServers.serverFor(url.host) ?: throw AssertionError("no server for ${url.host}")
        // Redirects are not followed, so signIn can read the Location header itself.
        return (URL("http", "127.0.0.1", server.port, url.file).openConnection() as HttpURLConnection).apply { instanceFollowRedirects = false }
    }

    /**
     * &amp; is replaced last, so an escaped "&amp;lt;" becomes the text "&lt;" and not "<".
     */
    private fun unescape(text: String) = text.replace("&quot;", "\"").replace("&lt;", "<").replace("&amp;", "&")
}
