/*
 * Stateless singleton case of OfflineMapsIssueAction, so every use shares one instance.
 */
package bike.cobi.domain.maps

object ChooseToUseOnlineMaps : OfflineMapsIssueAction()
