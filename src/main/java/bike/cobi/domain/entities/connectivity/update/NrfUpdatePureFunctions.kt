/*
 * Stateless helpers that build DFU request byte payloads and judge response status codes.
 */
package bike.cobi.domain.entities.connectivity.update

/**
 * Three bytes: op code 8, then the packet count as little-endian 16 bits; e.g. 300 (0x12C) gives
 * 8, 0x2C, 0x01, and any bits above 16 are dropped.
 */
fun bytesToRequestPacketReceipts(nrOfPackets: Int) = byteArrayOf(
    8.toByte(),
    (nrOfPackets and 0xFF).toByte(),
    ((nrOfPackets shr 8) and 0xFF).toByte()
)

// Image sizes as little-endian 32-bit values
fun createImageSizes(softDeviceImageSize: Int, bootloaderImageSize: Int, appImageSize: Int): ByteArray {
    // Twelve bytes in the order soft device, bootloader, application; e.g. an application size of
    // 0x00012345 fills bytes 8 to 11 with 0x45, 0x23, 0x01, 0x00.
    return byteArrayOf(
        (softDeviceImageSize and 0xFF).toByte(), //SoftDevice_sizeInBytes
        (softDeviceImageSize ushr 8 and 0xFF).toByte(),
        (softDeviceImageSize ushr 16 and 0xFF).toByte(),
        (softDeviceImageSize ushr 24 and 0xFF).toByte(),
        (bootloaderImageSize and 0xFF).toByte(), //Bootloader_sizeInBytes
        (bootloaderImageSize ushr 8 and 0xFF).toByte(),
        (bootloaderImageSize ushr 16 and 0xFF).toByte(),
        (bootloaderImageSize ushr 24 and 0xFF).toByte(),
        (appImageSize and 0xFF).toByte(), //Application_sizeInBytes
        (appImageSize ushr 8 and 0xFF).toByte(),
        (appImageSize ushr 16 and 0xFF).toByte(),
        (appImageSize ushr 24 and 0xFF).toByte()
    )
}

/**
 * Only status 1 counts as success, the same code logDfuResponseStatusCode logs at debug.
 */
fun wasSuccessful(responseStatusCode: Int): Boolean {
    return when (responseStatusCode) {
        1 -> true
        else -> false
    }
}
