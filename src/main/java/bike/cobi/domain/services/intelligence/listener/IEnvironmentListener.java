/*
 * Single callback receiving a temperature value, named in degrees Celsius.
 */
package bike.cobi.domain.services.intelligence.listener;

public interface IEnvironmentListener {
    void onTemperatureChanged(double temperatureCelsius);
}
