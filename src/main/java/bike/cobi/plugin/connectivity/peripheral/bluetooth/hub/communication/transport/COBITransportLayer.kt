/*
 * Splits outgoing byte arrays into packets sent as BLE writes, each with a leading counter byte,
 * and rebuilds incoming notifications into whole messages. The init block wires everything to the
 * connection state: each time the state becomes INITIALIZED it subscribes to payload
 * notifications, reads metadata, writes the current send counter, and listens for counter-mismatch
 * indications. Any other state clears the counters, the receive buffer and the metadata. send()
 * queues data until metadata is present, then cuts it into COMPLETE or START/CONTINUE/END packets
 * sized to the MTU. Receive state and send state each have their own lock.
 */
package bike.cobi.plugin.connectivity.peripheral.bluetooth.hub.communication.transport

import android.util.Log
import bike.cobi.domain.entities.connectivity.device.IBLEPeripheralConnection
import bike.cobi.domain.entities.connectivity.profile.*
import bike.cobi.domain.plugins.connectivity.IPeripheralConnection
import bike.cobi.plugin.connectivity.peripheral.bluetooth.hub.communication.ITransportLayer
import bike.cobi.rx.Var
import bike.cobi.rx.neverDispose
import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.gojuno.koptional.Some
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Completable
import io.reactivex.Observable
import java.nio.ByteBuffer
import kotlin.ExperimentalUnsignedTypes

