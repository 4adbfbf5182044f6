/*
 * Converts measurements between metric and imperial units with the javax.measure SI and NonSI
 * converters, and turns distances and durations into display strings. The weight conversions and
 * the weight label lookup are top-level functions. Everything else lives in UnitConverter, which
 * formats through localized templates from the injected IStrings and shares roundToDecimals and
 * the hour, minute and second remainder helpers. Size thresholds choose both the unit and the
 * precision, and the matching unit-label methods repeat the same thresholds, so the two must be
 * changed together.
 */
package bike.cobi.util

import android.support.annotation.StringRes
import bike.cobi.Mockable
import bike.cobi.coreviewmodels.IStrings
import bike.cobi.domain.entities.Units
import cobi.bike.coreviewmodels.R
import java.math.BigDecimal
import java.util.Locale
import javax.inject.Inject
import javax.measure.unit.NonSI
import javax.measure.unit.SI
import org.threeten.bp.Instant
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoUnit

/**
 * A null unit gives NaN, and any unit other than LBS returns the kilogram value unchanged; e.g. 10
 * kg to LBS gives about 22.05.
 */
fun Double.convertFromKilogram(toUnit: Units.Weight?): Double {
    if (toUnit == null) return Double.NaN
    return when (toUnit) {
        Units.Weight.LBS -> SI.KILOGRAM.getConverterTo(NonSI.POUND).convert(this)
        else -> this
    }
}

/**
 * Mirror of convertFromKilogram: null gives NaN, LBS is converted to kilograms, and other units
 * pass through.
 */
fun Double.convertToKilogram(fromUnit: Units.Weight?): Double {
    if (fromUnit == null) return Double.NaN
    return when (fromUnit) {
        Units.Weight.LBS -> NonSI.POUND.getConverterTo(SI.KILOGRAM).convert(this)
        else -> this
    }
}

/**
 * Returns 0 for a null unit, meaning no resource, so callers must check before resolving it.
 */
@StringRes fun getWeightUnitDesc(unit: Units.Weight?): Int {
    if (unit == null) return 0
    return when (unit){
        Units.Weight.KG -> R.string.unit_kg
        Units.Weight.LBS -> R.string.unit_lbs
        else -> R.string.unit_lbs
    }
}

/**
 * Utility class to convert between imperial and metric units
 *
 * Contains constants defining unit conversion ratios (e.g. MIN_IN_HOUR)
 * as well as methods to convert to/from and format these units.
 */
@Mockable
class UnitConverter @Inject constructor(private val res : IStrings) {

    /**
     * Input is always Celsius, e.g. 20 gives 68 for FAHRENHEIT; a null unit gives NaN.
     */
    fun convertTemperatureFromCelsius(temperature : Double, toUnit : Units.Temperature?) = when(toUnit) {
        Units.Temperature.CELSIUS -> temperature
        Units.Temperature.FAHRENHEIT -> SI.CELSIUS.getConverterTo(NonSI.FAHRENHEIT).convert(temperature)
        null -> Double.NaN
    }

    // Velocity is in m/s
    fun convertVelocity(velocity : Double, toUnit : Units.Distance?) = when(toUnit) {
        // Example: 10 m/s gives 36 km/h under METRIC and about 22.37 mph under IMPERIAL.
        Units.Distance.METRIC -> SI.METERS_PER_SECOND.getConverterTo(NonSI.KILOMETRES_PER_HOUR).convert(velocity)
        Units.Distance.IMPERIAL -> SI.METERS_PER_SECOND.getConverterTo(NonSI.MILES_PER_HOUR).convert(velocity)
        null -> Double.NaN
    }


    // Dev notes: These methods are used to convert distances in meters to formatted Imperial / Metric

