/*
 * Codes the repeat mode as a byte, 0 OFF, 1 ONE and 2 ALL, returned by byteValue.
 */
package bike.cobi.domain.spec.protocol.types.enums

import bike.cobi.domain.spec.protocol.definitions.EnumByte

enum class RepeatMode(val value: Byte) : EnumByte {
    OFF(0x00),
    ONE(0x01),
    ALL(0x02),

    ;

    override fun byteValue(): Byte = value
}
