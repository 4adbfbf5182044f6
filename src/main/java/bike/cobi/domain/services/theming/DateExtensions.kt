/*
 * Tells whether a date lies at least a given number of whole days before a millisecond timestamp.
 */
package bike.cobi.domain.services.theming

import java.util.Date

import org.threeten.bp.DateTimeUtils
import org.threeten.bp.Duration
import org.threeten.bp.Instant

fun Date.isOlderThan(otherDateInMillis: Long, days: Int): Boolean {
  val duration = Duration.between(DateTimeUtils.toInstant(this), Instant.ofEpochMilli(otherDateInMillis))
  // toDays truncates, so a 47-hour gap counts as 1 day.
  return duration.toDays() >= days
}
