package bike.cobi.app.crashlogs

import android.app.Activity
import android.content.pm.PackageManager

import bike.cobi.domain.privacy.PrivacySettingsStore

import javax.inject.Inject

/**
 * Run when an activity resumes: registers the crash manager, which sends the crashes stored since
 * the last run, if the user allows crash reporting. The HockeyApp app identifier is the build's
 * manifest meta-data (net.hockeyapp.android.appIdentifier); a build without one reports nothing.
 */
class CheckForCrashesIfNeeded @Inject constructor(
    private val registerCrashManager: RegisterCrashManager,
    private val privacySettingsStore: PrivacySettingsStore,
    private val crashManagerListener: CrashManagerListenerImpl
) {
    operator fun invoke(activity: Activity) {
        if (!privacySettingsStore.crashReportingEnabled) return
        val hockeyAppId = activity.packageManager
            .getApplicationInfo(activity.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString(APP_IDENTIFIER_KEY) ?: return
        registerCrashManager.invoke(activity, hockeyAppId, crashManagerListener)
    }

    private companion object {
        const val APP_IDENTIFIER_KEY = "net.hockeyapp.android.appIdentifier"
    }
}
