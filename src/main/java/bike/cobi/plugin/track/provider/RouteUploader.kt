/*
 * Track listener that subclasses turn into uploaders: reading records the first message's
 * timestamp, and end of file detaches the listener and calls upload(). Read errors detach it and
 * report UnableToReadTrackFile. Subclasses finish by calling one of the notify methods, each of
 * which passes a result to the callback.
 */
package bike.cobi.plugin.track.provider

import bike.cobi.domain.entities.ErrorResponse
import bike.cobi.domain.services.track.ByErrorResponse
import bike.cobi.domain.services.track.UnableToReadTrackFile
import bike.cobi.domain.services.track.UploadTrackFailureCause
import bike.cobi.domain.services.track.UploadTrackResult
import bike.cobi.domain.services.track.persistence.CobiTrack
import bike.cobi.domain.services.track.persistence.CobiTrackListener
import bike.cobi.domain.spec.protocol.definitions.Message
import bike.cobi.plugin.track.provider.strava.UploadTrackCallback

abstract class RouteUploader(
        private val recordedTrack: CobiTrack,
        private val callback: UploadTrackCallback
) : CobiTrackListener {

    /**
     * Stays null until the first message arrives, and later messages leave it unchanged.
     */
    protected var startTimeStamp: Long? = null

    protected abstract fun upload()

    /**
     * Does not detach the listener; after end of file it has already been removed.
     */
    protected fun notifyErrorResponse(errorResponse: ErrorResponse) {
        callback(UploadTrackResult.Failure(ByErrorResponse(errorResponse)))
    }

    protected fun notifyFailed(cause: UploadTrackFailureCause) {
        recordedTrack.removeListener(this)
        callback(UploadTrackResult.Failure(cause))
    }

    protected fun notifySuccess() {
        callback(UploadTrackResult.Success)
    }

    override fun onEndOfFileReached() {
        recordedTrack.removeListener(this)
        upload()
    }

    override fun <T> onMessageRead(message: Message<T>, timestamp: Long) {
        if (startTimeStamp == null) {
            startTimeStamp = timestamp
        }
    }

    override fun onReadError() {
        notifyFailed(UnableToReadTrackFile)
    }
}
