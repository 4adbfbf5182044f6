/*
 * Called like a function; AlertUsersAboutOfflineMapsIssueIfNeeded wraps its result and dispatches
 * it.
 */
package bike.cobi.domain.maps

interface IDetectAndResolveOfflineMapsIssue
{
    operator fun invoke(): ResultOfDetectingOfflineMapsIssue
}
