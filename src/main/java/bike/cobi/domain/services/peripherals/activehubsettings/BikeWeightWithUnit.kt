/*
 * Holds a weight value with its unit, defaulting to 0.0 kilograms.
 */
package bike.cobi.domain.services.peripherals.activehubsettings

import bike.cobi.domain.entities.Units

data class BikeWeightWithUnit(
    val value: Double = 0.0,
    val unit: Units.Weight = Units.Weight.KG
)
