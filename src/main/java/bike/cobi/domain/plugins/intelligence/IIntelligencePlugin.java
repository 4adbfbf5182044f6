/*
 * Contract for the engine that turns raw bike and rider inputs into ride, trip, performance,
 * elevation and activity results. Callers push readings through the onRAW methods and declare
 * which sources exist through the availability setters; results are pulled through the getLast and
 * track getters or pushed to listeners registered with the add methods. setMode switches the
 * operating mode, and state can be saved to a byte array and later restored from one. Three reset
 * methods clear everything, real-time performance data or trip data.
 */
package bike.cobi.domain.plugins.intelligence;

import android.support.annotation.Nullable;

import bike.cobi.domain.entities.geo.Coordinate;
import bike.cobi.domain.entities.intelligence.ElevationData;
import bike.cobi.domain.entities.intelligence.PerformanceData;
import bike.cobi.domain.entities.intelligence.RideData;
import bike.cobi.domain.entities.intelligence.TripData;
import bike.cobi.domain.entities.profile.IUser;
import bike.cobi.domain.services.intelligence.IntelligenceMode;
import bike.cobi.domain.services.intelligence.listener.DataSourceListener;
import bike.cobi.domain.services.intelligence.listener.DeviceOrientation;
import bike.cobi.domain.services.intelligence.listener.IActivityListener;
import bike.cobi.domain.services.intelligence.listener.IDataSourcesRegisteredListener;
import bike.cobi.domain.services.intelligence.listener.IElevationListener;
import bike.cobi.domain.services.intelligence.listener.IEnvironmentListener;
import bike.cobi.domain.services.intelligence.listener.IPerformanceListener;
import bike.cobi.domain.services.intelligence.listener.IRideListener;
import bike.cobi.domain.services.intelligence.listener.ITripListener;
import bike.cobi.domain.services.weather.entities.Forecast;
import bike.cobi.domain.spec.protocol.types.enums.ActivityType;

/**
 * This service is responsible for collecting and converting free-running sensors to ride values, trip data and activities.
 */
public interface IIntelligencePlugin {

	void reset();

	/**
	 * Pairs with restoreState, which takes a byte array of the same kind; callers treat the array
	 * as opaque and store it unchanged.
	 */
	byte[] saveState();

	void restoreState (byte[] state);

	/**
	 * This is used to set a new mode.
	 */
	void setMode (IntelligenceMode mode);

	void onRAWWeatherUpdate (Forecast forecast);

	void onRAWUserUpdate (IUser user);

	void onRAWBikeWeightUpdate (double bikeWeight);

	/**
	 * Circumference is in millimetres per the parameter name, so a wheel about 2.1 metres round is
	 * passed as 2100.0.
	 */
	void onRAWBikeWheelCircumferenceUpdate (double wheelCircumferenceInMM);

	void onRAWPressureUpdate (float pressure);

	void onRAWSpeedUpdate (double speed);

	/**
	 * Cadence is in revolutions per minute and heart rate in whole beats per minute.
	 */
	void onRAWCadenceUpdate (double cadenceRpm);

	void onRAWHeartRateUpdate (int bpm);

	/**
	 * Sensor power and user power are separate float inputs, each with its own availability setter
	 * and listener pair.
	 */
	void onRAWBikePowerUpdate (float sensorPower);

	void onRAWUserPowerUpdate (float userPower);

	/**
	 * Location, speed, cadence, heart rate, bike power, user power, weather and user profile each
	 * have a setter here, an is getter below and an add/remove pair of availability listeners
	 * further down.
	 */
	void setLocationAvailability (boolean locationAvailable);

	void setSpeedSensorAvailability (boolean speedSensorAvailable);

	void setCadenceSensorAvailability (boolean cadenceSensorAvailable);

	void setHeartRateSensorAvailability (boolean heartRateSensorAvailable);

	void setBikePowerAvailability (boolean bikePowerAvailable);

	void setUserPowerAvailability (boolean userPowerAvailable);

	void setWeatherAvailability (boolean weatherAvailable);

	void setBikeProfileAvailability (boolean isBikeProfileAvailable);

	void setUserProfileAvailability (boolean userProfileAvailable);

	boolean isLocationAvailable();

	boolean isSpeedSensorAvailable();

	boolean isCadenceSensorAvailable();

	boolean isHeartRateSensorAvailable();

	boolean isBikePowerAvailable();

	boolean isUserPowerAvailable();

	boolean isWeatherAvailable();

	boolean isUserProfileAvailable();

