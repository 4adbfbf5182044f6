/*
 * A failure cause with no fields, so one shared instance serves every occurrence.
 */
package bike.cobi.domain.services.track

object UnableToInsertMessageToKomootTour : UploadTrackFailureCause()
