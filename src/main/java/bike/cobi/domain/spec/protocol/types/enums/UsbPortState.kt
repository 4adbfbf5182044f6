/*
 * USB port states, each paired with a fixed byte that byteValue returns for EnumByte callers.
 */
package bike.cobi.domain.spec.protocol.types.enums

import bike.cobi.domain.spec.protocol.definitions.EnumByte

enum class UsbPortState(val value: Byte) : EnumByte {
    UNKNOWN(0x00),
    DISCONNECTED(0x01),
    POWER_IN(0x02),
    POWER_OUT(0x03),
    DIAGNOSIS(0x04);

    override fun byteValue(): Byte = value
}
