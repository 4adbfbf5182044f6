/*
 * Data-free singleton failure cause; every occurrence is the same instance.
 */
package bike.cobi.domain.services.track

object InvalidStravaAccessToken : UploadTrackFailureCause()
