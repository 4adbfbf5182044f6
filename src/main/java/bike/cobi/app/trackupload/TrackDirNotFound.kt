/*
 * Stateless upload failure cause, kept as one shared object instance.
 */
package bike.cobi.app.trackupload

internal object TrackDirNotFound : DelegateUploadFailureCause()
