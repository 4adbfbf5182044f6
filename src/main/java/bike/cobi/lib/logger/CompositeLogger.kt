/*
 * Fans each log call out to every logger in the list, in list order, passing the same tag, message
 * and throwable on unchanged. An empty list makes every call a no-op.
 */
package bike.cobi.lib.logger

class CompositeLogger(private val loggers: List<ILogger>) : ILogger {
    override fun d(tag: String, message: String?) {
        // A logger that throws stops delivery to the loggers after it in the list, and the
        // exception reaches the caller.
        loggers.forEach { it.d(tag, message) }
    }

    override fun e(tag: String, message: String?) {
        loggers.forEach { it.e(tag, message) }
    }

    override fun i(tag: String, message: String?) {
        loggers.forEach { it.i(tag, message) }
    }

    override fun toast(tag: String, message: String?) {
        loggers.forEach { it.toast(tag, message) }
    }

    override fun v(tag: String, message: String?) {
        loggers.forEach { it.v(tag, message) }
    }

    override fun w(tag: String, message: String?) {
        loggers.forEach { it.w(tag, message) }
    }

    override fun wtf(tag: String, message: String?) {
        loggers.forEach { it.wtf(tag, message) }
    }

    override fun e(tag: String, message: String?, error: Throwable) {
        loggers.forEach { it.e(tag, message, error) }
    }
}
