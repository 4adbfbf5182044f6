package bike.cobi.domain.services

import bike.cobi.Mockable
import java.util.Calendar
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.jvm.JvmOverloads
import kotlin.math.roundToInt
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * TimeService is a simple union point for getting anything related to the current time
 */
@Mockable
@Singleton
class TimeService @Inject constructor(private val localeProvider: ILocaleProvider) {
	companion object {
		/**
		 * In seconds, unlike the millisecond constants below.
		 */
		const val SEC_IN_DAY  = 86400L
		const val MS_IN_SEC   = 1000L
		const val MS_IN_MIN   = MS_IN_SEC * 60L
		const val MS_IN_HOUR  = MS_IN_SEC * 60L * 60L
		const val MS_IN_DAY   = MS_IN_SEC * 60L * 60L * 24L
	}
	
	
	fun getCurrentTimeCalendar(): Calendar = Calendar.getInstance()
	
	fun getCurrentTimeMillis(): Long = System.currentTimeMillis()
	
	/**
	 * Format the given date time (now by default) with millisecond precision for log output.
	 */
	@JvmOverloads
	fun getDateTimeStringForLogging(dateTime: ZonedDateTime = ZonedDateTime.now()): String = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS")
		.withLocale(localeProvider.locale)
		.format(dateTime)
	
	
	fun getNow(): ZonedDateTime = ZonedDateTime.now()
	
	
	/**
	 * Taking a timestamp in seconds, provides the number of days from now until it,
	 * rounded to the nearest day.
	 */
	fun getDaysToNextTimestamp(nextServiceTimestampSeconds: Long): Int =
		((nextServiceTimestampSeconds - getNow().toEpochSecond()).toDouble() / (SEC_IN_DAY)).roundToInt()
	
	
	/** Convert timestamp [seconds] to a [ZonedDateTime] with the user's default timezone. */
	fun timestampToZonedDateTime(timestampEpochSeconds: Long): ZonedDateTime = Instant.ofEpochSecond(timestampEpochSeconds).atZone(ZoneId.systemDefault())
	
	
	/**
	 * Take a timestamp [timestamp] and get how long ago that was in hours, minutes or simply now
	 *
	 * @param timestamp in milliseconds
	 *
	 * @return LastUpdateTime representing how long ago a given timestamp time was
	 */
	fun getLastUpdateTimeFromTimestamp(timestamp: Long): LastUpdateTime {
		val now = getCurrentTimeMillis()
		val diffFromNow = now - timestamp
		
		// Order matters. Future timestamps (negative diff) count as now. Division truncates: 90
		// minutes (5400000 ms) gives AgoInHours(1).
		return when {
			diffFromNow < MS_IN_MIN  -> TimeUpdatedNow
			diffFromNow < MS_IN_HOUR -> AgoInMins(diffFromNow / MS_IN_MIN)
			else                     -> AgoInHours(diffFromNow / MS_IN_HOUR)
		}
	}
}
