/*
 * Decides whether it is night at a coordinate by comparing the current time from TimeService with
 * that day's sunrise and sunset from SunriseSunsetUtil.
 */
package bike.cobi.domain.services

import bike.cobi.Mockable
import bike.cobi.domain.entities.geo.Coordinate
import bike.cobi.domain.utils.SunriseSunsetUtil

import java.util.Calendar

import javax.inject.Inject

@Mockable
open class CheckIsNight @Inject constructor(
        private val timeService: TimeService
) {

    operator fun invoke(at: Coordinate): Boolean {
        val currentTimeCalendar: Calendar = timeService.getCurrentTimeCalendar()

        // Both bounds are inclusive, so a time exactly at sunrise or at sunset counts as night.
        return (currentTimeCalendar.timeInMillis <= SunriseSunsetUtil.getSunriseCalendar(at, currentTimeCalendar).timeInMillis ||
                currentTimeCalendar.timeInMillis >= SunriseSunsetUtil.getSunsetCalendar(at, currentTimeCalendar).timeInMillis
                )
    }
}
