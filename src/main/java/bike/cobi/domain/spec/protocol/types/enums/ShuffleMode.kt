/*
 * Codes the shuffle mode as a byte, using the same constants and bytes as RepeatMode: 0 OFF, 1 ONE
 * and 2 ALL.
 */
package bike.cobi.domain.spec.protocol.types.enums

import bike.cobi.domain.spec.protocol.definitions.EnumByte

enum class ShuffleMode(val value: Byte) : EnumByte {
    OFF(0x00),
    ONE(0x01),
    ALL(0x02),

    ;

    override fun byteValue(): Byte = value
}
