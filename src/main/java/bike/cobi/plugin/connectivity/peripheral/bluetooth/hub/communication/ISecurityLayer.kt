/*
 * Byte-level layer covering availability, incoming byte arrays and sending, with the same shape as
 * ITransportLayer.
 */
package bike.cobi.plugin.connectivity.peripheral.bluetooth.hub.communication

import io.reactivex.Observable

interface ISecurityLayer {
    fun observeAvailability(): Observable<Boolean>
    fun receive(): Observable<ByteArray>
    fun send(data: ByteArray)
}
