/*
 * Converts between message objects and raw payloads on top of a security layer. Outgoing messages
 * are logged, encoded with encodeV2 and handed to the security layer. Incoming payloads from that
 * layer are decoded with decodeV2 into zero or more messages each. Availability is passed straight
 * through. A payload that fails to decode is logged and dropped rather than ending the stream.
 */
package bike.cobi.plugin.connectivity.peripheral.bluetooth.hub.communication

import bike.cobi.domain.ILogHandledError
import bike.cobi.domain.services.broker.toGdprFriendlyString
import bike.cobi.domain.spec.converter.decodeV2
import bike.cobi.domain.spec.converter.encodeV2
import bike.cobi.domain.spec.protocol.definitions.Message
import bike.cobi.domain.utils.ByteConverter
import bike.cobi.lib.logger.Log

import io.reactivex.Observable

class COBIBusBatchLayer(
    private val securityLayer: ISecurityLayer,
    private val logHandledError: ILogHandledError
) : IBatchLayer {
    val tag: String = COBIBusBatchLayer::class.java.simpleName

    override fun observeAvailability(): Observable<Boolean> {
        return securityLayer.observeAvailability()
    }

    override fun receive(): Observable<Message<*>> {
        return securityLayer
            .receive()
            .flatMapIterable { data ->
                try {
                    decodeV2<Any?>(data)
                        .also { messages ->
                            messages.forEach {
                                Log.v(tag, "received bus message: ${it.toGdprFriendlyString()}")
                            }
                        }
                } catch (ex: IllegalArgumentException) {
                    // Malformed payloads are logged with their hex dump and also passed to
                    // logHandledError, with the original exception kept as the cause.
                    Log.e(COBIBusBatchLayer::class.java.simpleName, "Received invalid message: ${ByteConverter.bytesToHex(data)}")
                    logHandledError(IllegalArgumentException("Received invalid message: ${ByteConverter.bytesToHex(data)}", ex))
                    emptyList()
                } catch (ex: NullPointerException) {
                    // a NullPointerException here means the bike sent a message that this app version
                    // couldn't deserialize, most likely because its cobibus version is outdated.
                    Log.e(COBIBusBatchLayer::class.java.simpleName, "Received unknown message: ${ByteConverter.bytesToHex(data)} The cobibus version of the app is likely outdated", ex)
                    // Unlike the case above, this one is only logged and never reported through
                    // logHandledError.
                    emptyList()
                }
            }
    }

    override fun send(data: Message<*>) {
        Log.v(tag, "sending bus message: ${data.toGdprFriendlyString()}")
        securityLayer.send(encodeV2(data))
    }
}
