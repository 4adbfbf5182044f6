/*
 * Builds a fake weather Forecast with random temperatures and precipitation intensities, so that
 * weather features can run without a real weather source. createMockForecast first advances the
 * shared static precipitationType and builds a current data point. It then builds a series of 24
 * points, spaced either 15 or 60 minutes apart, each made by createMockDataPoint with a timestamp
 * measured from the current clock. A coin flip decides whether that series is stored as near-term
 * or long-term, and the other list is left unset. All random values come from randFloat over the
 * one shared Random.
 */
package bike.cobi.domain.services.weather.mock;

import bike.cobi.domain.services.weather.entities.Forecast;
import bike.cobi.domain.services.weather.entities.PrecipitationPresentation;
import bike.cobi.domain.services.weather.entities.WeatherDataPoint;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

public final class WeatherMock {
    /**
     * Passed only to the current data point; every point in the series gets a null offset.
     */
    private static final Number MOCK_FORECAST_GMT_OFFSET_SECONDS = 7200;
    private static final float MOCK_FORECAST_TEMP_MIN = 5.15f;
    private static final float MOCK_FORECAST_TEMP_MAX = 35.95f;
    private static final float MOCK_FORECAST_PRECIPITATION_INTENSITY_MIN = 00.00f;
    private static final float MOCK_FORECAST_PRECIPITATION_INTENSITY_MAX = 100.00f;

    private static final int MOCK_NEAR_TERM_MINUTES = 15;
    private static final int MOCK_LONG_TERM_MINUTES = 60;
    private static final int NUMBER_OF_DATA_POINTS = 24;
    /**
     * Static and changed by each createMockForecast call, so successive forecasts step through the
     * Type values in declaration order.
     */
    private static PrecipitationPresentation.Precipitation.Type precipitationType = PrecipitationPresentation.Precipitation.Type.RAIN;
    private static Random rand = new Random();

    private WeatherMock() { }

    public static Forecast createMockForecast() {
        final Forecast forecast = new Forecast();
        final long minTimestamp = System.currentTimeMillis() - 0;
        final Date minDate = new Date(minTimestamp);
        final Calendar calendar = Calendar.getInstance();
        // Used only for the hourly series so that its points land on the hour. At 10:40 this is
        // 20, and at 10:00 it is 60, so the first point is then a full hour ahead.
        final long minutesToNextHour = (60 - calendar.get(Calendar.MINUTE));

        // Iterate over the precipitation types to generate a little bit of pseudo randomness
        final PrecipitationPresentation.Precipitation.Type[] precipitationTypes = PrecipitationPresentation.Precipitation.Type.values();
        // The modulo wraps the last Type value back to the first; the chosen type may itself be
        // NONE.
        precipitationType = precipitationTypes[(precipitationType.ordinal() + 1) % precipitationTypes.length];

        final WeatherDataPoint.Cloud[] clouds = new WeatherDataPoint.Cloud[]{ WeatherDataPoint.Cloud.PARTLY, WeatherDataPoint.Cloud.MOSTLY, WeatherDataPoint.Cloud.CLEAR};
        final PrecipitationPresentation.Precipitation.Type[] precipitations = new PrecipitationPresentation.Precipitation.Type[5];
        // Combined with i % 5 below, points 0-2, 5-7 and so on carry the chosen type, and points
        // 3, 4, 8, 9 and so on carry NONE.
        precipitations[0] = precipitations[1] = precipitations[2] = precipitationType;
        precipitations[3] = precipitations[4] = PrecipitationPresentation.Precipitation.Type.NONE;

        final WeatherDataPoint current = createMockDataPoint(
                0,
                0,
                MOCK_FORECAST_GMT_OFFSET_SECONDS,
                true,
                clouds[0],
                randFloat(MOCK_FORECAST_TEMP_MIN, MOCK_FORECAST_TEMP_MAX),
                precipitations[0],
                randFloat(MOCK_FORECAST_PRECIPITATION_INTENSITY_MIN, MOCK_FORECAST_PRECIPITATION_INTENSITY_MAX)
        );
        // Replaces the timestamp set inside createMockDataPoint with the instant captured at the
        // start of this call.
        current.setTimeStamp(minDate);
        forecast.setCurrent(current);

        final boolean minutely = randFloat(0.0f, 1.0f) < 0.50f;
        final int minutesInterval;

        if (minutely) {
            minutesInterval = MOCK_NEAR_TERM_MINUTES;
        } else {
            minutesInterval = MOCK_LONG_TERM_MINUTES;
        }

        final List<WeatherDataPoint> weatherDataPoints = new ArrayList<>();

        for (int i = 0; i < NUMBER_OF_DATA_POINTS; ++i) {
            int minutes = minutesInterval * i;
            // Hourly example at 10:40: i=0 gives 20 minutes (11:00) and i=1 gives 80 minutes
            // (12:00). Near-term points start now and step by 15 minutes up to 345.
            if (!minutely) { minutes += minutesToNextHour; }
            final WeatherDataPoint point = createMockDataPoint(
                    minutes,
                    minutesInterval,
                    null,
                    null,
                    clouds[i % clouds.length],
                    randFloat(MOCK_FORECAST_TEMP_MIN, MOCK_FORECAST_TEMP_MAX),
                    precipitations[i % precipitations.length],
                    randFloat(MOCK_FORECAST_PRECIPITATION_INTENSITY_MIN, MOCK_FORECAST_PRECIPITATION_INTENSITY_MAX)
            );

            weatherDataPoints.add(point);
        }

        if (minutely) { forecast.setNearTerm(weatherDataPoints); }
        else { forecast.setLongTerm(weatherDataPoints); }

        return forecast;
    }

    private static float randFloat(final float min, final float max) {
        // nextFloat lies in [0, 1), so the result lies in [min, max); with 5.15 and 35.95, a draw
        // of 0.5 gives 20.55.
        return rand.nextFloat() * (max - min) + min;
    }

    private static WeatherDataPoint createMockDataPoint(final Integer minutesFromNow,
                                                        final int duration,
                                                        final Number GMTOffset,
                                                        final Boolean isDayTime,
                                                        final WeatherDataPoint.Cloud clouds,
                                                        final Number temperature,
                                                        final PrecipitationPresentation.Precipitation.Type precipitation,
                                                        final Number intensity) {
        final Calendar calendar = Calendar.getInstance();
        // Each point reads the clock afresh, so points of one forecast can differ by the
        // milliseconds that pass between calls.
        calendar.add(Calendar.MINUTE, minutesFromNow);

        final WeatherDataPoint data = new WeatherDataPoint();
        data.setTimeStamp(calendar.getTime());
        data.setGmtOffset(GMTOffset);
        data.setIsDayTime(isDayTime);
        data.setDuration(duration);
        data.setClouds(clouds);
        data.setTemperature(temperature);

        final PrecipitationPresentation presentation = new PrecipitationPresentation(new ArrayList<PrecipitationPresentation.Precipitation>() {{
            // intValue truncates toward zero, so an intensity of 42.9 is stored as 42.
            add(new PrecipitationPresentation.Precipitation(precipitation, intensity.intValue()));
        }});

        // The single presentation is wrapped in a one-element list because the data point takes a
        // list.
        final List<PrecipitationPresentation> presentationList = new ArrayList<PrecipitationPresentation>() {{
            add(presentation);
        }};

        data.setPrecipitationPresentation(presentationList);

        return data;
    }
}
