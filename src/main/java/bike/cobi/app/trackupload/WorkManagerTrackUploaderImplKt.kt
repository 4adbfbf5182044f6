@file:JvmName("WorkManagerTrackUploaderImplKt")

package bike.cobi.app.trackupload

/**
 * Main WM tag used to identify our upload worker. This is handy to get the
 * states via the livedata for example - or just cancelling all track
 * uploads.
 */
const val WORK_MANAGER_TAG = "cobi_track_upload"
