/*
 * Upload failure cause that wraps the UploadTrackFailureCause a provider reported.
 */
package bike.cobi.app.trackupload

import bike.cobi.domain.services.track.UploadTrackFailureCause

internal data class ProviderFailure(
    override val cause: UploadTrackFailureCause
) : DelegateUploadFailureCause()
