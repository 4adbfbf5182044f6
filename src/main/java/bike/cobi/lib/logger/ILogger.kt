/*
 * Contract for logging back ends: one method per level plus toast, each with a tag and a nullable
 * message, and an e overload that also takes a throwable.
 */
package bike.cobi.lib.logger

interface ILogger {
    fun d(tag: String, message: String?)
    fun e(tag: String, message: String?)
    fun i(tag: String, message: String?)
    fun toast(tag: String, message: String?)
    fun v(tag: String, message: String?)
    fun w(tag: String, message: String?)
    fun wtf(tag: String, message: String?)
    /**
     * Logs an exception to the logger.
     */
    fun e(tag: String, message: String?, error: Throwable)
}
