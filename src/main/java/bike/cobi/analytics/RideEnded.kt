/*
 * Builds the ride_ended event and turns its three Double fields into string properties with
 * toString. For example, a distance of 12.5 is stored as "12.5".
 */
package bike.cobi.analytics

data class RideEnded(
    val distance: Double,
    val duration: Double,
    val ascend: Double
) : AnalyticsEvent(
    name = "ride_ended",
    properties = mapOf(
        "distance" to distance.toString(),
        "duration" to duration.toString(),
        "ascend" to ascend.toString()
    )
)
