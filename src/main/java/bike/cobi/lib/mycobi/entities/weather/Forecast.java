/*
 * Groups weather data points into the current conditions, a near-term list and a long-term list;
 * Gson fills them and the setters replace each one whole.
 */
package bike.cobi.lib.mycobi.entities.weather;

import com.google.gson.annotations.Expose;

import java.util.List;

public class Forecast {
  @Expose private List<WeatherDataPoint> longTerm;
  @Expose private List<WeatherDataPoint> nearTerm;
  /**
   * This is a single point, unlike the two lists, and it is null when the JSON has no now entry.
   */
  @Expose private WeatherDataPoint now;

  public List<WeatherDataPoint> getLongTerm() {
    return longTerm;
  }

  public List<WeatherDataPoint> getNearTerm() {
    return nearTerm;
  }

  public WeatherDataPoint getNow() {
    return now;
  }

  public void setLongTerm(List<WeatherDataPoint> longTerm) {
    this.longTerm = longTerm;
  }

  public void setNearTerm(List<WeatherDataPoint> nearTerm) {
    this.nearTerm = nearTerm;
  }

  public void setNow(WeatherDataPoint now) {
    this.now = now;
  }
}
