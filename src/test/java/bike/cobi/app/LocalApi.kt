package bike.cobi.app

import bike.cobi.lib.account.LoginManager
import bike.cobi.lib.account.LogoutManager
import bike.cobi.lib.account.RefreshTokenManager
import bike.cobi.lib.mycobi.CobiApi
import bike.cobi.lib.mycobi.CobiApiFactory
import bike.cobi.lib.mycobi.MyCobiProvider
import okhttp3.mockwebserver.MockWebServer
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.Executors

/**
 * The vendor API on a local MockWebServer, for tests that start the real app. CobiApiFactory pins the vendor's
 * certificates for its host, so no local server can answer there; instead a MyCobiProvider over the server, with
 * CobiApiFactory's converters, takes the place of the graph's provider in the objects that keep one: the user
 * plugin and the login, token-refresh and logout managers.
 */
object LocalApi {

    fun answerFrom(server: MockWebServer) {
        val provider = MyCobiProvider(Retrofit.Builder()
            .baseUrl(server.url("/"))
            .addConverterFactory(GsonConverterFactory.create(CobiApiFactory.gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
            .callbackExecutor(Executors.newSingleThreadExecutor())
            .build()
            .create(CobiApi::class.java))
        val app = RuntimeEnvironment.getApplication() as CobiApplication
        val userPlugin = app.userService.javaClass.getDeclaredField("userPlugin").apply { isAccessible = true }.get(app.userService)
        for (holder in listOf(userPlugin, LoginManager.getInstance(app, provider), RefreshTokenManager.getInstance(app, provider),
                LogoutManager.getInstance(app, provider))) {
            val field = generateSequence<Class<*>>(holder.javaClass) { it.superclass }
                .flatMap { it.declaredFields.asSequence() }.first { it.type == MyCobiProvider::class.java }
            field.isAccessible = true
            field.set(holder, provider)
        }
    }
}
