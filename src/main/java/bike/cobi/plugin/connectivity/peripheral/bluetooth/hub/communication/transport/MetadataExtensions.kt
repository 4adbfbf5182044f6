/*
 * Reads byte 0 as the version and byte 1 times 1.25 as the interval, so 16 gives 20.0; needs at
 * least two bytes.
 */
package bike.cobi.plugin.connectivity.peripheral.bluetooth.hub.communication.transport

private const val CONNECTION_INTERVAL_MULTIPLIER = 1.25

fun ByteArray.toMetadata() = Metadata(
    this[0].toInt(),
    this[1] * CONNECTION_INTERVAL_MULTIPLIER,
)
