/*
 * Routes OkHttp's HTTP log lines to Log.v, tagged with this class's simple name.
 */
package bike.cobi.lib.mycobi

import bike.cobi.lib.logger.Log

import okhttp3.logging.HttpLoggingInterceptor

internal class HttpLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        Log.v(HttpLogger::class.java.simpleName, message)
    }
}
