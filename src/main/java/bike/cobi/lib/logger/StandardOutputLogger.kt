/*
 * Prints every level the same way, as "tag: message", so levels cannot be told apart in the
 * output. A null message prints as the text null.
 */
package bike.cobi.lib.logger

/**
 * A [ILogger] that prints messages directly to standard output using [println].
 */
class StandardOutputLogger : ILogger {
    override fun d(tag: String, message: String?) {
        println("$tag: $message")
    }

    override fun e(tag: String, message: String?) {
        println("$tag: $message")
    }

    override fun i(tag: String, message: String?) {
        println("$tag: $message")
    }

    override fun toast(tag: String, message: String?) {
        println("$tag: $message")
    }

    override fun v(tag: String, message: String?) {
        println("$tag: $message")
    }

    override fun w(tag: String, message: String?) {
        println("$tag: $message")
    }

    override fun wtf(tag: String, message: String?) {
        println("$tag: $message")
    }

    override fun e(tag: String, message: String?, error: Throwable) {
        println("$tag: $message")
        // The throwable's stack trace goes to System.out after the message line, not to the
        // default System.err.
        error.printStackTrace(System.out)
    }
}
