/*
 * Message-level layer beneath the lifecycle-aware queue, covering availability, incoming messages
 * and sending.
 */
package bike.cobi.plugin.connectivity.peripheral.bluetooth.hub.communication

import bike.cobi.domain.spec.protocol.definitions.Message

import io.reactivex.Observable

interface IBatchLayer {
    fun observeAvailability(): Observable<Boolean>
    fun receive(): Observable<Message<*>>
    fun send(data: Message<*>)
}