@ExperimentalUnsignedTypes
class COBITransportLayer(
    val connection: IBLEPeripheralConnection
) : ITransportLayer {

    /**
     * Serialized so that accept calls made at the same time from different threads are delivered
     * one after another.
     */
    private val sendPublisher = PublishRelay.create<ByteArray>().toSerialized()
    private val receivedDataPublisher = PublishRelay.create<ByteArray>().toSerialized()
    private val errorPublisher = PublishRelay.create<BikeTransportIssue>().toSerialized()
    /**
     * Holds Some only once metadata has been read for the current connection; observeAvailability
     * reports whether it is present, and that gates every send.
     */
    private val metadataPublisher = Var<Optional<Metadata>>(None)

    // Guards the receive buffer and the receive counter
    private val receiveStateLock = Object()
    /**
     * Collects the data of a multi-packet message from its START packet through any CONTINUE
     * packets until an END packet arrives.
     */
    private var currentPacketReceiveBuffer: List<Byte> = emptyList()
    /**
     * Expected value of the first byte of the next notification. As a Byte it wraps from 127 to
     * -128, so it cycles through 256 values.
     */
    private var receiveCounter: Byte = 0x0

    // Guards the send counter
    private val sendStateLock = Object()
    private var sendCounter: Byte = 0x0

    init {
        whenConnected()
            .flatMap {
                connection.setNotificationForCharacteristic(CHARACTERISTIC_AIR_TRANSPORT_PAYLOAD_P2C, true)
            }
            .subscribe {
                processDataFromPeripheral(it.toList())
            }
            .neverDispose()

        whenConnected()
            .flatMapMaybe {
                connection.readCharacteristic(CHARACTERISTIC_AIR_TRANSPORT_METADATA)
            }
            .map {
                it.toMetadata()
            }
            .subscribe {
                metadataPublisher.accept(Some(it))
            }
            .neverDispose()

        whenConnected()
            .subscribe {
                synchronized(sendStateLock) {
                    // Tells the peripheral which counter value to expect next, so both sides agree
                    // after a (re)connection.
                    setRemoteCounterCharacteristic(sendCounter)
                }
            }
            .neverDispose()

        whenConnected()
            .flatMap {
                connection.enableIndicationsForCharacteristic(CHARACTERISTIC_AIR_TRANSPORT_COUNTER_MISMATCH)
            }
            .map {
                // Reads the first four bytes of the indication as a big-endian int, which is
                // ByteBuffer's default byte order.
                ByteBuffer.wrap(it).int
            }
            .subscribe {
                synchronized(sendStateLock) {
                    handleRemoteCounterMismatch(it)
                }
            }
            .neverDispose()

        // Each queued array waits for the first true availability, so data sent before the
        // metadata is read is held rather than dropped.
        sendPublisher
            .flatMapSingle { data ->
                observeAvailability().filter { it }
                    .firstOrError()
                    .map { data }
            }
            .flatMapCompletable {
                createWriteRequestsForData(it)
            }
            .subscribe()
            .neverDispose()

        // Reset counters, receive buffer and metadata whenever the connection leaves the initialized state
        connection.observeConnectionState()
            .filter { it != IPeripheralConnection.DeviceState.INITIALIZED }
            .subscribe {
                synchronized(receiveStateLock) {
                    currentPacketReceiveBuffer = emptyList()
                    receiveCounter = 0x0
                }
                synchronized(sendStateLock) {
                    sendCounter = 0x0
                }
                // Makes observeAvailability emit false, so new sends wait until metadata is read
                // on the next connection.
                metadataPublisher.accept(None)
            }
            .neverDispose()
    }

    //region Sending

    @Synchronized
    private fun createWriteRequestsForData(data: ByteArray): Completable {
        // One byte of each write is taken by the send counter
        val maxPacketSize = connection.mtu - 1

        // Whatever remains after the packet header is space for data; headerSizeInBytes works out
        // the header size from the packet size.
        val payloadSpace = maxPacketSize - headerSizeInBytes(maxPacketSize)

        // Counters are assigned while the list is built under the lock, so the packets of one
        // message get consecutive counter values.
        return synchronized(sendStateLock) {
            getPacketsForData(data, payloadSpace)
                .map { packet ->
                    val payload = mutableListOf<Byte>()
                    payload.add(sendCounter)
                    payload.addAll(packet.encode())
                    // Wraps the same way as receiveCounter does on the peripheral side of this
                    // protocol's Byte comparison.
                    sendCounter++

                    connection.writeCharacteristicWithoutResponse(
                        CHARACTERISTIC_AIR_TRANSPORT_PAYLOAD_C2P,
                        payload.toByteArray())
                }
                .let {
                    // Completes when every write has completed, and fails if any write fails.
                    Completable.merge(it)
                }
        }
    }

    /**
     * Example with payloadSize 4: 10 bytes give START(4), CONTINUE(4), END(2); 8 bytes give
     * START(4), END(4); 4 bytes give a single COMPLETE. An empty array gives no packets, so
     * nothing is written.
     */
    private fun getPacketsForData(data: ByteArray, payloadSize: Int): List<Packet> {
        val result = mutableListOf<Packet>()
        val dataRemaining = data.toMutableList()

        while (dataRemaining.isNotEmpty()) {
            if (dataRemaining.size <= payloadSize) {
                if (result.isEmpty()) {
                    // This is a one-and-only packet
                    result.add(Packet(PacketType.COMPLETE, data))
                    dataRemaining.clear()
                } else {
                    // This is the last packet of a series
                    val endPackedData = dataRemaining.popAll().toByteArray()
                    result.add(Packet(PacketType.END, endPackedData))
                }
            } else {
                if (result.isEmpty()) {
                    // We need multiple packets. This is the first one
                    val startPackedData = dataRemaining.pop(payloadSize).toByteArray()
                    result.add(Packet(PacketType.START, startPackedData))

                } else {
                    // This is a packet in the middle, but not the last one, for sure
                    if (dataRemaining.size > payloadSize) {
                        val continuePackedData = dataRemaining.pop(payloadSize).toByteArray()
                        result.add(Packet(PacketType.CONTINUE, continuePackedData))
                    }
                }
            }
        }

        return result
    }

    /**
     * Restarts sending at counter 0 and writes that value to the peripheral. The error carries the
     * remote value and the local counter as an unsigned value from 0 to 255.
     */
    private fun handleRemoteCounterMismatch(lastValidCounter: Int) {
        Log.e(COBITransportLayer::class.java.simpleName, "counter mismatch! expected: ${sendCounter.toUByte()}, remote: $lastValidCounter")
        errorPublisher.accept(CounterMismatch(lastValidCounter, sendCounter.toInt().and(0xff)))
        sendCounter = 0x0
        setRemoteCounterCharacteristic(sendCounter)
    }

    //endregion

    //region Receiving

    private fun processDataFromPeripheral(data: List<Byte>) {
        synchronized(receiveStateLock) {
            val dataRemaining = data.toMutableList()
            // Takes the first byte of each notification as its counter. The remaining bytes hold
            // one or more encoded packets.
            val counter = dataRemaining.popFirst().toInt()

            // On a mismatch the receiver does not drop the data; it resyncs to the received value.
            // Example: expected 5, received 8, so an error is reported and the next expected value
            // is 9.
            if (counter.toByte() != receiveCounter) {
                Log.e(COBITransportLayer::class.java.simpleName, "receiving counter mismatch: received: $counter, expected: ${receiveCounter.toInt().and(0xff)}")
                errorPublisher.accept(CounterMismatch(counter, receiveCounter.toInt().and(0xff)))
                receiveCounter = counter.toByte()
            }
            receiveCounter++

            while (dataRemaining.isNotEmpty()) {
                // Decodes packets from the remaining bytes until none are left, so one
                // notification can carry several packets.
                processPacket(dataRemaining.decodeToPacket())
            }
        }
    }

    /**
     * Runs only under receiveStateLock, through processDataFromPeripheral.
     */
    private fun processPacket(packet: Packet) {
        when (packet.type) {
            PacketType.COMPLETE -> receivedDataPublisher.accept(packet.data)

            PacketType.START -> {
                // A START while a message is still being built throws away the partial message and
                // reports it.
                if (currentPacketReceiveBuffer.isNotEmpty()) {
                    errorPublisher.accept(UnexpectedPacket)
                    currentPacketReceiveBuffer = emptyList()
                }
                currentPacketReceiveBuffer += packet.data.toList()
            }

            PacketType.CONTINUE -> {
                // A CONTINUE or END with no message in progress is reported and ignored. This also
                // happens after a START whose data was empty.
                if (currentPacketReceiveBuffer.isEmpty()) {
                    errorPublisher.accept(UnexpectedPacket)
                    return
                }
                currentPacketReceiveBuffer += packet.data.toList()
            }

            PacketType.END -> {
                if (currentPacketReceiveBuffer.isEmpty()) {
                    errorPublisher.accept(UnexpectedPacket)
                    return
                }
                // Emits the buffered bytes followed by the END packet's data as one array.
                receivedDataPublisher.accept(currentPacketReceiveBuffer.toByteArray() + packet.data)
                currentPacketReceiveBuffer = emptyList()
            }
        }
    }

    //endregion

    //region Helpers

    private fun setRemoteCounterCharacteristic(counterValue: Byte) {
        connection.writeCharacteristic(CHARACTERISTIC_AIR_TRANSPORT_COUNTER_MISMATCH, byteArrayOf(counterValue))
    }

    /**
     * Emits once for each INITIALIZED value in the state stream, so the chains in init run again
     * on every reconnection.
     */
    private fun whenConnected(): Observable<Unit> {
        return connection.observeConnectionState()
            .filter { it == IPeripheralConnection.DeviceState.INITIALIZED }
            .map { }
    }

    //endregion

    //region Public

    override fun observeAvailability(): Observable<Boolean> =
        metadataPublisher
            .map {
                when (it) {
                    is Some<Metadata> -> true
                    is None -> false
                }
            }

    override fun receive(): Observable<ByteArray> =
        receivedDataPublisher

    /**
     * Returns at once; the data is written later, once the transport is available.
     */
    override fun send(data: ByteArray) {
        sendPublisher.accept(data)
    }

    //endregion
}
