/*
 * Writes hub firmware-update logs to a new internal file, uploads it and then deletes it, all on
 * the io scheduler rather than the caller's thread. Any failure in these steps is only logged.
 */
package bike.cobi.lib.mycobi

import bike.cobi.domain.services.peripherals.IUploadHubFirmwareUpdateLogs
import bike.cobi.lib.logger.Log
import bike.cobi.rx.SchedulerFactory
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject

class UploadHubFirmwareUpdateLogs @Inject constructor(
    private val api: CobiApi,
    private val schedulerFactory: SchedulerFactory,
    private val fileFactory: InternalFileFactory,
    private val writeLogsToFile: WriteLogsToFile
) : IUploadHubFirmwareUpdateLogs {
    /**
     * Returns at once, while the chain runs in the background, and the subscription is not kept.
     */
    override fun invoke(logs: List<String>) {
        val upload = Single.fromCallable { fileFactory.createFileForHubFirmwareUpdateLogs() }
            .flatMap {
                Single.fromCallable { writeLogsToFile(logs, it) }
            }
            .subscribeOn(schedulerFactory.io)
            .flatMap { writtenLogsFile ->
                api.uploadLogsFileForFirmwareUpdateFailures(
                    writtenLogsFile.name,
                    writtenLogsFile.toRequestBody()
                )
                    .retry(3)
                    .map { writtenLogsFile }
            }
            .flatMapCompletable { writtenLogsFile ->
                Completable.fromAction {
                    // Reached only after the upload succeeds. If all four upload attempts (the
                    // first plus three retries) fail, the file is left on disk.
                    writtenLogsFile.delete()
                }
                    .subscribeOn(schedulerFactory.io)
            }

        // Errors from file creation, writing, upload or delete all end here.
        upload.subscribeBy(onError = {
            Log.e(
                UploadHubFirmwareUpdateLogs::class.java.simpleName,
                "Error uploading logs",
                it
            )
        })
    }
}
