package bike.cobi.lib.mycobi

import bike.cobi.lib.mycobi.entities.DiagnosticsUploadResult
import bike.cobi.lib.mycobi.entities.auth.Account
import bike.cobi.lib.mycobi.entities.auth.ConsentChangeRequest
import bike.cobi.lib.mycobi.entities.auth.FireBaseConfig
import bike.cobi.lib.mycobi.entities.auth.LogoutResponse
import bike.cobi.lib.mycobi.entities.hub.ActivatedHub
import bike.cobi.lib.mycobi.entities.hub.ActivationResponse
import bike.cobi.lib.mycobi.entities.hub.AvailableFirmware
import bike.cobi.lib.mycobi.entities.hub.DeactivationResponse
import bike.cobi.lib.mycobi.entities.hub.HubReleaseApiResponse
import bike.cobi.lib.mycobi.entities.theme.OEMProfile
import bike.cobi.lib.mycobi.entities.theme.ThemeBundle
import bike.cobi.lib.mycobi.entities.weather.Forecast
import bike.cobi.lib.oauth.constants.OAuthConstants
import bike.cobi.lib.oauth.entities.OAuthToken

import io.reactivex.Completable
import io.reactivex.Single

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The account and data server's endpoints, relative to the host that GetHost gives. A hub is
 * named by its APIHubIdentifier string ("serial" or "serial+part").
 */
interface CobiApi {

    @FormUrlEncoded
    @POST("oauth/token")
    fun getOAuthToken(
        @Field(OAuthConstants.OAUTH_USERNAME) username: String?,
        @Field(OAuthConstants.OAUTH_PASSWORD) password: String?,
        @Field(OAuthConstants.OAUTH_GRANT_TYPE) grantType: String,
        @Field(OAuthConstants.OAUTH_CLIENT_ID) clientId: String,
        @Field(OAuthConstants.OAUTH_CLIENT_SECRET) clientSecret: String
    ): Call<OAuthToken>

    @FormUrlEncoded
    @POST("oauth/token")
    fun refreshOAuthToken(
        @Field(OAuthConstants.OAUTH_REFRESH_TOKEN) refreshToken: String?,
        @Field(OAuthConstants.OAUTH_GRANT_TYPE) grantType: String,
        @Field(OAuthConstants.OAUTH_CLIENT_ID) clientId: String,
        @Field(OAuthConstants.OAUTH_CLIENT_SECRET) clientSecret: String
    ): Call<OAuthToken>

    /** The key from the account-confirmation link is exchanged like an authorization code. */
    @FormUrlEncoded
    @POST("oauth/token")
    fun confirmAccount(
        @Field("code") confirmKey: String?,
        @Field(OAuthConstants.OAUTH_GRANT_TYPE) grantType: String,
        @Field(OAuthConstants.OAUTH_CLIENT_ID) clientId: String,
        @Field(OAuthConstants.OAUTH_CLIENT_SECRET) clientSecret: String
    ): Call<OAuthToken>

    @FormUrlEncoded
    @POST("oauth/revoke")
    fun revokeToken(
        @Field(OAuthConstants.OAUTH_TOKEN) refreshToken: String?,
        @Field(OAuthConstants.OAUTH_CLIENT_ID) clientId: String,
        @Field(OAuthConstants.OAUTH_CLIENT_SECRET) clientSecret: String
    ): Call<LogoutResponse>

    @GET("account")
    fun getAccount(): Call<Account>

    @PATCH("account/consents")
    fun changeConsent(@Body request: ConsentChangeRequest): Completable

    @GET("account/firebase")
    fun getFireBaseConfig(): Call<FireBaseConfig>

    @GET("hubs")
    fun getActivatedHubs(): Call<List<ActivatedHub>>

    @GET("hubs/{hub}/activation")
    fun getHubActivationVerifier(@Path("hub") hub: String): Single<Response<ActivationResponse>>

    @POST("hubs/{hub}/activation")
    fun activateHub(@Path("hub") hub: String): Single<ActivationResponse>

    @DELETE("hubs/{hub}/activation")
    fun deactivateHub(@Path("hub") hub: String): Single<DeactivationResponse>

    @POST("hubs/{hub}/release")
    fun releaseHub(@Path("hub") hub: String): Single<HubReleaseApiResponse>

    @GET("hubs/{hub}/firmware")
    fun checkForFirmwareUpdate(
        @Path("hub") hub: String,
        @Query("installed") installedFirmwareVersion: String,
        @Query("required") requiredFirmwareVersion: String,
        @Query("branch") branch: String
    ): Call<AvailableFirmware>

    /** Any file the server points at by a full URL: firmware images, theme logos. */
    @GET
    fun download(@Url url: String): Call<ResponseBody>

    @GET
    fun downloadAsync(@Url url: String): Single<ResponseBody>

    @GET("weather")
    fun getWeatherForecast(@Query("lat") latitude: String, @Query("lon") longitude: String): Call<Forecast>

    @PUT("diagnostics/{name}")
    fun uploadDiagnosticsFile(@Path("name") fileName: String, @Body file: RequestBody): Call<DiagnosticsUploadResult>

    @PUT("logs/firmware-update/{name}")
    fun uploadLogsFileForFirmwareUpdateFailures(@Path("name") fileName: String, @Body file: RequestBody): Single<ResponseBody>

    @GET("themes")
    fun getThemeBundles(@Query("author") authors: List<String>): Single<List<ThemeBundle>>

    @GET("oems/{oem}")
    fun getOemProfile(@Path("oem") oemHandle: String): Single<OEMProfile>
}
