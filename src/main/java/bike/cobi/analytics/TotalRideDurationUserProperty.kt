/*
 * Sets the total_ride_duration user property to the duration converted with toString. For example,
 * 90.5 becomes "90.5".
 */
package bike.cobi.analytics

data class TotalRideDurationUserProperty(val duration: Double) : AnalyticsUserProperty(
    name = "total_ride_duration",
    value = duration.toString()
)
