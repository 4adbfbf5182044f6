/*
 * Stateless singleton detection result, one case of ResultOfDetectingOfflineMapsIssue.
 */
package bike.cobi.domain.maps

object OutdatedOfflineMapsDetected : ResultOfDetectingOfflineMapsIssue()
