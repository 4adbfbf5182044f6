/*
 * Feeds the phone's own sensors, location fixes and readings pushed in from outside into an
 * Analyst, and republishes what it recognizes. Raw inputs arrive through onSensorChanged,
 * onLocationUpdated and the onRAW callbacks and are written into the typed data sources this class
 * inherits from DataStream, which the Analyst reads. Results come back through five adapter
 * listeners. These cache values in lastRideData, lastPerformanceData, lastElevationData and
 * lastTripData, pass them to the external listener sets and push them to AppGateway properties.
 * The same caches answer AppGateway reads through PropertyOwner objects registered in the
 * constructor. queryResetWithDataSources decides which phone sensors are registered, and setMode
 * starts or stops the Analyst and location updates.
 */
package bike.cobi.plugin.intelligence;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import bike.cobi.domain.entities.WeakListenerSet;
import bike.cobi.domain.entities.geo.Coordinate;
import bike.cobi.domain.entities.intelligence.ElevationData;
import bike.cobi.domain.entities.intelligence.PerformanceData;
import bike.cobi.domain.entities.intelligence.RideData;
import bike.cobi.domain.entities.intelligence.TripData;
import bike.cobi.domain.entities.profile.Gender;
import bike.cobi.domain.entities.profile.IUser;
import bike.cobi.domain.plugins.intelligence.IIntelligencePlugin;
import bike.cobi.domain.plugins.intelligence.IntelligencePluginConfiguration;
import bike.cobi.domain.plugins.location.ILocationPlugin;
import bike.cobi.domain.plugins.location.LocationListener;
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
import bike.cobi.domain.spec.dataplatform.AppGateway;
import bike.cobi.domain.spec.dataplatform.definitions.PropertyOwner;
import bike.cobi.domain.spec.protocol.Mobile;
import bike.cobi.domain.spec.protocol.RideService;
import bike.cobi.domain.spec.protocol.types.enums.ActivityType;
import bike.cobi.domain.spec.protocol.types.enums.CadenceZone;
import bike.cobi.domain.spec.protocol.types.enums.FitnessZone;
import bike.cobi.domain.spec.protocol.types.enums.UserPowerZone;
import bike.cobi.domain.spec.protocol.types.structs.CadenceLevel;
import bike.cobi.domain.spec.protocol.types.structs.FitnessLevel;
import bike.cobi.domain.spec.protocol.types.structs.Location;
import bike.cobi.domain.spec.protocol.types.structs.UserPowerLevel;
import bike.cobi.domain.spec.protocol.types.structs.Vector3d;
import bike.cobi.domain.utils.MathUtil;
import bike.cobi.intelligence.Acceleration;
import bike.cobi.intelligence.ActivityAnalytics;
import bike.cobi.intelligence.Analyst;
import bike.cobi.intelligence.ElevationAnalytics;
import bike.cobi.intelligence.PerformanceAnalytics;
import bike.cobi.intelligence.TripAnalytics;
import bike.cobi.intelligence.datastream.DataStream;
import bike.cobi.intelligence.util.Callback;
import bike.cobi.lib.logger.Log;

import java.util.HashSet;

/**
 * Plays three roles. It is its own DataStream for the Analyst, it is the SensorEventListener for
 * every phone sensor it registers, and it is the LocationListener that setMode adds to the
 * location plugin. Sensor events and sensor reconfiguration run on the handler thread created in
 * initInternalSensors. Nothing in this class synchronizes the shared fields between that thread
 * and the callers of the other methods.
 */
public class IntelligencePlugin extends DataStream implements IIntelligencePlugin, SensorEventListener, LocationListener {
    private static final String TAG = "IntelligencePlugin";
    private static final String SENSOR_THREAD_NAME = "SENSORUPDATES_IntelligencePlugin";

    /**
     * Sampling periods in microseconds passed to SensorManager.registerListener. 20000 µs means 50
     * events per second for motion sensors, and 2000000 µs means one event every two seconds for
     * pressure, light and temperature. The same value is also passed as the maximum report
     * latency, so the platform may batch events by up to one period.
     */
    private static final int ACC_SENSOR_SPEED_IN_MICROSECONDS = 20000;
    private static final int GRAVITY_SENSOR_SPEED_IN_MICROSECONDS = 20000;
    private static final int PRESSURE_SENSOR_SPEED_IN_MICROSECONDS = 2000000;
    private static final int PRESSURE_SENSOR_LOWPASS_WINDOW_IN_MICROSECONDS = 6000000;
    private static final int MAG_SENSOR_SPEED_IN_MICROSECONDS = 20000;
    private static final int MOTION_SENSOR_SPEED_IN_MICROSECONDS = 20000;
    private static final int GYROSCOPE_SENSOR_SPEED_IN_MICROSECONDS = 20000;
    private static final int LIGHT_SENSOR_SPEED_IN_MICROSECONDS = 2000000;
    private static final int TEMPERATURE_SENSOR_SPEED_IN_MICROSECONDS = 2000000;
    /**
     * Progress runs from 0 to 100. getEvenlyDistributedProgressForZones clamps its result to this
     * range, and getEnumForProgress maps exactly 0 to the first enum constant.
     */
    private static final int MIN_PROGRESS = 0;
    private static final int MAX_PROGRESS = 100;
    /**
     * Reference gravity vectors in m/s² for four device orientations, handed to the activity
     * analytics. The order in which initOrientationReferences adds them fixes the confidence
     * indices 0 to 3, which the *_INDEX constants name and which onDeviceOrientationRecognized and
     * getLastDeviceOrientation read positionally.
     */
    private static final double ORIENTATION_MOUNTED_ACCELERATION_X = 3.90f;
    private static final double ORIENTATION_MOUNTED_ACCELERATION_Y = 0.00f;
    private static final double ORIENTATION_MOUNTED_ACCELERATION_Z = 9.20f;
    private static final int ORIENTATION_MOUNTED_INDEX = 0;

    private static final double ORIENTATION_MOUNTED_REVERSE_ACCELERATION_X = -3.90f;
    private static final double ORIENTATION_MOUNTED_REVERSE_ACCELERATION_Y = 0.00f;
    private static final double ORIENTATION_MOUNTED_REVERSE_ACCELERATION_Z = 9.20f;
    private static final int ORIENTATION_MOUNTED_REVERSE_INDEX = 1;

    private static final double ORIENTATION_UNMOUNTED_ACCELERATION_X = 0.00f;
    private static final double ORIENTATION_UNMOUNTED_ACCELERATION_Y = 7.50f;
    private static final double ORIENTATION_UNMOUNTED_ACCELERATION_Z = 6.50f;
    private static final int ORIENTATION_UNMOUNTED_INDEX = 2;

    private static final double ORIENTATION_UPRIGHT_ACCELERATION_X = 0.00f;
    private static final double ORIENTATION_UPRIGHT_ACCELERATION_Y = -10.00f;
    private static final double ORIENTATION_UPRIGHT_ACCELERATION_Z = 0.00f;
    private static final int ORIENTATION_UPRIGHT_INDEX = 3;
    /**
     * Thresholds registered for Analyst.ConfidenceLevel HIGH and MEDIUM in
     * initOrientationReferences. They are reapplied after restoreState.
     */
    private static final float CONFIDENCE_LEVEL_HIGH = 0.84f;
    private static final float CONFIDENCE_LEVEL_MEDIUM = 0.75f;
    /**
     * Power zone boundaries in watts. Each table has five boundaries, so
     * getEvenlyDistributedProgressForZones splits progress into four slices of 25.
     * initUserPowerZones picks one table by gender and by whether user power is available.
     */
    private static final double[] USER_POWER_ZONE_RANGES_STANDARD_MALE = new double[] {0, 80, 160, 240, 500};
    /**
     * Displayed user power is rounded to the nearest multiple of this many watts in
     * onUserPowerRecognized.
     */
    private static final int USER_POWER_ROUNDING_STEP = 5;
    private static final double[] USER_POWER_ZONE_RANGES_STANDARD_FEMALE  = new double[] {0, 64, 130, 190, 400};
    private static final double[] USER_POWER_ZONE_RANGES_EBIKE_MALE =  new double[] {0, 30, 110, 190, 500};
    private static final double[] USER_POWER_ZONE_RANGES_EBIKE_FEMALE = new double[] {0, 25, 90, 150, 400};
    /**
     * Delay before a queued sensor reconfiguration runs. A newer request inside this window
     * cancels and replaces the pending one.
     */
    private static final int INTELLIGENCE_RECONFIGURATION_BUFFER_IN_MS = 400;
    /**
     * Scale applied to the horizontal accuracy when improveLocationAltitudeIfPossible replaces a
     * fix's altitude with a barometric one.
     */
    private static final double V_ACCURACY_IMPROVEMENT_FACTOR = 0.1;

    //this factor determines, how important new pressure events are, compared to old ones
    private static final float PRESSURE_LOWPASS_ALPHA = 0.0f;

    //Location events with an horizontalAccuracy less than this value, will be used inside the intelligence for analysis
    private static final int INTELLIGENCE_LIBRARY_LOCATION_ACCURACY_THRESHOLD = 500;

    /**************************************************************
     * External Listeners
     ************************************************************/

    private final WeakListenerSet<IRideListener> externalRideListeners = new WeakListenerSet<>();
    /**
     * These sets, together with externalRideListeners, are fed by the matching plugin adapters.
     * When a set goes from empty to non-empty, the adapter is attached to the analyst. It is
     * detached again when the set becomes empty.
     */
    private final WeakListenerSet<IActivityListener> externalActivityListeners = new WeakListenerSet<>();
    private final WeakListenerSet<IPerformanceListener> externalPerformanceListeners = new WeakListenerSet<>();
    private final WeakListenerSet<IElevationListener> externalElevationListeners = new WeakListenerSet<>();
    private final WeakListenerSet<ITripListener> externalTripListeners = new WeakListenerSet<>();
    private final WeakListenerSet<IEnvironmentListener> externalEnvironmentListeners = new WeakListenerSet<>();
    /**
     * Called after registerSensorsForDataSources has handled a non-empty request, after the
     * caller's callback has already run.
     */
    private final WeakListenerSet<IDataSourcesRegisteredListener> dataSourcesRegisteredListeners = new WeakListenerSet<>();

    /**
     * Per-type availability listeners. callDataSourceAvailabilityListeners calls them only when a
     * data source's availability flag actually flips, not on every availability call.
     */
    private final WeakListenerSet<DataSourceListener> locationAvailabilityListener = new WeakListenerSet<>();
    private final WeakListenerSet<DataSourceListener> weatherAvailabilityListener = new WeakListenerSet<>();
    private final WeakListenerSet<DataSourceListener> bikePowerAvailabilityListener = new WeakListenerSet<>();
    private final WeakListenerSet<DataSourceListener> userPowerAvailabilityListener = new WeakListenerSet<>();
    private final WeakListenerSet<DataSourceListener> userProfileAvailabilityListener = new WeakListenerSet<>();
    private final WeakListenerSet<DataSourceListener> heartRateAvailabilityListener = new WeakListenerSet<>();
    private final WeakListenerSet<DataSourceListener> cadenceAvailabilityListener = new WeakListenerSet<>();
    private final WeakListenerSet<DataSourceListener> speedAvailabilityListener = new WeakListenerSet<>();

    private final Context context;
    /**
     * Created in the constructor with this object as its data stream. setMode starts and stops it,
     * and saveState and restoreState serialize it.
     */
    private final Analyst analyst;

    /**
     * Adapters that translate Analyst results into cache updates, external callbacks and
     * AppGateway notifications. Each is attached while its external set is non-empty. stopAnalyst
     * detaches all of them, and startAnalyst reattaches only those that still have external
     * listeners.
     */
    private final bike.cobi.intelligence.listener.IRideListener pluginRideListener;
    private final bike.cobi.intelligence.listener.IActivityListener pluginActivityListener;
    private final bike.cobi.intelligence.listener.IPerformanceListener pluginPerformanceListener;
    private final bike.cobi.intelligence.listener.IElevationListener pluginElevationListener;
    private final bike.cobi.intelligence.listener.ITripListener pluginTripListener;

    /**
     * Latest published values. The adapters and onRAW callbacks update them, and the getLast
     * methods return these same objects. reset swaps in fresh instances, so a caller holding an
     * old reference keeps seeing the values from before the reset.
     */
    private PerformanceData lastPerformanceData = new PerformanceData();
    private TripData lastTripData = new TripData();
    private RideData lastRideData = new RideData();
    private ElevationData lastElevationData = new ElevationData();

