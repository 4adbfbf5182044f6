/*
 * Two role flags on bits 0 and 1; a byte of 0b11 holds both.
 */
package bike.cobi.domain.spec.protocol.types.bitfields

import bike.cobi.domain.spec.protocol.definitions.EnumByte

enum class UserRoles(val value: Byte) : EnumByte {
    USER(0b1),
    DEVELOPER(0b10);

    override fun byteValue(): Byte = value
}
