/*
 * Stateless singleton failure cause; equality checks reduce to identity.
 */
package bike.cobi.domain.services.track

object KomootNotAuthenticated : UploadTrackFailureCause()
