/*
 * Dagger adapter for HttpClientModule that contributes one provides-binding for
 * OkHttpClient.Builder, creates the module instance and names the logging interceptor module as
 * its include. The binding resolves in a fixed order: attach asks the linker for the
 * HttpLoggingInterceptor binding, getDependencies reports it to the graph, and get passes its
 * value into the module's provider method.
 */
package bike.cobi.app.http

import dagger.internal.Binding
import dagger.internal.BindingsGroup
import dagger.internal.Linker
import dagger.internal.ModuleAdapter
import dagger.internal.ProvidesBinding
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import javax.inject.Provider

// Dagger looks this adapter up by its class name
class `HttpClientModule$$ModuleAdapter` : ModuleAdapter<HttpClientModule>(HttpClientModule::class.java, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true) {

    override fun getBindings(bindings: BindingsGroup?, module: HttpClientModule?) {
        // The key string must match the binding key for the nested OkHttpClient.Builder class,
        // which is written with a dollar sign.
        bindings!!.contributeProvidesBinding("okhttp3.OkHttpClient\$Builder", `ProvideOkHttpClientBuilder$App_normalReleaseProvidesAdapter`(module))
    }

    override fun newModule(): HttpClientModule {
        return HttpClientModule()
    }

    companion object {

        private val INJECTS = arrayOf<String>()
        private val STATIC_INJECTIONS = arrayOf<Class<*>>()
        private val INCLUDES = arrayOf<Class<*>>(HttpLoggingInterceptorModule::class.java)
    }

    class `ProvideOkHttpClientBuilder$App_normalReleaseProvidesAdapter`
    (private val module: HttpClientModule?) : ProvidesBinding<OkHttpClient.Builder>("okhttp3.OkHttpClient\$Builder", false, "bike.cobi.app.http.HttpClientModule", "provideOkHttpClientBuilder\$App_normalRelease"), Provider<OkHttpClient.Builder> {
        // Null until attach runs, so get depends on attach having been called first.
        private var httpLoggingInterceptor: Binding<HttpLoggingInterceptor>? = null


        init {
            setLibrary(true)
        }


        @Suppress("UNCHECKED_CAST")
        override fun attach(linker: Linker) {
            httpLoggingInterceptor = linker.requestBinding("okhttp3.logging.HttpLoggingInterceptor", HttpClientModule::class.java, javaClass.classLoader) as Binding<HttpLoggingInterceptor>?
        }


        override fun getDependencies(getBindings: MutableSet<Binding<*>?>, injectMembersBindings: MutableSet<Binding<*>?>) {
            getBindings.add(httpLoggingInterceptor)
        }


        override fun get(): OkHttpClient.Builder {
            // The binding is not marked singleton, so each call makes a new builder from the
            // module.
            return module!!.provideOkHttpClientBuilder(httpLoggingInterceptor!!.get())
        }
    }
}
