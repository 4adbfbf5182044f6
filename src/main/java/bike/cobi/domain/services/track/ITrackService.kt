package bike.cobi.domain.services.track

import io.reactivex.Observable
import java.io.File

/**
 * Facade to handle all different track providers uniformly.
 * Defines basic functionality, which is common to all track providers.
 */
interface ITrackService {

    /**
     * Returns an observable causing to receive the total upload state: uploading, error or success
     */
    val uploadState: Observable<UploadState>

    /**
     * Returns the route provider for the given track provider or null, if there is none.
     */
    fun getTrackProvider(trackProvider: TrackProvider): IRouteProvider?

    /**
     * Resets the current track service.
     */
    fun reset()

    /**
     * Starts uploading all queued tracks
     */
    fun uploadQueuedTracks()

    /**
     * returns the directory where all track files are stored
     *
     * @return directory for files relating to a track
     */
    fun getStoredTrackDirectory(): File
}
