package bike.cobi.domain.plugins

import bike.cobi.domain.services.track.UploadState
import bike.cobi.domain.services.track.persistence.CobiTrack

import io.reactivex.Observable

/**
 * Track Uploader protocol
 */
interface ITrackUploader {

    /**
     * Uploads tracks (exclusively for CobiTrack objects)
     * @param tracks: List of tracks for upload
     * @param retries: Number of retries
     */
    fun uploadTracks(tracks: List<CobiTrack>, retries: Int): Observable<Pair<CobiTrack, UploadState>>

    /**
     * Returns upload progress state of the selected track.
     *
     * @param track: Track object (to pull ID from)
     */
    fun getUploadStateForTrack(track: CobiTrack): Observable<UploadState>

    /**
     * Observes the upload state of track uploads.
     */
    fun getUploadState(): Observable<UploadState>

    /**
     * Cancel all uploads
     */
    fun cancelAllUploads()

    /**
     * Clean all finished or cancelled uploads.
     */
    fun cleanupFinishedUploads()
}