    /**
     * Owners registered with AppGateway in the constructor. Each onRead answers by pushing the
     * cached or computed value through AppGateway.notify. Every onWrite here either does nothing
     * or only logs, so these properties cannot be changed from outside.
     */
    private final PropertyOwner<ActivityType> activityPropertyOwner;
    private final PropertyOwner<CadenceLevel> cadenceLevelPropertyOwner;
    private final PropertyOwner<FitnessLevel> fitnessLevelPropertyOwner;
    private final PropertyOwner<Double> roadRoughnessPropertyOwner;
    private final PropertyOwner<Double> burnRatePropertyOwner;
    private final PropertyOwner<Double> slopePropertyOwner;
    private final PropertyOwner<Double> handleBarAnglePropertyOwner;
    private final PropertyOwner<Double> speedPropertyOwner;
    private final PropertyOwner<Double> climbRatePropertyOwner;
    private final PropertyOwner<Double> userPowerPropertyOwner;
    private final PropertyOwner<UserPowerLevel> userPowerLevelPropertyOwner;
    private final PropertyOwner<Double> headingPropertyOwner;
    private final PropertyOwner<Double> caloriesPropertyOwner;
    private final PropertyOwner<Double> ascentPropertyOwner;
    private final PropertyOwner<Double> heartRatePropertyOwner;
    private final PropertyOwner<Double> cadencePropertyOwner;
    private final PropertyOwner<Location> intelligenceLocationPropertyOwner;

    /**
     * Owners for the Mobile properties that describe the phone itself. The acceleration,
     * orientation, motion, gravity and pressure value owners have empty onRead bodies. Those
     * values reach AppGateway only when onSensorChanged pushes them.
     */
    private final PropertyOwner<Boolean> mobileLocationAvailabilityPropertyOwner;
    private final PropertyOwner<Location> mobileLocationPropertyOwner;
    private final PropertyOwner<Double> mobileHeadingPropertyOwner;
    private final PropertyOwner<Vector3d> accelerationPropertyOwner;
    private final PropertyOwner<Boolean> accelerationAvailabilityPropertyOwner;
    private final PropertyOwner<Vector3d> orientationPropertyOwner;
    private final PropertyOwner<Boolean> orientationAvailabilityPropertyOwner;
    private final PropertyOwner<Vector3d> motionPropertyOwner;
    private final PropertyOwner<Boolean> motionAvailabilityPropertyOwner;
    private final PropertyOwner<Vector3d> gravityPropertyOwner;
    private final PropertyOwner<Double> mobilePressurePropertyOwner;
    private final PropertyOwner<Boolean> mobilePressureAvailabilityPropertyOwner;

    /**
     * Copy of the latest accelerometer values, used with each magnetometer event to compute
     * heading. mLastAccelerometerSet stays false until the first accelerometer event and again
     * after reset, so no heading is produced before that.
     */
    private float[] lastAccelerometerReading = new float[3];
    private boolean mLastAccelerometerSet = false;
    /**
     * Scratch buffers for SensorManager.getRotationMatrix (a 3x3 matrix as 9 floats) and
     * SensorManager.getOrientation (azimuth, pitch and roll in radians). They are reused on every
     * magnetometer event.
     */
    private float[] deviceRotationMatrix = new float[9];
    private float[] mOrientation = new float[3];
    /**
     * Pressure after optional low-pass filtering; phone and hub readings both write here. It is
     * NaN before the first reading and again after resetTripData.
     */
    private float lastPressure = Float.NaN;

    /**
     * Capability flags set by the setXAvailability methods. Each setter returns early when its
     * flag already holds the requested value. Listeners and AppGateway therefore hear only real
     * changes coming from those setters.
     */
    private boolean canProvideWeather;
    private boolean canProvideHubPressure;
    /**
     * True while the phone barometer is registered and reports usable accuracy. Together with
     * canProvideHubPressure it decides PRESSURE availability in updatePressureAvailability. While
     * it is true, hub pressure readings in onRAWPressureUpdate are ignored.
     */
    private boolean canProvideMobilePressure;
    private boolean canProvideBikePower;
    private boolean canProvideBikeProfile;
    private boolean canProvideUserPower;
    private boolean canProvideHeartrate;
    private boolean canProvideCadence;
    private boolean canProvideSpeed;
    private boolean canProvideUserProfile;
    private boolean canProvideLocation;

    /**
     * When true, speeds from onRAWSpeedUpdate are reported to users. When false, the speeds the
     * analyst recognizes are reported instead. The raw value always goes into the SPEED data
     * source either way.
     */
    private boolean shouldReportRawSpeedToUser;

    /**
     * lastKnownMobileLocation caches the location plugin's fix with the barometric altitude
     * applied. lastKnownIntelligenceLocation is the analyst's recognized location. reset clears
     * both.
     */
    private Coordinate lastKnownMobileLocation;
    private Coordinate lastKnownIntelligenceLocation;

    /**
     * Source of phone fixes. setMode adds or removes this object as its listener and sets its
     * priority. getLastKnownCoordinate falls back to its last known location.
     */
    private final ILocationPlugin locationPlugin;

    //ai sensors
    private SensorManager sensorManager;
    /**
     * Default sensor of each type, looked up once in initInternalSensors. Any of them may be null
     * on a device without that sensor. Each register method checks for null before registering.
     */
    private Sensor accelerometerSensor;
    private Sensor magnetometerSensor;
    private Sensor pressureSensor;
    private Sensor temperatureSensor;
    private Sensor lightSensor;
    private Sensor gyroscopeSensor;
    private Sensor motionSensor;
    private Sensor gravitySensor;
    private Sensor proximitySensor;

    /**
     * Handler on the sensor thread. It delivers sensor events and runs the debounced
     * reconfiguration, so onSensorChanged and registerSensorsForDataSources never run at the same
     * time.
     */
    private Handler sensorHandler;
    /**
     * The pending reconfiguration task, kept so that a newer request can cancel it before it runs.
     */
    private Runnable sensorHandlerRunnable;

    private IntelligenceMode mode;
    /**
     * Latest activity reported by the analyst. onSensorChanged stops using accelerometer values as
     * emulated gravity once this is RIDING.
     */
    private ActivityAnalytics.ActivityType currentActivity;
    /**
     * Activity forced by simulateActivity. A real activity report from the analyst clears it.
     */
    private ActivityType simulatedActivity;
    private IntelligencePluginConfiguration intelligencePluginConfiguration;

    /**
     * The current power table. It refers to one of the shared constant arrays, and
     * getUserPowerZones hands that array out directly, so nobody may write into it.
     */
    private double[] userPowerZoneRanges;

