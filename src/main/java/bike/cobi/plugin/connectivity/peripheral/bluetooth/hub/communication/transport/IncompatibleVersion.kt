/*
 * Transport issue carrying the version number it concerns.
 */
package bike.cobi.plugin.connectivity.peripheral.bluetooth.hub.communication.transport

data class IncompatibleVersion(
    val version: Int
) : BikeTransportIssue()
