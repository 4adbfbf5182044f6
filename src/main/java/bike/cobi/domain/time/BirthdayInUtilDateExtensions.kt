/*
 * Counts whole calendar years from a java.util.Date up to a given day, such as an age.
 */
package bike.cobi.domain.time

import java.util.Date

import kotlin.ExperimentalUnsignedTypes

import org.threeten.bp.DateTimeUtils
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import org.threeten.bp.temporal.ChronoUnit

@ExperimentalUnsignedTypes
@JvmOverloads
fun Date.getAgeInYears(now: LocalDate = LocalDate.now()): ULong {
    // The date's day is taken in the device's default time zone.
    val date = DateTimeUtils.toInstant(this).atZone(ZoneId.systemDefault()).toLocalDate()
    return ChronoUnit.YEARS.between(date, now).toULong()
}
