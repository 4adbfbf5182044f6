/*
 * Codes a gear shift suggestion as a byte, 0 NONE, 1 UP and 2 DOWN, returned by byteValue.
 */
package bike.cobi.domain.spec.protocol.types.enums

import bike.cobi.domain.spec.protocol.definitions.EnumByte

enum class GearShiftSuggestion(val value: Byte) : EnumByte {
    NONE(0x00),
    UP(0x01),
    DOWN(0x02),

    ;

    override fun byteValue(): Byte = value
}
