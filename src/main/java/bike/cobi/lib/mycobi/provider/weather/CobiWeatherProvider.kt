/*
 * Fetches a weather forecast for a location: coordinates go to the API as two-decimal strings and
 * the Retrofit callback is enqueued.
 */
package bike.cobi.lib.mycobi.provider.weather

import bike.cobi.lib.mycobi.CobiApi
import bike.cobi.lib.mycobi.entities.weather.Forecast
import bike.cobi.lib.mycobi.entities.weather.Location
import retrofit2.Callback
import java.util.Locale

class CobiWeatherProvider {

    private fun getFormattedCoordinate(value: Double): String {
        // Locale.US forces a dot separator; 52.5167 gives "52.52".
        return String.format(Locale.US, "%.2f", value)
    }

    fun requestWeatherForecast(api: CobiApi, where: Location, callback: Callback<Forecast>) {
        api.getWeatherForecast(getFormattedCoordinate(where.latitude), getFormattedCoordinate(where.longitude)).enqueue(callback)
    }
}
