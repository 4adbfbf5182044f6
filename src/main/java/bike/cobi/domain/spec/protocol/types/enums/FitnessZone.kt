/*
 * Codes fitness zones as bytes 0 to 6, with NONE at 0 and the other zones numbered in listed order
 * up to CRITICAL at 6.
 */
package bike.cobi.domain.spec.protocol.types.enums

import bike.cobi.domain.spec.protocol.definitions.EnumByte

enum class FitnessZone(val value: Byte) : EnumByte {
    NONE(0x00),
    EASY(0x01),
    WARMUP(0x02),
    FAT_BURN(0x03),
    AEROBIC(0x04),
    ANAEROBIC(0x05),
    CRITICAL(0x06),

    ;

    override fun byteValue(): Byte = value
}
