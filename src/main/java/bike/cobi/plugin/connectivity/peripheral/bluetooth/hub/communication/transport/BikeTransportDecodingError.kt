/*
 * Lists the reasons decoding a transport packet or metadata can fail.
 */
package bike.cobi.plugin.connectivity.peripheral.bluetooth.hub.communication.transport

enum class BikeTransportDecodingError {
    MissingCounter,
    IncompletePacketHeader,
    IncompletePacketPayload,
    IncompleteMetadata,
    UnsupportedPacketType,
    Unknown
}
