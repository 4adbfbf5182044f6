/*
 * Codes the rear light connection state as bytes 0 to 3, in the order NONE, OFFLINE, CONNECTING,
 * CONNECTED.
 */
package bike.cobi.domain.spec.protocol.types.enums

import bike.cobi.domain.spec.protocol.definitions.EnumByte

enum class RearLightConnectionState(val value: Byte) : EnumByte {
    NONE(0x00),
    OFFLINE(0x01),
    CONNECTING(0x02),
    CONNECTED(0x03),

    ;

    override fun byteValue(): Byte = value
}
