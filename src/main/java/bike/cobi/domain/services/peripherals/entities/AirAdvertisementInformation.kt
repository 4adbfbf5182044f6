/*
 * Immutable data class bundling the fields of one advertisement; only the serial number may be
 * null, and equality compares every field.
 */
package bike.cobi.domain.services.peripherals.entities

import bike.cobi.domain.SerialNumber

data class AirAdvertisementInformation(
    val deviceMode: COBIDeviceInfoMode,
    val serialNumber: SerialNumber?,
    val dataFormatVersion: Int,
    val ebikeComponentIdentification: Int,
    val ebikeComponentIdentificationVersion: Int,
    val ebikeComponentTypeId: Int,
    val isInPairingMode: Boolean,
    val hasBondingIssue: Boolean
)
