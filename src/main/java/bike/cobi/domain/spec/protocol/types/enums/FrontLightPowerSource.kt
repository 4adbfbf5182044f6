/*
 * Codes the front light power source as a byte, 0 for PRIMARY and 1 for SECONDARY.
 */
package bike.cobi.domain.spec.protocol.types.enums

import bike.cobi.domain.spec.protocol.definitions.EnumByte

enum class FrontLightPowerSource(val value: Byte) : EnumByte {
    PRIMARY(0x00),
    SECONDARY(0x01),

    ;

    override fun byteValue(): Byte = value
}
