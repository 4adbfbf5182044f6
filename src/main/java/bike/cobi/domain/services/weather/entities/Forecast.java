/*
 * Holds one forecast as a current data point plus near-term and long-term lists, filled through
 * the constructor or the setters.
 */
package bike.cobi.domain.services.weather.entities;

import bike.cobi.domain.utils.CollectionUtil;

import java.util.List;

public class Forecast {

    private WeatherDataPoint current;

    private List<WeatherDataPoint> nearTerm;
    private List<WeatherDataPoint> longTerm;

    public WeatherDataPoint getCurrent() {
        return current;
    }

    public List<WeatherDataPoint> getLongTerm() {
        return longTerm;
    }

    public List<WeatherDataPoint> getNearTerm() {
        return nearTerm;
    }

    public void setCurrent(WeatherDataPoint current) {
        this.current = current;
    }

    public void setLongTerm(List<WeatherDataPoint> longTerm) {
        this.longTerm = longTerm;
    }

    public void setNearTerm(List<WeatherDataPoint> nearTerm) {
        this.nearTerm = nearTerm;
    }

    /**
     * Valid only when a current point exists and at least one of the two lists is non-empty
     * according to CollectionUtil. For example, a current point with an empty nearTerm but one
     * longTerm entry passes. WeatherService treats an invalid forecast as a failed update.
     */
    public boolean isValid() {
        return (this.current != null && (!CollectionUtil.isEmpty(this.nearTerm) || !CollectionUtil.isEmpty(this.longTerm)));
    }

    public Forecast() {
    }

    public Forecast(WeatherDataPoint current, List<WeatherDataPoint> nearTerm, List<WeatherDataPoint> longTerm) {
        this.current = current;
        this.nearTerm = nearTerm;
        this.longTerm = longTerm;
    }

}
