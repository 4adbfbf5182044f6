/*
 * Dagger module that builds the HTTP logging interceptor from an IReleaseInfoProvider via
 * createHttpLoggingInterceptor; it includes ApplicationModule and is marked as a library module.
 */
package bike.cobi.app.http

import bike.cobi.app.injection.module.ApplicationModule
import bike.cobi.domain.IReleaseInfoProvider
import bike.cobi.lib.mycobi.createHttpLoggingInterceptor
import dagger.Module
import dagger.Provides
import okhttp3.logging.HttpLoggingInterceptor

@Module(includes = [ApplicationModule::class], library = true)
class HttpLoggingInterceptorModule {

    @Provides
    internal fun provideHttpLoggingInterceptor(releaseInfoProvider: IReleaseInfoProvider): HttpLoggingInterceptor =
            createHttpLoggingInterceptor(releaseInfoProvider)

}
