/*
 * Sets the sensor_speed user property to the string "true" or "false", taken from added.
 */
package bike.cobi.analytics

data class SpeedSensorUserProperty(val added: Boolean) : AnalyticsUserProperty(
    name = "sensor_speed",
    value = added.toString()
)
