/*
 * Codes the rear light mode as a byte, 0 OFF, 1 ON and 2 BREATH, returned by byteValue.
 */
package bike.cobi.domain.spec.protocol.types.enums

import bike.cobi.domain.spec.protocol.definitions.EnumByte

enum class RearLightMode(val value: Byte) : EnumByte {
    OFF(0x00),
    ON(0x01),
    BREATH(0x02),
    ;

    override fun byteValue(): Byte = value
}
