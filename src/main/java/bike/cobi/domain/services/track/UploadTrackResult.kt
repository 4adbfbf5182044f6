/*
 * Outcome of a track upload: Success carries no data, and Failure holds a typed cause.
 */
package bike.cobi.domain.services.track

sealed class UploadTrackResult {
    object Success : UploadTrackResult()
    data class Failure(val cause: UploadTrackFailureCause) : UploadTrackResult()
}
