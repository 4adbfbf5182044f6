/*
 * An UpdateCheckResponse singleton with no data, distinct from UpdateUnavailable.
 */
package bike.cobi.domain.entities.hub

object UpdateCheckError : UpdateCheckResponse()
