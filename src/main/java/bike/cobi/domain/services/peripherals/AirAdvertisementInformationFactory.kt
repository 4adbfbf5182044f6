/*
 * Parses the manufacturer-specific advertisement data of COBI_AIR and COBI_AIR_DFU peripherals
 * into an AirAdvertisementInformation. The extension function takes the byte array stored under
 * one manufacturer key and checks that it is long enough for the fixed-offset fields. It then
 * hands the array to small private parsers, each reading one field at a constant offset. Only the
 * serial number is optional, because it needs a longer array than the other fields.
 */
package bike.cobi.domain.services.peripherals

import bike.cobi.domain.SerialNumber
import bike.cobi.domain.SerialNumbers
import bike.cobi.domain.entities.connectivity.device.PeripheralType
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier
import bike.cobi.domain.services.peripherals.entities.AirAdvertisementInformation
import bike.cobi.domain.services.peripherals.entities.COBIDeviceInfoMode
import bike.cobi.domain.utils.ByteConverter
import kotlin.experimental.and

private const val AIR_ADVERTISEMENT_DATA_FORMAT_OFFSET = 4
private const val AIR_ADVERTISEMENT_DEVICE_MODE_OFFSET = 5
private const val AIR_ADVERTISEMENT_CDI_FLAGS_OFFSET = 6
/**
 * Bit masks tested against the single flags byte at offset 6; a flags byte of 0x03 sets both
 * pairing and bonding issue.
 */
private const val AIR_ADVERTISEMENT_CDI_FLAGS_PAIRING: Byte = 0x01
private const val AIR_ADVERTISEMENT_CDI_FLAGS_BONDING_ISSUE: Byte = 0x02
/**
 * The serial number occupies bytes 8 through 20, so the array needs at least 21 bytes for it to be
 * read.
 */
private const val AIR_ADVERTISEMENT_SERIALNUMBER_OFFSET = 8
private const val AIR_ADVERTISEMENT_SERIALNUMBER_LENGTH = 13
private const val AIR_ADVERTISEMENT_EBIKE_COMPONENT_IDENTIFICATION_OFFSET = 0
private const val AIR_ADVERTISEMENT_EBIKE_COMPONENT_IDENTIFICATION_VERSION_OFFSET = 2
private const val AIR_ADVERTISEMENT_EBIKE_COMPONENT_TYPE_ID_OFFSET = 3

/**
 * Returns null when no data exists under the key or the array holds 6 bytes or fewer, because
 * every parser except the serial one reads at most index 6.
 */
fun PeripheralIdentifier.getAirAdvertisementInformation(): AirAdvertisementInformation? {
    if (this.type == PeripheralType.COBI_AIR || this.type == PeripheralType.COBI_AIR_DFU) {
        val manufacturerData: ByteArray? = this.manufacturerData[0x02A6]
        return if (manufacturerData != null && manufacturerData.size > AIR_ADVERTISEMENT_CDI_FLAGS_OFFSET) {
                AirAdvertisementInformation(
                    parseAirDeviceMode(manufacturerData),
                    parseAirSerialNumber(manufacturerData),
                    parseAirDataFormatVersion(manufacturerData),
                    parseAirEBikeComponentIdentification(manufacturerData),
                    parseAirEBikeComponentIdentificationVersion(manufacturerData),
                    parseAirEBikeComponentTypeId(manufacturerData),
                    parseIsInPairingMode(manufacturerData),
                    parseHasBondingIssue(manufacturerData)
                )
            } else {
                null
            }
    } else {
        // Any other peripheral type surfaces as an exception rather than null, so null always
        // means absent or short data from an Air-type peripheral.
        throw IllegalStateException("Must only call this function on instances of PeripheralIdentifier whose type is COBI_AIR or COBI_PRO_DFU")
    }
}

/**
 * A mode byte that byValue does not recognise falls back to Application rather than failing.
 */
private fun parseAirDeviceMode(airAdvertisement: ByteArray) = (COBIDeviceInfoMode.byValue(airAdvertisement[AIR_ADVERTISEMENT_DEVICE_MODE_OFFSET]) ?: COBIDeviceInfoMode.Application)
/**
 * An array of 7 to 20 bytes passes the caller's length check but gets a null serial number here
 * instead of an out-of-range read.
 */
private fun parseAirSerialNumber(airAdvertisement: ByteArray): SerialNumber? = airAdvertisement.size.let { size ->
    if (size >=  AIR_ADVERTISEMENT_SERIALNUMBER_OFFSET + AIR_ADVERTISEMENT_SERIALNUMBER_LENGTH) {
        airAdvertisement.copyOfRange(AIR_ADVERTISEMENT_SERIALNUMBER_OFFSET,
            AIR_ADVERTISEMENT_SERIALNUMBER_OFFSET + AIR_ADVERTISEMENT_SERIALNUMBER_LENGTH
        ).let(SerialNumbers::of)
    } else null
}
/**
 * Byte.toInt sign-extends, so byte values of 0x80 and above come out negative here and in the two
 * parsers below.
 */
private fun parseAirDataFormatVersion(airAdvertisement: ByteArray) = airAdvertisement[AIR_ADVERTISEMENT_DATA_FORMAT_OFFSET].toInt()
private fun parseAirEBikeComponentTypeId(airAdvertisement: ByteArray) = airAdvertisement[AIR_ADVERTISEMENT_EBIKE_COMPONENT_TYPE_ID_OFFSET].toInt()
private fun parseAirEBikeComponentIdentificationVersion(airAdvertisement: ByteArray) = airAdvertisement[AIR_ADVERTISEMENT_EBIKE_COMPONENT_IDENTIFICATION_VERSION_OFFSET].toInt()
/**
 * Reads the two bytes at offsets 0 and 1 through ByteConverter.valueOfUint16, whose byte order
 * applies.
 */
private fun parseAirEBikeComponentIdentification(airAdvertisement: ByteArray) = ByteConverter.valueOfUint16(
    airAdvertisement,
    AIR_ADVERTISEMENT_EBIKE_COMPONENT_IDENTIFICATION_OFFSET
)
/**
 * Masking keeps one bit, so the result is positive only when that bit is set: flags 0x05 and 0x01
 * gives 1, so pairing is true, while 0x05 and 0x02 gives 0, so there is no bonding issue.
 */
private fun parseIsInPairingMode(airAdvertisement: ByteArray) =
    (airAdvertisement[AIR_ADVERTISEMENT_CDI_FLAGS_OFFSET] and AIR_ADVERTISEMENT_CDI_FLAGS_PAIRING).toByte() > 0
private fun parseHasBondingIssue(airAdvertisement: ByteArray) =
    (airAdvertisement[AIR_ADVERTISEMENT_CDI_FLAGS_OFFSET] and AIR_ADVERTISEMENT_CDI_FLAGS_BONDING_ISSUE).toByte() > 0
