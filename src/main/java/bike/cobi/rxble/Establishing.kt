/*
 * Singleton connection state whose toString appends an ellipsis and an arrow symbol.
 */
package bike.cobi.rxble

object Establishing : RxBleConnectionState() {
    override fun toString() = "${this::class.java.simpleName}... ➵"
}
