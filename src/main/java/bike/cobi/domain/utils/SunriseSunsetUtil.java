/*
 * Computes official or civil sunrise and sunset times for a coordinate on the day of a given
 * Calendar. Each call builds a fresh library calculator from the coordinate and the Calendar's own
 * time zone, so results come back in that zone and no state is kept between calls. A null
 * coordinate does not fail. It falls back to the configured default coordinate and logs a warning.
 */
package bike.cobi.domain.utils;

import bike.cobi.domain.config.Config;
import bike.cobi.domain.entities.geo.Coordinate;
import bike.cobi.lib.logger.Log;

import com.luckycatlabs.sunrisesunset.SunriseSunsetCalculator;
import com.luckycatlabs.sunrisesunset.dto.Location;

import java.util.Calendar;
import java.util.TimeZone;

import org.jetbrains.annotations.Nullable;

public final class SunriseSunsetUtil {

    private final static String TAG = SunriseSunsetUtil.class.getSimpleName();

    private SunriseSunsetUtil() {
    }

    /**
     * Latitude and longitude are passed on as the coordinate returns them, and the time zone comes
     * from the caller's date.
     */
    private static SunriseSunsetCalculator getCalculator(Coordinate coordinate, TimeZone timeZone) {
        if (coordinate == null) {
            coordinate = Config.DEFAULT_COORDINATE;
            Log.wtf(TAG, "no coordinate passed to SunriseSunsetUtil!");
        }

        Location location = new Location(coordinate.getLat(), coordinate.getLng());
        return new SunriseSunsetCalculator(location, timeZone);
    }

    /**
     * The civil variants are annotated as possibly returning null, so callers must check the
     * result. The official variants below carry no such annotation.
     */
    @Nullable
    public static Calendar getCivilSunriseCalendar(Coordinate coordinate, Calendar date) {
        SunriseSunsetCalculator calculator = getCalculator(coordinate, date.getTimeZone());
        return calculator.getCivilSunriseCalendarForDate(date);
    }

    @Nullable
    public static Calendar getCivilSunsetCalendar(Coordinate coordinate, Calendar date) {
        SunriseSunsetCalculator calculator = getCalculator(coordinate, date.getTimeZone());
        return calculator.getCivilSunsetCalendarForDate(date);
    }

    /**
     * Official times use the library's standard sunrise definition rather than civil twilight, so
     * they fall later than the civil sunrise for the same day.
     */
    public static Calendar getSunriseCalendar(Coordinate coordinate, Calendar date) {
        SunriseSunsetCalculator calculator = getCalculator(coordinate, date.getTimeZone());
        return calculator.getOfficialSunriseCalendarForDate(date);
    }

    public static Calendar getSunsetCalendar(Coordinate coordinate, Calendar date) {
        SunriseSunsetCalculator calculator = getCalculator(coordinate, date.getTimeZone());
        return calculator.getOfficialSunsetCalendarForDate(date);
    }
}
