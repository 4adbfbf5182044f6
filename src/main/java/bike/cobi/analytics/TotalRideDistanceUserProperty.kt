/*
 * Sets the total_ride_distance user property to the distance converted with toString. For example,
 * 42.0 becomes "42.0".
 */
package bike.cobi.analytics

data class TotalRideDistanceUserProperty(val distance: Double) : AnalyticsUserProperty(
    name = "total_ride_distance",
    value = distance.toString()
)
