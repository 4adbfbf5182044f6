/*
 * Five SocStartupFlags constants on bits 0 to 4; RESET_ERROR together with RESET_MODE_CHANGE
 * combines to 0b11000.
 */
package bike.cobi.domain.spec.protocol.types.bitfields

import bike.cobi.domain.spec.protocol.definitions.EnumByte

enum class SocStartupFlags(val value: Byte) : EnumByte {
    WAITING_FOR_MCU_UPDATE(0b1),
    RESET_BONDING_TABLE_FULL(0b10),
    RESET_RTC_WATCHDOG(0b100),
    RESET_ERROR(0b1000),
    RESET_MODE_CHANGE(0b10000);

    override fun byteValue(): Byte = value
}
