/*
 * Wraps one BikeTransportDecodingError value in a data class.
 */
package bike.cobi.plugin.connectivity.peripheral.bluetooth.hub.communication.transport

data class DecodingFailed(val error: BikeTransportDecodingError)
