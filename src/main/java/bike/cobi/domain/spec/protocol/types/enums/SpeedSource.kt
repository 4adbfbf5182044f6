/*
 * Codes the speed source as bytes 1 to 3; no constant uses 0, so a zero byte matches none of them.
 */
package bike.cobi.domain.spec.protocol.types.enums

import bike.cobi.domain.spec.protocol.definitions.EnumByte

enum class SpeedSource(val value: Byte) : EnumByte {
    SMOOTH_SPEED(0x01),
    SENSOR_SPEED(0x02),
    GPS(0x03),

    ;

    override fun byteValue(): Byte = value
}
