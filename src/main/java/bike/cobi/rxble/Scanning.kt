package bike.cobi.rxble

/**
 * Just log that the Bluetooth device has started scanning.
 */
object Scanning : ScanState()
