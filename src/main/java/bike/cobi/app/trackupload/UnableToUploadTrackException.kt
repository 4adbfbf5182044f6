/*
 * Throwable whose message names the provider and whose cause is a DelegateUploadFailureCause.
 */
package bike.cobi.app.trackupload

import bike.cobi.domain.services.track.TrackProvider

internal data class UnableToUploadTrackException(
    val provider: TrackProvider,
    override val cause: DelegateUploadFailureCause
) : Throwable(message = "Unable to upload track to $provider", cause = cause)
