/*
 * Singleton failure cause without payload, matchable directly in when-expressions.
 */
package bike.cobi.domain.services.track

object KomootUnableToRefreshToken : UploadTrackFailureCause()
