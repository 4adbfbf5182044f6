/*
 * Action wrapping one detection result for dispatch; data class gives value equality.
 */
package bike.cobi.domain.maps

data class SubmitResultOfDetectingOfflineMapsIssue(val result: ResultOfDetectingOfflineMapsIssue)
    : OfflineMapsIssueAction()
