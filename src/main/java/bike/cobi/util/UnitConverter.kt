package bike.cobi.util

import android.support.annotation.StringRes

import bike.cobi.domain.entities.Units

import cobi.bike.coreviewmodels.R

import javax.measure.unit.NonSI
import javax.measure.unit.SI

/**
 * A null unit gives NaN; every unit except LBS returns the value unchanged.
 */
fun convertFromKilogram(value: Double, toUnit: Units.Weight?): Double {
    if (toUnit == null) return Double.NaN
    return when (toUnit) {
        Units.Weight.LBS -> SI.KILOGRAM.getConverterTo(NonSI.POUND).convert(value)
        else -> value
    }
}

fun convertToKilogram(value: Double, fromUnit: Units.Weight?): Double {
    if (fromUnit == null) return Double.NaN
    return when (fromUnit) {
        Units.Weight.LBS -> NonSI.POUND.getConverterTo(SI.KILOGRAM).convert(value)
        else -> value
    }
}

/**
 * A null unit returns 0, which is no string resource. Units other than KG fall back to the lbs
 * label.
 */
@StringRes fun getWeightUnitDesc(unit: Units.Weight?): Int {
    if (unit == null) return 0
    return when (unit){
        Units.Weight.KG -> R.string.unit_kg
        Units.Weight.LBS -> R.string.unit_lbs
        else -> R.string.unit_lbs
    }
}