	boolean isCompassAvailable();

	ActivityType getLastActivityType (boolean onlyConfirmedType);

	PerformanceData getLastPerformanceData();

	ElevationData getLastElevationData();

	DeviceOrientation getLastDeviceOrientation();

	RideData getLastRideData();

	TripData getLastTripData();

	/**
	 * The only getter here annotated nullable, so callers must check it before use.
	 */
	@Nullable
	Coordinate getLastKnownCoordinate();

	/**
	 * Each zone getter returns a plain double array; this interface fixes neither its length nor
	 * its ordering.
	 */
	double[] getUserBurnRateZones();

	double[] getUserPowerZones();

	double[] getUserCadenceZones();

	double[] getUserFitnessZonesHR();

	void shouldReportRawSpeedToUser (boolean ignoreSpeedDataNotAccurateForUser);

	double getSlope();

	double getElevationDifference();

	/**
	 * Distance is a double and duration a long; this interface does not fix their units.
	 */
	double getTrackDistance();

	long getTrackDuration();

	/**
	 * Accepts null as well as a concrete ActivityType.
	 */
	void simulateActivity (@Nullable ActivityType activityType);

	void resetRealTimePerformanceData();

	void resetTripData();


	//Listeners ---------------------------------------------------------------------------------------------------
	void addActivityListener (IActivityListener activityListener);

	void addPerformanceListener (IPerformanceListener performanceListener);

	void addElevationListener (IElevationListener elevationListener);

	void addEnvironmentListener (IEnvironmentListener environmentListener);

	void addRideListener (IRideListener rideListener);

	void addTripListener (ITripListener tripListener);

	/**
	 * Removal mirrors the six add methods above, one per listener type, and takes the same
	 * listener object.
	 */
	void removeActivityListener (IActivityListener activityListener);

	void removePerformanceListener (IPerformanceListener performanceListener);

	void removeElevationListener (IElevationListener elevationListener);

	void removeEnvironmentListener (IEnvironmentListener environmentListener);

	void removeRideListener (IRideListener rideListener);

	void removeTripListener (ITripListener tripListener);

	/**
	 * All eight availability kinds share the DataSourceListener type, so one object can be
	 * registered for several sources.
	 */
	void addLocationAvailabilityChangeListener (DataSourceListener locationAvailabilityChangeListener);

	void removeLocationAvailabilityChangeListener (DataSourceListener locationAvailabilityChangeListener);

	void addSpeedSensorAvailabilityChangeListener (DataSourceListener speedSensorAvailabilityChangeListener);

	void removeSpeedSensorAvailabilityChangeListener (DataSourceListener speedSensorAvailabilityChangeListener);

	void addCadenceSensorAvailabilityChangeListener (DataSourceListener cadenceSensorAvailabilityChangeListener);

	void removeCadenceSensorAvailabilityChangeListener (DataSourceListener cadenceSensorAvailabilityChangeListener);

	void addHeartRateSensorAvailabilityChangeListener (DataSourceListener heartRateSensorAvailabilityChangeListener);

	void removeHeartRateSensorAvailabilityChangeListener (DataSourceListener heartRateSensorAvailabilityChangeListener);

	void addBikePowerAvailabilityChangeListener (DataSourceListener bikePowerAvailabilityChangeListener);

	void removeBikePowerAvailabilityChangeListener (DataSourceListener bikePowerAvailabilityChangeListener);

	void addUserPowerAvailabilityChangeListener (DataSourceListener userPowerAvailabilityChangeListener);

	void removeUserPowerAvailabilityChangeListener (DataSourceListener userPowerAvailabilityChangeListener);

	void addWeatherAvailabilityChangeListener (DataSourceListener weatherAvailabilityChangeListener);

	void removeWeatherAvailabilityChangeListener (DataSourceListener weatherAvailabilityChangeListener);

	void addUserProfileAvailabilityChangeListener (DataSourceListener userProfileAvailabilityChangeListener);

	void removeUserProfileAvailabilityChangeListener (DataSourceListener userProfileAvailabilityChangeListener);

	void addDataSourcesRegisteredListener (IDataSourcesRegisteredListener dataSourcesRegisteredListener);

	void removeDataSourcesRegisteredListener (IDataSourcesRegisteredListener dataSourcesRegisteredListener);

	/**
	 * Set-only: unlike the availabilities above, hub pressure has no is getter or listener pair
	 * here.
	 */
	void setHubPressureSensorAvailability (boolean hubPressureSensorAvailability);
}