    @JvmOverloads
    fun getBigDistanceFromMeters(distance: Double, toUnit: Units.Distance, includeUnit: Boolean, scale : Int = 1) = when(toUnit) {
        // The value is rounded to scale decimals (default 1) before it goes into either the
        // template with a unit or the bare distance template; e.g. 12345 m METRIC gives "12.3" in
        // distance_km.
        Units.Distance.METRIC -> String.format(res.getString(if (includeUnit) R.string.distance_km else R.string.distance), roundToDecimals(SI.METER.getConverterTo(SI.KILOMETER).convert(distance), scale))
        Units.Distance.IMPERIAL -> String.format(res.getString(if (includeUnit) R.string.distance_miles else R.string.distance), roundToDecimals(SI.METER.getConverterTo(NonSI.MILE).convert(distance), scale))
        else -> String.format(res.getString(if (includeUnit) R.string.distance_km else R.string.distance), roundToDecimals(SI.METER.getConverterTo(SI.KILOMETER).convert(distance), scale))
    }

    fun getBigDistanceUnit(toUnit: Units.Distance) = when(toUnit) {
        Units.Distance.METRIC -> res.getString(R.string.unit_kilometers)
        Units.Distance.IMPERIAL -> res.getString(R.string.unit_miles)
        else -> res.getString(R.string.unit_kilometers)
    }

    /**
     * Returns only the number, with no unit; getShortDistanceUnitFromMeters supplies the label
     * using the same thresholds. METRIC: 850 m gives "850", 12345 m gives "12.3" and 150000 m
     * gives "150". The separator follows the default locale.
     */
    fun getDistanceFromMeters(meters: Double, distanceUnit: Units.Distance) : String {
        return when(distanceUnit) {
            Units.Distance.METRIC -> {
                val kmValue = SI.METER.getConverterTo(SI.KILOMETER).convert(meters)
                if (meters < METERS_IN_KM)
                    roundToDecimals(meters, 0)
                else if (kmValue < 100)
                    roundToDecimals(kmValue, 1)
                else
                    roundToDecimals(kmValue, 0)
            }
            Units.Distance.IMPERIAL -> {
                val milesValue = SI.METER.getConverterTo(NonSI.MILE).convert(meters)
                val yardsValue = SI.METER.getConverterTo(NonSI.YARD).convert(meters)
                // Below 176 yards (1760 / 10 in integer arithmetic) whole yards are shown; e.g.
                // 100 m is about 109 yd, giving "109".
                if (yardsValue < YARD_IN_MILE / 10)
                    roundToDecimals(yardsValue, 0)
                else if (milesValue < 100)
                    roundToDecimals(milesValue, 1)
                else
                    roundToDecimals(milesValue, 0)
            }
            else -> {
                val kmValue = SI.METER.getConverterTo(SI.KILOMETER).convert(meters)
                if (meters < METERS_IN_KM)
                    roundToDecimals(meters, 0)
                else if (kmValue < 100)
                    roundToDecimals(kmValue, 1)
                else
                    roundToDecimals(kmValue, 0)
            }
        }
    }

