/*
 * Has the same availability, receive and send members as a batch layer, plus a switch for waking
 * the hub on send.
 */
package bike.cobi.plugin.connectivity.peripheral.bluetooth.hub.communication

import bike.cobi.domain.spec.protocol.definitions.Message

import io.reactivex.Observable

interface ILifecycleAwareMessageQueue {
    fun observeAvailability(): Observable<Boolean>
    fun receive(): Observable<Message<*>>
    fun send(data: Message<*>)
    fun setWakeHubOnMessage(wakeHubOnMessage: Boolean)
}
