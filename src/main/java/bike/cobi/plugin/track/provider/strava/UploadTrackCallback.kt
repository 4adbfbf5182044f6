/*
 * Callback that receives the UploadTrackResult of a track upload.
 */
package bike.cobi.plugin.track.provider.strava

import bike.cobi.domain.services.track.UploadTrackResult

@Deprecated(message = "Please consider using RxJava")
interface UploadTrackCallback {
    operator fun invoke(result: UploadTrackResult)
}
