/*
 * Keeps one DataSource per Type in a map that the constructor fills once, and forwards changes to
 * at most one IDataStreamListener. Each source is a non-static inner class, so its setters reach
 * the enclosing stream's private notify methods. A value setter stores its fields, then calls
 * updateAndNotify, which stamps the time in seconds and fires onDataSourceUpdated. setIsAvailable
 * fires onDataSourceAvailabilityChanged instead. Subclasses implement queryResetWithDataSources
 * and may override startStreaming and stopStreaming, but they must call super so that isStreaming
 * and the listener stay in step.
 */
package bike.cobi.intelligence.datastream;

import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.util.ArrayMap;

import bike.cobi.intelligence.Location;
import bike.cobi.intelligence.util.Callback;
import bike.cobi.intelligence.wrappers.ActivityType;
import bike.cobi.intelligence.wrappers.SensorDataType;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashSet;

/**
 * Abstract class representing the DataStream(s) supplied by different sensors.
 */
public abstract class DataStream {

    /**
     * Type of data provided by a {@link DataSource}. It corresponds exactly to the {@link SensorDataType} of the
     * Swig-wrapped JNI version.
     */
    public enum Type {
        /**
         * Each constant holds the swigValue of the SensorDataType with the matching name, and
         * getIntValue returns it, so Java and native code use the same number for a sensor.
         */
        ACCELERATION(SensorDataType.kSensorAcceleration.swigValue()),
        GYROSCOPE(SensorDataType.kSensorGyroscope.swigValue()),
        GRAVITY(SensorDataType.kSensorGravity.swigValue()),
        MOTION(SensorDataType.kSensorMotion.swigValue()),
        LOCATION(SensorDataType.kSensorLocation.swigValue()),
        SPEED(SensorDataType.kSensorSpeed.swigValue()),
        COMPASS(SensorDataType.kSensorCompass.swigValue()),
        PRESSURE(SensorDataType.kSensorPressure.swigValue()),
        TEMPERATURE(SensorDataType.kSensorTemperature.swigValue()),
        LIGHT(SensorDataType.kSensorLight.swigValue()),
        CADENCE(SensorDataType.kSensorCadence.swigValue()),
        ACTIVITY(SensorDataType.kSensorActivity.swigValue()),
        BIKE_POWER(SensorDataType.kSensorBikePower.swigValue()),
        USER_POWER(SensorDataType.kSensorUserPower.swigValue()),
        HEART_RATE(SensorDataType.kSensorHeartRate.swigValue()),
        USER_PROFILE(SensorDataType.kSensorProfileUser.swigValue()),
        BIKE_PROFILE(SensorDataType.kSensorProfileBike.swigValue()),
        WEATHER_PROFILE(SensorDataType.kSensorProfileWeather.swigValue());

        private final int intValue;

        Type(int argument) {
            this.intValue = argument;
        }

        public int getIntValue() {
            return intValue;
        }
    }

    /**
     * SOURCE retention means the compiler discards this annotation, so it never shows up at
     * runtime or through reflection.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DataSourceError {

    }

    public static final int SOME_DATA_SOURCES_MISSING = 0;

    /**
     * Only startStreaming and stopStreaming in this class write this flag, and it starts false.
     */
    private boolean isStreaming;

    /**
     * Filled once in the constructor with an entry for every Type constant, and the shown code
     * never removes any, so a lookup by any Type finds a source.
     */
    private ArrayMap<Type, DataSource> dataSources = new ArrayMap<>();

    /**
     * Listener that gets informed upon change.
     * Only 1 listener for each DataStream is allowed.
     */
    private IDataStreamListener dataStreamListener;

    /**
     * Each source's constructor sets its own type field, so the map key and getType() agree. Each
     * source is bound to this instance and notifies this stream's listener.
     */
    public DataStream() {
        dataSources.put(Type.ACCELERATION, new AccelerationSource());
        dataSources.put(Type.GYROSCOPE, new GyroscopeSource());
        dataSources.put(Type.GRAVITY, new GravitySource());
        dataSources.put(Type.MOTION, new MotionSource());
        dataSources.put(Type.LOCATION, new LocationSource());
        dataSources.put(Type.SPEED, new SpeedSource());
        dataSources.put(Type.COMPASS, new CompassSource());
        dataSources.put(Type.PRESSURE, new PressureSource());
        dataSources.put(Type.TEMPERATURE, new TemperatureSource());
        dataSources.put(Type.LIGHT, new LightSource());
        dataSources.put(Type.CADENCE, new CadenceSource());
        dataSources.put(Type.ACTIVITY, new ActivitySource());
        dataSources.put(Type.BIKE_POWER, new BikePowerSource());
        dataSources.put(Type.USER_POWER, new UserPowerSource());
        dataSources.put(Type.HEART_RATE, new HeartRateSource());
        dataSources.put(Type.USER_PROFILE, new UserProfileSource());
        dataSources.put(Type.BIKE_PROFILE, new BikeProfileSource());
        dataSources.put(Type.WEATHER_PROFILE, new WeatherProfileSource());
    }

