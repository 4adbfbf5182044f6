/*
 * Codes gender as bytes 1 to 3; no constant uses 0, so a zero byte matches none of them.
 */
package bike.cobi.domain.spec.protocol.types.enums

import bike.cobi.domain.spec.protocol.definitions.EnumByte

enum class Gender(val value: Byte) : EnumByte {
    MALE(0x01),
    FEMALE(0x02),
    OTHER(0x03),

    ;

    override fun byteValue(): Byte = value
}
