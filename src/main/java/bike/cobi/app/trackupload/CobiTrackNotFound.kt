/*
 * A single shared failure cause that carries no message or data.
 */
package bike.cobi.app.trackupload

object CobiTrackNotFound : DelegateUploadFailureCause()
