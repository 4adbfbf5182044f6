/*
 * An UpdateDownloadResponse singleton with no data, distinct from UpdateDownloadNetworkError.
 */
package bike.cobi.domain.entities.hub

object UpdateDownloadServerError : UpdateDownloadResponse()
