/*
 * Codes front light modes as bytes 0 to 3, from OFF through DAYTIME and LOW_BEAM to HIGH_BEAM.
 */
package bike.cobi.domain.spec.protocol.types.enums

import bike.cobi.domain.spec.protocol.definitions.EnumByte

enum class FrontLightMode(val value: Byte) : EnumByte {
    OFF(0x00),
    DAYTIME(0x01),
    LOW_BEAM(0x02),
    HIGH_BEAM(0x03),

    ;

    override fun byteValue(): Byte = value
}
