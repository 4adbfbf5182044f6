/*
 * Callback pair receiving elevation grade and altitude values as doubles.
 */
package bike.cobi.domain.services.intelligence.listener;

public interface IElevationListener {
    void onElevationGradeChanged(double grade);
    void onAltitudeRecognized(double altitude);
}
