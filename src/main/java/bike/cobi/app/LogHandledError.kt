/*
 * Records a handled Throwable through HockeyApp's ExceptionHandler, tagged with the current thread
 * and the injected crash listener, without rethrowing it.
 */
package bike.cobi.app

import bike.cobi.app.crashlogs.CrashManagerListenerImpl
import bike.cobi.domain.ILogHandledError
import javax.inject.Inject
import net.hockeyapp.android.ExceptionHandler

class LogHandledError @Inject
constructor(
    private val crashManagerListener: CrashManagerListenerImpl)
    : ILogHandledError {
    override fun invoke(error: Throwable) {
        ExceptionHandler.saveException(error, Thread.currentThread(), crashManagerListener)
    }
}
