/*
 * Names the folder, under external storage, that holds FIT backups of failed uploads.
 */
@file:JvmName("WorkManagerTrackUploadDelegateKt")

package bike.cobi.app.trackupload

const val UPLOAD_FAILED_DIR_NAME = "COBI.Bike/upload_failed"
