/*
 * Holds a version and a connection interval decoded from metadata bytes.
 */
package bike.cobi.plugin.connectivity.peripheral.bluetooth.hub.communication.transport

data class Metadata(
    val version: Int,
    val connectionInterval: Double
)
