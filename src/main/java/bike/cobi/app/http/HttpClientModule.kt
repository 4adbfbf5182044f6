/*
 * Supplies an OkHttp client builder through Dagger with the logging interceptor already added, so
 * callers can set further options before building.
 */
package bike.cobi.app.http

import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

@Module(includes = [HttpLoggingInterceptorModule::class], library = true)
class HttpClientModule {
    @Provides
    internal fun provideOkHttpClientBuilder(httpLoggingInterceptor: HttpLoggingInterceptor): OkHttpClient.Builder =
            OkHttpClient.Builder().apply {
                addInterceptor(httpLoggingInterceptor)
            }
}
