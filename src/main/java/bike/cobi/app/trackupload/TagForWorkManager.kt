package bike.cobi.app.trackupload

import bike.cobi.domain.services.track.persistence.CobiTrack

/**
 * Returns the [CobiTrack.file.name] of the given [CobiTrack] or if missing, returns [COBI_TRACK_WAS_DESTROYED].
 */
internal val CobiTrack.tagForWorkManager: String
    get() = file?.name ?: "COBI_TRACK_WAS_DESTROYED"
