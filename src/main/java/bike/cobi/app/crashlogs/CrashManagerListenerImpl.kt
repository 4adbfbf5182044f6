package bike.cobi.app.crashlogs

import net.hockeyapp.android.CrashManagerListener

import javax.inject.Inject

/**
 * How crash reports are handled: the user agreed to crash reporting in the privacy settings, so
 * stored crashes are sent without asking again.
 */
class CrashManagerListenerImpl @Inject constructor() : CrashManagerListener() {

    override fun shouldAutoUploadCrashes(): Boolean = true
}
