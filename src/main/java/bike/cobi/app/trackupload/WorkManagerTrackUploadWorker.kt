/*
 * WorkManager worker that reads upload parameters from its input data and hands one attempt to a
 * new delegate. Any failure is logged, and the delegate's result becomes the worker's Result.
 */
package bike.cobi.app.trackupload

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import bike.cobi.app.injection.InjectionManager
import bike.cobi.app.trackupload.DelegateUploadResult.Failure
import bike.cobi.domain.ILogHandledError
import bike.cobi.domain.services.track.TrackProvider
import javax.inject.Inject
import javax.inject.Provider

class WorkManagerTrackUploadWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    @Inject
    lateinit var delegateProvider: Provider<WorkManagerTrackUploadDelegate>

    @Inject
    lateinit var logHandledError: ILogHandledError

    override fun doWork(): Result {
        // This must run before either lateinit field is read, or reading it throws.
        InjectionManager.injectModules(this)

        // A missing provider key becomes 0 before fromInt. A missing maxRetries defaults to 1, so
        // only the first attempt, count 0, may retry.
        val provider = inputData.getInt(KEY_PROVIDER, 0)
                .let { TrackProvider.fromInt(it) }
        val fileDir = inputData.getString(KEY_FILE_DIRECTORY)
        val fileName = inputData.getString(KEY_FILE_NAME)
        val maxRetries = inputData.getInt(KEY_MAX_RETRIES, 1)

        // runAttemptCount is supplied by WorkManager and rises with each retried run.
        val result = delegateProvider.get().upload(fileName, fileDir, provider, maxRetries, runAttemptCount)

        if (result is Failure) {
            logHandledError.invoke(result.toException(provider))
        }

        return result.toWorkerResult(provider)
    }
}