    /**
     * Thresholds match getDistanceFromMeters, except that anything under 1 m shows 1. Rounding
     * happens after the threshold check, so 999.6 m stays in the meter branch and shows "1000"
     * with distance_m.
     */
    fun getNavigationDistanceFromMeters(meters: Double, distanceUnit: Units.Distance, includeUnit : Boolean) : String {
        return when(distanceUnit) {
            Units.Distance.METRIC -> {
                val kmValue = SI.METER.getConverterTo(SI.KILOMETER).convert(meters)
                if (meters < 1)
                    String.format(Locale.getDefault(), res.getString(if (includeUnit) R.string.distance_m else R.string.distance), 1)
                else if (meters < METERS_IN_KM)
                    String.format(Locale.getDefault(), res.getString(if (includeUnit) R.string.distance_m else R.string.distance), roundToDecimals(meters, 0))
                else if (kmValue < 100)
                    String.format(Locale.getDefault(), res.getString(if (includeUnit) R.string.distance_km else R.string.distance), roundToDecimals(kmValue, 1))
                else
                    String.format(Locale.getDefault(), res.getString(if (includeUnit) R.string.distance_km else R.string.distance), roundToDecimals(kmValue, 0))
            }
            Units.Distance.IMPERIAL -> {
                val milesValue = SI.METER.getConverterTo(NonSI.MILE).convert(meters)
                val feetValue = SI.METER.getConverterTo(NonSI.FOOT).convert(meters)
                // The imperial side steps through feet rather than yards. Under 1 ft it shows 1,
                // and under 528 ft whole feet, e.g. 100 m gives about 328 ft. After that come
                // miles: one decimal below 100, whole miles above.
                if (feetValue < 1)
                    String.format(Locale.getDefault(), res.getString(if (includeUnit) R.string.distance_feet else R.string.distance), 1)
                else if (feetValue < FEET_IN_MILE / 10)
                    String.format(Locale.getDefault(), res.getString(if (includeUnit) R.string.distance_feet else R.string.distance), roundToDecimals(feetValue, 0))
                else if (milesValue < 100)
                    String.format(Locale.getDefault(), res.getString(if (includeUnit) R.string.distance_miles else R.string.distance), roundToDecimals(milesValue, 1))
                else
                    String.format(Locale.getDefault(), res.getString(if (includeUnit) R.string.distance_miles else R.string.distance), roundToDecimals(milesValue, 0))
            }
            else -> {
                val kmValue = SI.METER.getConverterTo(SI.KILOMETER).convert(meters)
                if (meters < 1)
                    String.format(Locale.getDefault(), res.getString(if (includeUnit) R.string.distance_m else R.string.distance), 1)
                else if (meters < METERS_IN_KM)
                    String.format(Locale.getDefault(), res.getString(if (includeUnit) R.string.distance_m else R.string.distance), roundToDecimals(meters, 0))
                else if (kmValue < 100)
                    String.format(Locale.getDefault(), res.getString(if (includeUnit) R.string.distance_km else R.string.distance), roundToDecimals(kmValue, 1))
                else
                    String.format(Locale.getDefault(), res.getString(if (includeUnit) R.string.distance_km else R.string.distance), roundToDecimals(kmValue, 0))
            }
        }
    }

    /**
     * Label paired with getDistanceFromMeters, e.g. 500 m gives m and 2000 m gives km. IMPERIAL
     * switches from yd to mi at 176 yards.
     */
    fun getShortDistanceUnitFromMeters(meters: Double, distanceUnit: Units.Distance) : String {
        return when(distanceUnit) {
            Units.Distance.METRIC -> {
                if (meters < METERS_IN_KM)
                    res.getString(R.string.length_unit_short_m)
                else
                    res.getString(R.string.length_unit_short_km)
            }
            Units.Distance.IMPERIAL -> {
                val yardsValue = SI.METER.getConverterTo(NonSI.YARD).convert(meters)
                if (yardsValue < YARD_IN_MILE / 10)
                    res.getString(R.string.length_unit_short_yd)
                else
                    res.getString(R.string.length_unit_short_mi)
            }
            else -> {
                if (meters < METERS_IN_KM)
                    res.getString(R.string.length_unit_short_m)
                else
                    res.getString(R.string.length_unit_short_km)
            }
        }
    }

    /**
     * Label paired with getNavigationDistanceFromMeters. IMPERIAL uses the small string below 528
     * feet and the big one above. capitalize upper-cases only the first character.
     */
    fun getNavigationDistanceUnitFromMeters(meters: Double, distanceUnit: Units.Distance, capitalize : Boolean = false) : String {
        val unit = when(distanceUnit) {
            Units.Distance.METRIC -> {
                if (meters < METERS_IN_KM)
                    res.getString(R.string.length_unit_long_m)
                else
                    res.getString(R.string.length_unit_long_km)
            }
            Units.Distance.IMPERIAL -> {
                val feetValue = SI.METER.getConverterTo(NonSI.FOOT).convert(meters)
                if (feetValue < FEET_IN_MILE / 10)
                    res.getString(R.string.distanceImperialDistanceSmall)
                else
                    res.getString(R.string.distanceImperialDistanceBig)
            }
            else -> {
                if (meters < METERS_IN_KM)
                    res.getString(R.string.length_unit_long_m)
                else
                    res.getString(R.string.length_unit_long_km)
            }
        }
        return if (capitalize) unit.capitalize() else unit
    }

