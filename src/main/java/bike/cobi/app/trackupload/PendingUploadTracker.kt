package bike.cobi.app.trackupload

import android.content.SharedPreferences
import androidx.core.content.edit
import bike.cobi.domain.services.track.IRouteProvider
import bike.cobi.domain.services.track.persistence.CobiTrack
import bike.cobi.plugin.track.provider.strava.fileNameForWorkRequest
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

/**
 * Keeps track of the amount of pending data uploads and refreshes them once a track upload succeeded or failed.
 */
@Singleton
class PendingUploadTracker @Inject constructor(
    @Named("PendingUploadCountPrefs") private val pendingUploadCountPrefs: SharedPreferences
) {

    /**
     * Update the pending upload request counts whenever a [CobiTrack] was successfully uploaded or errored
     * permanently.
     */
    @Synchronized
    fun updatePendingCountAfterSuccessOrFailure(cobiTrack: CobiTrack, result: DelegateUploadResult) {
        // Only terminal results change the count; any other result leaves it as it is.
        if (result is DelegateUploadResult.Success || result is DelegateUploadResult.Failure) {
            // A tag with no stored count defaults to 1, so its first terminal result counts as the
            // last one and destroys the track.
            val currentPendingCountForTrack = pendingUploadCountPrefs.getInt(cobiTrack.tagForWorkManager, 1)
            pendingUploadCountPrefs.edit { this.putInt(cobiTrack.tagForWorkManager, currentPendingCountForTrack - 1) }

            // Compares the value read before decrementing. For example, 2 uploaders give 2, then
            // 1, and the second result destroys the track.
            if (currentPendingCountForTrack == 1) {
                // This was the last pending upload requests, remove the counter and remove the CobiTrack from the fs
                cobiTrack.destroyTrack()
                pendingUploadCountPrefs.edit { this.remove(cobiTrack.tagForWorkManager) }
            }
        }
    }

    /**
     * Update the pending upload request counts whenever a new [CobiTrack] was initially created. This is done
     * by saving the amount of providers that may upload the track for every [CobiTrack] individually.
     */
    @Synchronized
    fun updatePendingCountInitially(tracks: List<CobiTrack>, allTrackProviders: List<IRouteProvider>) {
        // For example, 3 providers where 2 support upload and are authenticated give a count of 2.
        val amountOfUploadersInvolved = allTrackProviders.filter {
            it.supportsUpload() && it.isAuthenticated
        }.size

        // These keys must match tagForWorkManager for the same track, or later updates fall back
        // to the default of 1.
        val tags = tracks.map { it.fileNameForWorkRequest }
        // Tracks that already have a count keep it, so calling this again does not reset pending
        // uploads.
        val newTags = tags.filterNot {
            pendingUploadCountPrefs.contains(it)
        }
        newTags.forEach {
            pendingUploadCountPrefs.edit().putInt(it, amountOfUploadersInvolved).apply()
        }
    }
}
