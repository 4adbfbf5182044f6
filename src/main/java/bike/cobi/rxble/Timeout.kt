package bike.cobi.rxble

/**
 * Just log that the scan timed out due to [SCAN_TIME_OUT_IN_SECS].
 */
object Timeout : ScanState()
