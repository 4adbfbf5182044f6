/*
 * Sealed root of upload failure causes; extending Throwable lets them be thrown or chained.
 */
package bike.cobi.domain.services.track

sealed class UploadTrackFailureCause : Throwable()
