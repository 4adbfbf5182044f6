/*
 * Wraps an Air firmware version string as its own type; equality compares the string.
 */
package bike.cobi.domain.services.peripherals

data class SupportedAirFirmwareVersion(val value: String)
