/*
 * Wireless protocol choices NONE, ANT and BLE, coded 0x00 to 0x02 and returned by byteValue.
 */
package bike.cobi.domain.spec.protocol.types.enums

import bike.cobi.domain.spec.protocol.definitions.EnumByte

enum class WirelessProtocol(val value: Byte) : EnumByte {
    NONE(0x00),
    ANT(0x01),
    BLE(0x02);

    override fun byteValue(): Byte = value
}
