/*
 * A failure cause with no details: a singleton, compared by identity.
 */
package bike.cobi.domain.services.track

object UnableToReadTrackFile : UploadTrackFailureCause()
