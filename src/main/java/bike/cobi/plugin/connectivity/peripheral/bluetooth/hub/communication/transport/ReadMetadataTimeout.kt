/*
 * Singleton transport issue for a metadata read timeout.
 */
package bike.cobi.plugin.connectivity.peripheral.bluetooth.hub.communication.transport

object ReadMetadataTimeout : BikeTransportIssue()
