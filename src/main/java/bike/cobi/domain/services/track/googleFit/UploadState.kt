/*
 * Result of one fitness data insert, republished to upload observers.
 */
package bike.cobi.domain.services.track.googleFit

sealed class UploadState {
	object Success : UploadState()
	object NotConnected : UploadState()
	class Failed(val payload: Any): UploadState()
}
