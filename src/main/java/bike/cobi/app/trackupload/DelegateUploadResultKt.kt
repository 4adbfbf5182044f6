/*
 * Maps an upload result onto WorkManager's ListenableWorker.Result. Success becomes success, Retry
 * becomes retry, and Failure becomes failure with output data that names the backup file and the
 * provider. A Failure can also be wrapped as an UnableToUploadTrackException.
 */
@file:JvmName("DelegateUploadResultKt")

package bike.cobi.app.trackupload

import androidx.work.Data
import androidx.work.ListenableWorker

import bike.cobi.domain.services.track.TrackProvider

/**
 * FitnessUploadFailureNotificationController reads this key back from the output of failed work.
 */
const val KEY_BACKUP_FITNESS_FILE_PATH = "backupFitnessFilePath"

internal fun DelegateUploadResult.Failure.toException(provider: TrackProvider) =
        UnableToUploadTrackException(provider, cause)

/**
 * Retry drops its cause. A null backup path is stored as null, and the controller reads "provider"
 * with 0 as its default.
 */
fun DelegateUploadResult.toWorkerResult(provider: TrackProvider) =
        when (this)
        {
            is DelegateUploadResult.Success ->
                ListenableWorker.Result.success()
            is DelegateUploadResult.Failure ->
                ListenableWorker.Result.failure(
                        Data.Builder()
                                .putString(
                                        KEY_BACKUP_FITNESS_FILE_PATH,
                                        backupFitnessFilePath
                                )
                                .putInt("provider", provider.value)
                                .build()
                )
            is DelegateUploadResult.Retry ->
                ListenableWorker.Result.retry()
        }
