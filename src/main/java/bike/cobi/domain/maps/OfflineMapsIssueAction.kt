/*
 * Sealed base of the actions passed to dispatchOfflineMapsIssueAction on the store.
 */
package bike.cobi.domain.maps

sealed class OfflineMapsIssueAction
