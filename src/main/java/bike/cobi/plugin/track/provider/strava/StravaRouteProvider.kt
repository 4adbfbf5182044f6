/*
 * Links the user's Strava account and hands ride uploads to per-track uploaders. authenticate
 * exchanges the OAuth code through StravaApi and stores the token and e-mail via authProvider.
 * isAuthenticated reads that token back through getStravaOauthToken. deauthorize clears the local
 * data first and asks Strava to revoke the token in the background. The route methods make no
 * requests: the list is empty and details come back unchanged.
 */
package bike.cobi.plugin.track.provider.strava

import bike.cobi.domain.entities.callbacks.NetworkCallback
import bike.cobi.domain.entities.geo.Route
import bike.cobi.domain.services.track.TrackProvider
import bike.cobi.domain.services.track.persistence.CobiTrack
import bike.cobi.lib.logger.Log
import bike.cobi.plugin.track.Config
import bike.cobi.plugin.track.IAuthProvider
import bike.cobi.plugin.track.provider.AbstractRouteProvider
import bike.cobi.plugin.track.provider.RouteUploader
import bike.cobi.plugin.track.provider.strava.entities.StravaAuthResponse
import bike.cobi.plugin.track.provider.strava.entities.StravaDeauthorizeResponse

import io.reactivex.Single

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Connects the user's Strava account (OAuth code exchange, deauthorization) and uploads recorded
 * rides to it. Strava offers no routes to navigate.
 */
class StravaRouteProvider(
    private val authProvider: IAuthProvider,
    private val stravaApi: StravaApi,
    private val getStravaOauthToken: GetStravaOauthToken,
    private val deleteStravaOAuthTokenAndEmail: DeleteStravaOAuthTokenAndEmail,
    private val stravaRouteUploaderFactory: StravaRouteUploaderFactory
) : AbstractRouteProvider() {

    override val id: TrackProvider = TrackProvider.STRAVA

    override val routes: Single<List<Route>> = Single.just(emptyList())

    /** Only checks that a token is stored; a refused token is deleted on upload. */
    override val isAuthenticated: Boolean
        get() = getStravaOauthToken() != null

    /**
     * The route is returned as it is, without a request.
     */
    override fun getRouteDetails(route: Route): Single<Route> = Single.just(route)

    override fun supportsUpload(): Boolean = true

    /** Stores the token and e-mail on success; an answer other than 2xx finishes with false. */
    override fun authenticate(code: String?, callback: NetworkCallback<Boolean>?) {
        // The client credentials come from Config, and a null code is passed on unchanged.
        stravaApi.getOAuthToken(Config.STRAVA_CLIENT_ID, Config.STRAVA_CLIENT_SECRET, code, "authorization_code")
            .enqueue(object : Callback<StravaAuthResponse> {
                override fun onResponse(call: Call<StravaAuthResponse>, response: Response<StravaAuthResponse>) {
                    val token = response.body()?.accessToken
                    // A 2xx answer whose body has no access token is treated like a refused one
                    // and finishes with false.
                    if (response.isSuccessful && token != null) {
                        authProvider.setUserData(Config.ACCOUNT_DATA_KEY_STRAVA_OAUTH_TOKEN, token)
                        // The e-mail is stored as null when the answer has no athlete or no
                        // e-mail.
                        authProvider.setUserData(Config.ACCOUNT_DATA_KEY_STRAVA_EMAIL, response.body()?.athlete?.email)
                        callback?.finished(true)
                    } else {
                        Log.e(StravaRouteProvider::class.java.simpleName, "authenticate > response code ${response.code()}")
                        callback?.finished(false)
                    }
                }

                override fun onFailure(call: Call<StravaAuthResponse>, t: Throwable) {
                    // A transport or parsing failure calls failed() instead of finished(false), so
                    // callers can tell "no answer" from "refused".
                    callback?.failed()
                }
            })
    }

    /** Forgets the token at once and tells Strava to revoke it. */
    override fun deauthorize(callback: NetworkCallback<Boolean>?) {
        // The token is read before the local delete so it can still be sent to Strava for
        // revocation.
        val token = getStravaOauthToken()
        deleteStravaOAuthTokenAndEmail()
        if (token != null) {
            stravaApi.deauthorize(token).enqueue(object : Callback<StravaDeauthorizeResponse> {
                // The revocation answer is ignored; the local token is already gone whatever
                // Strava replies.
                override fun onResponse(call: Call<StravaDeauthorizeResponse>, response: Response<StravaDeauthorizeResponse>) {}

                override fun onFailure(call: Call<StravaDeauthorizeResponse>, t: Throwable) {
                    Log.w(StravaRouteProvider::class.java.simpleName, "deauthorize > ${t.message}")
                }
            })
        }
        // True is reported at once, before Strava answers, and also when no token was stored.
        callback?.finished(true)
    }

    /**
     * Each recorded track gets its own uploader from the factory.
     */
    override fun createUploader(recordedTrack: CobiTrack, callback: UploadTrackCallback): RouteUploader =
        stravaRouteUploaderFactory(recordedTrack, callback)
}
