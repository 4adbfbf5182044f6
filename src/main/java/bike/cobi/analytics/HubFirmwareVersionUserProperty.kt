/*
 * User property hub_firmware whose value is the version string as given.
 */
package bike.cobi.analytics

data class HubFirmwareVersionUserProperty(val version: String) : AnalyticsUserProperty("hub_firmware", version)
