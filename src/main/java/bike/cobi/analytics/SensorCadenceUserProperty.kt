/*
 * Sets the sensor_cadence user property to the string "true" or "false", taken from added.
 */
package bike.cobi.analytics

data class SensorCadenceUserProperty(val added: Boolean) : AnalyticsUserProperty(
    name = "sensor_cadence",
    value = added.toString()
)
