package bike.cobi.rxble

/**
 * What a scan reports: Scanning, a discovered device, awaiting a ready client, a timeout or a failure.
 */
sealed class ScanState
