/*
 * Two log interface flags on separate bits; together they form the byte 0b11.
 */
package bike.cobi.domain.spec.protocol.types.bitfields

import bike.cobi.domain.spec.protocol.definitions.EnumByte

enum class LogInterfaces(val value: Byte) : EnumByte {
    EXTERNAL(0b1),
    BLUETOOTH(0b10);

    override fun byteValue(): Byte = value
}