    /**
     * Every notify helper checks for null, so changes made before setListener or after
     * setListener(null) are dropped without error.
     */
    private void notifyDataSourceAvailabilityChanged(final DataSource dataSource) {
        if (dataStreamListener != null)
            dataStreamListener.onDataSourceAvailabilityChanged(dataSource);
    }

    private void notifyDataSourceUpdated(final DataSource dataSource) {
        if (dataStreamListener != null)
            dataStreamListener.onDataSourceUpdated(dataSource);
    }

    private void notifyStarted() {
        if (dataStreamListener != null)
            dataStreamListener.onStreamingStarted();
    }

    private void notifyStopped() {
        if (dataStreamListener != null)
            dataStreamListener.onStreamingStopped();
    }

    /**
     * Get the ids of all {@link DataSource}s that are available at the moment.
     *
     * @return {@link HashSet} with IDs.
     */
    public final HashSet<Type> getAvailableDataSourceIds() {
        // A new set is built on each call, so changing it has no effect on the stream. Sources are
        // added only while isAvailable() is true at the moment of the call.
        final HashSet<Type> availableDataSources = new HashSet<>();
        for (DataSource dataSource : dataSources.values()) {
            if (dataSource.isAvailable())
                availableDataSources.add(dataSource.getType());
        }

        return availableDataSources;
    }

    /**
     * Get the DataSource with the given type from the DataStream.
     * If the DataSource is not supported it will still be returned but with isAvailable being false.
     * If no DataSource of this type exists in the DataStream 'null' is returned.
     *
     * @param sourceType The requested type
     * @return The DataSource or null.
     */
    public final <T extends DataSource> T getDataSourceOfType(Type sourceType) {
        // The cast is unchecked. Assigning the result to the wrong subclass, such as
        // getDataSourceOfType(Type.SPEED) into a CadenceSource, throws ClassCastException at the
        // caller's assignment.
        return (T) dataSources.get(sourceType);
    }

    public final boolean isStreaming() {
        return isStreaming;
    }

    /**
     * Sets the DataStreamListener to notify when something in the DataStream changes.
     *
     * @param listener Where to send the notifications. (null to stop)
     */
    public final void setListener(IDataStreamListener listener) {
        // Replaces any earlier listener, because there is room for only one.
        dataStreamListener = listener;
    }

    /**
     * Query the given {@link DataSource}s and report the result to the callback.
     *
     * @param sources list of {@link DataSource} types to query
     * @param result  Callback that receives the result
     */
    public abstract void queryResetWithDataSources(HashSet<Type> sources, @NonNull Callback result);

    /**
     * Overrides must call super, or isStreaming stays false and onStreamingStarted never fires.
     * There is no guard, so two calls notify twice.
     */
    @CallSuper
    public void startStreaming() {
        isStreaming = true;
        notifyStarted();
    }

    /**
     * Overrides must call super for the same reason. Stopping a stream that was never started
     * still notifies onStreamingStopped.
     */
    @CallSuper
    public void stopStreaming() {
        isStreaming = false;
        notifyStopped();
    }

    /**
     * Base Class for all DataSources.
     */
    public abstract class DataSource {

        /**
         * Type of the DataSource to identify it.
         */
        Type type;

        /**
         * A generic field for the data.
         */
        protected float floatValue;

        /**
         * Unix timestamp (in seconds)
         */
        private long timestamp;

        /**
         * To differ between available and not available DataSources
         * Default is not available.
         */
        private boolean isAvailable = false;

        /**
         * Used only to construct inherited classes.
         */
        protected DataSource() {

        }

        /**
         * Get the float value of this DataSource.
         *
         * @return The value.
         */
        public float getFloatValue() {
            // Concrete setters such as setCadence write this same field, so for those sources this
            // returns the same number as their own getter.
            return floatValue;
        }

        /**
         * Get the last update timestamp (in Seconds)
         *
         * @return timestamp
         */
        public long getTimestamp() {
            // Stays 0 until the first value update. Changes in availability do not touch it.
            return timestamp;
        }

        /**
         * Get the type of this DataSource
         *
         * @return The type
         */
        public Type getType() {
            return type;
        }

        /**
         * Return if the dataSource is available.
         */
        public boolean isAvailable() {
            // Stays false until setIsAvailable(true). Setting a value does not make a source
            // available.
            return isAvailable;
        }

