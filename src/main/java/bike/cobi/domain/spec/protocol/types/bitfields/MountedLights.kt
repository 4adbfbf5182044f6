/*
 * Two mounted-light flags on bits 0 and 1, which can be combined in one byte.
 */
package bike.cobi.domain.spec.protocol.types.bitfields

import bike.cobi.domain.spec.protocol.definitions.EnumByte

enum class MountedLights(val value: Byte) : EnumByte {
    COBI_FRONT_LIGHT(0b1),
    EXTERNAL_FRONT_LIGHT(0b10);

    override fun byteValue(): Byte = value
}
