/*
 * An update download ends either with the downloaded bytes or as an error singleton with no data.
 */
package bike.cobi.domain.entities.hub

sealed class UpdateDownloadResponse
