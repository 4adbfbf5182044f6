/*
 * Singleton upload failure cause with no data, so equality is identity.
 */
package bike.cobi.domain.services.track

object CobiTrackWasDestroyed : UploadTrackFailureCause()
