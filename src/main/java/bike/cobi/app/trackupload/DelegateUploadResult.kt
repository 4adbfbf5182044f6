package bike.cobi.app.trackupload

/**
 * Closed set of outcomes; toWorkerResult maps each one, so a new outcome needs a branch there.
 */
sealed class DelegateUploadResult {
    object Success : DelegateUploadResult()

    /**
     * This is when the upload might succeed on a retry
     */
    data class Retry(val cause: DelegateUploadFailureCause) : DelegateUploadResult()

    /**
     * @param backupFitnessFilePath path of the backup fitness file, if any
     */
    data class Failure(
            val cause: DelegateUploadFailureCause,
            val backupFitnessFilePath: String? = null
    ) : DelegateUploadResult()
}
