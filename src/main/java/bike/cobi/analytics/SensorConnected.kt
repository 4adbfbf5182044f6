/*
 * Defines a sealed family of sensor_connected events. Each nested singleton fixes the type
 * property to one constant string, so callers cannot pass any other type value.
 */
package bike.cobi.analytics

sealed class SensorConnected(val type: String) : AnalyticsEvent(
    name = "sensor_connected",
    properties = mapOf("type" to type)
) {
    object HeartRate : SensorConnected("heart_rate")
    object Cadence : SensorConnected("cadence")
    object Speed : SensorConnected("speed")
    object SpeedCadence : SensorConnected("speed_cadence")
}
