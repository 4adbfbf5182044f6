/*
 * Builds the display text for a bike weight by converting the kilogram value to the chosen unit
 * and inserting it, with the unit label, into the weightpreference_schema pattern.
 */
package bike.cobi.app.presentation.settings.screens

import android.content.res.Resources
import bike.cobi.app.R
import bike.cobi.domain.entities.Units
import bike.cobi.domain.services.peripherals.activehubsettings.BikeWeightWithUnit
import bike.cobi.util.convertFromKilogram
import bike.cobi.util.getWeightUnitDesc
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

fun BikeWeightWithUnit.getBikeWeightText(resources: Resources, locale: Locale = Locale.getDefault()): String {
    val isKg = unit == Units.Weight.KG
    val convertedValue = value.convertFromKilogram(unit)
    // Kilograms keep one decimal place, while other units are truncated to a whole number in the
    // locale's grouping, so a converted 165.9 shows as 165.
    val valueText = if (isKg) DecimalFormat("#.0").format(convertedValue) else NumberFormat.getInstance(locale)
        .format(convertedValue.toInt())
    return String.format(
        locale, resources.getString(R.string.weightpreference_schema),
        valueText,
        resources.getString(getWeightUnitDesc(unit))
    )
}
