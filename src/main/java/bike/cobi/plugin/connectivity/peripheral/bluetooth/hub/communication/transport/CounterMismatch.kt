/*
 * Transport issue pairing a received counter with the expected one.
 */
package bike.cobi.plugin.connectivity.peripheral.bluetooth.hub.communication.transport

data class CounterMismatch(
    val received: Int,
    val expected: Int
) : BikeTransportIssue()
