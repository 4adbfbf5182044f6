/*
 * Input-data keys the worker reads; code that enqueues the work must use the same keys.
 */
@file:JvmName("WorkManagerTrackUploadWorkerKt")

package bike.cobi.app.trackupload

const val KEY_PROVIDER = "provider"

const val KEY_FILE_DIRECTORY = "fileDir"

const val KEY_FILE_NAME = "fileName"

const val KEY_MAX_RETRIES = "maxRetries"
