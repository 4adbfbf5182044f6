/*
 * Packet types stored in the low two header bits. Decoding indexes values() by those bits, so the
 * declaration order must match each value.
 */
package bike.cobi.plugin.connectivity.peripheral.bluetooth.hub.communication.transport

enum class PacketType(val value: Byte) {
    CONTINUE(0x00),
    START(0x01),
    END(0x02),
    COMPLETE(0x03),
}
