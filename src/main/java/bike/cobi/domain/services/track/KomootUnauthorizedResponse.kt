/*
 * Closed set of unauthorized-response failure causes, split by what could be read from the error
 * body; a when over it needs only these four cases.
 */
package bike.cobi.domain.services.track

sealed class KomootUnauthorizedResponse : UploadTrackFailureCause() {
    data class NoErrorBody(val responseCode: Int) : KomootUnauthorizedResponse() {
        override val message: String?
            get() = "responseCode=$responseCode"
    }
    /**
     * Carries no data and does not override message here.
     */
    object UngettableErrorBody : KomootUnauthorizedResponse()
    data class MalformedJsonErrorBody(val errorBodyString: String?) : KomootUnauthorizedResponse() {
        override val message: String?
            get() = errorBodyString
    }
    data class WeirdErrorBody(val errorBodyString: String?) : KomootUnauthorizedResponse() {
        override val message: String?
            get() = errorBodyString
    }
}
