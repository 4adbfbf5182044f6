/*
 * Callbacks for trip totals: elevation gain and loss, and distance paired with riding or total
 * duration, units as named.
 */
package bike.cobi.domain.services.intelligence.listener;

public interface ITripListener {
    void onElevationGainChanged(double elevationGainCentimeters, double elevationLossCentimeters);
    void onRidingStatsChanged(double distanceMeters, long ridingDurationMillis);
    void onTotalStatsChanged(double distanceMeters, long totalDurationMillis);
}
