/*
 * Codes navigation status as a byte, 0 NONE, 1 CALCULATING and 2 NAVIGATING, which byteValue
 * returns for EnumByte.
 */
package bike.cobi.domain.spec.protocol.types.enums

import bike.cobi.domain.spec.protocol.definitions.EnumByte

enum class NavigationStatus(val value: Byte) : EnumByte {
    NONE(0x00),
    CALCULATING(0x01),
    NAVIGATING(0x02),

    ;

    override fun byteValue(): Byte = value
}