    /**
     * Builds the analyst and its five adapters, registers every PropertyOwner with AppGateway,
     * looks up the phone sensors and reads the initial location availability. This constructor
     * registers no sensor listener and does not call analyst.start. Those steps wait for
     * queryResetWithDataSources and setMode.
     */
    public IntelligencePlugin(Context context, ILocationPlugin locationPlugin, IntelligencePluginConfiguration configuration) {
        this.context = context;
        this.intelligencePluginConfiguration = configuration;

        analyst = new Analyst();
        // The analyst pulls its inputs from this object's data sources. Every value the sensor and
        // onRAW callbacks set on them becomes analyst input.
        analyst.setDataStream(this);
        // Needs the analyst to exist. It installs the orientation references in the index order
        // the orientation callbacks depend on.
        initOrientationReferences();

        pluginRideListener = new bike.cobi.intelligence.listener.IRideListener() {
            // Caches the heading, forwards it to ride listeners and publishes both the heading and
            // the handlebar angle. The angle subtracts the phone fix's bearing (see
            // getHandleBarAngle), so it is 0 while no fix is known.
            @Override
            public void onHeadingRecognized(final double heading, long timestamp) {
                Log.v(TAG, "initPluginRideListener > onHeadingRecognized > heading: " + heading);
                lastRideData.setHeading(heading);
                externalRideListeners.callAll(new WeakListenerSet.ListenerCaller<IRideListener>() {
                    @Override
                    public void call(IRideListener iRideListener) {
                        iRideListener.onHeadingRecognized(heading);
                    }
                });

                AppGateway.notify(RideService.heading, heading);
                AppGateway.notify(RideService.handlebarAngle, getHandleBarAngle(heading));
            }

            // Stores the analyst's location so that RideService.location reads can repeat it, then
            // publishes it field by field. lastKnownMobileLocation is left alone because it tracks
            // the phone's own fix.
            @Override
            public void onLocationRecognized(bike.cobi.intelligence.Location location, long timestamp) {
                Coordinate coordinate = Converter.convertLocation(location);
                Log.v(TAG, "initPluginRideListener > onLocationRecognized" + coordinate);
                lastKnownIntelligenceLocation = coordinate;
                AppGateway.notify(RideService.location, new Location(new bike.cobi.domain.spec.protocol.types.structs.Coordinate(location.getLatitude(), location.getLongitude()), location.getAltitude(), location.getCourse(), location.getSpeed(), location.getHorizontalAccuracy(), location.getVerticalAccuracy()));
            }

            // Drops a speed exactly equal to the last reported one, whichever source reported it.
            // Otherwise it publishes the speed only when raw sensor speed is not the preferred
            // source.
            @Override
            public void onSpeedRecognized(final double speed, long timestamp) {
                if (lastRideData.getSpeed() == speed) return;
                Log.v(TAG, "initPluginRideListener > onSpeedRecognized: " + speed);
                if (!shouldReportRawSpeedToUser) {
                    reportSpeed(speed);
                }
            }

            // Rounds power to the nearest multiple of 5 W before caching and publishing. For
            // example, 163 W gives 163 / 5 = 32.6, which rounds to 33, and 33 × 5 = 165 W, while
            // 162 W gives 160 W. The rounded value drives the power level: 165 W in the standard
            // male table yields progress 50 + 5 × 25 / 80 ≈ 51.6, which is stored as 51 in the
            // level's byte.
            @Override
            public void onUserPowerRecognized(double power, final long timestamp) {
                //power is to be displayed, always rounded in steps of USER_POWER_ROUNDING_STEP watt
                final double roundedPower = Math.floor(Math.round(power / USER_POWER_ROUNDING_STEP) * USER_POWER_ROUNDING_STEP);
                lastPerformanceData.setUserPower(roundedPower);
                final float progress  = getProgressForUserPower(roundedPower);
                final UserPowerLevel level = new UserPowerLevel((byte) progress, getEnumForProgress(UserPowerZone.class, progress));
                onUserPowerLevelChanged(level);
                externalPerformanceListeners.callAll(new WeakListenerSet.ListenerCaller<IPerformanceListener>() {
                    @Override
                    public void call(IPerformanceListener iPerformanceListener) {
                        iPerformanceListener.onUserPowerChanged(roundedPower, timestamp);
                    }
                });

                AppGateway.notify(RideService.userPower, roundedPower);
                AppGateway.notify(RideService.userPowerLevel, level);
            }
        };

        pluginActivityListener = new bike.cobi.intelligence.listener.IActivityListener() {
            @Override
            public void onAccidentChanceRecognized(float chance, long timestamp) {
                Log.v(TAG, "initPluginActivityListener > onAccidentChanceRecognized");
                externalActivityListeners.callAll(new WeakListenerSet.ListenerCaller<IActivityListener>() {
                    @Override
                    public void call(IActivityListener iActivityListener) {
                    }
                });
            }

            // A recognized activity ends any simulation. simulatedActivity is cleared before
            // listeners hear the converted type with the simulated flag set to false.
            // currentActivity also controls gravity emulation in onSensorChanged. Only NONE,
            // WALKING and RIDING are published to AppGateway; any other analyst type reaches
            // listeners only.
            @Override
            public void onActivityRecognized(final ActivityAnalytics.ActivityType activityType, long timestamp) {
                Log.v(TAG, "initPluginActivityListener > onActivityRecognized");
                currentActivity = activityType;
                simulatedActivity = null;
                externalActivityListeners.callAll(new WeakListenerSet.ListenerCaller<IActivityListener>() {
                    @Override
                    public void call(IActivityListener iActivityListener) {
                        iActivityListener.onActivityRecognized(Converter.convertActivityType(activityType), false);
                    }
                });

                switch (activityType) {
                    case NONE:
                        AppGateway.notify(RideService.activity, ActivityType.NONE);
                        break;
                    case WALKING:
                        AppGateway.notify(RideService.activity, ActivityType.WALKING);
                        break;
                    case RIDING:
                        AppGateway.notify(RideService.activity, ActivityType.RIDING);
                        break;
                }
            }

            // Needs at least four confidences, one per reference added in
            // initOrientationReferences: index 0 mounted, 1 mounted reverse, 2 unmounted and 3
            // upright. With three or fewer, the event is logged and dropped rather than reading
            // past the end of the array.
            @Override
            public void onDeviceOrientationRecognized(final Analyst.ConfidenceLevel[] confidenceLevels, long timestamp) {
                if (confidenceLevels.length <= 3) {
                    Log.e(TAG, "onDeviceOrientationRecognized || Requested orientations are not reported");
                    return;
                }
                Log.v(TAG, "initPluginActivityListener > onDeviceOrientationRecognized: mounted= " + confidenceLevels[0].getIntValue() + " || mounted reverse= " + confidenceLevels[1].getIntValue() + " || unmounted= " + confidenceLevels[2].getIntValue() + " || upright= " + confidenceLevels[3].getIntValue() );
                externalActivityListeners.callAll(new WeakListenerSet.ListenerCaller<IActivityListener>() {
                    @Override
                    public void call(IActivityListener iActivityListener) {
                        iActivityListener.onDeviceOrientationRecognized(Converter.convertDeviceOrientation(confidenceLevels[0], confidenceLevels[1], confidenceLevels[2], confidenceLevels[3]));
                    }
                });
            }
        };

        pluginPerformanceListener = new bike.cobi.intelligence.listener.IPerformanceListener() {
            // Caches the calorie total and burn rate, forwards both and publishes them. The
            // fitness level is derived from burn rate only when no heart-rate sensor is present,
            // because onRAWHeartRateUpdate sets it from heart rate otherwise.
            @Override
            public void onCaloriesRecognized(final float calories, final float burnRate, long timestamp) {
                lastPerformanceData.setCaloriesBurned(calories);
                lastPerformanceData.setBurnRate(burnRate);
                externalPerformanceListeners.callAll(new WeakListenerSet.ListenerCaller<IPerformanceListener>() {
                    @Override
                    public void call(IPerformanceListener iPerformanceListener) {
                        iPerformanceListener.onCaloriesChanged(calories, burnRate);
                    }
                });

                //HR trumps BR when both available
                if (!isHeartRateSensorAvailable()) {
                    // Burn rate is placed within the analyst's burn-rate zones. For example, with
                    // zones {0, 10, 20} there are two slices of 50, and a burn rate of 15 gives 50
                    // + 5 × 50 / 10 = 75 progress.
                    final float progress = getProgressForBurnRate(burnRate);
                    onFitnessLevelChanged(new FitnessLevel((byte) progress, getEnumForProgress(FitnessZone.class, progress)));
                }

                AppGateway.notify(RideService.calories, Double.valueOf(calories));
                AppGateway.notify(RideService.caloriesBurnRate, Double.valueOf(burnRate));
            }

            @Override
            public void onFitnessZoneRecognized(PerformanceAnalytics.FitnessZone burnZone, long timestamp) {
                Log.v(TAG, "initPluginPerformanceListener > onFitnessZoneRecognized");
            }

            // Cached and forwarded only; performance is not published to AppGateway.
            @Override
            public void onPerformanceRecognized(final short performance, final long timestamp) {
                Log.v(TAG, "initPluginPerformanceListener > onPerformanceRecognized: " + performance);
                lastPerformanceData.setPerformanceLevel(performance);
                externalPerformanceListeners.callAll(new WeakListenerSet.ListenerCaller<IPerformanceListener>() {
                    @Override
                    public void call(IPerformanceListener iPerformanceListener) {
                        iPerformanceListener.onPerformanceRecognized(performance, timestamp);
                    }
                });
            }

            @Override
            public void onGearShiftSuggestionRecognized(PerformanceAnalytics.GearShiftSuggestion shiftSuggestion, long timestamp) {
            }
        };

        pluginElevationListener = new bike.cobi.intelligence.listener.IElevationListener() {
            @Override
            public void onAltitudeRecognized(final double altitude, long timestamp) {
                lastElevationData.setAltitude(altitude);
                externalElevationListeners.callAll(new WeakListenerSet.ListenerCaller<IElevationListener>() {
                    @Override
                    public void call(IElevationListener iElevationListener) {
                        iElevationListener.onAltitudeRecognized(altitude);
                    }
                });
            }

            // The exact-equality check suppresses repeated grades, so listeners and
            // RideService.slope see only changes.
            @Override
            public void onElevationGradeRecognized(final double elevationGrade, long timestamp) {
                if (lastElevationData.getElevationGrade() == elevationGrade) return;
                lastElevationData.setElevationGrade(elevationGrade);
                externalElevationListeners.callAll(new WeakListenerSet.ListenerCaller<IElevationListener>() {
                    @Override
                    public void call(IElevationListener iElevationListener) {
                        iElevationListener.onElevationGradeChanged(elevationGrade);
                    }
                });
                AppGateway.notify(RideService.slope, elevationGrade);
            }

            @Override
            public void onWeatherChangeRecognized(ElevationAnalytics.WeatherChange weatherChange, float changePressure, long timestamp) {
                Log.v(TAG, "initPluginElevationListener > onWeatherChangeRecognized");
                externalElevationListeners.callAll(new WeakListenerSet.ListenerCaller<IElevationListener>() {
                    @Override
                    public void call(IElevationListener iElevationListener) {
                    }
                });
            }

        };

        pluginTripListener = new bike.cobi.intelligence.listener.ITripListener() {
            @Override
            public void onCaloriesRecognized(float totalCalories, long timestamp) {
                externalTripListeners.callAll(new WeakListenerSet.ListenerCaller<ITripListener>() {
                    @Override
                    public void call(ITripListener iTripListener) {
                    }
                });
            }

            // Skips the call when gain and loss are both unchanged. Listeners get both values, but
            // only the gain is published, as RideService.ascent.
            @Override
            public void onElevationGainRecognized(final double elevationGain, final double elevationLoss, long timestamp) {
                if (lastElevationData.getElevationGain() == elevationGain && lastElevationData.getElevationLoss() == elevationLoss) return;
                Log.v(TAG, "initPluginTripListener > onElevationGainRecognized");
                lastElevationData.setElevationGain(elevationGain);
                lastElevationData.setElevationLoss(elevationLoss);
                externalTripListeners.callAll(new WeakListenerSet.ListenerCaller<ITripListener>() {
                    @Override
                    public void call(ITripListener iTripListener) {
                        iTripListener.onElevationGainChanged(elevationGain, elevationLoss);
                    }
                });

                AppGateway.notify(RideService.ascent, elevationGain);
            }

            // Track duration is refreshed from trip analytics on every call, before the duplicate
            // check, so it stays current even when distance and riding time have not changed.
            // Riding time is stored in seconds and compared back in milliseconds. For example,
            // 90500 ms is stored as 90.5, and a following 90500 ms call matches 90.5 × 1000 and is
            // skipped.
            @Override
            public void onRidingStatsRecognized(final double distanceInMeters, final long ridingTimeInMilliseconds, long timestamp) {
                lastTripData.setTrackDuration(analyst.getTripAnalytics().getTotalDuration());
                if (lastTripData.getTrackDistance() == distanceInMeters && lastTripData.getRidingDuration() * 1000.0 == ridingTimeInMilliseconds) return;
                lastTripData.setTrackDistance(distanceInMeters);
                lastTripData.setRidingDuration(ridingTimeInMilliseconds / 1000.0);
                externalTripListeners.callAll(new WeakListenerSet.ListenerCaller<ITripListener>() {
                    @Override
                    public void call(ITripListener iTripListener) {
                        iTripListener.onRidingStatsChanged(distanceInMeters, ridingTimeInMilliseconds);
                    }
                });
            }

            // Totals are forwarded without caching, so getLastTripData does not reflect them.
            @Override
            public void onTotalStatsRecognized(final double totalDistance, final long totalTime, long timestamp) {
                externalTripListeners.callAll(new WeakListenerSet.ListenerCaller<ITripListener>() {
                    @Override
                    public void call(ITripListener iTripListener) {
                        iTripListener.onTotalStatsChanged(totalDistance, totalTime);
                    }
                });
            }

            @Override
            public void onTripReset(TripAnalytics.TripSnapshot tripSnapshot) {
                Log.v(TAG, "initPluginTripListener > onTripReset");
                externalTripListeners.callAll(new WeakListenerSet.ListenerCaller<ITripListener>() {
                    @Override
                    public void call(ITripListener iTripListener) {

                    }
                });
            }
        };

        /**************************************************************
         * PropertyOwner
         ************************************************************/

        activityPropertyOwner = new PropertyOwner<ActivityType>() {
            // Answers with the analyst's own activity and ignores any simulated one, because false
            // is passed.
            @Override
            public void onRead() {
                AppGateway.notify(RideService.activity, getLastActivityType(false));
            }

            @Override
            public void onWrite(ActivityType value) {
                Log.wtf(TAG, "Can't override this property, read-only!");
            }
        };
        AppGateway.setOwner(RideService.activity, activityPropertyOwner);

        cadenceLevelPropertyOwner = new PropertyOwner<CadenceLevel>() {
            @Override
            public void onRead() {
                // Stays silent until the first onRAWCadenceUpdate has produced a cadence level,
                // and again after reset replaces the cache.
                if (getLastPerformanceData().getCadenceLevel() != null) {
                    AppGateway.notify(RideService.cadenceLevel, getLastPerformanceData().getCadenceLevel());
                }
            }

            @Override
            public void onWrite(CadenceLevel value) {
                Log.wtf(TAG, "Can't override this property, read-only!");
            }
        };
        AppGateway.setOwner(RideService.cadenceLevel, cadenceLevelPropertyOwner);

        fitnessLevelPropertyOwner = new PropertyOwner<FitnessLevel>() {
            @Override
            public void onRead() {
                // Stays silent until a fitness level has been derived from heart rate or burn
                // rate.
                if (getLastPerformanceData().getFitnessLevel() != null) {
                    AppGateway.notify(RideService.fitnessLevel, getLastPerformanceData().getFitnessLevel());
                }
            }

            @Override
            public void onWrite(FitnessLevel value) {
                Log.wtf(TAG, "Can't override this property, read-only!");
            }
        };
        AppGateway.setOwner(RideService.fitnessLevel, fitnessLevelPropertyOwner);

        roadRoughnessPropertyOwner = new PropertyOwner<Double>() {
            @Override
            public void onRead() {
                // NO FEATURE YET
                Log.e(TAG, "not implemented yet");
            }

            @Override
            public void onWrite(Double value) {
                // NO FEATURE YET
                Log.e(TAG, "not implemented yet");
            }
        };
        AppGateway.setOwner(RideService.roadRoughness, roadRoughnessPropertyOwner);

        // These owners answer from the cache objects. After reset they report the fresh objects'
        // default values until the analyst or sensors publish again.
        burnRatePropertyOwner = new PropertyOwner<Double>() {
            @Override
            public void onRead() {
                AppGateway.notify(RideService.caloriesBurnRate, Double.valueOf(getLastPerformanceData().getBurnRate()));
            }

            @Override
            public void onWrite(Double value) {
            }
        };
        AppGateway.setOwner(RideService.caloriesBurnRate, burnRatePropertyOwner);

        slopePropertyOwner = new PropertyOwner<Double>() {
            @Override
            public void onRead() {
                AppGateway.notify(RideService.slope, Double.valueOf(getLastElevationData().getElevationGrade()));
            }

            @Override
            public void onWrite(Double value) {

            }
        };
        AppGateway.setOwner(RideService.slope, slopePropertyOwner);

        handleBarAnglePropertyOwner = new PropertyOwner<Double>() {
            @Override
            public void onRead() {
                // The angle is recomputed on each read from the cached heading and the current
                // phone bearing rather than being stored.
                AppGateway.notify(RideService.handlebarAngle, getHandleBarAngle(lastRideData.getHeading()));
            }

            @Override
            public void onWrite(Double value) {

            }
        };
        AppGateway.setOwner(RideService.handlebarAngle, handleBarAnglePropertyOwner);

        speedPropertyOwner = new PropertyOwner<Double>() {
            @Override
            public void onRead() {
                AppGateway.notify(RideService.speed, Double.valueOf(getLastRideData().getSpeed()));
            }

            @Override
            public void onWrite(Double value) {
            }
        };
        AppGateway.setOwner(RideService.speed, speedPropertyOwner);

        climbRatePropertyOwner = new PropertyOwner<Double>() {
            @Override
            public void onRead() {
            }

            @Override
            public void onWrite(Double value) {
            }
        };
        AppGateway.setOwner(RideService.climbRate, climbRatePropertyOwner);

        userPowerPropertyOwner = new PropertyOwner<Double>() {
            @Override
            public void onRead() {
                AppGateway.notify(RideService.userPower, Double.valueOf(getLastPerformanceData().getUserPower()));
            }

            @Override
            public void onWrite(Double value) {

            }
        };
        AppGateway.setOwner(RideService.userPower, userPowerPropertyOwner);

        userPowerLevelPropertyOwner = new PropertyOwner<UserPowerLevel>() {
            @Override
            public void onRead() {
                AppGateway.notify(RideService.userPowerLevel, getLastPerformanceData().getUserPowerLevel());
            }

            @Override
            public void onWrite(UserPowerLevel value) {
                Log.wtf(TAG, "Can't override this property, read-only!");
            }
        };
        AppGateway.setOwner(RideService.userPowerLevel, userPowerLevelPropertyOwner);

        headingPropertyOwner = new PropertyOwner<Double>() {
            @Override
            public void onRead() {
                AppGateway.notify(RideService.heading, lastRideData.getHeading());
            }

            @Override
            public void onWrite(Double value) {

            }
        };
        AppGateway.setOwner(RideService.heading, headingPropertyOwner);

        caloriesPropertyOwner = new PropertyOwner<Double>() {
            @Override
            public void onRead() {
                AppGateway.notify(RideService.calories, Double.valueOf(getLastPerformanceData().getCaloriesBurned()));
            }

            @Override
            public void onWrite(Double value) {

            }
        };
        AppGateway.setOwner(RideService.calories, caloriesPropertyOwner);

        ascentPropertyOwner = new PropertyOwner<Double>() {
            @Override
            public void onRead() {
                AppGateway.notify(RideService.ascent, Double.valueOf(getLastElevationData().getElevationGain()));
            }

            @Override
            public void onWrite(Double value) {

            }
        };
        AppGateway.setOwner(RideService.ascent, ascentPropertyOwner);

        heartRatePropertyOwner = new PropertyOwner<Double>() {
            @Override
            public void onRead() {
                AppGateway.notify(RideService.heartRate, Double.valueOf(getLastPerformanceData().getHeartRate()));
            }

            @Override
            public void onWrite(Double value) {

            }
        };

        AppGateway.setOwner(RideService.heartRate, heartRatePropertyOwner);

        cadencePropertyOwner = new PropertyOwner<Double>() {
            @Override
            public void onRead() {
                AppGateway.notify(RideService.cadence, Double.valueOf(getLastPerformanceData().getCadenceRpm()));
            }

            @Override
            public void onWrite(Double value) {

            }
        };
        AppGateway.setOwner(RideService.cadence, cadencePropertyOwner);

        intelligenceLocationPropertyOwner = new PropertyOwner<Location>() {
            @Override
            public void onRead() {
                // Stays silent until the analyst has recognized a location, and again after reset.
                if (lastKnownIntelligenceLocation != null) {
                    AppGateway.notify(RideService.location, new Location(new bike.cobi.domain.spec.protocol.types.structs.Coordinate(lastKnownIntelligenceLocation.getLat(), lastKnownIntelligenceLocation.getLng()), lastKnownIntelligenceLocation.getAltitude(), lastKnownIntelligenceLocation.getBearing(), lastKnownIntelligenceLocation.getSpeed(), lastKnownIntelligenceLocation.getHAccuracy(), lastKnownIntelligenceLocation.getVAccuracy()));
                }
            }

            @Override
            public void onWrite(Location value) {

            }
        };
        AppGateway.setOwner(RideService.location, intelligenceLocationPropertyOwner);

        mobileLocationAvailabilityPropertyOwner = new PropertyOwner<Boolean>() {
            @Override
            public void onRead() {
                // Reports the canProvideLocation flag, which setLocationAvailability and
                // onLocationUpdated keep current.
                AppGateway.notify(Mobile.locationAvailability, Boolean.valueOf(isLocationAvailable()));
            }

            @Override
            public void onWrite(Boolean value) {

            }
        };
        AppGateway.setOwner(Mobile.locationAvailability, mobileLocationAvailabilityPropertyOwner);

        mobileLocationPropertyOwner = new PropertyOwner<Location>() {
            @Override
            public void onRead() {
                // getLastKnownCoordinate may fetch the plugin's last known location and cache it,
                // so a read can fill lastKnownMobileLocation as a side effect.
                Coordinate coordinate = getLastKnownCoordinate();
                if (coordinate !=null) {
                    AppGateway.notify(Mobile.location, new Location(new bike.cobi.domain.spec.protocol.types.structs.Coordinate(coordinate.getLat(), coordinate.getLng()), coordinate.getAltitude(), coordinate.getBearing(), coordinate.getSpeed(), coordinate.getHAccuracy(), coordinate.getVAccuracy()));
                }
            }

            @Override
            public void onWrite(Location value) {

            }
        };
        AppGateway.setOwner(Mobile.location, mobileLocationPropertyOwner);

        mobileHeadingPropertyOwner = new PropertyOwner<Double>() {
            @Override
            public void onRead() {
                // Reports whatever the COMPASS data source last held. onSensorChanged fills it in
                // degrees from 0 up to 360.
                AppGateway.notify(Mobile.heading, Double.valueOf(getDataSourceOfType(Type.COMPASS).getFloatValue()));
            }

            @Override
            public void onWrite(Double value) {

            }
        };
        AppGateway.setOwner(Mobile.heading, mobileHeadingPropertyOwner);

        accelerationPropertyOwner = new PropertyOwner<Vector3d>() {
            @Override
            public void onRead() {
            }

            @Override
            public void onWrite(Vector3d value) {

            }
        };
        AppGateway.setOwner(Mobile.acceleration, accelerationPropertyOwner);

        accelerationAvailabilityPropertyOwner = new PropertyOwner<Boolean>() {
            @Override
            public void onRead() {
                // The availability owners report each data source's own flag. The register and
                // unregister methods and onAccuracyChanged keep those flags current.
                AppGateway.notify(Mobile.accelerationAvailability, Boolean.valueOf(isDataSourceAvailable(Type.ACCELERATION)));
            }

            @Override
            public void onWrite(Boolean value) {

            }
        };
        AppGateway.setOwner(Mobile.accelerationAvailability, accelerationAvailabilityPropertyOwner);

        orientationPropertyOwner = new PropertyOwner<Vector3d>() {
            @Override
            public void onRead() {
            }

            @Override
            public void onWrite(Vector3d value) {

            }
        };
        AppGateway.setOwner(Mobile.orientation, orientationPropertyOwner);

        orientationAvailabilityPropertyOwner = new PropertyOwner<Boolean>() {
            @Override
            public void onRead() {
                // Mobile orientation is backed by the gyroscope source here, matching what
                // onSensorChanged publishes to Mobile.orientation.
                AppGateway.notify(Mobile.orientationAvailability, Boolean.valueOf(isDataSourceAvailable(Type.GYROSCOPE)));
            }

            @Override
            public void onWrite(Boolean value) {

            }
        };
        AppGateway.setOwner(Mobile.orientationAvailability, orientationAvailabilityPropertyOwner);

        motionPropertyOwner = new PropertyOwner<Vector3d>() {
            @Override
            public void onRead() {
            }

            @Override
            public void onWrite(Vector3d value) {

            }
        };
        AppGateway.setOwner(Mobile.motion, motionPropertyOwner);

        motionAvailabilityPropertyOwner = new PropertyOwner<Boolean>() {
            @Override
            public void onRead() {
                AppGateway.notify(Mobile.motionAvailability, Boolean.valueOf(isDataSourceAvailable(Type.MOTION)));
            }

            @Override
            public void onWrite(Boolean value) {

            }
        };
        AppGateway.setOwner(Mobile.motionAvailability, motionAvailabilityPropertyOwner);

        gravityPropertyOwner = new PropertyOwner<Vector3d>() {
            @Override
            public void onRead() {
            }

            @Override
            public void onWrite(Vector3d value) {

            }
        };
        AppGateway.setOwner(Mobile.gravity, gravityPropertyOwner);

        mobilePressurePropertyOwner = new PropertyOwner<Double>() {
            @Override
            public void onRead() {
            }

            @Override
            public void onWrite(Double value) {

            }
        };
        AppGateway.setOwner(Mobile.atmosphericPressure, mobilePressurePropertyOwner);

        mobilePressureAvailabilityPropertyOwner = new PropertyOwner<Boolean>() {
            @Override
            public void onRead() {
                // PRESSURE is available when either hub or phone pressure is; see
                // updatePressureAvailability.
                AppGateway.notify(Mobile.atmosphericPressureAvailability, Boolean.valueOf(isDataSourceAvailable(Type.PRESSURE)));
            }

            @Override
            public void onWrite(Boolean value) {

            }
        };

        AppGateway.setOwner(Mobile.atmosphericPressureAvailability, mobilePressureAvailabilityPropertyOwner);

        // Sensors are only looked up here. registerSensorsForDataSources registers them later, on
        // request.
        initInternalSensors();

        this.locationPlugin = locationPlugin;
        // canProvideLocation starts false, so only a true result here changes state and notifies
        // anyone.
        setLocationAvailability(locationPlugin.checkEnabled(false));

        // Picks the power table from the configured gender. canProvideUserPower is still false at
        // this point, so a standard table is chosen.
        initUserPowerZones();
        // Starting value for the gravity-emulation check in onSensorChanged until the analyst
        // reports an activity.
        currentActivity = ActivityAnalytics.ActivityType.NONE;
    }