        /**
         * Set if the dataSource is available and notifies the listener.
         *
         * @param available Is the DataSource available or not?
         */
        public void setIsAvailable(boolean available) {
            // The listener is notified even when the new value equals the old one.
            isAvailable = available;
            notifyDataSourceAvailabilityChanged(this);
        }

        /**
         * Update the internal float value.
         *
         * @param newFloatValue The new value.
         */
        public void setUpdateValue(float newFloatValue) {
            // DiscreteSource overloads this with an int parameter, so an int argument there picks
            // that overload and leaves floatValue unchanged.
            floatValue = newFloatValue;
            updateAndNotify();
        }

        /**
         * Update the timestamp value and notify the datastream listener.
         */
        protected void updateAndNotify() {
            // Integer division truncates, so 12,345,678 ms becomes 12,345 s. Two updates within
            // the same second get the same timestamp.
            timestamp = System.currentTimeMillis() / 1000;
            notifyDataSourceUpdated(this);
        }
    }

    //////////////////////////////////
    /// INTERNAL AGGREGATE CLASSES ///
    //////////////////////////////////

    public abstract class CoordinatesSource extends DataSource {

        /**
         * All three values are 0.0 until the first call to setCoordinates.
         */
        private double x;
        private double y;
        private double z;

        public double getX() {
            return x;
        }

        public double getY() {
            return y;
        }

        public double getZ() {
            return z;
        }

        public void setCoordinates(double x, double y, double z) {
            this.x = x;
            this.y = y;
            this.z = z;

            // All three values are written before the single notification, so a listener never
            // sees a partly updated triple.
            updateAndNotify();
        }
    }

    public class AccelerationSource extends CoordinatesSource {

        /**
         * The constructor is private, so only DataStream can create one. The instance in the map
         * is the only one.
         */
        private AccelerationSource() {
            type = Type.ACCELERATION;
        }
    }

    public class GravitySource extends CoordinatesSource {

        private GravitySource() {
            type = Type.GRAVITY;
        }
    }

    public class GyroscopeSource extends CoordinatesSource {

        private GyroscopeSource() {
            type = Type.GYROSCOPE;
        }
    }

    public class MotionSource extends CoordinatesSource {

        private MotionSource() {
            type = Type.MOTION;
        }
    }

    public abstract class DiscreteSource extends DataSource {
        /**
         * Stored apart from the inherited floatValue. Before any update it is 0.
         */
        private int intValue;

        public int getIntValue() {
            return intValue;
        }

        public void setUpdateValue(int newIntValue) {
            intValue = newIntValue;
            updateAndNotify();
        }
    }

    ///////////////////////////////
    /// INTERNAL SIMPLE CLASSES ///
    ///////////////////////////////

    public class ActivitySource extends DiscreteSource {

        private ActivitySource() {
            type = Type.ACTIVITY;
        }

        public ActivityType getActivity() {
            // setActivity stores activityType.swigValue(), so a round trip through setActivity and
            // getActivity gives back the same constant.
            return ActivityType.swigToEnum(getIntValue());
        }

        public void setActivity(ActivityType activityType) {
            setUpdateValue(activityType.swigValue());
        }
    }

    public class CadenceSource extends DataSource {

        private CadenceSource() {
            type = Type.CADENCE;
        }

        public float getCadence() {
            return floatValue;
        }

        public void setCadence(float rpm) {
            // Writes floatValue directly and then notifies, which has the same effect as
            // setUpdateValue(rpm).
            floatValue = rpm;
            updateAndNotify();
        }
    }

    public class CompassSource extends DataSource {

        private CompassSource() {
            type = Type.COMPASS;
        }

        /**
         * The stored float is widened to double, so precision is still that of a float.
         */
        public double getAzimuthInDegrees() {
            return floatValue;
        }

        public void setAzimuthInDegrees(float azimuth) {
            floatValue = azimuth;
            updateAndNotify();
        }
    }

    public class LightSource extends DataSource {

        private LightSource() {
            type = Type.LIGHT;
        }

        public float getAmbientLight() {
            return floatValue;
        }

        public void setAmbientLight(float ambientLight) {
            floatValue = ambientLight;
            updateAndNotify();
        }
    }

    public class LocationSource extends DataSource {
        /**
         * Null until setLocation is called. setLocation(null) is accepted and still notifies.
         */
        private Location location;

        private LocationSource() {
            type = Type.LOCATION;
        }

        public Location getLocation() {
            return location;
        }

        public void setLocation(Location location) {
            this.location = location;
            updateAndNotify();
        }
    }

    public class PressureSource extends DataSource {

        private PressureSource() {
            type = Type.PRESSURE;
        }

        public float getPressure() {
            return floatValue;
        }

        public void setPressure(float pressure) {
            floatValue = pressure;
            updateAndNotify();
        }
    }

    public class SpeedSource extends DataSource {

        private SpeedSource() {
            type = Type.SPEED;
        }

