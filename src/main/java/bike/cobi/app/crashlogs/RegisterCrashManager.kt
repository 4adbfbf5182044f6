/*
 * Wraps the static HockeyApp CrashManager.register call in an injectable instance method that
 * passes the context, app id and listener through unchanged.
 */
package bike.cobi.app.crashlogs

import android.content.Context

import bike.cobi.Mockable

import javax.inject.Inject

import net.hockeyapp.android.CrashManager
import net.hockeyapp.android.CrashManagerListener

@Mockable
class RegisterCrashManager @Inject constructor() {
    fun invoke(context: Context, hockeyAppId: String, crashManagerListener: CrashManagerListener) {
        CrashManager.register(context, hockeyAppId, crashManagerListener)
    }
}
