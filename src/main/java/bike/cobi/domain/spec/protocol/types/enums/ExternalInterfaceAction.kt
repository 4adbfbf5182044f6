/*
 * Codes external interface actions as consecutive bytes 0 to 0x0A: first the four directions, then
 * SELECT, HOME and ENTER_BACK, then a popover variant of each direction; byteValue returns the
 * constant's byte.
 */
package bike.cobi.domain.spec.protocol.types.enums

import bike.cobi.domain.spec.protocol.definitions.EnumByte

enum class ExternalInterfaceAction(val value: Byte) : EnumByte {
    UP(0x00),
    DOWN(0x01),
    LEFT(0x02),
    RIGHT(0x03),
    SELECT(0x04),
    HOME(0x05),
    ENTER_BACK(0x06),
    UP_POPOVER(0x07),
    DOWN_POPOVER(0x08),
    LEFT_POPOVER(0x09),
    RIGHT_POPOVER(0x0A),

    ;

    override fun byteValue(): Byte = value
}
