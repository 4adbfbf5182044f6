/*
 * Pairs a packet type with its raw payload bytes.
 */
package bike.cobi.plugin.connectivity.peripheral.bluetooth.hub.communication.transport

data class Packet(
    val type: PacketType,
    val data: ByteArray
)
