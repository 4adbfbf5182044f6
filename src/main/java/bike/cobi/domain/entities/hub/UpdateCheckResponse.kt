/*
 * An update check ends either as UpdateCheckSuccess carrying firmware or as one of the singleton
 * cases with no data.
 */
package bike.cobi.domain.entities.hub

sealed class UpdateCheckResponse
