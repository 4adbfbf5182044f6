/*
 * Process-wide static entry point that forwards every call to one replaceable ILogger, which is a
 * StandardOutputLogger by default. setLogger swaps the target for all later calls, and JvmStatic
 * lets Java callers use Log.d and the other methods directly.
 */
package bike.cobi.lib.logger

import kotlin.jvm.JvmStatic

object Log {
    private var logger: ILogger = StandardOutputLogger()

    @JvmStatic
    fun getLogger(): ILogger = logger

    @JvmStatic
    fun setLogger(_logger: ILogger) {
        logger = _logger
    }

    @JvmStatic
    fun d(tag: String, log: String?) {
        logger.d(tag, log)
    }

    @JvmStatic
    fun e(tag: String, log: String?) {
        logger.e(tag, log)
    }

    @JvmStatic
    fun i(tag: String, log: String?) {
        logger.i(tag, log)
    }

    @JvmStatic
    fun toast(tag: String, log: String?) {
        logger.toast(tag, log)
    }

    @JvmStatic
    fun v(tag: String, log: String?) {
        logger.v(tag, log)
    }

    @JvmStatic
    fun w(tag: String, log: String?) {
        logger.w(tag, log)
    }

    @JvmStatic
    fun wtf(tag: String, log: String?) {
        logger.wtf(tag, log)
        // After the message, each frame of the calling thread's stack is sent as its own wtf line,
        // so one call produces many log entries.
        val stackTrace = Thread.currentThread().stackTrace
        for (stackTraceElement in stackTrace) {
            logger.wtf(tag, stackTraceElement.toString())
        }
    }

    /**
     * Logs an exception to the logger.
     */
    @JvmStatic
    fun e(tag: String, log: String?, error: Throwable) {
        logger.e(tag, log, error)
    }
}
