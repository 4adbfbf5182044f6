/*
 * Codes a navigation action as a byte, 0 STOP, 1 PLAN and 2 START, returned by byteValue.
 */
package bike.cobi.domain.spec.protocol.types.enums

import bike.cobi.domain.spec.protocol.definitions.EnumByte

enum class NavigationAction(val value: Byte) : EnumByte {
    STOP(0x00),
    PLAN(0x01),
    START(0x02),

    ;

    override fun byteValue(): Byte = value
}
