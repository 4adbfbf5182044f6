/*
 * Byte-level layer that reports availability, emits received byte arrays and sends them.
 */
package bike.cobi.plugin.connectivity.peripheral.bluetooth.hub.communication

import io.reactivex.Observable

interface ITransportLayer {
    fun observeAvailability(): Observable<Boolean>
    fun receive(): Observable<ByteArray>
    fun send(data: ByteArray)
}
