package bike.cobi.app.trackupload

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.LiveDataReactiveStreams

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager

import bike.cobi.domain.plugins.ITrackProviderRepository
import bike.cobi.domain.plugins.ITrackUploader
import bike.cobi.domain.services.track.ITrackServiceConfig
import bike.cobi.domain.services.track.TrackProvider
import bike.cobi.domain.services.track.UploadState
import bike.cobi.domain.services.track.persistence.CobiTrack
import bike.cobi.lib.logger.Log
import bike.cobi.plugin.track.provider.strava.fileNameForWorkRequest

import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy

import javax.inject.Inject

/**
 * An implementation of [ITrackUploader] using the WorkManager library.
 *
 * Any observed livedata events from the work manager are transformed into an Observable to keep
 * the reactive paradigm in the codebase.
 */
class WorkManagerTrackUploaderImpl @Inject constructor(
    private val trackProviderRepository: ITrackProviderRepository,
    private val lifeCycleOwner: LifecycleOwner,
    private val trackServiceConfig: ITrackServiceConfig,
    workManagerProvider: WorkManagerProvider,
    private val pendingUploadTracker: PendingUploadTracker,
) : ITrackUploader {

    /**
     * The WorkManager instance is fetched once at construction and reused for every later call.
     */
    private val workManager: WorkManager = workManagerProvider.workManager

    /**
     * Cancel all pending track uploads across all tracks and providers.
     */
    override fun cancelAllUploads() {
        // Every request built in startUploadFor carries this tag, so this cancels all track
        // uploads for all providers, including ones already running.
        workManager.cancelAllWorkByTag(WORK_MANAGER_TAG)
    }

    /**
     * Remove all finished work which can be cleaned from the workmanager instance.
     */
    override fun cleanupFinishedUploads() {
        // Once finished work is pruned, getWorkInfosByTag no longer returns it, so a later upload
        // of the same track to the same provider is enqueued again instead of reattaching to the
        // old result.
        workManager.pruneWork()
    }

    /**
     * Get the overall upload state of all currently tracked items marked for upload. For example,
     * if 1 of 10 uploads is running, it would be in [UploadState.RUNNING].
     *
     * @return a stream of the current / overall status of the upload queue.
     */
    override fun getUploadState(): Observable<UploadState> {
        return getUploadStateForTag(WORK_MANAGER_TAG)
    }

    /**
     * Get the current upload state for the given [CobiTrack]. If the upload is waiting, the
     * current state will be set to [UploadState.PENDING]. If the upload failed, it will be in
     * [UploadState.ERROR], and so on. See [UploadState] for more details.
     *
     * @param track the track to check.
     * @return the current state of the uploader.
     */
    override fun getUploadStateForTrack(track: CobiTrack): Observable<UploadState> {
        // Since we add our track tag to the work manager meta data, that tag is directly usable
        // for us to get the current state
        return getUploadStateForTag(track.tagForWorkManager)
    }

    /**
     * Set up a new upload task for the given tracks for all providers that have upload enabled
     * and the user is logged into.
     *
     * @param tracks the [CobiTrack]s to upload.
     * @param retries The maximum number of retries for each file.
     * @return an Observable of pairs with a [CobiTrack] being the actual track currently processed
     * and an [UploadState], signaling the status of the track. The result is cold, update events
     * for the track will only be pushed if subscribed.
     */
    override fun uploadTracks(
        tracks: List<CobiTrack>,
        retries: Int
    ): Observable<Pair<CobiTrack, UploadState>> {
        // The tracker is given every provider. The supportsUpload/isAuthenticated filter below
        // applies only to scheduling.
        pendingUploadTracker.updatePendingCountInitially(tracks, trackProviderRepository.getAllTrackProviders())
        // With no tracks or no eligible provider, the returned Observable completes at once
        // without emitting.
        var state = Observable.empty<Pair<CobiTrack, UploadState>>()
        for (track in tracks) {
            for (provider in trackProviderRepository.getAllTrackProviders()) {
                if (provider.supportsUpload() && provider.isAuthenticated) {
                    // Each inner stream comes from Observable.create, so nothing is scheduled
                    // until the merged result is subscribed. Merging interleaves events, for
                    // example 2 tracks with 3 eligible providers gives 6 inner streams.
                    state = state.mergeWith(startUploadFor(track, provider.id, retries))
                }
            }
        }
        return state
    }


    /**
     * Set up a new upload task for the given track for the given provider. An observable with an
     * [UploadState] is returned which gets updates whenever the state of the upload changes
     * (or is initially picked up in the app)
     *
     * @param track the [CobiTrack] to upload.
     * @param provider the [TrackProvider] to upload to.
     * @param maxRetries the number of retries before the upload task gives up finally.
     *
     * @return an [Observable] of pairs of the [CobiTrack] and its [UploadState], signaling the
     * current status of the upload.
     */
    private fun startUploadFor(
        track: CobiTrack,
        provider: TrackProvider,
        maxRetries: Int
    ): Observable<Pair<CobiTrack, UploadState>> {
        // Create an Observable which emits the changes in the upload
        return Observable.create<Pair<CobiTrack, UploadState>>{ emitter ->
            // this tag identifies each provider on their own.
            // First, we search internally to see if there is already a worker enqueued (or started)
            // for the given provider. If that is the case, we just hook up to that.
            val tagForProvider = getTag(track.tagForWorkManager, provider)
            // get() blocks the subscribing thread until WorkManager answers. Any WorkInfo for this
            // tag counts, including finished or failed work that has not been pruned, and then no
            // new request is enqueued.
            val alreadyRunningWorkForProvider = workManager.getWorkInfosByTag(tagForProvider).get()
            if (alreadyRunningWorkForProvider.isEmpty()) {
                Log.i(
                    WorkManagerTrackUploaderImpl::class.java.simpleName,
                    "scheduling upload for ${track.tagForWorkManager} to ${provider.name}"
                )

                // Build constraints for the worker to only run under certain conditions.
                val uploadConstraints =
                    Constraints.Builder()
                        .setRequiredNetworkType(
                            // lets the user decide if it should use mobile data or not.
                            if (trackServiceConfig.useCellularData())
                                NetworkType.NOT_ROAMING
                            else
                                NetworkType.UNMETERED
                        )
                        .setRequiresCharging(false)
                        .setRequiresBatteryNotLow(true)
                        .build()

                // Pass the track related information down to the task
                val uploadInputData = Data.Builder()
                    .putInt("provider", provider.value)
                    .putString("fileDir", track.file?.parentFile?.absolutePath)
                    .putString("fileName", track.fileNameForWorkRequest)
                    .putInt("maxRetries", maxRetries)
                    .build()

                // Main upload request - configures the work with the given constraints,
                // inputData and tags
                val uploadRequest =
                    OneTimeWorkRequest.Builder(WorkManagerTrackUploadWorker::class.java)
                        .setConstraints(uploadConstraints)
                        .setInputData(uploadInputData)
                        // Main tag used to identify our upload worker. This is handy to get the
                        // states via the livedata for example - or just cancelling all track
                        // uploads.
                        .addTag(WORK_MANAGER_TAG)
                        // Add the track-specific tag so the processed track can be identified on
                        // the other end
                        .addTag(track.tagForWorkManager)
                        // and the individual, provider-specific tag
                        .addTag(tagForProvider)
                        .build()

                // Enqueueing is asynchronous. The state stream subscribed below may first report a
                // state from before this request is visible.
                workManager.enqueue(listOf(uploadRequest))
            } else {
                Log.i(WorkManagerTrackUploaderImpl::class.java.simpleName, "Task $tagForProvider was already in progress")
            }

            // The state is read through the track tag, not the provider tag, so every emission is
            // the combined state of this track across all providers. An error becomes an ERROR
            // value instead of ending the emitter, and the emitter never completes.
            emitter.setDisposable(getUploadStateForTrack(track).subscribeBy(
                onError = { emitter.onNext(track to UploadState.ERROR) },
                onNext = { emitter.onNext(track to it) }
            ))
        }
    }

    /**
     * Get the current upload state for the given tag from the [WorkManager].
     * The livedata from the WorkManager is transformed into an [Observable] for
     * reactive map/filter/... operations.
     *
     * @param tag the tag to look for. Can be the complete track, the [WORK_MANAGER_TAG] for all
     * running workers, or any extended information as well.
     *
     * @return an [Observable] of [UploadState], signaling the current status of the upload.
     */
    private fun getUploadStateForTag(tag: String): Observable<UploadState> {
        // Transform the livedata into a Publisher
        return Observable.fromPublisher(
            LiveDataReactiveStreams.toPublisher(
                lifeCycleOwner,
                workManager.getWorkInfosByTagLiveData(tag)
            )
        )
            // Turn list of WorkInfo objects into a single state for the group. Currently only
            // supports the main categories, so no percentage for example.
            // BLOCKED and ENQUEUED work infos are counted as pending, otherwise
            // the UI will state the upload is finished when it's not.
            .map { workInfo ->
                workInfo.map { it.state }
                    .let { taskStates ->
                        Log.v(WorkManagerTrackUploaderImpl::class.java.simpleName, "processing task states: $taskStates")

                        // The order of the branches sets priority: FAILED beats RUNNING, which
                        // beats BLOCKED/ENQUEUED. For example, [SUCCEEDED, RUNNING, FAILED] gives
                        // ERROR. An empty list, or one holding only SUCCEEDED/CANCELLED, gives
                        // FINISHED.
                        when {
                            taskStates.contains(WorkInfo.State.FAILED) -> UploadState.ERROR
                            taskStates.contains(WorkInfo.State.RUNNING) -> UploadState.RUNNING
                            taskStates.contains(WorkInfo.State.BLOCKED)
                                    || taskStates.contains(WorkInfo.State.ENQUEUED)
                            -> UploadState.PENDING
                            else -> UploadState.FINISHED
                        }
                    }
            }
            // only emit when the group state changes
            .distinctUntilChanged()
            .doOnNext {
                // Because of distinctUntilChanged above, this logs only state changes, not every
                // LiveData update.
                Log.d(WorkManagerTrackUploaderImpl::class.java.simpleName, "upload state for tag $tag is ${it.name}")
            }
    }

    /**
     * Get the tag for a single track work given a provider.
     *
     * @param tagForWorkManager the tag of the track.
     * @param provider the [TrackProvider] to add to the tag.
     */
    private fun getTag(tagForWorkManager: String, provider: TrackProvider) =
        tagForWorkManager + provider.name

}