    /**
     * Label id for the larger part of a split height (meters or feet); null gives 0.
     */
    @StringRes
    fun getBigUnitDesc(unit: Units.Distance?) = when(unit) {
        bike.cobi.domain.entities.Units.Distance.METRIC -> R.string.unit_m
        bike.cobi.domain.entities.Units.Distance.IMPERIAL -> R.string.unit_foot
        null -> 0
    }


    /**
     * Label id for the smaller part of a split height (centimetres or inches); null gives 0.
     */
    @StringRes
    fun getSmallUnitDesc(unit: Units.Distance?) = when(unit) {
        bike.cobi.domain.entities.Units.Distance.METRIC -> R.string.unit_cm
        bike.cobi.domain.entities.Units.Distance.IMPERIAL -> R.string.unit_inch
        null -> 0
    }

    /**
     * Uses seconds under a minute, minutes under an hour, and otherwise hours plus leftover
     * minutes, all truncated. Examples: 59999 ms gives 59 sec, and 5400000 ms gives 1 h with 30
     * min.
     */
    fun humanReadableDuration(ms : Long) : String {
        val sec = (ms.toFloat() / MS_IN_SEC).toInt()
        val min = (ms.toFloat() / MS_IN_MIN).toInt()
        val hour = (ms.toFloat() / MS_IN_HOUR).toInt()
        val minRemainder = getMinRemainder(ms)

        return when {
            // x ms ==> "x sec"
            min < 1 -> String.format(res.getString(R.string.duration_sec), sec)
            // x ms ==> "x min"
            hour < 1 -> String.format(res.getString(R.string.eta_min), min)
            // x ms ==> "x h y min"
            else -> String.format(res.getString(R.string.duration_h_min), hour, minRemainder)
        }
    }

    /**
     * Thresholds test ms directly. 45000000 ms (12.5 h) reaches the hour-only branch with 12,
     * dropping the minutes. 90000000 ms (25 h) gives 1 day and hourRemainder 1.
     */
    fun humanReadableETA(ms : Long) : String {
        val minRemainder = getMinRemainder(ms)
        val hourRemainder = getHourRemainder(ms)
        val days = (ms.toFloat() / MS_IN_DAY).toInt()

        return when {
            // x ms ==> "Less than 1 min"
            ms < MS_IN_MIN -> res.getString(R.string.eta_1min)
            // x ms ==> "x min"
            ms < MS_IN_HOUR -> String.format(res.getString(R.string.eta_min), minRemainder)
            // x ms ==> "x h y min"
            ms < 12 * MS_IN_HOUR -> String.format(res.getString(R.string.eta_hour_min), hourRemainder, minRemainder)
            // x ms ==> "x h"
            ms < MS_IN_DAY -> String.format(res.getString(R.string.eta_hour), hourRemainder)
            // x ms ==> "x d y h"
            else -> String.format(res.getString(R.string.eta_day_hour), days, hourRemainder)
        }
    }

    /**
     * Both branches fill the same two-slot template: with minutes and seconds under an hour,
     * otherwise with hours and minutes. For example, 754000 ms gives 12 and 34, and 5400000 ms
     * gives 1 and 30.
     */
    fun getTrackDuration(ms : Long) : String {
        val hour = (ms.toFloat() / MS_IN_HOUR).toInt()
        return if (hour < 1) {
            String.format(res.getString(R.string.time_format_h_mm), getMinRemainder(ms), getSecondRemainder(ms))
        } else {
            String.format(res.getString(R.string.time_format_h_mm), hour, getMinRemainder(ms))
        }
    }

