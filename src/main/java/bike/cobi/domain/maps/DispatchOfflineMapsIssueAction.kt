package bike.cobi.domain.maps

import bike.cobi.domain.AppState
import bike.cobi.rxstatestore.IStore

/**
 * Users are alerted only when outdated offline maps were found (and deleted); either choice they make ends the
 * alert.
 */
fun IStore<AppState>.dispatchOfflineMapsIssueAction(action: OfflineMapsIssueAction) {
    setState {
        it.copy(shouldAlertUsersAboutOfflineMapsIssue = when (action) {
            is SubmitResultOfDetectingOfflineMapsIssue -> action.result == OutdatedOfflineMapsDetected
            ChooseToDownloadOfflineMapsAgain, ChooseToUseOnlineMaps -> false
        })
    }
}
