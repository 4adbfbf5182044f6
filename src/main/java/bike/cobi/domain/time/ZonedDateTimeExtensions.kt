/*
 * Converts a ZonedDateTime to java.util.Date, either at its exact instant or at midnight of its
 * day in its zone.
 */
package bike.cobi.domain.time

import java.util.Date

import org.threeten.bp.DateTimeUtils
import org.threeten.bp.LocalTime
import org.threeten.bp.ZonedDateTime

fun ZonedDateTime.toUtilDate(): Date = DateTimeUtils.toGregorianCalendar(this).time

fun ZonedDateTime.toUtilDateWithTimeAtStartOfDay(): Date =
    ZonedDateTime.of(toLocalDate(), LocalTime.MIDNIGHT, zone).toUtilDate()
