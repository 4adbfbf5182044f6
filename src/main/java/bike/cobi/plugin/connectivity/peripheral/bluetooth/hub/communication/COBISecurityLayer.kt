/*
 * Passes availability, received bytes and sent bytes straight through to the transport layer
 * without changing them.
 */
package bike.cobi.plugin.connectivity.peripheral.bluetooth.hub.communication

import io.reactivex.Observable

class COBISecurityLayer internal constructor(val transportLayer: ITransportLayer) : ISecurityLayer {
    override fun observeAvailability(): Observable<Boolean> {
        return transportLayer.observeAvailability()
    }

    override fun receive(): Observable<ByteArray> {
        return transportLayer.receive()
    }

    override fun send(data: ByteArray) {
        transportLayer.send(data)
    }
}
