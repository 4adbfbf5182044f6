/*
 * Codes the rear light connection type as a byte, 0 for NONE and 1 for ANT.
 */
package bike.cobi.domain.spec.protocol.types.enums

import bike.cobi.domain.spec.protocol.definitions.EnumByte

enum class RearLightConnectionType(val value: Byte) : EnumByte {
    NONE(0x00),
    ANT(0x01),

    ;

    override fun byteValue(): Byte = value
}
