/*
 * User power zones from NONE (0x00) to PUMPING (0x04), each exposing its byte through byteValue.
 */
package bike.cobi.domain.spec.protocol.types.enums

import bike.cobi.domain.spec.protocol.definitions.EnumByte

enum class UserPowerZone(val value: Byte) : EnumByte {
    NONE(0x00),
    RELAXED(0x01),
    CRUISING(0x02),
    PUSHING(0x03),
    PUMPING(0x04);

    override fun byteValue(): Byte = value
}
