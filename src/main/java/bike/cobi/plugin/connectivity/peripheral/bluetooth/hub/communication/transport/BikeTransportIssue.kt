/*
 * Sealed base for transport issues such as counter, version and timeout problems.
 */
package bike.cobi.plugin.connectivity.peripheral.bluetooth.hub.communication.transport

sealed class BikeTransportIssue
