/*
 * Builds OkHttp's logging interceptor, which writes through HttpLogger at a detail level chosen
 * from the release flags.
 */
package bike.cobi.lib.mycobi

import bike.cobi.domain.IReleaseInfoProvider

import okhttp3.logging.HttpLoggingInterceptor

internal fun createHttpLoggingInterceptor(releaseInfoProvider: IReleaseInfoProvider): HttpLoggingInterceptor {
    return HttpLoggingInterceptor(HttpLogger()).apply {
        setLevel(getHttpLoggingLevelByBuildVariant(releaseInfoProvider))
    }
}

// logs full bodies only for debuggable builds
internal fun getHttpLoggingLevelByBuildVariant(releaseInfoProvider: IReleaseInfoProvider): HttpLoggingInterceptor.Level =
    if (releaseInfoProvider.isDebuggable) HttpLoggingInterceptor.Level.BODY
    else when {
        // Flags are checked in order, so a debuggable alpha build still gets BODY, and an alpha
        // that is also a public beta gets HEADERS. Any other build logs nothing.
        releaseInfoProvider.isAlpha || releaseInfoProvider.isPrivateBeta -> HttpLoggingInterceptor.Level.HEADERS
        releaseInfoProvider.isPublicBeta -> HttpLoggingInterceptor.Level.BASIC
        else -> HttpLoggingInterceptor.Level.NONE
    }
