/*
 * Reads the stored Strava OAuth token from the auth provider's user data, using the same key that
 * DeleteStravaOAuthTokenAndEmail clears.
 */
package bike.cobi.plugin.track.provider.strava

import bike.cobi.plugin.track.IAuthProvider

import javax.inject.Inject

class GetStravaOauthToken @Inject constructor(private val authProvider: IAuthProvider) {

    operator fun invoke() = authProvider.getUserData("ACCOUNT_DATA_KEY_STRAVA_OAUTH_TOKEN")
}
