/*
 * An UpdateDownloadResponse singleton with no data, kept separate from UpdateDownloadServerError.
 */
package bike.cobi.domain.entities.hub

object UpdateDownloadNetworkError : UpdateDownloadResponse()