    /**
     * Reattaches only the adapters whose external sets are non-empty. It pairs with
     * removeAnalystListeners, which detaches all five regardless.
     */
    private void addAnalystListenersIfNeeded() {
        if (externalRideListeners.size() > 0) {
            analyst.addListener(pluginRideListener);
        }
        if (externalActivityListeners.size() > 0) {
            analyst.addListener(pluginActivityListener);
        }
        if (externalPerformanceListeners.size() > 0) {
            analyst.addListener(pluginPerformanceListener);
        }
        if (externalElevationListeners.size() > 0) {
            analyst.addListener(pluginElevationListener);
        }
        if (externalTripListeners.size() > 0) {
            analyst.addListener(pluginTripListener);
        }
    }

    /**
     * Phone and hub pressure both pass through here into one shared lastPressure. When the
     * configuration enables filtering, the previous lastPressure is blended in. That previous
     * value is NaN before the first reading and after resetTripData.
     */
    private void applyLastPressure(float value) {
        if (intelligencePluginConfiguration.useLowpassFilterForPressureSensor()) {
            lastPressure = MathUtil.lowPass(value, lastPressure, PRESSURE_LOWPASS_ALPHA);
        } else {
            lastPressure = value;
        }
    }

    /**
     * Dispatches to the listener set for the given type. Types without a set, such as the phone
     * sensor types and BIKE_PROFILE, notify nobody. USER_POWER first rebuilds the power table.
     * setUserPowerAvailability has already updated canProvideUserPower, on which that table
     * depends. The configured gender is used here, not the gender from the last user update.
     */
    private void callDataSourceAvailabilityListeners(Type dataSourceId, final boolean enabled) {
        WeakListenerSet.ListenerCaller<DataSourceListener> notifier = new WeakListenerSet.ListenerCaller<DataSourceListener>() {
            @Override
            public void call(DataSourceListener dataSourceListener) {
                dataSourceListener.onAvailabilityChange(enabled);
            }
        };

        switch (dataSourceId) {
            case SPEED:
                speedAvailabilityListener.callAll(notifier);
                return;
            case CADENCE:
                cadenceAvailabilityListener.callAll(notifier);
                return;
            case BIKE_POWER:
                bikePowerAvailabilityListener.callAll(notifier);
                return;
            case USER_POWER:
                initUserPowerZones();
                userPowerAvailabilityListener.callAll(notifier);
                return;
            case HEART_RATE:
                heartRateAvailabilityListener.callAll(notifier);
                return;
            case USER_PROFILE:
                userProfileAvailabilityListener.callAll(notifier);
                return;
            case WEATHER_PROFILE:
                weatherAvailabilityListener.callAll(notifier);
                return;
            case LOCATION:
                locationAvailabilityListener.callAll(notifier);
                return;
        }
    }

    /**
     * Maps progress onto an enum's constants. For example, with five constants size is 4: progress
     * 50 gives (int)(4 × 0.5 + 1) = 3, progress 1 gives (int)1.04 = 1, and progress 100 gives 5,
     * which is clamped to 4. Because of the +1, only exactly 0 maps to the first constant.
     */
    private <T extends Enum<T>> T getEnumForProgress(Class<T> clazz, float progress) {
        T[] constants = clazz.getEnumConstants();
        int size = constants.length-1; //-1 because we start at 0
        float percentage = progress / MAX_PROGRESS;
        int enumProgress = (int)(size * percentage + 1);
        if (progress == MIN_PROGRESS) {
            enumProgress = 0;
        }

        enumProgress = Math.min(enumProgress, constants.length - 1);

        return constants[enumProgress];
    }


    /**
     * Splits 0 to 100 evenly across the zones and interpolates inside the zone that holds the
     * value. For example, with {0, 80, 160, 240, 500} each zone is worth 25. A value of 200 passes
     * 80 and 160 for 50 and then adds (200 − 160) × 25 / 80 = 12.5, giving 62.5. Values at or
     * above the last boundary give 100, and values below the first give 0. The array needs at
     * least one element.
     */
    private float getEvenlyDistributedProgressForZones(double[] zoneRanges, float value) {
        if (value >= zoneRanges[zoneRanges.length -1]) return MAX_PROGRESS;
        if (value < zoneRanges[0]) return MIN_PROGRESS;
        float maxProgressPerSlice = 100f / (zoneRanges.length -1);
        float progress = 0f;

        for (int i = 1; i < zoneRanges.length; i++) {
            if (value >= zoneRanges[i]) {
                progress = progress + maxProgressPerSlice;
                continue;
            }
            double valueOverZone = value - zoneRanges[i - 1];
            double zoneRange = zoneRanges[i] - zoneRanges[i - 1];
            progress = progress + (float) valueOverZone * maxProgressPerSlice / (float) zoneRange;
            break;
        }
        return Math.min(progress, MAX_PROGRESS);
    }

    /**
     * Difference between the heading and the bearing of the phone fix, reduced with Java's
     * remainder, which keeps the sign. For example, heading 10 with bearing 350 gives -340, and
     * heading 350 with bearing 10 gives 340. With no known fix the angle is 0.
     */
    private double getHandleBarAngle(double heading) {
        if (getLastKnownCoordinate() != null) {
            return (heading - getLastKnownCoordinate().getBearing()) % 360;
        }
        return 0;
    }

    /**
     * These helpers map a reading onto 0 to 100 progress against a zone table. The burn-rate,
     * cadence and heart-rate tables come from the analyst's performance analytics, and the power
     * table comes from initUserPowerZones.
     */
    private float getProgressForBurnRate(float burnRate) {
        return getEvenlyDistributedProgressForZones(getUserBurnRateZones(), burnRate);
    }

