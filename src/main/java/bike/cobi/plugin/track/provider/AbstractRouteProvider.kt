/*
 * Base upload flow for route providers: uploadTrack wraps the work in a Single that emits the
 * result the callback first receives. Unauthenticated or destroyed tracks fail at once. Otherwise
 * the subclass's uploader is attached as a listener and the track is read, so the uploader sees
 * the track's messages and its end of file.
 */
package bike.cobi.plugin.track.provider

import bike.cobi.domain.services.track.CobiTrackWasDestroyed
import bike.cobi.domain.services.track.IRouteProvider
import bike.cobi.domain.services.track.IsNotAuthenticated
import bike.cobi.domain.services.track.UploadTrackResult
import bike.cobi.domain.services.track.persistence.CobiTrack
import bike.cobi.lib.logger.Log
import bike.cobi.plugin.track.provider.strava.UploadTrackCallback

import io.reactivex.Single

abstract class AbstractRouteProvider : IRouteProvider {

	private fun uploadTrackSync(recordedTrack: CobiTrack, callback: UploadTrackCallback, readSelf: Boolean) {
		if(!this.isAuthenticated) {
			return callback(UploadTrackResult.Failure(IsNotAuthenticated))
		} else if(recordedTrack.isDestroyed) {
			return callback(UploadTrackResult.Failure(CobiTrackWasDestroyed))
		}

		Log.i(AbstractRouteProvider::class.java.simpleName, "uploadTrack: $recordedTrack")
		// Attached before read() starts, so no message or end-of-file event is missed.
		recordedTrack.addListener(createUploader(recordedTrack, callback))
		if (readSelf) {
			recordedTrack.read()
		}
	}

	override fun uploadTrack(recordedTrack: CobiTrack): Single<UploadTrackResult> =
			Single.create { emitter -> uploadTrackSync(recordedTrack, object : UploadTrackCallback {
				override fun invoke(result: UploadTrackResult) {
					emitter.onSuccess(result)
				}
			}, true) }

	protected abstract fun createUploader(recordedTrack: CobiTrack, callback: UploadTrackCallback): RouteUploader
}
