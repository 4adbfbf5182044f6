/*
 * Scan state for one discovered device; toString prints only the device info and RSSI, not the
 * whole scan result.
 */
package bike.cobi.rxble

import com.polidea.rxandroidble2.scan.ScanResult

data class DeviceDiscovered(
    val scanResult: ScanResult
) : ScanState() {

    override fun toString(): String =
        "${this::class.java.simpleName}(${scanResult.bleDevice.info}, rssi=${scanResult.rssi})"
}
