/*
 * Frames packets as one or two header bytes followed by the payload, and reads them back from the
 * front of a byte list. The first header byte holds the type in bits 0-1, the extended flag in bit
 * 2, and the size or its high five bits in bits 3-7. Payloads over 31 bytes get a second header
 * byte with the low size byte, and headerSizeInBytes, encode and decodeToPacket all use that same
 * threshold.
 */
package bike.cobi.plugin.connectivity.peripheral.bluetooth.hub.communication.transport

import java.nio.BufferOverflowException
import kotlin.experimental.and
import kotlin.experimental.or

fun headerSizeInBytes(payloadSize: Int) = if (isHeaderExtended(payloadSize)) 2 else 1

fun Packet.encode(): List<Byte> {
    // Thirteen size bits allow at most 8191 payload bytes.
    if (data.size > PAYLOAD_SIZE_MAX) {
        throw BufferOverflowException()
    }

    val packetType = type.value
    val headerFlag = if (hasExtendedHeader()) HEADER_FLAG_EXTENDED else HEADER_FLAG_SIMPLE
    val flags = packetType.toByte() or (headerFlag shl (8 - POSITION_HEADER_TYPE))

    val header = mutableListOf<Byte>()
    if (hasExtendedHeader()) {
        // Example: a START packet with 300 bytes (0x12C) gets header bytes 0x0D and 0x2C.
        val lengthHigh = data.size.shr(8).toByte() shl OFFSET_PACKET_SIZE
        val lengthLow = data.size.toByte() and MASK_LAST_BYTE
        header.add(flags or lengthHigh)
        header.add(lengthLow)
    } else {
        // Example: a COMPLETE packet with 5 bytes gets the single header byte 0x2B.
        header.add(flags or data.size.toByte().shl(OFFSET_PACKET_SIZE))
    }

    return mutableListOf<Byte>().apply {
        addAll(header)
        addAll(data.toList())
    }
}

private fun Packet.hasExtendedHeader(): Boolean = isHeaderExtended(data.size)

fun isHeaderExtended(payloadSize: Int) = payloadSize > PAYLOAD_SIZE_SIMPLE_HEADER

/**
 * Consumes the header and payload from the list and leaves later bytes for the next call. An empty
 * list throws, and if fewer bytes remain than the size says, the payload holds only those.
 */
fun MutableList<Byte>.decodeToPacket(): Packet {
    val header = popFirst() and MASK_LAST_BYTE

    val type = PacketType.values()[header.toInt() and MASK_LAST_2_BITS.toInt()]
    val sizeHeaderExtended = header.isBitSet(POSITION_HEADER_TYPE)
    // An extended header carries the low byte of the payload size in the following byte
    val payloadSize =
        if (sizeHeaderExtended)
            (header shr OFFSET_PACKET_SIZE).let { headerWithoutHighaByte ->
                (headerWithoutHighaByte.toInt() shl Byte.SIZE_BITS) or (popFirst().toInt() and 0xff)
            } else (header shr OFFSET_PACKET_SIZE).toInt()

    return Packet(type, pop(payloadSize).toByteArray())
}

private const val HEADER_FLAG_EXTENDED = 0x1.toByte()

private const val HEADER_FLAG_SIMPLE = 0x0.toByte()

private const val MASK_LAST_2_BITS = 0x03.toByte()

const val MASK_LAST_BYTE = (0xff).toByte()

private const val OFFSET_PACKET_SIZE = 3

private const val PAYLOAD_SIZE_MAX = 0x1fff

private const val PAYLOAD_SIZE_SIMPLE_HEADER = 0x1f

private const val PACKET_TYPE_CONTINUE = 0x00.toByte()

private const val PACKET_TYPE_START = 0x01.toByte()

private const val PACKET_TYPE_END = 0x02.toByte()

private const val PACKET_TYPE_COMPLETE = 0x03.toByte()

/**
 * Counted from the most significant bit as 1, so this names bit 2 (0x04).
 */
private const val POSITION_HEADER_TYPE = 6
