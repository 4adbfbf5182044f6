/*
 * Codes the front light port configuration as a byte, 0 ALWAYS_OFF, 1 CHOOSEABLE and 2 ALWAYS_ON.
 */
package bike.cobi.domain.spec.protocol.types.enums

import bike.cobi.domain.spec.protocol.definitions.EnumByte

enum class FrontLightPortConfig(val value: Byte) : EnumByte {
    ALWAYS_OFF(0x00),
    CHOOSEABLE(0x01),
    ALWAYS_ON(0x02),

    ;

    override fun byteValue(): Byte = value
}
