/*
 * Sets the rearlight_firmware user property to the given version string, unchanged.
 */
package bike.cobi.analytics

data class RearlightFirmwareVersionUserProperty(val version: String) :
    AnalyticsUserProperty(name = "rearlight_firmware", value = version)
