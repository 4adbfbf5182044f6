package bike.cobi.domain.services.weather;

import bike.cobi.domain.services.weather.entities.Forecast;

/**
 * The frequency must stay constant, because it is read again on removal to drop the matching
 * entry.
 */
public interface IWeatherServiceListener {

    /**
     * At which interval this listener is interested in getting weather forecasts
     * @return Time interval in minutes
     */
    int weatherForecastFrequency();


    void onWeatherFailed();

    /**
     * @param weatherForecast The received weather forecast
     */
    void onWeatherReceived(Forecast weatherForecast);

}
