/*
 * Closed base of upload failure causes, usable wherever a Throwable fits.
 */
package bike.cobi.app.trackupload

sealed class DelegateUploadFailureCause : Throwable()