    fun getETAToolbar(distance: Double, time: Long, unit: Units.Distance) : String {
        // time is in seconds and is scaled to milliseconds here; distance is in meters and is
        // shown with its unit inside "(distance | eta)".
        val eta = humanReadableETA(time * MS_IN_SEC)
        return "(" + getNavigationDistanceFromMeters(distance, unit, true) + " | " + eta + ")"
    }
    
    // Dev notes: These methods are used to convert height between centimetres and big / small Imperial / Metric units
    // Imperial - e.g. 5ft8in
    // Metric - e.g.- 1m65cm

    fun convertBigAndSmallToCentimetre(bigValue: Int, smallValue: Int, fromUnit: Units.Distance?) = when(fromUnit) {
        // METRIC: 1 and 82 give 182.0. IMPERIAL: feet become inches, the extra inches are added,
        // and the total is converted to centimetres, so 5 and 11 give 71 in, about 180.34. Null
        // gives NaN.
        Units.Distance.METRIC -> SI.METER.getConverterTo(SI.CENTIMETRE).convert(bigValue.toDouble()) + smallValue
        Units.Distance.IMPERIAL -> NonSI.INCH.getConverterTo(SI.CENTIMETRE).convert(NonSI.FOOT.getConverterTo(NonSI.INCH).convert(bigValue.toDouble())  + smallValue)
        null -> Double.NaN
    }


    fun splitBigAndSmall(centimeter: Double, toUnit: Units.Distance?) = when(toUnit) {
        // Each part is truncated toward zero, so fractional centimetres or inches are dropped;
        // null gives {0, 0}.
        Units.Distance.METRIC -> intArrayOf(SI.CENTIMETRE.getConverterTo(SI.METER).convert(centimeter).toInt(),
                (centimeter % SI.METER.getConverterTo(SI.CENTIMETRE).convert(1.0)).toInt()) // Splits 182cm into: 1m and 82cm
        Units.Distance.IMPERIAL -> intArrayOf(SI.CENTIMETRE.getConverterTo(NonSI.FOOT).convert(centimeter).toInt(),
                (SI.CENTIMETRE.getConverterTo(NonSI.INCH).convert(centimeter).toInt() %
                        NonSI.FOOT.getConverterTo(NonSI.INCH).convert(1.0)).toInt()) // Splits 182cm into: 5ft and 11ins
        null -> intArrayOf(0, 0)
    }

    /**
     * capitalized changes only the first character, whereas getHourMinuteDesc upper-cases the
     * whole string.
     */
    fun getMinuteDesc(capitalized : Boolean = false) =
            if (capitalized) res.getString(R.string.unit_min).capitalize() else res.getString(R.string.unit_min)


    /**
     * The test uses the hour part modulo a day, so 90 minutes picks the hour-minute label but
     * exactly 24 h gives 0 and picks the minute label.
     */
    @JvmOverloads
    fun getDurationUnitForRemainder(ms: Long, capitalize : Boolean = false) : String
            = if (getHourRemainder(ms) < 1) getMinuteDesc(capitalize) else getHourMinuteDesc(capitalize)


    fun getHourMinuteDesc(capitalized : Boolean = false): String {
        return if (capitalized)
            res.getString(R.string.unit_time).toUpperCase()
        else
            res.getString(R.string.unit_time)
    }

    /**
     * Rounds to a given scale
     * @param value Value to round
     * @param decimals Amount of decimal places
     *
     * @return Rounded value
     */
    fun roundToDecimals(value: Double, decimals: Int) : String{
        // Rounds half-up with BigDecimal first, then prints exactly decimals digits in the default
        // locale. BigDecimal(double) keeps the exact binary value, so 0.15, stored slightly below,
        // rounds to 0.1 at one decimal, while 2.5 rounds to 3 at zero.
        return String.format(Locale.getDefault(), "%1$." + decimals +"f", BigDecimal(value).setScale(decimals, BigDecimal.ROUND_HALF_UP).toDouble())
    }

