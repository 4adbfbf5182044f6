/*
 * Runs an OkHttp client whose authenticator is CobiApiAuthenticator, backed by a fake
 * AuthProvider, on a request that starts with the token "old". The first test expects the refused
 * header to be invalidated and the renewed token to be stored. It also expects the request to be
 * repeated with the renewed token and to succeed. The second test expects a renewed token that is
 * refused too to end with the 401 response.
 */
package bike.cobi.lib.mycobi

import android.accounts.Account
import android.accounts.AccountManager
import android.accounts.AccountManagerFuture
import android.app.Application
import android.os.Bundle
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CobiApiAuthenticatorTest {

    /** Hands out the given renewed token and records what it was told. */
    private class FakeAuthProvider(val renewed: String) : AuthProvider {
        /**
         * Each authorisation passed to invalidateTokenAuthorisation is recorded in call order, so
         * the test can see which header value was given up.
         */
        val invalidated = mutableListOf<String?>()
        /**
         * Starts as "old", matching the request's header, and is overwritten by setLastAuthToken.
         */
        var token: String? = "old"

        override fun getAccount(): Account? = null
        /**
         * An already completed future whose bundle holds the renewed token under KEY_AUTHTOKEN, so
         * a blocking getResult returns at once.
         */
        override fun getAuthToken(): AccountManagerFuture<Bundle> = object : AccountManagerFuture<Bundle> {
            override fun cancel(mayInterruptIfRunning: Boolean) = false
            override fun isCancelled() = false
            override fun isDone() = true
            override fun getResult(): Bundle = Bundle().apply { putString(AccountManager.KEY_AUTHTOKEN, renewed) }
            // The timed variant ignores the timeout and returns the same bundle.
            override fun getResult(timeout: Long, unit: TimeUnit?): Bundle = getResult()
        }
        override fun getLastAuthToken() = token
        override fun invalidateTokenAuthorisation(authorisation: String?) { invalidated += authorisation }
        override fun setLastAuthToken(token: String?) { this.token = token }
    }

    /** The vendor API's stand-in for the host the custom domain names; it knows the registered rider's token "access". */
    private fun call(authProvider: AuthProvider) =
        OkHttpClient.Builder().authenticator(CobiApiAuthenticator(authProvider)).build()
            .newCall(Request.Builder().url("https://localhost/account").header("Authorization", "Bearer old").build())
            .execute()

    @Test
    fun refusedTokenIsRenewedAndTheRequestSentAgain() {
        val authProvider = FakeAuthProvider("access")

        val response = call(authProvider)

        // response.request() is the request behind the final response, so its header shows the
        // token the retry was sent with.
        assertEquals(listOf(200, "Bearer access"), listOf(response.code(), response.request().header("Authorization")))
        // The full header value, Bearer prefix included, is what gets invalidated.
        assertEquals(listOf<String?>("Bearer old"), authProvider.invalidated)
        assertEquals("access", authProvider.token)
    }

    @Test
    fun renewedTokenRefusedTooEndsTheAttempt() {
        val response = call(FakeAuthProvider("unknown"))

        // The retry carries the renewed token, is refused again, and the 401 is returned to the
        // caller instead of another attempt.
        assertEquals(listOf(401, "Bearer unknown"), listOf(response.code(), response.request().header("Authorization")))
    }
}
