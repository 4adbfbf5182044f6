package bike.cobi.lib.mycobi

import android.app.Application
import android.graphics.Color
import bike.cobi.lib.oauth.entities.OAuthToken
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyCobiProviderTest {

    private val server = MockWebServer()

    /** The API as CobiApiFactory builds it, on the local server instead of the host of GetHost. */
    private val provider = MyCobiProvider(Retrofit.Builder()
        .baseUrl(server.url("/"))
        .addConverterFactory(GsonConverterFactory.create(CobiApiFactory.gson))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .callbackExecutor(Executors.newSingleThreadExecutor())
        .build()
        .create(CobiApi::class.java))

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun loginSendsThePasswordGrantAndReadsTheToken() {
        server.enqueue(MockResponse().setBody(
            """{"token_type":"bearer","access_token":"a1","refresh_token":"r1","expires_in":3600,"email":"anna@example.org"}"""))
        val done = CountDownLatch(1)
        var token: OAuthToken? = null

        provider.getOAuthToken("anna@example.org", "secret", object : Callback<OAuthToken> {
            override fun onResponse(call: Call<OAuthToken>, response: Response<OAuthToken>) {
                token = response.body()
                done.countDown()
            }

            override fun onFailure(call: Call<OAuthToken>, t: Throwable) = done.countDown()
        })
        assertTrue(done.await(5, TimeUnit.SECONDS))

        val request = server.takeRequest()
        assertEquals("/oauth/token", request.path)
        val form = request.body.readUtf8().split("&").toSet()
        assertTrue(form.containsAll(setOf("grant_type=password", "username=anna%40example.org", "password=secret")))
        assertEquals(listOf("a1", "r1", 3600), listOf(token!!.accessToken, token!!.refreshToken, token!!.expiresIn))
    }

    @Test
    fun themeBundlesOfTheAuthorsBecomeDomainBundles() {
        server.enqueue(MockResponse().setBody("""[{"id":"b1","name":"Classic","authorId":"cobi","logo":"https://logo/b1.svg",
            "themes":[{"id":"t1","name":"Surf","baseColor":"#0000FF","accentColor":"#FFFFFF","backgroundColor":"#000000"}]}]"""))

        val bundle = provider.getThemeBundles(linkedSetOf("cobi", "winora")).blockingGet().single()

        assertEquals("/themes?author=cobi&author=winora", server.takeRequest().path)
        assertEquals(listOf("b1", "cobi", "https://logo/b1.svg"), listOf(bundle.id, bundle.authorId, bundle.logoUrl))
        val theme = bundle.themes.single()
        assertEquals(listOf("t1", "b1", Color.BLUE, ""), listOf(theme.id, theme.bundleId, theme.baseColor, theme.logoUrl))
    }
}
