/*
 * Builds the Retrofit StravaApi client for the Strava base URL. Gson converts JSON bodies, and an
 * interceptor adds headers to each outgoing request. The token is fetched inside the interceptor,
 * not when the client is built. Result callbacks are delivered on a dedicated single-thread
 * executor, not on the calling thread.
 */
package bike.cobi.plugin.track.provider.strava

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder

import java.util.concurrent.Executors

import javax.inject.Inject

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

private const val USER_AGENT_HEADER = "User-Agent"

class StravaApiFactory @Inject constructor(
    private val okHttpClientBuilder: OkHttpClient.Builder,
    private val getStravaOauthToken: GetStravaOauthToken,
    private val userAgentProvider: IUserAgentProvider
) {

    operator fun invoke(): StravaApi {
        // With this policy, a Kotlin field such as movingTime is read from and written to JSON as
        // moving_time.
        val gson = GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create()

        // Adds the user agent and, when a token is stored, the bearer authorization to every request
        okHttpClientBuilder.addInterceptor(object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                var builder = chain.request().newBuilder()
                builder.addHeader(USER_AGENT_HEADER, userAgentProvider())
                // The token is read again for every request, so a newly stored or cleared token
                // applies to the next call without rebuilding the client.
                val token = getStravaOauthToken()
                return if (token != null) {
                    chain.proceed(builder.addHeader("Authorization", "Bearer $token").build())
                } else {
                    chain.proceed(builder.build())
                }
            }
        })

        return Retrofit.Builder()
            .client(okHttpClientBuilder.build())
            .baseUrl("https://www.strava.com")
            .addConverterFactory(GsonConverterFactory.create(gson))
            .callbackExecutor(Executors.newSingleThreadExecutor()) // Callbacks all run on one single thread
            .build()
            .create(StravaApi::class.java)
    }

}
