package bike.cobi.plugin.track.provider.strava

import bike.cobi.plugin.track.provider.strava.entities.StravaAuthResponse
import bike.cobi.plugin.track.provider.strava.entities.StravaDeauthorizeResponse

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * Strava's endpoints, relative to the base URL that StravaApiFactory gives; the factory adds the
 * user's token to every request.
 */
interface StravaApi {

    /** Exchanges the code of the OAuth redirect for the user's token. */
    @FormUrlEncoded
    @POST("/oauth/token")
    fun getOAuthToken(
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("code") code: String?,
        @Field("grant_type") grantType: String
    ): Call<StravaAuthResponse>

    @FormUrlEncoded
    @POST("/oauth/deauthorize")
    fun deauthorize(@Field("access_token") accessToken: String): Call<StravaDeauthorizeResponse>

    /** Uploads a ride as a file; Strava makes an activity of it. */
    @Multipart
    @POST("/api/v3/uploads")
    fun uploadActivity(
        @Part("name") name: RequestBody,
        @Part("data_type") dataType: RequestBody,
        @Part file: MultipartBody.Part
    ): Call<ResponseBody>

    @Multipart
    @POST("/api/v3/uploadss")
    fun uploadActivityButWillAlwaysFailDueToTestingPurpose(
        @Part("name") name: RequestBody,
        @Part("data_type") dataType: RequestBody,
        @Part file: MultipartBody.Part
    ): Call<ResponseBody>
}
