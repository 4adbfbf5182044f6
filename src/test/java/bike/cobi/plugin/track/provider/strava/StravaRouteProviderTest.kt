package bike.cobi.plugin.track.provider.strava

import android.app.Application
import bike.cobi.domain.entities.ErrorResponse
import bike.cobi.domain.entities.callbacks.NetworkCallback
import bike.cobi.plugin.track.IAuthProvider
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StravaRouteProviderTest {

    private val server = MockWebServer()

    private val userData = mutableMapOf<String, String?>()
    private val authProvider = object : IAuthProvider {
        override fun getUserData(key: String) = userData[key]
        override fun setUserData(key: String, value: String?) { userData[key] = value }
    }

    /** Strava's API as StravaApiFactory configures it, on the local server. */
    private val provider = StravaRouteProvider(
        authProvider,
        Retrofit.Builder()
            .baseUrl(server.url("/"))
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()))
            .callbackExecutor(Executors.newSingleThreadExecutor())
            .build()
            .create(StravaApi::class.java),
        GetStravaOauthToken(authProvider),
        DeleteStravaOAuthTokenAndEmail(authProvider),
        uploadsNotUsed()
    )

    /** Uploads are not part of these tests, so the factory is a bare instance that is never called. */
    private fun uploadsNotUsed(): StravaRouteUploaderFactory {
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        return unsafe.javaClass.getMethod("allocateInstance", Class::class.java)
            .invoke(unsafe, StravaRouteUploaderFactory::class.java) as StravaRouteUploaderFactory
    }

    @After
    fun tearDown() = server.shutdown()

    private fun authenticate(code: String): Boolean? {
        val done = CountDownLatch(1)
        var result: Boolean? = null
        provider.authenticate(code, object : NetworkCallback<Boolean> {
            override fun finished(value: Boolean) { result = value; done.countDown() }
            override fun failed() = done.countDown()
            override fun onErrorResponse(errorResponse: ErrorResponse) = done.countDown()
        })
        assertTrue(done.await(5, TimeUnit.SECONDS))
        return result
    }

    @Test
    fun codeFromTheRedirectIsExchangedForTheTokenAndDeauthorizeForgetsIt() {
        server.enqueue(MockResponse().setBody("""{"access_token":"t0k3n","athlete":{"id":7,"email":"rider@example.org"}}"""))

        assertEquals(true, authenticate("c0de"))
        val form = server.takeRequest().body.readUtf8().split("&").toSet()
        assertTrue(form.containsAll(setOf("code=c0de", "grant_type=authorization_code")))
        assertTrue(provider.isAuthenticated)
        assertEquals("rider@example.org", userData["ACCOUNT_DATA_KEY_STRAVA_EMAIL"])

        server.enqueue(MockResponse().setBody("{}"))
        provider.deauthorize(null)
        assertFalse(provider.isAuthenticated)
        assertEquals("access_token=t0k3n", server.takeRequest(5, TimeUnit.SECONDS)!!.body.readUtf8())
    }

    @Test
    fun refusedCodeLeavesTheUserSignedOut() {
        server.enqueue(MockResponse().setResponseCode(400))

        assertEquals(false, authenticate("bad"))
        assertFalse(provider.isAuthenticated)
    }
}
