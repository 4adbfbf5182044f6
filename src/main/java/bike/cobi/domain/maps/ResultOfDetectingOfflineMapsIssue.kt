/*
 * Sealed base for what IDetectAndResolveOfflineMapsIssue returns when it is invoked.
 */
package bike.cobi.domain.maps

sealed class ResultOfDetectingOfflineMapsIssue