    private float getProgressForCadence(double cadenceRpm) {
        return getEvenlyDistributedProgressForZones(getUserCadenceZones(), (float)cadenceRpm);
    }

    private float getProgressForHeartRate(int heartRate) {
        return getEvenlyDistributedProgressForZones(getUserFitnessZonesHR(), heartRate);
    }

    private float getProgressForUserPower(double power) {
        return getEvenlyDistributedProgressForZones(getUserPowerZones(), (float)power);
    }

    /**
     * When pressure is available, the altitude is replaced with the barometric altitude computed
     * against standard sea-level pressure (1013.25 hPa). The second value becomes the horizontal
     * accuracy times 0.1, so 20 becomes 2. Otherwise the fix is copied with its own altitude and
     * horizontal accuracy. A null input returns null.
     */
    private Coordinate improveLocationAltitudeIfPossible(Coordinate location) {
        if (location == null) return null;
        if (isDataSourceAvailable(Type.PRESSURE)) {
            float realAltitude = SensorManager.getAltitude(SensorManager.PRESSURE_STANDARD_ATMOSPHERE, getDataSourceOfType(Type.PRESSURE).getFloatValue());
            return location.copyWithAltitude(realAltitude, location.getHAccuracy() * V_ACCURACY_IMPROVEMENT_FACTOR);
        }
        return location.copyWithAltitude(location.getAltitude(), location.getHAccuracy());
    }

