/*
 * Builds file names for a track: a provider-prefixed .fit backup name, and the name of its stored
 * file.
 */
package bike.cobi.plugin.track.provider.strava

import bike.cobi.domain.services.track.TrackProvider
import bike.cobi.domain.services.track.persistence.CobiTrack

/**
 * The provider name is lowercased, so a provider named Strava and filename ride give
 * strava-ride.fit.
 */
fun CobiTrack.getBackupFitnessFileName(provider: TrackProvider) =
    "${provider.name.toLowerCase()}-$filename.fit"

val CobiTrack.fileNameForWorkRequest: String?
    get() = file?.name
