/*
 * Stateless singleton case of the sealed OfflineMapsIssueAction hierarchy, carrying no data.
 */
package bike.cobi.domain.maps

object ChooseToDownloadOfflineMapsAgain : OfflineMapsIssueAction()
