package bike.cobi.app

import android.os.StrictMode

import bike.cobi.Mockable
import bike.cobi.domain.IReleaseInfoProvider

import javax.inject.Inject

/**
 * Turns on StrictMode in debuggable builds, so disk and network access on the main thread and
 * leaked resources show up in the log. Release builds are left alone.
 */
@Mockable
open class StrictModeInitializer @Inject constructor(
        private val releaseInfoProvider: IReleaseInfoProvider
) {
    open operator fun invoke() {
        if (releaseInfoProvider.isDebuggable) {
            StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build())
            StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().detectAll().penaltyLog().build())
        }
    }
}
