package bike.cobi.domain.maps

import bike.cobi.domain.AppState
import bike.cobi.rxstatestore.IStore

import javax.inject.Inject

/**
 * Detects offline maps issues and dispatches the result to the app state store.
 */
class AlertUsersAboutOfflineMapsIssueIfNeeded
@Inject constructor(private val appStateStore: IStore<AppState>,
                    private val detectAndResolveOfflineMapsIssue: IDetectAndResolveOfflineMapsIssue)
{
    operator fun invoke() {
        // Detection runs first, and its result is always dispatched, even EverythingIsFine, so the
        // store sees every check.
        val result = detectAndResolveOfflineMapsIssue()

        appStateStore.dispatchOfflineMapsIssueAction(
                                       SubmitResultOfDetectingOfflineMapsIssue(result))
    }
}
