/*
 * Codes Mcu firmware types as bytes 0 to 3: app images use 0 and 1, bootloader images use 2 and 3,
 * and odd codes are compressed.
 */
package bike.cobi.domain.spec.protocol.types.enums

import bike.cobi.domain.spec.protocol.definitions.EnumByte

enum class McuFirmwareType(val value: Byte) : EnumByte {
    APP_UNCOMPRESSED(0x00),
    APP_COMPRESSED(0x01),
    BOOTLOADER_UNCOMPRESSED(0x02),
    BOOTLOADER_COMPRESSED(0x03),

    ;

    override fun byteValue(): Byte = value
}
