/*
 * Singleton connection state whose toString appends a marker symbol to the class name.
 */
package bike.cobi.rxble

object DisposedDueToDisconnectAction : RxBleConnectionState() {
    override fun toString() = "${this::class.java.simpleName} ⌧"
}
