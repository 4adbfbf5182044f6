/*
 * Byte bit tests and shifts that work on the unsigned byte value.
 */
package bike.cobi.plugin.connectivity.peripheral.bluetooth.hub.communication.transport

import kotlin.experimental.and

private const val BYTE_LAST_BIT_SET = 0x01.toByte()

private const val INT_LAST_BYTE_SET = 0xff

/**
 * Positions run from 1 (most significant bit) to 8 (least), so position 6 tests mask 0x04.
 */
fun Byte.isBitSet(position: Int) =
    this and (BYTE_LAST_BIT_SET shl (8 - position)) != 0.toByte()

infix fun Byte.shl(shift: Int): Byte = (this.toInt() and INT_LAST_BYTE_SET shl shift).toByte()
/**
 * Masking to 0xff first makes this a logical shift, so 0x80 shr 3 gives 0x10.
 */
infix fun Byte.shr(shift: Int): Byte = (this.toInt() and INT_LAST_BYTE_SET shr shift).toByte()
