/*
 * An UpdateCheckResponse singleton with no data, distinct from UpdateCheckError and
 * UpdateCheckSuccess.
 */
package bike.cobi.domain.entities.hub

object UpdateUnavailable : UpdateCheckResponse()
