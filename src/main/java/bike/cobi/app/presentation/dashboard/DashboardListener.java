package bike.cobi.app.presentation.dashboard;

/**
 * This interface can be implemented by contents hosted in the dashboard to receive/trigger
 * specific events.
 */
public interface DashboardListener {

    /**
     * Lets hosted content check GPS state through the dashboard.
     */
    boolean isGpsEnabled();

    /**
     * Each added listener should be removed with the matching method.
     */
    void addRideSettingsListener(RideSettingsListener rideSettingsListener);

    void removeRideSettingsListener(RideSettingsListener rideSettingsListener);
}
