package bike.cobi.app.presentation.prelogin

import android.os.Looper
import android.view.View
import android.widget.EditText
import bike.cobi.app.AppTestRunner
import bike.cobi.app.LocalApi
import bike.cobi.app.R
import bike.cobi.app.presentation.setupguide.hub.HubGuideActivity
import bike.cobi.lib.account.AccountManagerHelper
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class LoginActivityTest {

    @Test
    fun loginWithEmailAndPasswordStoresTheAccountAndGoesOnToHubSetup() {
        val server = MockWebServer()
        server.enqueue(MockResponse().setBody(
            """{"token_type":"bearer","access_token":"a1","refresh_token":"r1","expires_in":3600,"email":"anna@example.org"}"""))
        LocalApi.answerFrom(server)
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

        activity.findViewById<EditText>(R.id.email).setText("anna@example.org")
        activity.findViewById<EditText>(R.id.password).setText("secret1")
        activity.findViewById<View>(R.id.login).performClick()

        val form = server.takeRequest(5, TimeUnit.SECONDS)!!.body.readUtf8().split("&")
        assertTrue(form.containsAll(listOf("username=anna%40example.org", "password=secret1", "grant_type=password")))
        var next = shadowOf(activity).nextStartedActivity
        for (i in 0 until 50) {
            if (next != null) break
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
            next = shadowOf(activity).nextStartedActivity
        }
        assertEquals(HubGuideActivity::class.java.name, next!!.component!!.className)
        val accounts = AccountManagerHelper.getInstance(activity)
        assertEquals(listOf("anna@example.org", "r1"), listOf(accounts.currentAccount!!.name, accounts.refreshToken))
    }
}
