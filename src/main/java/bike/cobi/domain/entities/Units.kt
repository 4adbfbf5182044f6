/*
 * Groups the enum choices for distance, weight and temperature; the class itself holds no state.
 */
package bike.cobi.domain.entities

/**
 * Holds the users preferred units/weights
 */
class Units {

    enum class Distance {
        METRIC,
        IMPERIAL
    }

    enum class Weight {
        KG,
        LBS
    }

    enum class Temperature {
        CELSIUS,
        FAHRENHEIT
    }
}
