/*
 * Two-value selector, MODULE at 0x00 and DRIVE_MODE at 0x01, exposed through EnumByte's byteValue.
 */
package bike.cobi.domain.spec.protocol.types.enums

import bike.cobi.domain.spec.protocol.definitions.EnumByte

enum class ThumbControllerMappingOverride(val value: Byte) : EnumByte {
    MODULE(0x00),
    DRIVE_MODE(0x01);

    override fun byteValue(): Byte = value
}
