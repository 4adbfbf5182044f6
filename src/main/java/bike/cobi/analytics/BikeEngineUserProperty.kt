/*
 * Sealed user property under the key bike_engine; each nested singleton passes its string as the
 * sent value.
 */
package bike.cobi.analytics

sealed class BikeEngineUserProperty(val type: String) : AnalyticsUserProperty("bike_engine", type) {
    /**
     * None is reported as your_legs, not as an empty value.
     */
    object None : BikeEngineUserProperty("your_legs")
    object Bosch : BikeEngineUserProperty("bosch")
    object Impulse : BikeEngineUserProperty("impulse")
    object TranzX : BikeEngineUserProperty("tranzX")
    object Brose : BikeEngineUserProperty("brose")
}
