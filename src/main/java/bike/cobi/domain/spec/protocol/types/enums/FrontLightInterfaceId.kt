/*
 * Identifies the front light interface by a byte, with NONE at 0 and the two named interfaces at 1
 * and 2.
 */
package bike.cobi.domain.spec.protocol.types.enums

import bike.cobi.domain.spec.protocol.definitions.EnumByte

enum class FrontLightInterfaceId(val value: Byte) : EnumByte {
    NONE(0x00),
    COBI(0x01),
    SUPERNOVA(0x02),

    ;

    override fun byteValue(): Byte = value
}
