/*
 * Assembles the Retrofit CobiApi by configuring the injected OkHttp builder in place: timeouts,
 * the authenticator, response caches, a header-adding interceptor and certificate pins for the
 * current host. It then builds the client and the service. The host comes from GetHost when invoke
 * runs, so a later change of the developer domain only takes effect on a new invoke. The shared
 * Gson in the companion handles only fields marked with Expose.
 */
package bike.cobi.lib.mycobi

import android.content.Context
import android.net.http.HttpResponseCache
import android.text.TextUtils

import bike.cobi.lib.logger.Log

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import java.io.File
import java.io.IOException
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

import okhttp3.Cache
import okhttp3.CertificatePinner
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class CobiApiFactory(
        private val context: Context,
        private val cobiApiAuthenticator: CobiApiAuthenticator,
        private val okHttpClientBuilder: OkHttpClient.Builder,
        private val getHost: GetHost,
        private val authProvider: AuthProvider
) {

    operator fun invoke(): CobiApi {
        val httpCacheDirectory = File(context.cacheDir, "cache")

        okHttpClientBuilder.connectTimeout(15L, TimeUnit.SECONDS)
        okHttpClientBuilder.readTimeout(15L, TimeUnit.SECONDS)

        // OkHttp calls the authenticator when a response is 401, so it can retry with fresh
        // credentials. The interceptor below only adds a token that is already at hand.
        okHttpClientBuilder.authenticator(cobiApiAuthenticator)

        try {
            // The platform cache and the OkHttp cache use separate directories, each capped at
            // 104857600 bytes (100 * 1024 * 1024). On failure this only logs, and the client is
            // built without a cache.
            HttpResponseCache.install(File(context.cacheDir, "platform-http-cache"), 104857600L)

            okHttpClientBuilder.cache(Cache(httpCacheDirectory, 104857600L))
        } catch (e: IOException) {
            Log.e(CobiApiFactory::class.java.simpleName, "HTTP response cache installation failed: $e")
        }

        // Interceptor to inject the Auth header
        okHttpClientBuilder.interceptors().add(object : Interceptor {
            @Throws(IOException::class)
            override fun intercept(chain: Interceptor.Chain): Response {
                Log.d(CobiApiFactory::class.java.simpleName,
                        "buildCobiApi > Interceptor > checking for auth token to add it prophylactically")
                val requestBuilder = chain.request().newBuilder()

                // Only add the Auth header if an auth token exists.
                val authToken = authProvider.lastAuthToken
                // isEmpty covers both null and the empty string, so a request without a token is
                // sent with no Authorization header.
                if (!TextUtils.isEmpty(authToken)) {
                    Log.d(CobiApiFactory::class.java.simpleName,
                            "buildCobiApi > Interceptor > authToken found, adding it to the request")
                    // header replaces any Authorization value the request already has rather than
                    // adding a second one.
                    requestBuilder.header("Authorization", "Bearer $authToken")
                } else {
                    Log.d(CobiApiFactory::class.java.simpleName,
                            "buildCobiApi > Interceptor > no authToken found, leave the request untouched")
                }

                requestBuilder.header("User-Agent", CobiApiConstants.USER_AGENT)

                return chain.proceed(requestBuilder.build())
            }
        })

        // Both pins apply to the same host, and a TLS connection to it is accepted when any
        // certificate in its chain matches either pin. Other hosts are not pinned.
        okHttpClientBuilder.certificatePinner(CertificatePinner.Builder()
                .add(
                        getHost(),
                        "sha256/m6uDLZYyi6tGFr8FVj/ICIeIyEEv4OvCnsXrXlz6E6c=")
                .add(
                        getHost(),
                        "sha256/r/mIkG3eEpVdm+u/ko/cwxzOMo1bk4TyHIlByibiA5E=")
                .build())

        return Retrofit.Builder()
                .client(okHttpClientBuilder.build())
                .baseUrl("https://${getHost()}")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
                .callbackExecutor(Executors.newSingleThreadExecutor())
                .build()
                .create(CobiApi::class.java)
    }

    companion object {
        /**
         * Lenient parsing accepts slightly malformed JSON. Fields without Expose are skipped both
         * when reading and when writing.
         */
        val gson: Gson = GsonBuilder()
                .setLenient()
                .excludeFieldsWithoutExposeAnnotation()
                .create()
    }
}
