/*
 * Upload failure cause wrapping an ErrorResponse; its message is that response's string form.
 */
package bike.cobi.domain.services.track

import bike.cobi.domain.entities.ErrorResponse

data class ByErrorResponse(val errorResponse: ErrorResponse) : UploadTrackFailureCause() {
    override val message: String?
        get() = "errorResponse=$errorResponse"
}
