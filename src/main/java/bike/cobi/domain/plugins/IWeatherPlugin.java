/*
 * Requests a weather forecast for a coordinate and hands the result to the given NetworkCallback
 * instead of returning it.
 */
package bike.cobi.domain.plugins;

import bike.cobi.domain.entities.callbacks.NetworkCallback;
import bike.cobi.domain.entities.geo.Coordinate;
import bike.cobi.domain.services.weather.entities.Forecast;

public interface IWeatherPlugin {

    void requestWeatherForecast(Coordinate location, NetworkCallback<Forecast> callback);
}
