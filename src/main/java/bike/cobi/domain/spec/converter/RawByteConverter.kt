/*
 * Converts protocol messages to and from little-endian bytes in two layouts. Version one uses four
 * header bytes (action, channel, property, an unused length) and carries one message. Version two
 * packs action and channel into one byte, adds the property byte, and may hold several messages
 * back to back. Each property codes its own payload for the chosen version, and READ messages
 * carry none.
 */
@file:JvmName("RawByteConverter")

package bike.cobi.domain.spec.converter

import bike.cobi.domain.spec.SpecTools
import bike.cobi.domain.spec.protocol.definitions.Action
import bike.cobi.domain.spec.protocol.definitions.EnumByte
import bike.cobi.domain.spec.protocol.definitions.Message
import java.nio.ByteBuffer
import java.nio.ByteOrder.LITTLE_ENDIAN

/**
 * Decode raw bytes to a [Message].
 *
 * Multiple values are ignored!
 *
 * Check [BinaryVersion.ONE]
 */
fun <T> decode(raw: ByteArray): Message<T> {
    val buffer = ByteBuffer
        .wrap(raw)
        .asReadOnlyBuffer()
        .order(LITTLE_ENDIAN)

    val action: Action = EnumByte.forValue(buffer.get(), Action.values())
    val channel = SpecTools.getChannel(buffer.get())
    val property = channel.getProperty<T>(buffer.get())

    // Read only to advance past the length byte; its value is not checked.
    @Suppress("UNUSED_VARIABLE") val length = buffer.get()

    val decoded: T?
    if (Action.READ == action) {
        decoded = null
    } else {
        decoded = property.decode(BinaryVersion.ONE, buffer)
    }

    return Message(action, property, decoded)
}

/**
 * Decode a single instruction of v2 binary encoding
 */
private fun <T> decodeSingleV2(
    buf: ByteBuffer
): Message<T> {
    val instruction = Converters.Uint8Converter.decode(buf) // contains action and channel bits
    // The low two bits hold the action and the rest hold the channel, e.g. instruction 13 (0b1101)
    // gives action 1 and channel 3.
    val action: Action = EnumByte.forValue((instruction and 0b00000000_00000000_00000000_00000011).toByte(), Action.values())
    val channelByte = instruction shr 2
    val channel = SpecTools.getChannel(channelByte.toByte())
    val propertyCode = buf.get()

    // decode the payload
    val payload = if (Action.READ == action) null
    else channel.getProperty<T>(propertyCode).decode(BinaryVersion.TWO, buf)

    return Message(action, channel.getProperty<T>(propertyCode), payload)
}

/**
 * Decode raw bytes to a [List] of [Message]s.
 *
 * Check [BinaryVersion.TWO]
 */
fun <T> decodeV2(raw: ByteArray): List<Message<T>> {
    val buffer = ByteBuffer
        .wrap(raw)
        .asReadOnlyBuffer()
        .order(LITTLE_ENDIAN)

    val messages: MutableList<Message<T>> = mutableListOf()
    // Each message must consume exactly its own bytes, or the next one is misread; an empty array
    // yields an empty list.
    while (buffer.hasRemaining()) {
        messages.add(decodeSingleV2(buffer))
    }

    return messages
}

/**
 * Writes the version-one header with a zero length byte, then the payload. The size must fit the
 * whole message, or ByteBuffer throws BufferOverflowException.
 */
fun <T> encode(message: Message<T>, size: Int): ByteArray {
    val buffer = ByteBuffer
        .allocate(size)
        .order(LITTLE_ENDIAN)

    buffer.put(message.action().byteValue())
    buffer.put(message.property().channel().byteValue())
    buffer.put(message.property().byteValue())

    // length
    buffer.put(0) // TODO we do not support length yet

    // payload
    if (!(Action.READ === message.action())) {
        message.property().encode(BinaryVersion.ONE, buffer, message.payload())
    }

    // Only the bytes actually written are returned: rewind moves back to the start, and the bulk
    // get copies that many bytes.
    val result = ByteArray(buffer.position())
    buffer.rewind()
    buffer[result]

    return result
}

fun <T> encodeV2(message: Message<T>, bufferSize: Int = 200): ByteArray {
    val buffer = ByteBuffer
        .allocate(bufferSize)
        .order(LITTLE_ENDIAN)

    // Inverse of the split in decodeSingleV2: action 1 on channel 3 gives 1 or (3 shl 2) = 13.
    val instruction = (message.action().byteValue().toInt() or (message.property().channel().byteValue().toInt() shl 2))
    Converters.Uint8Converter.encode(buffer, instruction.toShort())
    buffer.put(message.property().byteValue())

    // payload
    if (!(Action.READ === message.action())) {
        message.property().encode(BinaryVersion.TWO, buffer, message.payload())
    }

    val result = ByteArray(buffer.position())
    buffer.rewind()
    buffer[result]

    return result
}

/**
 * These widen to Int before the bit operation so that Short and Byte operands combine with Int
 * masks; Byte.toInt sign-extends negative bytes.
 */
infix fun Short.and(i: Int): Int = toInt() and i
infix fun Byte.or(i: Int): Int = toInt() or i
infix fun Byte.shl(i: Int): Int = toInt() shl i
infix fun Short.shr(i: Int): Int = toInt() shr i
