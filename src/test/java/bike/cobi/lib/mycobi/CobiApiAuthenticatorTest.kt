package bike.cobi.lib.mycobi

import android.accounts.Account
import android.accounts.AccountManager
import android.accounts.AccountManagerFuture
import android.app.Application
import android.os.Bundle
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CobiApiAuthenticatorTest {

    private val server = MockWebServer()

    /** Hands out "new" as the renewed token and records what it was told. */
    private class FakeAuthProvider : AuthProvider {
        val invalidated = mutableListOf<String?>()
        var token: String? = "old"

        override fun getAccount(): Account? = null
        override fun getAuthToken(): AccountManagerFuture<Bundle> = object : AccountManagerFuture<Bundle> {
            override fun cancel(mayInterruptIfRunning: Boolean) = false
            override fun isCancelled() = false
            override fun isDone() = true
            override fun getResult(): Bundle = Bundle().apply { putString(AccountManager.KEY_AUTHTOKEN, "new") }
            override fun getResult(timeout: Long, unit: TimeUnit?): Bundle = getResult()
        }
        override fun getLastAuthToken() = token
        override fun invalidateTokenAuthorisation(authorisation: String?) { invalidated += authorisation }
        override fun setLastAuthToken(token: String?) { this.token = token }
    }

    private fun call(authProvider: AuthProvider) =
        OkHttpClient.Builder().authenticator(CobiApiAuthenticator(authProvider)).build()
            .newCall(Request.Builder().url(server.url("/account")).header("Authorization", "Bearer old").build())
            .execute()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun refusedTokenIsRenewedAndTheRequestSentAgain() {
        server.enqueue(MockResponse().setResponseCode(401))
        server.enqueue(MockResponse().setBody("{}"))
        val authProvider = FakeAuthProvider()

        assertEquals(200, call(authProvider).code())
        assertEquals("Bearer old", server.takeRequest().getHeader("Authorization"))
        assertEquals("Bearer new", server.takeRequest().getHeader("Authorization"))
        assertEquals(listOf<String?>("Bearer old"), authProvider.invalidated)
        assertEquals("new", authProvider.token)
    }

    @Test
    fun renewedTokenRefusedTooEndsTheAttempt() {
        server.enqueue(MockResponse().setResponseCode(401))
        server.enqueue(MockResponse().setResponseCode(401))
        server.enqueue(MockResponse().setBody("{}"))

        assertEquals(401, call(FakeAuthProvider()).code())
        assertEquals(2, server.requestCount)
    }
}
