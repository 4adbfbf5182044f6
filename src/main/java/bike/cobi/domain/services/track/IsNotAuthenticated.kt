/*
 * Field-less singleton upload failure cause; all uses share one instance.
 */
package bike.cobi.domain.services.track

object IsNotAuthenticated : UploadTrackFailureCause()
