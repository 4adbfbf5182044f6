/*
 * Computes a cutoff for pruning old tours: the earlier of the given tour start and midnight today
 * in the zone of now.
 */
package bike.cobi.domain.services.tourstats

import bike.cobi.domain.time.toUtilDate
import java.util.Date
import org.threeten.bp.LocalTime
import org.threeten.bp.ZonedDateTime

@JvmOverloads
fun getOldTourDate(
    lastFinishedTourStartDate: Date,
    now: ZonedDateTime = ZonedDateTime.now()
): Date {
    val localDate = now.toLocalDate()
    // Start of the current day in the zone of now
    val startOfToday = ZonedDateTime.of(localDate, LocalTime.MIDNIGHT, now.zone)
        .toUtilDate()
    // If the start was yesterday at 18:00, that start is returned; if it was today at 08:00,
    // today's midnight is returned.
    if (lastFinishedTourStartDate.before(startOfToday)) {
        return lastFinishedTourStartDate
    }
    return startOfToday
}