        public float getSpeed() {
            return floatValue;
        }

        public void setSpeed(float speed) {
            floatValue = speed;
            updateAndNotify();
        }
    }

    public class TemperatureSource extends DataSource {

        private TemperatureSource() {
            type = Type.TEMPERATURE;
        }

        public float getTemperature() {
            return floatValue;
        }

        public void setTemperature(float celcius) {
            floatValue = celcius;
            updateAndNotify();
        }
    }

    public class BikePowerSource extends DataSource {

        private BikePowerSource() {
            type = Type.BIKE_POWER;
        }

        public float getPower() {
            return floatValue;
        }

        public void setPower(float watts) {
            floatValue = watts;
            updateAndNotify();
        }
    }

    /**
     * Inherits getPower and setPower. The BikePowerSource constructor runs first and sets
     * BIKE_POWER, then this constructor overwrites it with USER_POWER.
     */
    public class UserPowerSource extends BikePowerSource {

        private UserPowerSource() {
            type = Type.USER_POWER;
        }
    }

    public class HeartRateSource extends DataSource {

        private HeartRateSource() {
            type = Type.HEART_RATE;
        }

        public float getHeartrate() {
            return floatValue;
        }

        public void setHeartrate(float bpm) {
            floatValue = bpm;
            updateAndNotify();
        }
    }

    public class UserProfileSource extends DataSource {

        private UserProfileSource() {
            type = Type.USER_PROFILE;
        }

        /**
         * The numbers start at zero and gender starts null until their setters run. The inherited
         * floatValue stays unused unless setUpdateValue is called.
         */
        private int age;
        private float cadenceMaximum;
        private float cadenceMinimum;
        private UserSex gender;
        private double height;
        private float maximumHR;
        private float restingHR;
        private double weight;

        public int getAge() {
            return age;
        }

        public float getCadenceMaximum() {
            return cadenceMaximum;
        }

        public float getCadenceMinimum() {
            return cadenceMinimum;
        }

        public UserSex getGender() {
            return gender;
        }

        public double getHeight() {
            return height;
        }

        public float getMaximumHR() {
            return maximumHR;
        }

        public float getRestingHR() {
            return restingHR;
        }

        public double getWeight() {
            return weight;
        }

        /**
         * Every profile setter notifies on its own, so filling all eight fields fires eight
         * onDataSourceUpdated calls, each with a fresh timestamp.
         */
        public void setAge(int age) {
            this.age = age;
            updateAndNotify();
        }

        public void setCadenceMaximum(float maximum) {
            cadenceMaximum = maximum;
            updateAndNotify();
        }

        public void setCadenceMinimum(float minimum) {
            cadenceMinimum = minimum;
            updateAndNotify();
        }

        public void setGender(UserSex gender) {
            this.gender = gender;
            updateAndNotify();
        }

        public void setHeight(double height) {
            this.height = height;
            updateAndNotify();
        }

        public void setMaximumHR(float maximumHR) {
            this.maximumHR = maximumHR;
            updateAndNotify();
        }

        public void setRestingHR(float restingHR) {
            this.restingHR = restingHR;
            updateAndNotify();
        }

        public void setWeight(double weight) {
            this.weight = weight;
            updateAndNotify();
        }
    }

    public class BikeProfileSource extends DataSource {

        private BikeProfileSource() {
            type = Type.BIKE_PROFILE;
        }

        /**
         * Starts at zero until its setter runs. Each setter below notifies separately.
         */
        private float rating;
        private double weight;
        private float wheelCircumference;

        public float getRating() {
            return rating;
        }

        public double getWeight() {
            return weight;
        }

        public float getWheelCircumference() {
            return wheelCircumference;
        }

        public void setRating(float rating) {
            this.rating = rating;
            updateAndNotify();
        }

        public void setWeight(double weight) {
            this.weight = weight;
            updateAndNotify();
        }

        public void setWheelCircumference(float wheelCircumference) {
            this.wheelCircumference = wheelCircumference;
            updateAndNotify();
        }
    }

    public class WeatherProfileSource extends DataSource {

        private WeatherProfileSource() {
            type = Type.WEATHER_PROFILE;
        }

        /**
         * Both values start at zero. Setting both fires two separate updates.
         */
        private float localTemperature;
        private float sealevelPressure;

        public float getLocalTemperature() {
            return localTemperature;
        }

        public float getSealevelPressure() {
            return sealevelPressure;
        }

        public void setLocalTemperature(float localTemperature) {
            this.localTemperature = localTemperature;
            updateAndNotify();
        }

        public void setSealevelPressure(float sealevelPressure) {
            this.sealevelPressure = sealevelPressure;
            updateAndNotify();
        }
    }

    public enum UserSex {
        FEMALE,
        MALE
    }


}