    /**
     * Gets the hour part of a duration, without full days
     *
     * @param ms Total duration in milliseconds
     * @return Number of hours modulo one day
     */
    fun getHourRemainder(ms: Long) : Int {
        // Divided and reduced modulo 24 in Float before truncation; e.g. 93600000 ms (26 h) gives
        // 2.
        return ((ms.toFloat() / MS_IN_HOUR) % HOUR_IN_DAY).toInt()
    }

    /**
     * Gets the minute part of a duration, without full hours
     *
     * @param ms Total duration in milliseconds
     * @return Number of minutes modulo one hour
     */
    fun getMinRemainder(ms: Long) : Int {
        // Example: 5430000 ms is 90.5 min, which becomes 30.5 after modulo 60 and then 30.
        return ((ms.toFloat() / MS_IN_MIN) % MIN_IN_HOUR).toInt()
    }

    /**
     * Gets the second part of a duration, without full minutes
     *
     * @param ms Total duration in milliseconds
     * @return Number of seconds modulo one minute
     */
    fun getSecondRemainder(ms: Long) : Int {
        // Example: 754000 ms is 754 s, which gives 34.
        return ((ms.toFloat() / MS_IN_SEC) % SEC_IN_MIN).toInt()
    }

    @JvmOverloads
    fun humanReadableTimeInPast(epochMilli: Long, now: ZonedDateTime= ZonedDateTime.now()): String {
        // The instant is placed in now's zone, so every between call below compares local
        // date-times in one zone.
        val date = ZonedDateTime.ofInstant(Instant.ofEpochMilli(epochMilli), now.zone)

        // ChronoUnit.between counts whole elapsed units, including time of day. An event at 23:00
        // seen at 08:00 the next day gives 0 days, so "today". A future time gives a negative
        // count and also lands on "today".
        val days = ChronoUnit.DAYS.between(date, now)
        val weeks = ChronoUnit.WEEKS.between(date, now)
        val months = ChronoUnit.MONTHS.between(date, now)
        val years = ChronoUnit.YEARS.between(date, now)

        return when {
            days < 1L -> res.getString(R.string.today)
            days < 2L -> res.getString(R.string.yesterday)
            days < DAYS_IN_WEEK -> res.getString(R.string.time_format_days, days)
            // From 7 days up to the first full month the week count is used, e.g. 10 days ago
            // gives 1 week.
            months < 1L -> res.getString(R.string.time_format_weeks, weeks)
            months < MONTHS_IN_YEAR -> res.getString(R.string.time_format_months, months)
            else -> res.getString(R.string.time_format_years, years)
        }
    }

    companion object {

        // Time conversions
        const val MIN_IN_HOUR: Long = 60
        const val SEC_IN_MIN: Long = 60
        const val MS_IN_SEC: Long = 1000
        const val MS_IN_MIN = SEC_IN_MIN * MS_IN_SEC
        const val MS_IN_HOUR = MS_IN_MIN * MIN_IN_HOUR
        const val HOUR_IN_DAY: Long = 24
        /**
         * Equal to 24 × MS_IN_HOUR, but written as a literal.
         */
        const val MS_IN_DAY: Long = 86400000

        const val DAYS_IN_WEEK: Long = 7
        const val MONTHS_IN_YEAR: Long = 12

        // Distance conversions
        const val METERS_IN_KM: Long = 1000
        /**
         * Divided by 10 in integer arithmetic to give the switch points of 528 feet and 176 yards
         * used above.
         */
        const val FEET_IN_MILE :Long = 5280
        const val YARD_IN_MILE :Long = 1760

        // ROUNDING
        const val SCALE_ROUND_TO_FULL_DECIMALS = 0
    }
}
