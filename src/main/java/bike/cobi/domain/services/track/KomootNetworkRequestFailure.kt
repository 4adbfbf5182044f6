/*
 * Failure cause pairing the request URL with the Throwable exposed as cause.
 */
package bike.cobi.domain.services.track

import okhttp3.HttpUrl

data class KomootNetworkRequestFailure(
    val requestUrl: HttpUrl,
    override val cause: Throwable
) : UploadTrackFailureCause()
