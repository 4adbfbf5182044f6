/*
 * Failures of a Strava activity upload, told apart by what could be learned from the HTTP error
 * body. Each case keeps the response code and builds its message from it.
 */
package bike.cobi.domain.services.track

import java.io.IOException

sealed class StravaUnableToUploadActivity : UploadTrackFailureCause() {
    data class NoErrorBody(val responseCode: Int) : StravaUnableToUploadActivity() {
        override val message: String?
            get() = "responseCode=$responseCode"
    }

    data class WithErrorBodyString(
        val responseCode: Int,
        val errorBodyString: String
    ) : StravaUnableToUploadActivity() {
        override val message: String?
            get() = "responseCode=$responseCode, errorBodyString=$errorBodyString"
    }

    /**
     * Here reading the error body failed, so the IOException becomes the Throwable cause and the
     * message holds only the code.
     */
    data class UnableToGetErrorBodyString(
        val responseCode: Int,
        override val cause: IOException
    ) : StravaUnableToUploadActivity() {
        override val message: String?
            get() = "responseCode=$responseCode"
    }
}
