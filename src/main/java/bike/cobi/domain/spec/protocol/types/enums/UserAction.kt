/*
 * Holds one user action, TOUCH_RELEASE, coded as byte 0x00 via byteValue.
 */
package bike.cobi.domain.spec.protocol.types.enums

import bike.cobi.domain.spec.protocol.definitions.EnumByte

enum class UserAction(val value: Byte) : EnumByte {
    TOUCH_RELEASE(0x00);

    override fun byteValue(): Byte = value
}
