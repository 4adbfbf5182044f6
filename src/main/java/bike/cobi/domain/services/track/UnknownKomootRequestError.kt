/*
 * A Komoot request failure that keeps the response code and the request URL, and puts both in the
 * message.
 */
package bike.cobi.domain.services.track

import okhttp3.HttpUrl

data class UnknownKomootRequestError(val responseCode: Int, val requestUrl: HttpUrl) : UploadTrackFailureCause() {
    override val message: String?
        get() = "responseCode=$responseCode, requestUrl=$requestUrl"
}
