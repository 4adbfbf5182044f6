/*
 * Singleton transport issue for a packet that was not expected.
 */
package bike.cobi.plugin.connectivity.peripheral.bluetooth.hub.communication.transport

object UnexpectedPacket : BikeTransportIssue()
