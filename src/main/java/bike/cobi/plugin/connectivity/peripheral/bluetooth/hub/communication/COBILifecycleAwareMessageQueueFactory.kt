/*
 * Builds a lifecycle-aware queue for a BLE peripheral connection, choosing the lower layers by hub
 * type. Each call creates a new stack, and nothing is shared between queues.
 */
package bike.cobi.plugin.connectivity.peripheral.bluetooth.hub.communication

import bike.cobi.domain.ILogHandledError
import bike.cobi.domain.entities.connectivity.device.IBLEPeripheralConnection
import bike.cobi.plugin.connectivity.peripheral.bluetooth.hub.communication.transport.COBITransportLayer

import javax.inject.Inject

import kotlin.ExperimentalUnsignedTypes

class COBILifecycleAwareMessageQueueFactory @Inject constructor(
        private val logHandledError: ILogHandledError
) {
    /**
     * For Air, security wraps transport, and the bus batch layer wraps security and receives the
     * error logger. The opt-in annotation carries over to callers.
     */
    @ExperimentalUnsignedTypes
    fun createForAir(connection: IBLEPeripheralConnection): ILifecycleAwareMessageQueue {
        val transportLayer = COBITransportLayer(connection)
        val securityLayer = COBISecurityLayer(transportLayer)
        val busBatchLayer = COBIBusBatchLayer(securityLayer, logHandledError)

        return COBILifecycleAwareMessageQueue(busBatchLayer)
    }

    /**
     * For Pro, one connection adapter layer sits directly beneath the queue.
     */
    fun createForPro(connection: IBLEPeripheralConnection): ILifecycleAwareMessageQueue {
        val connectionAdapterLayer = COBIConnectionAdapterLayer(connection)

        return COBILifecycleAwareMessageQueue(connectionAdapterLayer)
    }
}