	/**
	 * Starts the dedicated thread that receives sensor events and runs reconfiguration tasks. If
	 * the SensorManager is missing, every sensor field stays null and every register method
	 * returns early.
	 */
	private void initInternalSensors() {
        HandlerThread handlerThread = new HandlerThread(SENSOR_THREAD_NAME);
        handlerThread.start();
        sensorHandler = new Handler(handlerThread.getLooper());

        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            magnetometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
            pressureSensor = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);
            temperatureSensor = sensorManager.getDefaultSensor(Sensor.TYPE_AMBIENT_TEMPERATURE);
            lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
            gyroscopeSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
            motionSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION);
            gravitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
            proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        }
    }

    /**
     * Also sets the MEDIUM and HIGH confidence thresholds, 0.75 and 0.84.
     */
    private void initOrientationReferences() {
        analyst.getActivityAnalytics().addOrientationReference(new Acceleration(ORIENTATION_MOUNTED_ACCELERATION_X, ORIENTATION_MOUNTED_ACCELERATION_Y, ORIENTATION_MOUNTED_ACCELERATION_Z));
        analyst.getActivityAnalytics().addOrientationReference(new Acceleration(ORIENTATION_MOUNTED_REVERSE_ACCELERATION_X, ORIENTATION_MOUNTED_REVERSE_ACCELERATION_Y, ORIENTATION_MOUNTED_REVERSE_ACCELERATION_Z));
        analyst.getActivityAnalytics().addOrientationReference(new Acceleration(ORIENTATION_UNMOUNTED_ACCELERATION_X, ORIENTATION_UNMOUNTED_ACCELERATION_Y, ORIENTATION_UNMOUNTED_ACCELERATION_Z));
        analyst.getActivityAnalytics().addOrientationReference(new Acceleration(ORIENTATION_UPRIGHT_ACCELERATION_X, ORIENTATION_UPRIGHT_ACCELERATION_Y, ORIENTATION_UPRIGHT_ACCELERATION_Z));
        analyst.getActivityAnalytics().setConfidenceForLevel(Analyst.ConfidenceLevel.MEDIUM, CONFIDENCE_LEVEL_MEDIUM);
        analyst.getActivityAnalytics().setConfidenceForLevel(Analyst.ConfidenceLevel.HIGH, CONFIDENCE_LEVEL_HIGH);
    }

    /**
     * Uses the gender from the configuration. onRAWUserUpdate uses the user's own gender instead.
     */
    private void initUserPowerZones() {
        initUserPowerZones(intelligencePluginConfiguration.isUserMale());
    }

    private boolean isDataSourceAvailable(Type dataSourceId) {
        return getDataSourceOfType(dataSourceId).isAvailable();
    }

    /**
     * Ignores null. Otherwise it caches the level, forwards it and publishes it as
     * RideService.cadenceLevel.
     */
    private void onCadenceLevelChanged(final CadenceLevel cadenceLevel) {
        if (cadenceLevel == null) return;
        lastPerformanceData.setCadenceLevel(cadenceLevel);
        externalPerformanceListeners.callAll(new WeakListenerSet.ListenerCaller<IPerformanceListener>() {
            @Override
            public void call(IPerformanceListener iPerformanceListener) {
                iPerformanceListener.onCadenceLevelChanged(cadenceLevel);
            }
        });
        AppGateway.notify(RideService.cadenceLevel, cadenceLevel);
    }


    /**
     * Always overwrites the cached level. The last caller wins, whether that is
     * onRAWHeartRateUpdate or the burn-rate path in onCaloriesRecognized.
     */
    private void onFitnessLevelChanged(final FitnessLevel fitnessZone) {
        lastPerformanceData.setFitnessLevel(fitnessZone);
        externalPerformanceListeners.callAll(new WeakListenerSet.ListenerCaller<IPerformanceListener>() {
            @Override
            public void call(IPerformanceListener iPerformanceListener) {
                iPerformanceListener.onFitnessLevelChanged(fitnessZone);
            }
        });
        AppGateway.notify(RideService.fitnessLevel, fitnessZone);
    }


    private void onUserPowerLevelChanged(final UserPowerLevel userPowerLevel) {
        lastPerformanceData.setUserPowerLevel(userPowerLevel);
        externalPerformanceListeners.callAll(new WeakListenerSet.ListenerCaller<IPerformanceListener>() {
            @Override
            public void call(IPerformanceListener iPerformanceListener) {
                iPerformanceListener.onUserPowerLevelChanged(userPowerLevel);
            }
        });

        AppGateway.notify(RideService.userPowerLevel, userPowerLevel);
    }

    /**
     * Guarded by the ACCELERATION availability flag, so a batch that requests both ACCELERATION
     * and COMPASS registers the accelerometer only once.
     */
    private void registerAccelerometerSensor() {
        if (sensorManager == null) return;
        if (accelerometerSensor == null) return;
        if (isDataSourceAvailable(Type.ACCELERATION)) return; // already registered
        sensorManager.registerListener(this, accelerometerSensor, MAG_SENSOR_SPEED_IN_MICROSECONDS, ACC_SENSOR_SPEED_IN_MICROSECONDS, sensorHandler);
        setDataSourceAvailability(Type.ACCELERATION, true);
    }

    /**
     * Without a real gravity sensor, availability is still reported when an accelerometer exists,
     * because onSensorChanged copies accelerometer values into the GRAVITY source. That happens
     * only while the accelerometer is registered, which requires an ACCELERATION or COMPASS
     * request.
     */
    private void registerGravitySensor() {
        if (sensorManager == null) return;
        if (isDataSourceAvailable(Type.GRAVITY)) return; // already registered

        if (gravitySensor != null) {
            sensorManager.registerListener(this, gravitySensor, GRAVITY_SENSOR_SPEED_IN_MICROSECONDS, GRAVITY_SENSOR_SPEED_IN_MICROSECONDS, sensorHandler);
            setDataSourceAvailability(Type.GRAVITY, true);
        } else if (accelerometerSensor != null) {
            // gravity is emulated from the accelerometer values in onSensorChanged
            Log.w(TAG, "gravitySensor not present, using emulation via accelerometer instead!");
            setDataSourceAvailability(Type.GRAVITY, true);
        } else {
            Log.w(TAG, "no gravity available at all, mount detection will NOT work.");
        }
    }

    private void registerGyroscopeSensor() {
        if (sensorManager == null) return;
        if (gyroscopeSensor == null) return;
        if (isDataSourceAvailable(Type.GYROSCOPE)) return; // already registered
        sensorManager.registerListener(this, gyroscopeSensor, GYROSCOPE_SENSOR_SPEED_IN_MICROSECONDS, GYROSCOPE_SENSOR_SPEED_IN_MICROSECONDS, sensorHandler);
        setDataSourceAvailability(Type.GYROSCOPE, true);
    }

    /**
     * No availability flag is kept for light. Its events go straight to Mobile.ambientLight in
     * onSensorChanged.
     */
    private void registerLightSensor() {
        if (sensorManager == null) return;
        if (lightSensor == null) return;
        sensorManager.registerListener(this, lightSensor, LIGHT_SENSOR_SPEED_IN_MICROSECONDS, LIGHT_SENSOR_SPEED_IN_MICROSECONDS, sensorHandler);
    }

    private void registerMagnetometerSensor() {
        if (sensorManager == null) return;
        if (magnetometerSensor == null) return;
        if (isDataSourceAvailable(Type.COMPASS)) return; // already registered
        sensorManager.registerListener(this, magnetometerSensor, MAG_SENSOR_SPEED_IN_MICROSECONDS, MAG_SENSOR_SPEED_IN_MICROSECONDS, sensorHandler);
        setDataSourceAvailability(Type.COMPASS, true);
    }

    private void registerMotionSensor() {
        if (sensorManager == null) return;
        if (motionSensor == null) return;
        if (isDataSourceAvailable(Type.MOTION)) return; // already registered
        sensorManager.registerListener(this, motionSensor, MOTION_SENSOR_SPEED_IN_MICROSECONDS, MOTION_SENSOR_SPEED_IN_MICROSECONDS, sensorHandler);
        setDataSourceAvailability(Type.MOTION, true);
    }

    /**
     * Registers the phone barometer unless the configuration forces hub-only pressure. In every
     * case it then recomputes PRESSURE availability from the hub and phone flags. Unlike most
     * register methods it has no already-registered guard.
     */
    private void registerPressureSensor() {
        if (sensorManager != null && pressureSensor != null && !intelligencePluginConfiguration.forceHubPressureDataOnly()) {
            sensorManager.registerListener(this, pressureSensor, PRESSURE_SENSOR_SPEED_IN_MICROSECONDS, PRESSURE_SENSOR_SPEED_IN_MICROSECONDS, sensorHandler);
            canProvideMobilePressure = true;
        }
        updatePressureAvailability();
    }

    private void registerProximitySensor() {
        if (sensorManager == null) return;
        if (proximitySensor == null) return;
        sensorManager.registerListener(this, proximitySensor, LIGHT_SENSOR_SPEED_IN_MICROSECONDS, LIGHT_SENSOR_SPEED_IN_MICROSECONDS, sensorHandler);
    }

    /**
     * Runs on the sensor thread through queryResetWithDataSources. Unneeded sensors are
     * unregistered first, then each requested type is registered. The accelerometer stays
     * registered when only COMPASS is requested, because heading needs accelerometer readings. An
     * empty set unregisters all the sensors listed here and skips the registered-listener
     * notification. The caller's callback still runs.
     */
    private void registerSensorsForDataSources(HashSet<Type> dataSourceIds, @NonNull Callback callback) {
        // deregister all sensors that aren't required anymore.
        boolean registerAccelerometer = dataSourceIds.contains(Type.ACCELERATION) || dataSourceIds.contains(Type.COMPASS);
        if (!registerAccelerometer) { // for pitch and roll
            unregisterAccelerometerSensor();
        }

        if (!dataSourceIds.contains(Type.COMPASS)) { // for heading -> inclination matrix
            unregisterMagnetometerSensor();
        }

        // Unregistering pressure also clears canProvideMobilePressure. Hub pressure alone can
        // still keep PRESSURE available.
        boolean registerPressure = dataSourceIds.contains(Type.PRESSURE);
        if (!registerPressure) {
            unregisterPressureSensor();
        }

        boolean registerTemperature = dataSourceIds.contains(Type.TEMPERATURE);
        if (!registerTemperature) {
            unregisterTemperatureSensor();
        }

        boolean registerLight = dataSourceIds.contains(Type.LIGHT);
        if (!registerLight) {
            unregisterLightSensor();
        }

        boolean registerGyroscope = dataSourceIds.contains(Type.GYROSCOPE);
        if (!registerGyroscope) {
            unregisterGyroscopeSensor();
        }

        boolean registerMotion = dataSourceIds.contains(Type.MOTION);
        if (!registerMotion) {
            unregisterMotionSensor();
        }

        boolean registerGravity = dataSourceIds.contains(Type.GRAVITY);
        if (!registerGravity) {
            unregisterGravitySensor();
        }

        // register all requested sensors.
        for (Type type : dataSourceIds) {
            // Types with no phone sensor fall to the default case. The onRAW callbacks and
            // location updates feed their sources instead.
            switch (type) {
                case ACCELERATION:
                    registerAccelerometerSensor();
                    break;

                case GYROSCOPE:
                    registerGyroscopeSensor();
                    break;

                case GRAVITY:
                    registerGravitySensor();
                    break;

                case MOTION:
                    registerMotionSensor();
                    break;

                // COMPASS also needs accelerometer readings for the rotation matrix built in
                // onSensorChanged.
                case COMPASS: {
                    registerMagnetometerSensor();
                    registerAccelerometerSensor(); // in order to compute heading
                }break;

                case PRESSURE:
                    registerPressureSensor();
                    break;

                case TEMPERATURE:
                    registerTemperatureSensor();
                    break;

                case LIGHT:
                    registerLightSensor();
                    break;

                default:
                    break;
            }

        }
        // Called on the sensor thread, before the registered-listeners are told.
        callback.onSuccess();
        Log.d(TAG, "registerSensorsForDataSources > Requested DataSources: " + dataSourceIds);
        Log.d(TAG, "registerSensorsForDataSources > Registered DataSources: " + getAvailableDataSourceIds());
        if (!dataSourceIds.isEmpty()) {
            dataSourcesRegisteredListeners.callAll(new WeakListenerSet.ListenerCaller<IDataSourcesRegisteredListener>() {
                @Override
                public void call(IDataSourcesRegisteredListener iDataSourcesRegisteredListener) {
                    iDataSourcesRegisteredListener.onDataSourcesRegistered();
                }
            });
        }
    }

    /**
     * Guarded by the TEMPERATURE flag, which onAccuracyChanged can also change.
     */
    private void registerTemperatureSensor() {
        if (sensorManager == null) return;
        if (temperatureSensor == null) return;
        if (isDataSourceAvailable(Type.TEMPERATURE)) return; // already registered
        sensorManager.registerListener(this, temperatureSensor, TEMPERATURE_SENSOR_SPEED_IN_MICROSECONDS, TEMPERATURE_SENSOR_SPEED_IN_MICROSECONDS, sensorHandler);
        setDataSourceAvailability(Type.TEMPERATURE, true);
    }

    /**
     * Detaches every adapter, including those with external listeners. startAnalyst reattaches the
     * ones still needed.
     */
    private void removeAnalystListeners() {
        analyst.removeListener(pluginRideListener);
        analyst.removeListener(pluginActivityListener);
        analyst.removeListener(pluginPerformanceListener);
        analyst.removeListener(pluginElevationListener);
        analyst.removeListener(pluginTripListener);
    }

    /**
     * The single publication path for speed from either source. lastRideData's speed therefore
     * always holds the last reported value, which onSpeedRecognized compares against.
     */
    private void reportSpeed(final double speed) {
        lastRideData.setSpeed(speed);
        externalRideListeners.callAll(new WeakListenerSet.ListenerCaller<IRideListener>() {
            @Override
            public void call(IRideListener iRideListener) {
                iRideListener.onSpeedRecognized(speed);
            }
        });

        AppGateway.notify(RideService.speed, speed);

        Log.v(TAG, "reportSpeed > speed: " + speed);
    }

    /**
     * Listeners fire only when the data source flag actually changes, but the AppGateway notify
     * below runs on every call, so repeated calls republish the same value. Phone pressure
     * availability is published only while the phone barometer is in use. Types not listed, such
     * as COMPASS, GRAVITY, TEMPERATURE and SPEED, have no AppGateway availability property here.
     */
    private void setDataSourceAvailability(Type dataSourceId, boolean enabled) {
        if(getDataSourceOfType(dataSourceId).isAvailable() != enabled) {
            getDataSourceOfType(dataSourceId).setIsAvailable(enabled);
            callDataSourceAvailabilityListeners(dataSourceId, enabled);
        }

        switch (dataSourceId) {
            case ACCELERATION:
                AppGateway.notify(Mobile.accelerationAvailability, enabled);
                break;
            case GYROSCOPE:
                AppGateway.notify(Mobile.orientationAvailability, enabled);
                break;
            case MOTION:
                AppGateway.notify(Mobile.motionAvailability, enabled);
                break;
            case PRESSURE:
                if (canProvideMobilePressure) {
                    AppGateway.notify(Mobile.atmosphericPressureAvailability, enabled);
                }
                break;
            case LOCATION:
                AppGateway.notify(Mobile.locationAvailability, enabled);
                break;
            case CADENCE:
                AppGateway.notify(RideService.cadenceAvailability, enabled);
                break;
            case USER_POWER:
                AppGateway.notify(RideService.userPowerAvailability, enabled);
                break;
            case HEART_RATE:
                AppGateway.notify(RideService.heartRateAvailability, enabled);
                break;
        }
    }

    /**
     * The analyst is started before its adapters are attached.
     */
    private void startAnalyst() {
        analyst.start();
        addAnalystListenersIfNeeded();
    }

    private void stopAnalyst() {
        analyst.stop();
        removeAnalystListeners();
    }

    /**
     * Marks ACCELERATION unavailable so that a later registerAccelerometerSensor call is not
     * skipped by its guard. The other unregister methods follow the same rule.
     */
    private void unregisterAccelerometerSensor() {
        if (sensorManager == null) return;
        sensorManager.unregisterListener(this, accelerometerSensor);
        setDataSourceAvailability(Type.ACCELERATION, false);
    }

    private void unregisterGravitySensor() {
        if (sensorManager == null) return;
        sensorManager.unregisterListener(this, gravitySensor);
        setDataSourceAvailability(Type.GRAVITY, false);
    }

    private void unregisterGyroscopeSensor() {
        if (sensorManager == null) return;
        sensorManager.unregisterListener(this, gyroscopeSensor);
        setDataSourceAvailability(Type.GYROSCOPE, false);
    }

    private void unregisterLightSensor() {
        if (sensorManager == null) return;
        sensorManager.unregisterListener(this, lightSensor);
    }

    private void unregisterMagnetometerSensor() {
        if (sensorManager == null) return;
        sensorManager.unregisterListener(this, magnetometerSensor);
        setDataSourceAvailability(Type.COMPASS, false);
    }

    private void unregisterMotionSensor() {
        if (sensorManager == null) return;
        sensorManager.unregisterListener(this, motionSensor);
        setDataSourceAvailability(Type.MOTION, false);
    }

    /**
     * canProvideMobilePressure is cleared only when a barometer exists. PRESSURE availability is
     * recomputed in every case.
     */
    private void unregisterPressureSensor() {
        if (sensorManager != null && pressureSensor != null) {
            sensorManager.unregisterListener(this, pressureSensor);
            canProvideMobilePressure = false;
        }
        updatePressureAvailability();
    }

    private void unregisterProximitySensor() {
        if (sensorManager == null) return;
        if (proximitySensor == null) return;
        sensorManager.unregisterListener(this, proximitySensor);
    }

    /**
     * TEMPERATURE is marked unavailable even when there is no sensor or SensorManager.
     */
    private void unregisterTemperatureSensor() {
        if (sensorManager != null && temperatureSensor != null) {
            sensorManager.unregisterListener(this, temperatureSensor);
        }
        setDataSourceAvailability(Type.TEMPERATURE, false);
    }

    /**
     * For example, hub true with phone false gives true, and both false gives false.
     */
    private void updatePressureAvailability() {
        setDataSourceAvailability(Type.PRESSURE, canProvideHubPressure || canProvideMobilePressure);
    }


    /**************************************************************
     * Plugin Listeners
     ************************************************************/

    @Override
    public void addActivityListener(IActivityListener activityListener) {
        // Attaches the adapter when the first listener arrives. The size check runs before the
        // add, so the attach happens once per empty-to-non-empty transition. addElevationListener,
        // addPerformanceListener, addRideListener and addTripListener follow the same pattern.
        if (externalActivityListeners.size() == 0) {
            analyst.addListener(pluginActivityListener);
        }
        externalActivityListeners.add(activityListener);
    }

    @Override
    public void addBikePowerAvailabilityChangeListener(DataSourceListener bikePowerListener) {
        // Availability listeners are only stored here. callDataSourceAvailabilityListeners calls
        // them when a flag flips.
        bikePowerAvailabilityListener.add(bikePowerListener);
    }

    @Override
    public void addCadenceSensorAvailabilityChangeListener(DataSourceListener cadenceSensorListener) {
        cadenceAvailabilityListener.add(cadenceSensorListener);
    }

    @Override
    public void addDataSourcesRegisteredListener(IDataSourcesRegisteredListener dataSourcesRegisteredListener) {
        dataSourcesRegisteredListeners.add(dataSourcesRegisteredListener);
    }

    @Override
    public void addElevationListener(IElevationListener elevationListener) {
        if (externalElevationListeners.size() == 0) {
            analyst.addListener(pluginElevationListener);
        }
        externalElevationListeners.add(elevationListener);
    }

    @Override
    public void addEnvironmentListener(IEnvironmentListener environmentListener) {
        // Environment listeners receive phone temperature events from onSensorChanged.
        externalEnvironmentListeners.add(environmentListener);
    }

    @Override
    public void addHeartRateSensorAvailabilityChangeListener(DataSourceListener heartRateSensorListener) {
        heartRateAvailabilityListener.add(heartRateSensorListener);
    }

    @Override
    public void addLocationAvailabilityChangeListener(DataSourceListener locationAvailabilityListener) {
        this.locationAvailabilityListener.add(locationAvailabilityListener);
    }

    @Override
    public void addPerformanceListener(IPerformanceListener performanceListener) {
        if (externalPerformanceListeners.size() == 0) {
            analyst.addListener(pluginPerformanceListener);
        }
        externalPerformanceListeners.add(performanceListener);
    }

    @Override
    public void addRideListener(IRideListener rideListener) {
        if (externalRideListeners.size() == 0) {
            analyst.addListener(pluginRideListener);
        }
        externalRideListeners.add(rideListener);
    }

    @Override
    public void addSpeedSensorAvailabilityChangeListener(DataSourceListener speedSensorListener) {
        speedAvailabilityListener.add(speedSensorListener);
    }

    @Override
    public void addTripListener(ITripListener tripListener) {
        if (externalTripListeners.size() == 0) {
            analyst.addListener(pluginTripListener);
        }
        externalTripListeners.add(tripListener);
    }

    @Override
    public void addUserPowerAvailabilityChangeListener(DataSourceListener userPowerListener) {
         userPowerAvailabilityListener.add(userPowerListener);
    }

    @Override
    public void addUserProfileAvailabilityChangeListener(DataSourceListener userProfileListener) {
        userProfileAvailabilityListener.add(userProfileListener);
    }

    @Override
    public void addWeatherAvailabilityChangeListener(DataSourceListener weatherListener) {
        weatherAvailabilityListener.add(weatherListener);
    }

    @Override
    public double getElevationDifference() {
        // Net elevation is trip gain minus trip loss. For example, 120 up and 80 down gives 40.
        return analyst.getTripAnalytics().getElevationGain() - analyst.getTripAnalytics().getElevationLoss();
    }

    /**************************************************************
     * DATA QUERY METHODS
     ************************************************************/
    @Override
    public ActivityType getLastActivityType(boolean resolveSimulatedActivity) {
        // With resolve set to true and a simulation active, returns the simulated type. Otherwise
        // it asks the analyst directly rather than reading currentActivity.
        if (simulatedActivity != null && resolveSimulatedActivity) {
            return simulatedActivity;
        }
       return Converter.convertActivityType(analyst.getActivityAnalytics().getActivityType());
    }


    @Override
    public DeviceOrientation getLastDeviceOrientation() {
        // Uses the same four-index layout as onDeviceOrientationRecognized and falls back to NONE
        // when fewer are reported.
        Analyst.ConfidenceLevel[] levels = analyst.getActivityAnalytics().getOrientationReferencesConfidences();
        if (levels.length <= 3) {
            Log.e(TAG, "getLastDeviceOrientation || Requested orientations are not reported");
            return DeviceOrientation.NONE;
        }
        return Converter.convertDeviceOrientation(levels[0], levels[1], levels[2], levels[3]);
    }

    @Override
    public ElevationData getLastElevationData() {
        return lastElevationData;
    }


    @Nullable
    @Override
    public Coordinate getLastKnownCoordinate() {
        // Fills the cache from the plugin's last known location on first use or after reset. Later
        // fixes replace it in onLocationUpdated. If the plugin has no fix the result is null, and
        // the next call asks again.
        if (lastKnownMobileLocation == null) {
            lastKnownMobileLocation = improveLocationAltitudeIfPossible(locationPlugin.getLastKnownLocation());
        }
        return lastKnownMobileLocation;
    }


    @Override
    public PerformanceData getLastPerformanceData() {
        return lastPerformanceData;
    }

    @Override
    public RideData getLastRideData() {
        return lastRideData;
    }

    @Override
    public TripData getLastTripData() {
        return lastTripData;
    }


    /*************************     ElevationPlugin   ***************************/

    @Override
    public double getSlope() {
        // The slope, track distance and track duration getters read the analyst live, not the
        // caches above.
        return analyst.getElevationAnalytics().getElevationGrade();
    }


    /*************************     TripPlugin   ***************************/

    @Override
    public double getTrackDistance() {
        return analyst.getTripAnalytics().getTotalDistance();
    }

    @Override
    public long getTrackDuration() {
        return analyst.getTripAnalytics().getTotalDuration();
    }


    /*************************     PerformancePluginListener    ***************************/
    @Override
    public double[] getUserBurnRateZones() {
        return analyst.getPerformanceAnalytics().getUserFitnessZonesBR();
    }

    @Override
    public double[] getUserCadenceZones() {
        return analyst.getPerformanceAnalytics().getUserCadenceZones();
    }

    @Override
    public double[] getUserFitnessZonesHR() {
        return analyst.getPerformanceAnalytics().getUserFitnessZonesHR();
    }

    @Override
    public double[] getUserPowerZones() {
        // Returns the shared constant table itself, not a copy.
        return userPowerZoneRanges;
    }

    @Override
    public boolean isBikePowerAvailable() {
        return canProvideBikePower;
    }

    @Override
    public boolean isCadenceSensorAvailable() {
        return canProvideCadence;
    }

    @Override
    public boolean isCompassAvailable() {
        // Depends only on whether the magnetometer exists, not on whether it is registered or
        // reporting.
        return magnetometerSensor != null;
    }

    @Override
    public boolean isHeartRateSensorAvailable() {
        return canProvideHeartrate;
    }

    @Override
    public boolean isLocationAvailable() {
        return canProvideLocation;
    }

    @Override
    public boolean isSpeedSensorAvailable() {
        return canProvideSpeed;
    }

    @Override
    public boolean isUserPowerAvailable() {
        return canProvideUserPower;
    }

    @Override
    public boolean isUserProfileAvailable() {
        return canProvideUserProfile;
    }

    @Override
    public boolean isWeatherAvailable() {
        return canProvideWeather;
    }


    /*************************     MobileSensorAvailable Callback   ***************************/

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // A reading is treated as usable unless it is unreliable. On API 20 and later, where the
        // platform defines it, no-contact also counts as unusable. Only the accelerometer,
        // pressure and temperature sensors react. Pressure goes through canProvideMobilePressure,
        // so hub pressure can still keep PRESSURE available.
        boolean available;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            available = !(accuracy == SensorManager.SENSOR_STATUS_UNRELIABLE || accuracy == SensorManager.SENSOR_STATUS_NO_CONTACT);
        } else {
            available = !(accuracy == SensorManager.SENSOR_STATUS_UNRELIABLE);
        }
        if (sensor == accelerometerSensor) {
            setDataSourceAvailability(Type.ACCELERATION, available);
        } else if (sensor == pressureSensor) {
            canProvideMobilePressure = available;
            updatePressureAvailability();
        } else if (sensor == temperatureSensor) {
            setDataSourceAvailability(Type.TEMPERATURE, available);
        }
    }


    /*************************     LocationListener Callback   ***************************/
    @Override
    public void onLocationAvailabilityChanged(boolean status) {
        setLocationAvailability(status);
    }

    @Override
    public void onLocationUpdated(Coordinate location) {
        // A fix arriving means location works, so availability is switched on first. The cached
        // fix gets a barometric altitude when one is available, and every fix is published as
        // Mobile.location.
        Log.v(TAG, "onLocationUpdated > location: " + location);
        if (!isLocationAvailable()) {
            setLocationAvailability(true);
        }

        lastKnownMobileLocation = improveLocationAltitudeIfPossible(location);
        // Only fixes that carry a horizontal accuracy below 500 reach the analyst's LOCATION
        // source. Less accurate fixes still update the cache and AppGateway.
        if (location.hasHAccuracy() && location.getHAccuracy() < INTELLIGENCE_LIBRARY_LOCATION_ACCURACY_THRESHOLD) {
            ((LocationSource)getDataSourceOfType(Type.LOCATION)).setLocation(Converter.convertCoordinate(lastKnownMobileLocation));
        }

        AppGateway.notify(Mobile.location, new Location(new bike.cobi.domain.spec.protocol.types.structs.Coordinate(lastKnownMobileLocation.getLat(), lastKnownMobileLocation.getLng()), lastKnownMobileLocation.getAltitude(), lastKnownMobileLocation.getBearing(), lastKnownMobileLocation.getSpeed(), lastKnownMobileLocation.getHAccuracy(), lastKnownMobileLocation.getVAccuracy()));
    }


    /*************************     Raw SensorUpdates Callbacks   ***************************/

    @Override
    public void onRAWBikePowerUpdate(float powerInWatt) {
        // The raw bike power, bike weight, wheel circumference and user power callbacks only feed
        // data sources for the analyst. None of them caches or publishes anything here.
        Log.v(TAG, "onRAWBikePowerUpdate > powerInWatt: " + powerInWatt);
        ((BikePowerSource)getDataSourceOfType(Type.BIKE_POWER)).setPower(powerInWatt);
    }

    @Override
    public void onRAWBikeWeightUpdate(double weight) {
        Log.v(TAG, "onRAWBikeWeightUpdate > weight: " + weight);
        ((BikeProfileSource)getDataSourceOfType(Type.BIKE_PROFILE)).setWeight(weight);
    }

    @Override
    public void onRAWBikeWheelCircumferenceUpdate(double wheelCircumference) {
        Log.v(TAG, "onRAWBikeWheelCircumferenceUpdate > wheelCircumference: " + wheelCircumference);
        ((BikeProfileSource)getDataSourceOfType(Type.BIKE_PROFILE)).setWheelCircumference((float) (wheelCircumference));
    }

    @Override
    public void onRAWCadenceUpdate(final double cadenceRpm) {
        // Caches rpm, derives a cadence level from the analyst's cadence zones, then forwards and
        // publishes both. For example, with zones {60, 80, 100}, 90 rpm gives 50 + 10 × 50 / 20 =
        // 75 progress. 50 rpm is below the first boundary and gives 0, which maps to the first
        // zone constant.
        Log.v(TAG, "onRAWCadenceUpdate > cadence: " + cadenceRpm);
        ((CadenceSource)getDataSourceOfType(Type.CADENCE)).setCadence((float)cadenceRpm);
        lastPerformanceData.setCadenceRpm(cadenceRpm);
        float progress = getProgressForCadence(cadenceRpm);
        final CadenceZone cadenceZone  = getEnumForProgress(CadenceZone.class, progress);
        onCadenceLevelChanged(new CadenceLevel((byte)progress, cadenceZone));
        externalPerformanceListeners.callAll(new WeakListenerSet.ListenerCaller<IPerformanceListener>() {
            @Override
            public void call(IPerformanceListener iPerformanceListener) {
                iPerformanceListener.onCadenceChanged(cadenceRpm);
            }
        });
        AppGateway.notify(RideService.cadence, Double.valueOf(cadenceRpm));
    }

    @Override
    public void onRAWHeartRateUpdate(final int heartRate) {
        // Sets the fitness level from heart rate on every reading. While a heart-rate sensor is
        // available, onCaloriesRecognized stops setting it from burn rate.
        Log.v(TAG, "onRAWHeartRateUpdate > heartRate: " + heartRate);
        ((HeartRateSource)getDataSourceOfType(Type.HEART_RATE)).setHeartrate(heartRate);
        lastPerformanceData.setHeartRate(heartRate);
        float progress = getProgressForHeartRate(heartRate);
        final FitnessZone fitnessZone = getEnumForProgress(FitnessZone.class, progress);
        onFitnessLevelChanged(new FitnessLevel((byte)progress, fitnessZone));
        externalPerformanceListeners.callAll(new WeakListenerSet.ListenerCaller<IPerformanceListener>() {
            @Override
            public void call(IPerformanceListener iPerformanceListener) {
                iPerformanceListener.onHeartRateChanged(heartRate);
            }
        });
        AppGateway.notify(RideService.heartRate, Double.valueOf(heartRate));
    }

    @Override
    public void onRAWPressureUpdate(float pressure) {
        // While the phone barometer is in use, hub readings are dropped so that only one source
        // feeds lastPressure and the PRESSURE source. Unlike phone pressure, hub pressure is not
        // published as Mobile.atmosphericPressure.
        Log.v(TAG, "onRAWPressureUpdate > hPa: " + pressure);
        if (canProvideMobilePressure) {
            return;
        }
        applyLastPressure(pressure);
        ((PressureSource)getDataSourceOfType(Type.PRESSURE)).setPressure(lastPressure);
    }

    @Override
    public void onRAWSpeedUpdate(double speed) {
        // The raw speed always feeds the SPEED source. It is published only when raw speed is the
        // preferred source.
        Log.v(TAG, "onRAWSpeedUpdate > speed: " + speed);
        ((SpeedSource)getDataSourceOfType(Type.SPEED)).setSpeed((float) speed);
        if (shouldReportRawSpeedToUser) {
            reportSpeed(speed);
        }
    }

    @Override
    public void onRAWUserPowerUpdate(float powerInWatt) {
        Log.v(TAG, "onRAWUserPowerUpdate > powerInWatt: " + powerInWatt);
        ((UserPowerSource)getDataSourceOfType(Type.USER_POWER)).setPower(powerInWatt);
    }


    /*************************     Raw UserInput Callbacks   ***************************/

    @Override
    public void onRAWUserUpdate(IUser user) {
        // Copies the profile into the USER_PROFILE source and picks the power table again using
        // this user's gender. MALE selects a male table, and every other value selects a female
        // one.
        Log.v(TAG, "onRAWUserUpdate > user: " + user);
        UserProfileSource userProfile = (UserProfileSource)getDataSourceOfType(Type.USER_PROFILE);
        userProfile.setAge(user.getAge());
        userProfile.setWeight(user.getBodyWeight());
        userProfile.setHeight(user.getBodyHeight());
        userProfile.setGender(Converter.convertGender(user.getGender()));
        userProfile.setCadenceMaximum(user.getCadenceRange().getMax());
        userProfile.setCadenceMinimum(user.getCadenceRange().getMin());
        userProfile.setRestingHR(user.getRestingHeartRate().intValue());
        userProfile.setMaximumHR(user.getMaximumHeartRate().intValue());
        initUserPowerZones(user.getGender() == Gender.MALE);
    }

    @Override
    public void onRAWWeatherUpdate(Forecast weatherProfile) {
        Log.v(TAG, "onRAWWeatherUpdate > forecast: " + weatherProfile);
    }


    /*************************     Sensor Callbacks   ***************************/
    @Override
    public void onSensorChanged(final SensorEvent event) {
        // Dispatches by sensor identity. Each branch writes the reading to its data source for the
        // analyst and pushes it to AppGateway. Accelerometer values are cloned because the
        // platform may reuse the event's array, and the clone feeds the heading computed on the
        // next magnetometer event.
        if (event.sensor == accelerometerSensor) {
            double x = event.values[0];
            double y = event.values[1];
            double z = event.values[2];
            ((AccelerationSource) getDataSourceOfType(Type.ACCELERATION)).setCoordinates(x, y, z);
            lastAccelerometerReading = event.values.clone();
            mLastAccelerometerSet = true;

            AppGateway.notify(Mobile.acceleration, new Vector3d(x, y, z));

            /*
             * there is no gravity sensor available, use accelerometer values instead until activity is recognized as RIDING.
             */
            if (gravitySensor == null && currentActivity != ActivityAnalytics.ActivityType.RIDING) {
                ((GravitySource) getDataSourceOfType(Type.GRAVITY)).setCoordinates(x, y, z);

                // With no real gravity sensor, accelerometer values stand in for gravity until the
                // analyst reports RIDING. From then on GRAVITY keeps its last emulated value until
                // the activity changes.
                AppGateway.notify(Mobile.gravity, new Vector3d(x, y, z));
            }

        } else if (event.sensor == magnetometerSensor) {
            float[] m = event.values;
            // Needs a prior accelerometer reading. The azimuth arrives in radians from −π to π and
            // is turned into degrees from 0 up to 360. For example, −90° becomes (−90 + 360) % 360
            // = 270, and 45° stays 45.
            if (mLastAccelerometerSet) {
                SensorManager.getRotationMatrix(deviceRotationMatrix, null, lastAccelerometerReading, m);
                SensorManager.getOrientation(deviceRotationMatrix, mOrientation);
                float heading = (float) (Math.toDegrees(mOrientation[0]) + 360) % 360;
                ((CompassSource) getDataSourceOfType(Type.COMPASS)).setAzimuthInDegrees(heading);
                AppGateway.notify(Mobile.heading, Double.valueOf(getDataSourceOfType(Type.COMPASS).getFloatValue()));
            }
        } else if (event.sensor == pressureSensor && !intelligencePluginConfiguration.forceHubPressureDataOnly()) {
            // Skipped entirely under the hub-only configuration. The filtered value, not the raw
            // one, is what gets stored and published.
            applyLastPressure(event.values[0]);
            ((PressureSource) getDataSourceOfType(Type.PRESSURE)).setPressure(lastPressure);
            AppGateway.notify(Mobile.atmosphericPressure, Double.valueOf(lastPressure));
        } else if (event.sensor == temperatureSensor) {
            externalEnvironmentListeners.callAll(new WeakListenerSet.ListenerCaller<IEnvironmentListener>() {
                @Override
                public void call(IEnvironmentListener iEnvironmentListener) {
                    iEnvironmentListener.onTemperatureChanged(event.values[0]);
                }
            });

            // Listeners get the full float, but AppGateway gets a byte. The fraction is truncated
            // and values wrap outside −128 to 127, so 23.7 becomes 23.
            AppGateway.notify(Mobile.temperature, Byte.valueOf((byte) event.values[0]));
        } else if (event.sensor == lightSensor) {
            // Lux is truncated to a short, so readings above 32767 wrap.
            AppGateway.notify(Mobile.ambientLight, Short.valueOf((short) event.values[0]));
        } else if (event.sensor == gyroscopeSensor) {
            ((GyroscopeSource) getDataSourceOfType(Type.GYROSCOPE)).setCoordinates(event.values[0], event.values[1], event.values[2]);

            // Gyroscope rates are published as Mobile.orientation, matching the orientation
            // availability owner.
            AppGateway.notify(Mobile.orientation, new Vector3d(event.values[0], event.values[1], event.values[2]));
        } else if (event.sensor == motionSensor) {
            ((MotionSource) getDataSourceOfType(Type.MOTION)).setCoordinates(event.values[0], event.values[1], event.values[2]);

            AppGateway.notify(Mobile.motion, new Vector3d(event.values[0], event.values[1], event.values[2]));
        } else if (event.sensor == gravitySensor) {
            ((GravitySource) getDataSourceOfType(Type.GRAVITY)).setCoordinates(event.values[0], event.values[1], event.values[2]);

            AppGateway.notify(Mobile.gravity, new Vector3d(event.values[0], event.values[1], event.values[2]));
        } else if (event.sensor == proximitySensor) {
            AppGateway.notify(Mobile.proximity, Short.valueOf((short) event.values[0]));
        }
    }


    /*************************     IAI Callbacks   ***************************/
    @Override
    public void queryResetWithDataSources(final HashSet<Type> dataSourceIds, @NonNull final Callback callback) {
        Log.d(TAG, "queryResetWithDataSources > Requested DataSources: " + dataSourceIds);
        // Debounces reconfiguration. Any pending task is cancelled and a new one is posted 400 ms
        // ahead on the sensor thread. For example, three requests 100 ms apart register sensors
        // once, for the last set, about 400 ms after the last request. Callbacks of cancelled
        // requests are never called.
        if (sensorHandlerRunnable != null) {
            sensorHandler.removeCallbacks(sensorHandlerRunnable);
        }
        sensorHandlerRunnable = new Runnable() {
            @Override
            public void run() {
                registerSensorsForDataSources(dataSourceIds, callback);
            }};

        // wait a little AND avoid stacked reconfigurations!
        sensorHandler.postDelayed(sensorHandlerRunnable, INTELLIGENCE_RECONFIGURATION_BUFFER_IN_MS);
    }


    /**************************************************************
     * External Listener Subscription
     ************************************************************/

    @Override
    public void removeActivityListener(IActivityListener listener) {
        // Detaches the adapter once the set is empty. The elevation, performance, ride and trip
        // remove methods follow the same pattern.
        externalActivityListeners.remove(listener);
        if (externalActivityListeners.size() == 0) {
            analyst.removeListener(pluginActivityListener);
        }
    }

    @Override
    public void removeBikePowerAvailabilityChangeListener(DataSourceListener bikePowerListener) {
        bikePowerAvailabilityListener.remove(bikePowerListener);
    }

    @Override
    public void removeCadenceSensorAvailabilityChangeListener(DataSourceListener cadenceSensorListener) {
        cadenceAvailabilityListener.remove(cadenceSensorListener);
    }

    @Override
    public void removeDataSourcesRegisteredListener(IDataSourcesRegisteredListener dataSourcesRegisteredListener) {
        dataSourcesRegisteredListeners.remove(dataSourcesRegisteredListener);
    }

    @Override
    public void removeElevationListener(IElevationListener listener) {
        externalElevationListeners.remove(listener);
        if (externalElevationListeners.size() == 0) {
            analyst.removeListener(pluginElevationListener);
        }
    }

    @Override
    public void removeEnvironmentListener(IEnvironmentListener listener) {
        externalEnvironmentListeners.remove(listener);
    }

    @Override
    public void removeHeartRateSensorAvailabilityChangeListener(DataSourceListener heartRateSensorListener) {
        heartRateAvailabilityListener.remove(heartRateSensorListener);
    }

    @Override
    public void removeLocationAvailabilityChangeListener(DataSourceListener locationAvailabilityListener) {
        this.locationAvailabilityListener.remove(locationAvailabilityListener);
    }

    @Override
    public void removePerformanceListener(IPerformanceListener listener) {
        externalPerformanceListeners.remove(listener);
        if (externalPerformanceListeners.size() == 0) {
            analyst.removeListener(pluginPerformanceListener);
        }
    }

    @Override
    public void removeRideListener(IRideListener listener) {
        externalRideListeners.remove(listener);
        if (externalRideListeners.size() == 0) {
            analyst.removeListener(pluginRideListener);
        }
    }

    @Override
    public void removeSpeedSensorAvailabilityChangeListener(DataSourceListener speedSensorListener) {
        speedAvailabilityListener.remove(speedSensorListener);
    }

    @Override
    public void removeTripListener(ITripListener listener) {
        externalTripListeners.remove(listener);
        if (externalTripListeners.size() == 0) {
            analyst.removeListener(pluginTripListener);
        }
    }

    @Override
    public void removeUserPowerAvailabilityChangeListener(DataSourceListener userPowerListener) {
        userPowerAvailabilityListener.remove(userPowerListener);
    }

    @Override
    public void removeUserProfileAvailabilityChangeListener(DataSourceListener userProfileListener) {
        userProfileAvailabilityListener.remove(userProfileListener);
    }

    @Override
    public void removeWeatherAvailabilityChangeListener(DataSourceListener weatherListener) {
        weatherAvailabilityListener.remove(weatherListener);
    }

    @Override
    public void reset() {
        // Clears the caches, mode, locations, heading state and most capability flags, then resets
        // the trip. canProvideLocation, canProvideMobilePressure and canProvideBikeProfile keep
        // their values. The cleared flags are set directly, so data source flags and availability
        // listeners are not touched here. The next setX(true) call still propagates, because it
        // compares against the cleared false.
        Log.v(TAG, "reset");
        lastPerformanceData = new PerformanceData();
        lastTripData = new TripData();
        lastRideData = new RideData();
        lastElevationData = new ElevationData();
        this.mode = null;
        lastKnownMobileLocation = null;
        lastKnownIntelligenceLocation = null;
        lastAccelerometerReading = new float[3];
        mLastAccelerometerSet = false;
        deviceRotationMatrix = new float[9];
        mOrientation = new float[3];

        canProvideWeather = false;
        canProvideHubPressure = false;
        canProvideBikePower = false;
        canProvideUserPower = false;
        canProvideHeartrate = false;
        canProvideCadence = false;
        canProvideSpeed = false;
        canProvideUserProfile = false;
        shouldReportRawSpeedToUser = false;

        resetTripData();
    }

    @Override
    public void resetRealTimePerformanceData() {
        // Delegates to the cached PerformanceData, so it affects only the current cache object.
        getLastPerformanceData().resetRealTimeData();
    }

    @Override
    public void resetTripData() {
        // Also resets lastPressure to NaN, so the next pressure reading does not blend with the
        // previous trip's value.
        analyst.getTripAnalytics().resetTrip();
        lastPressure = Float.NaN;
    }

    @Override
    public void restoreState(byte[] byteState) {
        // Reapplies the four orientation references and confidence thresholds after the analyst
        // state is replaced.
        analyst.restoreState(byteState);
        initOrientationReferences();
    }

    @Override
    public byte[] saveState() {
        // Only the analyst's state is saved. Caches, capability flags and sensor registrations are
        // not part of it.
        return analyst.saveState();
    }

    @Override
    public void setBikePowerAvailability(boolean isAvailable) {
        // Like the other setXAvailability methods, it returns early when nothing changed.
        // Otherwise it hands off to setDataSourceAvailability, which updates the data source, the
        // listeners and AppGateway.
        if (canProvideBikePower == isAvailable) return;
        canProvideBikePower = isAvailable;
        setDataSourceAvailability(Type.BIKE_POWER, isAvailable);
    }

    @Override
    public void setBikeProfileAvailability(boolean isAvailable) {
        if (canProvideBikeProfile == isAvailable) return;
        canProvideBikeProfile = isAvailable;
        setDataSourceAvailability(Type.BIKE_PROFILE, isAvailable);
    }

    @Override
    public void setCadenceSensorAvailability(boolean isAvailable) {
        if (canProvideCadence == isAvailable) return;
        canProvideCadence = isAvailable;
        setDataSourceAvailability(Type.CADENCE, isAvailable);
    }

    @Override
    public void setHeartRateSensorAvailability(boolean isAvailable) {
        if (canProvideHeartrate == isAvailable) return;
        canProvideHeartrate = isAvailable;
        setDataSourceAvailability(Type.HEART_RATE, isAvailable);
    }

    @Override
    public void setHubPressureSensorAvailability(boolean isAvailable) {
        // Hub pressure has no data source of its own. It only contributes to PRESSURE availability
        // through updatePressureAvailability.
        if (canProvideHubPressure == isAvailable) return;
        canProvideHubPressure = isAvailable;
        updatePressureAvailability();
    }

    @Override
    public void setLocationAvailability(boolean isAvailable) {
        if (canProvideLocation == isAvailable) return;
        canProvideLocation = isAvailable;
        setDataSourceAvailability(Type.LOCATION, isAvailable);
    }

    @Override
    public void setMode(IntelligenceMode mode) {
        // DISABLED stops location updates and the analyst, which removes all adapters. Both
        // LOCATION_PRIO modes add the location listener and start the analyst, and they differ
        // only in the priority value passed to the location plugin. Switching between the two
        // active modes repeats the add and start calls.
        this.mode = mode;
        switch (mode) {
            case DISABLED:
                Log.v(TAG, "stopping analyst");
                locationPlugin.setPriority(3);
                locationPlugin.removeLocationListener(this);
                stopAnalyst();
                break;
            case LOCATION_PRIO_BALANCED:
                Log.v(TAG, "starting analyst");
                locationPlugin.setPriority(1);
                locationPlugin.addLocationListener(this);
                startAnalyst();
                break;
            case LOCATION_PRIO_HIGH:
                Log.v(TAG, "starting analyst");
                locationPlugin.setPriority(0);
                locationPlugin.addLocationListener(this);
                startAnalyst();
                break;
        }
    }

    @Override
    public void setSpeedSensorAvailability(boolean isAvailable) {
        if (canProvideSpeed == isAvailable) return;
        canProvideSpeed = isAvailable;
        setDataSourceAvailability(Type.SPEED, isAvailable);
    }

    @Override
    public void setUserPowerAvailability(boolean isAvailable) {
        // The flag is updated before setDataSourceAvailability runs. That method's USER_POWER
        // dispatch picks the power table again, so the EBIKE tables take effect as soon as this
        // becomes true.
        if (canProvideUserPower == isAvailable) return;
        canProvideUserPower = isAvailable;
        setDataSourceAvailability(Type.USER_POWER, isAvailable);
    }

    @Override
    public void setUserProfileAvailability(boolean isAvailable) {
        if (canProvideUserProfile == isAvailable) return;
        canProvideUserProfile = isAvailable;
        setDataSourceAvailability(Type.USER_PROFILE, isAvailable);
    }

    @Override
    public void setWeatherAvailability(boolean isAvailable) {
        if (canProvideWeather == isAvailable) return;
        canProvideWeather = isAvailable;
        setDataSourceAvailability(Type.WEATHER_PROFILE, isAvailable);
    }

    @Override
    public void shouldReportRawSpeedToUser(boolean report) {
        // Takes effect on the next speed event. Nothing is republished at the moment the setting
        // changes.
        shouldReportRawSpeedToUser = report;
    }

    @Override
    public void simulateActivity(@Nullable final ActivityType activityType) {
        // A null type ends the simulation, and listeners then get the analyst's activity with the
        // simulated flag false. A simulation lasts until the next onActivityRecognized clears it.
        // Only listeners hear about it; the AppGateway activity property is not updated.
        simulatedActivity = activityType;
        Log.v(TAG, "simulateActivity > " + activityType);

        externalActivityListeners.callAll(new WeakListenerSet.ListenerCaller<IActivityListener>() {
            @Override
            public void call(IActivityListener iActivityListener) {
                iActivityListener.onActivityRecognized(getLastActivityType(true), simulatedActivity != null);
            }
        });
    }

    private void initUserPowerZones(boolean isMale) {
        // The second argument is the current user-power availability, which selects the EBIKE
        // tables.
        initUserPowerZones(isMale, isUserPowerAvailable());
    }

    private void initUserPowerZones(boolean male, boolean isEBike) {
        // For example, a male user with user power available gets {0, 30, 110, 190, 500}, so 70 W
        // lands at 25 + (70 − 30) × 25 / 80 = 37.5 progress.
        if (isEBike) {
            if (male) {
                userPowerZoneRanges = USER_POWER_ZONE_RANGES_EBIKE_MALE;
            } else{
                userPowerZoneRanges = USER_POWER_ZONE_RANGES_EBIKE_FEMALE;
            }
        }else {
            if (male) {
                userPowerZoneRanges = USER_POWER_ZONE_RANGES_STANDARD_MALE;
            } else{
                userPowerZoneRanges = USER_POWER_ZONE_RANGES_STANDARD_FEMALE;
            }
        }
    }
}
