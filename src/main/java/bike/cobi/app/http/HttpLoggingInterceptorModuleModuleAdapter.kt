/*
 * Dagger adapter for HttpLoggingInterceptorModule that contributes one provides-binding for
 * HttpLoggingInterceptor and creates the module on demand. Resolution runs in a fixed order:
 * attach asks the linker for the IReleaseInfoProvider binding, getDependencies reports that
 * binding so the graph can check it, and get then feeds its value to the module's provider method.
 * The includes list names ApplicationModule, matching the module annotation.
 */
package bike.cobi.app.http

import bike.cobi.app.injection.module.ApplicationModule
import bike.cobi.domain.IReleaseInfoProvider
import dagger.internal.Binding
import dagger.internal.BindingsGroup
import dagger.internal.Linker
import dagger.internal.ModuleAdapter
import dagger.internal.ProvidesBinding
import okhttp3.logging.HttpLoggingInterceptor
import javax.inject.Provider

// Dagger looks this adapter up by its class name
class `HttpLoggingInterceptorModule$$ModuleAdapter` : ModuleAdapter<HttpLoggingInterceptorModule>(HttpLoggingInterceptorModule::class.java, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true) {

    override fun getBindings(bindings: BindingsGroup?, module: HttpLoggingInterceptorModule?) {
        // The key is the fully qualified class name, the same key that HttpClientModule's adapter
        // requests for its interceptor.
        bindings!!.contributeProvidesBinding("okhttp3.logging.HttpLoggingInterceptor", `ProvideHttpLoggingInterceptor$App_normalReleaseProvidesAdapter`(module))
    }

    override fun newModule(): HttpLoggingInterceptorModule {
        return HttpLoggingInterceptorModule()
    }

    companion object {

        private val INJECTS = arrayOf<String>()
        private val STATIC_INJECTIONS = arrayOf<Class<*>>()
        private val INCLUDES = arrayOf<Class<*>>(ApplicationModule::class.java)
    }

    class `ProvideHttpLoggingInterceptor$App_normalReleaseProvidesAdapter`
    (private val module: HttpLoggingInterceptorModule?) : ProvidesBinding<HttpLoggingInterceptor>("okhttp3.logging.HttpLoggingInterceptor", false, "bike.cobi.app.http.HttpLoggingInterceptorModule", "provideHttpLoggingInterceptor\$App_normalRelease"), Provider<HttpLoggingInterceptor> {
        // Stays null until attach runs; calling get before that throws a NullPointerException.
        private var releaseInfoProvider: Binding<IReleaseInfoProvider>? = null


        init {
            setLibrary(true)
        }


        @Suppress("UNCHECKED_CAST")
        override fun attach(linker: Linker) {
            releaseInfoProvider = linker.requestBinding("bike.cobi.domain.IReleaseInfoProvider", HttpLoggingInterceptorModule::class.java, javaClass.classLoader) as Binding<IReleaseInfoProvider>?
        }


        override fun getDependencies(getBindings: MutableSet<Binding<*>?>, injectMembersBindings: MutableSet<Binding<*>?>) {
            getBindings.add(releaseInfoProvider)
        }


        override fun get(): HttpLoggingInterceptor {
            // Not a singleton binding, so every call creates a new interceptor from the release
            // info provider's current value.
            return module!!.provideHttpLoggingInterceptor(releaseInfoProvider!!.get())
        }
    }
}
