package bike.cobi.lib.mycobi

import bike.cobi.domain.APIHubIdentifier
import bike.cobi.domain.entities.theming.OemProfile
import bike.cobi.domain.entities.theming.Theme
import bike.cobi.domain.entities.theming.ThemeBundle
import bike.cobi.lib.mycobi.entities.DiagnosticsUploadResult
import bike.cobi.lib.mycobi.entities.auth.Account
import bike.cobi.lib.mycobi.entities.auth.ConsentChangeRequest
import bike.cobi.lib.mycobi.entities.auth.FireBaseConfig
import bike.cobi.lib.mycobi.entities.auth.IndividualConsentGrant
import bike.cobi.lib.mycobi.entities.auth.LogoutResponse
import bike.cobi.lib.mycobi.entities.hub.ActivatedHub
import bike.cobi.lib.mycobi.entities.hub.ActivationResponse
import bike.cobi.lib.mycobi.entities.hub.AvailableFirmware
import bike.cobi.lib.mycobi.entities.hub.DeactivationResponse
import bike.cobi.lib.mycobi.entities.hub.HubReleaseApiResponse
import bike.cobi.lib.mycobi.entities.theme.toDomainThemeBundle
import bike.cobi.lib.mycobi.entities.weather.Forecast
import bike.cobi.lib.mycobi.entities.weather.Location
import bike.cobi.lib.mycobi.provider.weather.CobiWeatherProvider
import bike.cobi.lib.oauth.constants.OAuthConstants
import bike.cobi.lib.oauth.entities.OAuthToken

import io.reactivex.Single

import java.io.File
import java.io.IOException

import javax.inject.Inject

import retrofit2.Callback
import retrofit2.Response

/**
 * The account and data server client. Methods taking a Callback send the request asynchronously
 * and answer on the API's callback thread; Singles run when subscribed; the two blocking methods
 * must be called off the main thread.
 */
class MyCobiProvider @Inject constructor(private val api: CobiApi) {

    private val weatherProvider = CobiWeatherProvider()

    /** Logs in with e-mail and password. */
    fun getOAuthToken(username: String?, password: String?, callback: Callback<OAuthToken>) {
        api.getOAuthToken(username, password, OAuthConstants.OAUTH_GRANT_TYPE_PASSWORD,
            CobiApiConstants.CLIENT_ID, CobiApiConstants.CLIENT_SECRET).enqueue(callback)
    }

    /** Blocking: a new access token for the refresh token; null when the server can't be reached. */
    fun getOAuthToken(refreshToken: String?): Response<OAuthToken>? = try {
        api.refreshOAuthToken(refreshToken, OAuthConstants.OAUTH_GRANT_TYPE_REFRESH_TOKEN,
            CobiApiConstants.CLIENT_ID, CobiApiConstants.CLIENT_SECRET).execute()
    } catch (e: IOException) {
        null
    }

    /** Exchanges the key of the account-confirmation link for a token. */
    fun confirmAccount(confirmKey: String?, callback: Callback<OAuthToken>) {
        api.confirmAccount(confirmKey, OAuthConstants.OAUTH_GRANT_TYPE_CODE,
            CobiApiConstants.CLIENT_ID, CobiApiConstants.CLIENT_SECRET).enqueue(callback)
    }

    /** Revokes the refresh token on the server. */
    fun logout(refreshToken: String?, callback: Callback<LogoutResponse>) {
        api.revokeToken(refreshToken, CobiApiConstants.CLIENT_ID, CobiApiConstants.CLIENT_SECRET).enqueue(callback)
    }

    fun getAccount(callback: Callback<Account>) {
        api.getAccount().enqueue(callback)
    }

    fun markUserConsent(key: String, granted: Boolean): Single<Unit> =
        api.changeConsent(ConsentChangeRequest(mapOf(key to IndividualConsentGrant(granted)))).toSingleDefault(Unit)

    fun getFireBaseConfig(callback: Callback<FireBaseConfig>) {
        api.getFireBaseConfig().enqueue(callback)
    }

    fun getActivatedHub(callback: Callback<List<ActivatedHub>>) {
        api.getActivatedHubs().enqueue(callback)
    }

    /** The whole response, so a refusal's error body can be read. */
    fun getHubActivationVerifier(hub: APIHubIdentifier): Single<Response<ActivationResponse>> =
        api.getHubActivationVerifier(hub.toString())

    fun activateHub(hub: APIHubIdentifier): Single<ActivationResponse> = api.activateHub(hub.toString())

    fun deactivateHub(hub: APIHubIdentifier): Single<DeactivationResponse> = api.deactivateHub(hub.toString())

    fun releaseHub(hub: APIHubIdentifier): Single<HubReleaseApiResponse> = api.releaseHub(hub.toString())

    fun checkForFirmwareUpdate(
        hub: APIHubIdentifier,
        installedFirmwareVersion: String,
        requiredFirmwareVersion: String,
        branch: String,
        callback: Callback<AvailableFirmware>
    ) {
        api.checkForFirmwareUpdate(hub.toString(), installedFirmwareVersion, requiredFirmwareVersion, branch).enqueue(callback)
    }

    /** Blocking: the firmware image at the URI, or null when it can't be downloaded. */
    fun getFirmwareUpdate(uri: String): ByteArray? = try {
        val response = api.download(uri).execute()
        if (response.isSuccessful) response.body()?.bytes() else null
    } catch (e: IOException) {
        null
    }

    fun uploadDiagnosticsFile(callback: Callback<DiagnosticsUploadResult>, file: File) {
        api.uploadDiagnosticsFile(file.name, file.toRequestBody()).enqueue(callback)
    }

    fun requestWeatherForecast(where: Location, callback: Callback<Forecast>) {
        weatherProvider.requestWeatherForecast(api, where, callback)
    }

    /** The bundles whose author is one of the given ids. */
    fun getThemeBundles(authors: Set<String>): Single<List<ThemeBundle>> =
        api.getThemeBundles(authors.toList()).map { bundles -> bundles.map { it.toDomainThemeBundle() } }

    fun getOemProfile(oemHandle: String): Single<OemProfile> =
        api.getOemProfile(oemHandle).map { OemProfile(customOemId = oemHandle, id = it.id) }

    /** The theme with the SVG text of the logo its URL points at. */
    fun getLogoForTheme(theme: Theme): Single<Theme> =
        api.downloadAsync(theme.logoUrl).map { theme.copy(logoSvgString = it.string()) }

    fun getLogoForThemeBundle(themeBundle: ThemeBundle): Single<ThemeBundle> =
        api.downloadAsync(themeBundle.logoUrl).map { themeBundle.copy(logoSVGString = it.string()) }
}
