package bike.cobi.domain.services.weather;

public interface IWeatherService {

    /**
     * Register new listener for Weather
     *
     * @param weatherServiceListener listener to be notified of Weather events
     */
    void addWeatherListener(IWeatherServiceListener weatherServiceListener);

    /**
     * Unregister listener for Weather
     *
     * @param weatherServiceListener listener to remove
     */
    void removeWeatherListener(IWeatherServiceListener weatherServiceListener);

    /**
     * Force a weather forecast update
     */
    void requestWeatherForecast();

    /**
     * Enabling starts periodic updates at the shortest listener frequency, and disabling stops
     * them. Repeating the current state does nothing.
     */
    void setEnabled(boolean enabled);
}
