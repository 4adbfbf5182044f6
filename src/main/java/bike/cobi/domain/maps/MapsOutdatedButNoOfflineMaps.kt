/*
 * Stateless singleton case of the sealed ResultOfDetectingOfflineMapsIssue result hierarchy.
 */
package bike.cobi.domain.maps

object MapsOutdatedButNoOfflineMaps : ResultOfDetectingOfflineMapsIssue()
