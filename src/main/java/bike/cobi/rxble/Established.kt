/*
 * Connection state wrapping an RxBleConnection; toString leaves the connection itself out.
 */
package bike.cobi.rxble

import com.polidea.rxandroidble2.RxBleConnection

data class Established(
    val connection: RxBleConnection
) : RxBleConnectionState() {
    override fun toString() = "${this::class.java.simpleName} ☑"
}
