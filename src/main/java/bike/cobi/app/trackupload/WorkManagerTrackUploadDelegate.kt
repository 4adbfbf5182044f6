/*
 * Uploads one recorded track file to a track provider and turns the outcome into success, retry or
 * failure for the calling worker. upload checks the file name and directory, and then
 * createAndValidateAndUpload opens the track, looks up the provider and blocks on
 * uploadNonDestroyedTrack. When the provider fails, no retries are left and the fallback feature
 * is enabled, the track is read again and written as a FIT file under external storage. The
 * failure then carries that file's path. Every Rx step is awaited with a blocking call, so upload
 * holds its calling thread until it finishes.
 */
package bike.cobi.app.trackupload

import bike.cobi.app.trackupload.DelegateUploadResult.Failure
import bike.cobi.app.trackupload.DelegateUploadResult.Retry
import bike.cobi.domain.AppState
import bike.cobi.domain.ExperimentalFeature
import bike.cobi.domain.plugins.IFilePlugin
import bike.cobi.domain.plugins.ITrackProviderRepository
import bike.cobi.domain.plugins.IUserPlugin
import bike.cobi.domain.services.track.IRouteProvider
import bike.cobi.domain.services.track.TrackProvider
import bike.cobi.domain.services.track.UploadTrackResult
import bike.cobi.domain.services.track.persistence.CobiTrack
import bike.cobi.domain.services.track.persistence.CobiTrackFactory
import bike.cobi.domain.services.track.persistence.CobiTrackListener
import bike.cobi.domain.services.track.util.FITConverter
import bike.cobi.domain.spec.protocol.definitions.Message
import bike.cobi.plugin.track.provider.strava.getBackupFitnessFileName
import bike.cobi.rxstatestore.IStore
import io.reactivex.Completable
import io.reactivex.Single
import java.io.File
import javax.inject.Inject

class WorkManagerTrackUploadDelegate @Inject constructor(
        private val trackProviderRepository: ITrackProviderRepository,
        private val cobiTrackFactory: CobiTrackFactory,
        private val userPlugin: IUserPlugin,
        private val filePlugin: IFilePlugin,
        private val pendingUploadTracker: PendingUploadTracker,
        private val appStateStore: IStore<AppState>
) {

    /**
     * A null name or directory fails at once, with no retry. Otherwise a retry is allowed while
     * runAttemptCount is below maxRetries: with maxRetries 3, attempts 0, 1 and 2 may retry and
     * attempt 3 gives up.
     */
    fun upload(trackFileName: String?, trackDirectory: String?,
               provider: TrackProvider, maxRetries: Int, runAttemptCount: Int): DelegateUploadResult {
        return when {
            trackFileName == null -> Failure(CobiTrackNotFound)
            trackDirectory == null -> Failure(TrackDirNotFound)
            else -> createAndValidateAndUpload(trackDirectory, trackFileName, provider) {
                // The lambda is evaluated only when the provider reports a failure, so the count
                // is checked at that moment.
                runAttemptCount < maxRetries
            }
        }
    }

    private fun createAndValidateAndUpload(trackDirectory: String,
                                           trackFileName: String,
                                           provider: TrackProvider,
                                           canRetry: () -> Boolean): DelegateUploadResult {
        val track = cobiTrackFactory.createCobiTrack(File(trackDirectory), trackFileName, false)
        val result = when {
            // A destroyed track is never sent to the provider and fails without a retry.
            track.isDestroyed -> Failure(CobiTrackWasDestroyed)
            else -> trackProviderRepository.getTrackProvider(provider)
                    ?.let { uploadNonDestroyedTrack(it, track, canRetry, provider).blockingGet() }
                    ?: Failure(TrackProviderNotFound)
        }
        // This runs for every result this method returns, Retry included. The early null-name and
        // null-directory failures in upload never reach it.
        pendingUploadTracker.updatePendingCountAfterSuccessOrFailure(track, result)
        return result
    }

    private fun uploadNonDestroyedTrack(provider: IRouteProvider,
                                        track: CobiTrack,
                                        canRetry: () -> Boolean,
                                        trackProvider: TrackProvider): Single<DelegateUploadResult> {
        // Only the UploadTrackResult values are mapped. An error signalled by the Single itself is
        // rethrown by blockingGet in the caller.
        return provider.uploadTrack(track)
                .map {
                    when (it) {
                        is UploadTrackResult.Success -> DelegateUploadResult.Success
                        is UploadTrackResult.Failure -> {
                            if (canRetry()) {
                                Retry(ProviderFailure(it.cause))
                            } else {
                                // Out of retries: keep a FIT backup of the track if the fallback feature is on
                                when (ExperimentalFeature.FITNESS_UPLOAD_FALLBACK in appStateStore.state.enabledExperimentalFeatures) {
                                    // The app state is read once, at the time of this failure, so
                                    // the feature flag can change between attempts.
                                    true -> backUpFitFileOnFailure(track, trackProvider, it)
                                    false -> Failure(ProviderFailure(it.cause))
                                }
                            }
                        }
                    }
                }
    }

    private fun backUpFitFileOnFailure(track: CobiTrack,
                                       trackProvider: TrackProvider,
                                       it: UploadTrackResult.Failure): Failure {
        // The backup folder is UPLOAD_FAILED_DIR_NAME under external storage. mkdirs does nothing
        // when the folder already exists.
        val fileDirectory = File(filePlugin.externalStorageDirectory, UPLOAD_FAILED_DIR_NAME)
        fileDirectory.mkdirs()
        val fitFile = File(fileDirectory, track.getBackupFitnessFileName(trackProvider))
        return try {
            // This blocks until the track has been read to its end or a read error arrives. On
            // success the failure carries the backup's path.
            convertToFitFile(track, fitFile).blockingAwait()
            Failure(ProviderFailure(it.cause), fitFile.path)
        } catch (err: FitConversionError) {
            // A partly written FIT file is removed so no incomplete backup is left, and the
            // failure then carries no path.
            fitFile.delete()
            Failure(ProviderFailure(it.cause))
        }
    }

    private fun convertToFitFile(track: CobiTrack, fitFile: File): Completable {
        // The Completable completes only after the converter has finished the file at end of
        // track, and fails with FitConversionError on a read error.
        return Completable.create { emitter ->
            val converter = FITConverter(userPlugin.getUser(), fitFile)

            val listener = object : CobiTrackListener {
                override fun <T> onMessageRead(message: Message<T>, timestamp: Long) {
                    // The converter takes the timestamp as a Double, so the Long is widened here.
                    converter.writeFitRecord(message, timestamp.toDouble())
                }

                override fun onEndOfFileReached() {
                    converter.finishFile()
                    emitter.onComplete()
                }

                override fun onReadError() {
                    emitter.onError(FitConversionError)
                }
            }

            // The listener is added before read starts so no message is missed. If read has
            // already ended the stream, RxJava runs the cancellable at once, so the listener is
            // still removed.
            track.addListener(listener)
            track.read()
            emitter.setCancellable { track.removeListener(listener) }
        }
    }
}
