/*
 * Codes the mobile OS as a byte, 0 for IOS and 1 for ANDROID.
 */
package bike.cobi.domain.spec.protocol.types.enums

import bike.cobi.domain.spec.protocol.definitions.EnumByte

enum class MobileOs(val value: Byte) : EnumByte {
    IOS(0x00),
    ANDROID(0x01),
    ;

    override fun byteValue(): Byte = value
}
