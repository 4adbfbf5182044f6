/*
 * Pairs the BLE-chip and main-chip update packages with the serial-number prefixes they apply to.
 */
package bike.cobi.domain.entities.connectivity.update.firmwarepackage

import bike.cobi.domain.SerialNumber

class AirFirmwareUpdatePackage(
    private val serialNumberPrefixes: List<String>,
    val bleChipUpdatePackage: NrfUpdatePackage,
    val mainChipUpdatePackage: NrfUpdatePackage
) {
    /**
     * True when any prefix starts the exposed serial; an empty prefix list matches nothing.
     */
    fun isApplicableToSerialNumber(serialNumber: SerialNumber): Boolean =
        serialNumberPrefixes.any { serialNumber.expose().startsWith(it) }
}
