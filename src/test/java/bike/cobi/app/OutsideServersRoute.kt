package bike.cobi.app

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers.ClassParameter
import standin.server.OutsideServers

/**
 * The host's network: every OkHttpClient the app builds carries its requests for a host that OutsideServers knows to
 * that server's stand-in on this machine over plain HTTP, through an interceptor put first in the builder's.
 */
@Implements(OkHttpClient::class, isInAndroidSdk = false)
class OutsideServersRoute {

    @RealObject
    private lateinit var client: OkHttpClient

    @Implementation
    protected fun __constructor__(builder: OkHttpClient.Builder) {
        if (builder.interceptors().none { it is Route }) builder.interceptors().add(0, Route)
        Shadow.invokeConstructor(OkHttpClient::class.java, client, ClassParameter.from(OkHttpClient.Builder::class.java, builder))
    }

    private object Route : Interceptor {
        override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
            val request = chain.request()
            val server = OutsideServers.serverFor(request.url().host()) ?: return chain.proceed(request)
            val url = request.url().newBuilder().scheme("http").host("127.0.0.1").port(server.port).build()
            return chain.proceed(request.newBuilder().url(url).build())
        }
    }
}
