/*
 * Starts an ANRWatchDog thread that reports main-thread stalls when invoked. The release info
 * picks how a stall is handled: debuggable builds use the library's default handling, while other
 * builds get a listener that only logs the stall.
 */
package bike.cobi.app

import bike.cobi.Mockable
import bike.cobi.domain.IReleaseInfoProvider
import bike.cobi.lib.logger.Log

import com.github.anrwatchdog.ANRWatchDog

import javax.inject.Inject

@Mockable
open class AnrWatchDogInitializer @Inject constructor(
        private val releaseInfoProvider: IReleaseInfoProvider
) {
    /**
     * Each call creates and starts a new watchdog, so calling it twice runs two watchdog threads.
     */
    open operator fun invoke() {
        if (releaseInfoProvider.isDebuggable) {
            // Without a custom listener, ANRWatchDog throws its ANRError on a stall, which
            // surfaces the stall during debugging.
            ANRWatchDog().setReportMainThreadOnly().start()
        } else {
            // In release builds ANRs are logged instead of crashing the app
            ANRWatchDog().setANRListener {
                Log.e(AnrWatchDogInitializer::class.java.simpleName, "Application not responding", it)
            }.setReportMainThreadOnly().start()
        }
    }
}
