/*
 * Declares the contract for a riding-data service: a mode switch, add/remove listener pairs for
 * location, heart-rate, cadence and user-power availability and for activity, ride, performance
 * and elevation events, synchronous availability checks, and getters for the latest trip,
 * activity, orientation, performance and coordinate values.
 */
package bike.cobi.domain.services.intelligence;

import android.support.annotation.Nullable;

import bike.cobi.domain.entities.geo.Coordinate;
import bike.cobi.domain.entities.intelligence.PerformanceData;
import bike.cobi.domain.entities.intelligence.TripData;
import bike.cobi.domain.services.intelligence.listener.DataSourceListener;
import bike.cobi.domain.services.intelligence.listener.DeviceOrientation;
import bike.cobi.domain.services.intelligence.listener.IActivityListener;
import bike.cobi.domain.services.intelligence.listener.IElevationListener;
import bike.cobi.domain.services.intelligence.listener.IPerformanceListener;
import bike.cobi.domain.services.intelligence.listener.IRideListener;
import bike.cobi.domain.spec.protocol.types.enums.ActivityType;

public interface IIntelligenceService {
    void setMode(IntelligenceMode mode);

    /**
     * Each add method has a matching remove, and no bulk removal is offered, so every listener
     * added must be removed through its own paired method.
     */
    void addLocationAvailabilityChangeListener(DataSourceListener listener);
    void removeLocationAvailabilityChangeListener(DataSourceListener listener);
    void addHeartRateSensorAvailabilityChangeListener(DataSourceListener listener);
    void removeHeartRateSensorAvailabilityChangeListener(DataSourceListener listener);
    void addCadenceSensorAvailabilityChangeListener(DataSourceListener listener);
    void removeCadenceSensorAvailabilityChangeListener(DataSourceListener listener);
    void addUserPowerAvailabilityChangeListener(DataSourceListener listener);
    void removeUserPowerAvailabilityChangeListener(DataSourceListener listener);
    void addActivityListener(IActivityListener listener);
    void removeActivityListener(IActivityListener listener);
    void addRideListener(IRideListener listener);
    void removeRideListener(IRideListener listener);
    void addPerformanceListener(IPerformanceListener listener);
    void removePerformanceListener(IPerformanceListener listener);
    void addElevationListener(IElevationListener listener);
    void removeElevationListener(IElevationListener listener);

    /**
     * Polling counterparts to the availability listeners; compass and speed sensor can only be
     * polled, since no listener pair exists for them here.
     */
    boolean isLocationAvailable();
    boolean isCompassAvailable();
    boolean isUserPowerAvailable();
    boolean isSpeedSensorAvailable();
    boolean isCadenceSensorAvailable();
    boolean isHeartRateSensorAvailable();
    /**
     * Only the coordinate getter below is marked nullable; these four carry no nullability
     * annotation.
     */
    TripData getLastTripData();
    ActivityType getLastActivityType();
    DeviceOrientation getLastDeviceOrientation();
    PerformanceData getLastPerformanceData();

    /**
     * Callers must handle null before reading the coordinate.
     */
    @Nullable
    Coordinate getLastKnownCoordinate();

    void resetRealTimePerformanceData();

    /**
     * The parameter is annotated nullable, so implementations must accept null as an argument.
     */
    void simulateActivity(@Nullable ActivityType activityType);
}
