/*
 * Builds the list of upcoming weather points. It starts with the forecast's current point, stamped
 * with the present time. Near-term points follow, or long-term points if there are no near-term
 * ones, optionally capped in number.
 */
package bike.cobi.app.presentation.utils;

import android.support.annotation.NonNull;

import bike.cobi.domain.services.weather.entities.Forecast;
import bike.cobi.domain.services.weather.entities.WeatherDataPoint;

import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.DateTimeUtils;
import org.threeten.bp.Instant;

public class WeatherUtil {

	private WeatherUtil() {
	}

	public static List<WeatherDataPoint> getUpcomingDataPoints(Forecast forecast) {
		// A cap of 0 means no limit.
		return getUpcomingDataPoints(forecast, 0);
	}

	@NonNull
	public static List<WeatherDataPoint> getUpcomingDataPoints(Forecast forecast, int maxDataPoints) {
		List<WeatherDataPoint> upcomingWeather = new ArrayList<>();

		if (forecast == null) {
			// A null forecast yields an empty list, not even a current point.
			return upcomingWeather;
		}

		WeatherDataPoint weatherCurrent = forecast.getCurrent();
		weatherCurrent.setTimeStamp(DateTimeUtils.toDate(Instant.now()));
		upcomingWeather.add(weatherCurrent);

		List<WeatherDataPoint> newData;

		if (forecast.getNearTerm() != null && !forecast.getNearTerm().isEmpty()) {
			newData = forecast.getNearTerm();

			for (WeatherDataPoint data : newData) {
				// The cap counts the current point too, so maxDataPoints 3 gives the current point
				// plus two forecast points.
				if (maxDataPoints > 0 && upcomingWeather.size() >= maxDataPoints) {
					break;
				}
				upcomingWeather.add(data);
			}

			return upcomingWeather;
		} else if (forecast.getLongTerm() != null && !forecast.getLongTerm().isEmpty()) {
			newData = forecast.getLongTerm();
			for (WeatherDataPoint data : newData) {
				if (maxDataPoints > 0 && upcomingWeather.size() >= maxDataPoints) {
					break;
				}
				upcomingWeather.add(data);
			}

			return upcomingWeather;
		}

		return upcomingWeather;
	}
}
