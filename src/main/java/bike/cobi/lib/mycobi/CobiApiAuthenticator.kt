package bike.cobi.lib.mycobi

import android.accounts.AccountManager

import bike.cobi.lib.logger.Log

import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * Renews the OAuth access token when the API answers 401: the refused token is invalidated, a new
 * one is fetched through the account manager and the request is sent once more with it. A second
 * 401 for the same request, or no new token, ends the attempt.
 */
class CobiApiAuthenticator(private val authProvider: AuthProvider) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        if (response.priorResponse() != null) {
            Log.w(CobiApiAuthenticator::class.java.simpleName, "authenticate > renewed token refused too, giving up")
            return null
        }

        authProvider.invalidateTokenAuthorisation(response.request().header("Authorization"))

        val token = try {
            authProvider.authToken.result.getString(AccountManager.KEY_AUTHTOKEN)
        } catch (e: Exception) {
            Log.e(CobiApiAuthenticator::class.java.simpleName, "authenticate > no new token", e)
            null
        }
        if (token.isNullOrEmpty()) return null

        authProvider.lastAuthToken = token
        return response.request().newBuilder()
            .header("Authorization", "Bearer $token")
            .build()
    }
}
