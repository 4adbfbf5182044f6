/*
 * Signs the user out of Strava locally by setting the stored Strava email and OAuth token
 * user-data entries to null.
 */
package bike.cobi.plugin.track.provider.strava

import bike.cobi.plugin.track.IAuthProvider

import javax.inject.Inject

class DeleteStravaOAuthTokenAndEmail @Inject constructor(private val authProvider: IAuthProvider) {

    operator fun invoke() {
        authProvider.setUserData("ACCOUNT_DATA_KEY_STRAVA_EMAIL", null)
        authProvider.setUserData("ACCOUNT_DATA_KEY_STRAVA_OAUTH_TOKEN", null)
    }
}
