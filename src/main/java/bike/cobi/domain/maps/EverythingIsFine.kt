/*
 * Stateless detection result singleton, a case of the sealed ResultOfDetectingOfflineMapsIssue.
 */
package bike.cobi.domain.maps

object EverythingIsFine : ResultOfDetectingOfflineMapsIssue()
