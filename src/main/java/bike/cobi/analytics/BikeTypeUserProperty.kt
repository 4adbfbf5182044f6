/*
 * Sealed user property under the key bike_type; each nested singleton fixes one lowercase value
 * that is sent.
 */
package bike.cobi.analytics

sealed class BikeTypeUserProperty(val type: String) : AnalyticsUserProperty("bike_type", type) {
    object City : BikeTypeUserProperty("city")
    object Urban : BikeTypeUserProperty("urban")
    object Trekking : BikeTypeUserProperty("trekking")
    object Race : BikeTypeUserProperty("race")
    object Mtb : BikeTypeUserProperty("mtb")
}
