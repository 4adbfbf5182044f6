/*
 * Sets the sensor_heartrate user property to the string "true" or "false", taken from added.
 */
package bike.cobi.analytics

data class SensorHeartRateUserProperty(val added: Boolean) : AnalyticsUserProperty(
    name = "sensor_heartrate",
    value = added.toString()
)
