/*
 * Download result holding the raw downloaded bytes as a ByteArray.
 */
package bike.cobi.domain.entities.hub

data class UpdateDownloadSuccessful(val data: ByteArray) : UpdateDownloadResponse()
