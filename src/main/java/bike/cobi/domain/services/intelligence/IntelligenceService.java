/*
 * Connects the hub's motor and pressure data, external heart-rate, speed and cadence sensors,
 * weather forecasts, the user profile and hub settings to an intelligence plugin, and publishes
 * ride values and per-tour availability flags on the app gateway. The constructor builds every
 * listener, registers gateway observers and property owners, subscribes to connectivity changes,
 * and then scans peripherals that are already connected. Boolean connection fields are shared by
 * all callbacks, and the update*Availability methods combine them into the availability the plugin
 * reports. A tour start clears the per-tour flags. setMode either reloads hub settings or detaches
 * the profile and settings listeners.
 */
package bike.cobi.domain.services.intelligence;

import android.support.annotation.Nullable;

import bike.cobi.domain.entities.connectivity.device.IPeripheral;
import bike.cobi.domain.entities.connectivity.device.PeripheralType;
import bike.cobi.domain.entities.connectivity.device.heartrate.AbstractHeartRateMonitorListener;
import bike.cobi.domain.entities.connectivity.device.heartrate.IHeartRateMonitor;
import bike.cobi.domain.entities.connectivity.device.heartrate.IHeartRateMonitorListener;
import bike.cobi.domain.entities.connectivity.device.speedcadence.AbstractSpeedCadenceSensorListener;
import bike.cobi.domain.entities.connectivity.device.speedcadence.ICadenceSensor;
import bike.cobi.domain.entities.connectivity.device.speedcadence.ISpeedCadenceSensor;
import bike.cobi.domain.entities.connectivity.device.speedcadence.ISpeedCadenceSensorListener;
import bike.cobi.domain.entities.connectivity.device.speedcadence.ISpeedSensor;
import bike.cobi.domain.entities.geo.Coordinate;
import bike.cobi.domain.entities.hub.SpeedSource;
import bike.cobi.domain.entities.hub.WheelDiameter;
import bike.cobi.domain.entities.intelligence.PerformanceData;
import bike.cobi.domain.entities.intelligence.TripData;
import bike.cobi.domain.entities.profile.IUser;
import bike.cobi.domain.plugins.ICOBIHubSettingsPlugin;
import bike.cobi.domain.plugins.IUserPlugin;
import bike.cobi.domain.plugins.connectivity.AbstractConnectivityListener;
import bike.cobi.domain.plugins.connectivity.IConnectivityListener;
import bike.cobi.domain.plugins.connectivity.IConnectivityPlugin;
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier;
import bike.cobi.domain.plugins.intelligence.IIntelligencePlugin;
import bike.cobi.domain.services.intelligence.listener.AbstractPerformanceListener;
import bike.cobi.domain.services.intelligence.listener.DataSourceListener;
import bike.cobi.domain.services.intelligence.listener.DeviceOrientation;
import bike.cobi.domain.services.intelligence.listener.IActivityListener;
import bike.cobi.domain.services.intelligence.listener.IDataSourcesRegisteredListener;
import bike.cobi.domain.services.intelligence.listener.IElevationListener;
import bike.cobi.domain.services.intelligence.listener.IPerformanceListener;
import bike.cobi.domain.services.intelligence.listener.IRideListener;
import bike.cobi.domain.services.intelligence.listener.ITripListener;
import bike.cobi.domain.services.peripherals.AbstractCOBIHubSettingsListener;
import bike.cobi.domain.services.peripherals.ICOBIHubSettingsListener;
import bike.cobi.domain.services.weather.IWeatherService;
import bike.cobi.domain.services.weather.IWeatherServiceListener;
import bike.cobi.domain.services.weather.entities.Forecast;
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway;
import bike.cobi.domain.spec.dataplatform.definitions.PropertyObserver;
import bike.cobi.domain.spec.dataplatform.definitions.PropertyOwner;
import bike.cobi.domain.spec.protocol.Hub;
import bike.cobi.domain.spec.protocol.Motor;
import bike.cobi.domain.spec.protocol.RideService;
import bike.cobi.domain.spec.protocol.TourService;
import bike.cobi.domain.spec.protocol.types.enums.ActivityType;
import bike.cobi.domain.spec.protocol.types.enums.TourStatus;
import bike.cobi.domain.utils.UnitUtil;
import bike.cobi.rx.ExtensionsKt;

public class IntelligenceService implements IIntelligenceService {

    /**
     * Turns km/h into m/s, e.g. 36 km/h * (1/3.6) = 10 m/s; applied only to motor speed from the
     * gateway, while external sensor speed is passed on unchanged.
     */
    private static final float KPH_TO_MPS_FACTOR = 1/3.6f;
    /**
     * Returned from weatherForecastFrequency, so this value sets how often the weather service
     * delivers forecasts to weatherServiceListener.
     */
    private static final int WEATHER_UPDATE_INTERVAL_MINUTES = 30;

    private final IIntelligencePlugin intelligencePlugin;
    private final IConnectivityPlugin connectivityPlugin;
    private final IWeatherService weatherService;
    private final IUserPlugin userPlugin;
    private final ICOBIHubSettingsPlugin hubSettingsPlugin;

    /**
     * Listeners are kept in final fields so the exact instance that was registered can later be
     * passed to the matching remove call; a newly built lambda would not match the registered one.
     */
    private final IDataSourcesRegisteredListener dataSourcesRegisteredListener;
    private final IHeartRateMonitorListener heartRateMonitorListener;
    private final ISpeedCadenceSensorListener speedCadenceSensorListener;
    private final IWeatherServiceListener weatherServiceListener;
    private final IConnectivityListener connectivityListener;
    private final IUserPlugin.ProfileChangeListener profileChangeListener;
    private final ICOBIHubSettingsListener bikeDataChangeListener;

    private final MixedGateway appGateway;

    /**
     * Connection state written by connectivityListener, initHubSensor and
     * motorInterfaceReadynessObserver; these fields gate the motor observers and feed every
     * availability computation below.
     */
    private boolean hubConnected = false;
    private boolean hubIsEBike = false;
    private boolean speedSensorConnected = false;
    private boolean cadenceSensorConnected = false;
    /**
     * Set only in initHubSettings from the hub's speed source; while true, raw speed is dropped in
     * updateRawSpeedIfNeeded and speed sensor availability is forced to false.
     */
    private boolean isGPSSpeedSource = false;

    /**
     * Become true on the first positive raw value and are cleared only when the hub disconnects,
     * so a hub that sends nothing but zeros never counts as a cadence or user power source.
     */
    private boolean isRawCadenceReceived;
    private boolean isRawUserPowerReceived;
    /**
     * Per-tour flags: set when the plugin reports a positive value, cleared when a tour starts,
     * pushed to the gateway on each change and returned by the availability property owners on
     * read.
     */
    private boolean isUserPowerReportedInTour;
    private boolean isCadenceReportedInTour;
    private boolean isHeartRateReportedInTour;

    /**
     * Registered on the plugin at the end of the constructor, so it sees processed values; a
     * positive value marks the metric as reported for this tour, and a later zero never clears it.
     */
    private final AbstractPerformanceListener performanceListener = new AbstractPerformanceListener() {
        @Override
        public void onCadenceChanged(double cadence) {
            if(cadence > 0) {
                setCadenceReportedInTour(true);
            }
        }

        @Override
        public void onHeartRateChanged(int heartRate) {
            if(heartRate > 0) {
                setHeartRateReportedInTour(true);
            }
        }

        @Override
        public void onUserPowerChanged(double userPower, long timestamp) {
            if(userPower > 0) {
                setUserPowerReportedInTour(true);
            }
        }
    };

    /**
     * Forwards riding stats to RideService, with duration converted from milliseconds to seconds,
     * e.g. 90500 ms becomes 90.5.
     */
    private final ITripListener tripListener = new ITripListener() {
        @Override
        public void onRidingStatsChanged(double ridingDistance, long ridingDuration) {
            appGateway.notify(RideService.ridingDistance, ridingDistance);
            appGateway.notify(RideService.ridingDuration, ridingDuration/1000.0);
        }

        @Override
        public void onTotalStatsChanged(double totalDistance, long totalDuration) {
            //currently ignored
        }

        @Override
        public void onElevationGainChanged(double totalElevationGain, double totalElevationLoss) {
            //currently ignored
        }
    };

    /**
     * Motor speed is used only while no external speed sensor is connected and the hub is an
     * e-bike, so an external sensor takes precedence; the value is converted to m/s and is still
     * dropped when GPS is the speed source.
     */
    PropertyObserver<Double> speedObserver = (speed) -> {
        if (!speedSensorConnected && hubConnected && hubIsEBike) {
            updateRawSpeedIfNeeded(speed * KPH_TO_MPS_FACTOR);
        }
    };

    /**
     * Same precedence as speed: the external cadence sensor wins. A positive value marks raw
     * cadence as received, which can switch cadence availability on; zero values are still
     * forwarded.
     */
    PropertyObserver<Short> cadenceObserver = new PropertyObserver<Short>() {
        @Override
        public void onValue(Short value) {
            if (!cadenceSensorConnected && hubConnected && hubIsEBike) {
                if (value > 0) {
                    setRawCadenceReceived(true);
                }
                intelligencePlugin.onRAWCadenceUpdate(value);
            }
        }
    };

    /**
     * Energy consumption is forwarded as bike power only while an e-bike hub is connected; there
     * is no external source for it.
     */
    PropertyObserver<Integer> energyConsumptionObserver = new PropertyObserver<Integer>() {
        @Override
        public void onValue(Integer value) {
            if (hubConnected && hubIsEBike) {
                intelligencePlugin.onRAWBikePowerUpdate(value);
            }
        }
    };

    /**
     * A positive value marks raw user power as received, enabling user power availability; every
     * value, zero included, is forwarded as a float.
     */
    PropertyObserver<Double> userPowerObserver = new PropertyObserver<Double>() {
        @Override
        public void onValue(Double value) {
            if (hubConnected && hubIsEBike) {
                if (value > 0) {
                    setRawUserPowerReceived(true);
                }
                intelligencePlugin.onRAWUserPowerUpdate(value.floatValue());
            }
        }
    };

    /**
     * The answer to appGateway.read(Hub.motorInterfaceReady), issued on hub connect, decides
     * whether the hub counts as an e-bike. Every availability that depends on hubIsEBike is then
     * recomputed; pressure is recomputed only while the plugin still reports a connected hub,
     * whose type selects the result.
     */
    PropertyObserver<Boolean> motorInterfaceReadynessObserver = new PropertyObserver<Boolean>() {
        @Override
        public void onValue(Boolean value) {
            hubIsEBike = value;
            intelligencePlugin.setBikePowerAvailability(hubIsEBike);
            updateSpeedSensorAvailability();
            updateCadenceSensorAvailability();
            updateUserPowerAvailability();
            IPeripheral connectedCobiHub = connectivityPlugin.getConnectedCobiHub();
            if (connectedCobiHub != null) {
                updatePressureSensorAvailability(connectedCobiHub.getPeripheralType());
            }
        }
    };

    /**
     * Pressure is forwarded unconditionally; whether the plugin treats it as available is decided
     * separately by updatePressureSensorAvailability.
     */
    PropertyObserver<Double> pressureObserver = new PropertyObserver<Double>() {
        @Override
        public void onValue(Double value) {
            intelligencePlugin.onRAWPressureUpdate(value.floatValue());
        }
    };

    /**
     * Only STARTED has an effect: each flag that was true publishes false, and real-time
     * performance data is reset so the new tour does not begin with values from the previous one.
     */
    PropertyObserver<TourStatus> tourStatusObserver = new PropertyObserver<TourStatus>() {
        @Override
        public void onValue(TourStatus status) {
            if (status == TourStatus.STARTED) {
                setCadenceReportedInTour(false);
                setUserPowerReportedInTour(false);
                setHeartRateReportedInTour(false);
                resetRealTimePerformanceData();
            }
        }
    };

    /**
     * Answers gateway reads with the current per-tour flag; writes are accepted and ignored, and
     * the two owners below behave the same way for their flags.
     */
    PropertyOwner<Boolean> userPowerAvailabilityPropertyOwner = new PropertyOwner<Boolean>() {
        @Override
        public void onRead() {
            appGateway.notify(RideService.userPowerAvailability, isUserPowerReportedInTour);
        }

        @Override
        public void onWrite(Boolean payload) {

        }
    };

    PropertyOwner<Boolean> heartRateAvailabilityPropertyOwner = new PropertyOwner<Boolean>() {
        @Override
        public void onRead() {
            appGateway.notify(RideService.heartRateAvailability, isHeartRateReportedInTour);
        }

        @Override
        public void onWrite(Boolean payload) {

        }
    };

    PropertyOwner<Boolean> cadenceAvailabilityPropertyOwner = new PropertyOwner<Boolean>() {
        @Override
        public void onRead() {
            appGateway.notify(RideService.cadenceAvailability, isCadenceReportedInTour);
        }

        @Override
        public void onWrite(Boolean payload) {

        }
    };

    /**
     * Field initializers, including the observers above, run before this body; they only capture
     * this and use the plugin fields later, when values arrive.
     */
    public IntelligenceService(IIntelligencePlugin intelligencePlugin,
                               IConnectivityPlugin connectivityPlugin,
                               IWeatherService weatherService,
                               IUserPlugin userPlugin,
                               ICOBIHubSettingsPlugin hubSettingsPlugin,
                               MixedGateway appGateway
                               ) {
        this.intelligencePlugin = intelligencePlugin;
        this.connectivityPlugin = connectivityPlugin;
        this.weatherService = weatherService;
        this.userPlugin = userPlugin;
        this.hubSettingsPlugin = hubSettingsPlugin;

        this.appGateway = appGateway;

        // Profile availability follows whether a user exists; a null user only marks it
        // unavailable and sends no user data.
        profileChangeListener = new IUserPlugin.ProfileChangeListener() {
            @Override
            public void onUserProfileChanged(@Nullable IUser user) {
                intelligencePlugin.setUserProfileAvailability(user != null);
                if (user != null) {
                    intelligencePlugin.onRAWUserUpdate(user);
                }
            }
        };

        // Keeps the plugin in step with settings edits; the wheel diameter is converted to a
        // circumference the same way initHubSettings does on connect.
        bikeDataChangeListener = new AbstractCOBIHubSettingsListener() {
            @Override
            public void onBikeWheelDiameterChanged(PeripheralIdentifier peripheralIdentifier, WheelDiameter wheelDiameter) {
                intelligencePlugin.onRAWBikeWheelCircumferenceUpdate(
                        UnitUtil.diameterToCircumference(wheelDiameter.getValue()));
            }

            @Override
            public void onBikeWeightChanged(PeripheralIdentifier peripheralIdentifier, Double bikeWeight) {
                intelligencePlugin.onRAWBikeWeightUpdate(bikeWeight);
            }
        };

        // Profile and hub-settings listeners are attached only after the plugin signals that its
        // data sources are registered.
        dataSourcesRegisteredListener = this::addProfileChangeListeners;
        intelligencePlugin.addDataSourcesRegisteredListener(dataSourcesRegisteredListener);

        appGateway.addObserver(Hub.atmosphericPressure, pressureObserver);
        appGateway.addObserver(Hub.motorInterfaceReady, motorInterfaceReadynessObserver);
        appGateway.addObserver(Motor.userPower, userPowerObserver);
        appGateway.addObserver(Motor.energyConsumption, energyConsumptionObserver);
        appGateway.addObserver(Motor.cadence, cadenceObserver);
        appGateway.addObserver(Motor.speed, speedObserver);
        appGateway.addObserver(TourService.status, tourStatusObserver);

        // Reads of riding distance and duration are answered from the plugin's last trip data;
        // neverDispose keeps these subscriptions alive for as long as the gateway emits.
        ExtensionsKt.neverDispose(
                appGateway.observeReadMessages(RideService.ridingDistance).subscribe(message ->
                        appGateway.notify(RideService.ridingDistance, getLastTripData().getTrackDistance()))
        );
        ExtensionsKt.neverDispose(
                appGateway.observeReadMessages(RideService.ridingDuration).subscribe(message ->
                        appGateway.notify(RideService.ridingDuration, getLastTripData().getRidingDuration()))
        );

        appGateway.setOwner(RideService.userPowerAvailability, userPowerAvailabilityPropertyOwner);
        appGateway.setOwner(RideService.heartRateAvailability, heartRateAvailabilityPropertyOwner);
        appGateway.setOwner(RideService.cadenceAvailability, cadenceAvailabilityPropertyOwner);

        // Every heart rate value is forwarded unfiltered; per-tour reporting is tracked separately
        // through performanceListener.
        heartRateMonitorListener = new AbstractHeartRateMonitorListener() {
            @Override
            public void onHeartRateChanged(int heartRate) {
                intelligencePlugin.onRAWHeartRateUpdate(heartRate);
            }
        };

        // One instance serves speed, cadence and combined sensors, so each connect and disconnect
        // branch adds and removes the same object.
        speedCadenceSensorListener = new AbstractSpeedCadenceSensorListener() {
            @Override
            public void onSpeedChanged(double speed) {
                updateRawSpeedIfNeeded(speed);
            }

            @Override
            public void onCrankCadenceChanged(double crankCadence) {
                // As with motor cadence, only a positive crank cadence marks raw cadence as
                // received, while every value is forwarded.
                if (crankCadence > 0) {
                    setRawCadenceReceived(true);
                }
                intelligencePlugin.onRAWCadenceUpdate(crankCadence);
            }
        };

        // Failures are ignored, so the plugin receives only successful forecasts.
        weatherServiceListener = new IWeatherServiceListener() {
            @Override
            public void onWeatherReceived(Forecast forecast) {
                intelligencePlugin.onRAWWeatherUpdate(forecast);
            }

            @Override
            public void onWeatherFailed() { /*ignored*/ }

            @Override
            public int weatherForecastFrequency() {
                return WEATHER_UPDATE_INTERVAL_MINUTES;
            }
        };

        // Peripheral type selects the cast, so each branch relies on the peripheral implementing
        // the interface that matches its reported type.
        connectivityListener = new AbstractConnectivityListener() {
            @Override
            public void onPeripheralConnected(IPeripheral peripheral) {
                switch (peripheral.getPeripheralType()) {
                    case COBI_PRO:
                    case COBI_AIR:
                        // Hub connect loads wheel, weight and speed source settings, then requests
                        // motor readiness; e-bike status and the availability that depends on it
                        // arrive later through motorInterfaceReadynessObserver.
                        hubConnected = true;
                        initHubSettings();
                        appGateway.read(Hub.motorInterfaceReady);
                        break;
                    case HEARTRATE_MONITOR:
                        ((IHeartRateMonitor) peripheral).addHeartRateListener(heartRateMonitorListener);
                        intelligencePlugin.setHeartRateSensorAvailability(true);
                        break;
                    case CADENCE_SENSOR:
                        // The flag is set before recomputing, so an external cadence sensor makes
                        // cadence available at once, without waiting for positive values.
                        cadenceSensorConnected = true;
                        ((ICadenceSensor) peripheral).addCadenceListener(speedCadenceSensorListener);
                        updateCadenceSensorAvailability();
                        break;
                    case SPEED_SENSOR:
                        speedSensorConnected = true;
                        ((ISpeedSensor) peripheral).addSpeedListener(speedCadenceSensorListener);
                        updateSpeedSensorAvailability();
                        break;
                    case SPEED_CADENCE_SENSOR:
                        // A combined sensor sets both flags and recomputes both availabilities,
                        // since one peripheral supplies both values.
                        speedSensorConnected = true;
                        cadenceSensorConnected = true;
                        ((ISpeedCadenceSensor) peripheral).addSpeedCadenceListener(speedCadenceSensorListener);
                        updateSpeedSensorAvailability();
                        updateCadenceSensorAvailability();
                        break;
                    default: break;
                }
            }

            @Override
            public void onPeripheralDisconnected(IPeripheral peripheral) {
                switch (peripheral.getPeripheralType()) {
                    case COBI_PRO:
                    case COBI_AIR:
                        // All hub-derived state is cleared before recomputing, so speed, cadence,
                        // user power and bike power become unavailable unless an external sensor
                        // still supplies them; pressure is computed with hubConnected false and so
                        // becomes false.
                        hubConnected = false;
                        hubIsEBike = false;
                        isRawCadenceReceived = false;
                        isRawUserPowerReceived = false;
                        intelligencePlugin.setBikePowerAvailability(hubIsEBike);
                        updateSpeedSensorAvailability();
                        updateCadenceSensorAvailability();
                        updateUserPowerAvailability();
                        updatePressureSensorAvailability(peripheral.getPeripheralType());
                        break;
                    case HEARTRATE_MONITOR:
                        ((IHeartRateMonitor) peripheral).removeHeartRateListener(heartRateMonitorListener);
                        intelligencePlugin.setHeartRateSensorAvailability(false);
                        break;
                    case CADENCE_SENSOR:
                        cadenceSensorConnected = false;
                        ((ICadenceSensor) peripheral).removeCadenceListener(speedCadenceSensorListener);
                        updateCadenceSensorAvailability();
                        break;
                    case SPEED_SENSOR:
                        speedSensorConnected = false;
                        ((ISpeedSensor) peripheral).removeSpeedListener(speedCadenceSensorListener);
                        updateSpeedSensorAvailability();
                        break;
                    case SPEED_CADENCE_SENSOR:
                        speedSensorConnected = false;
                        cadenceSensorConnected = false;
                        ((ISpeedCadenceSensor) peripheral).removeSpeedCadenceListener(speedCadenceSensorListener);
                        updateSpeedSensorAvailability();
                        updateCadenceSensorAvailability();
                        break;
                    default: break;
                }
            }
        };

        // Registered before the scans below, so peripherals that connect from here on are handled
        // by the listener.
        connectivityPlugin.addConnectivityListener(connectivityListener);

        // Covers hubs, sensors and weather that were already present before this service was
        // created; the hub is scanned first.
        initHubSensor();
        initExternalSensors();
        initWeatherSensor();

        intelligencePlugin.addPerformanceListener(performanceListener);
        intelligencePlugin.addTripListener(tripListener);
    }

    /**
     * Counterpart of removeProfileChangedListeners; marks the bike profile available while the
     * listeners are attached.
     */
    private void addProfileChangeListeners() {
        userPlugin.addProfileChangeListener(profileChangeListener);
        intelligencePlugin.setBikeProfileAvailability(true);
        hubSettingsPlugin.addListener(bikeDataChangeListener);
    }

    /**
     * Only attaches data listeners to sensors that are already connected; the sensor connection
     * flags and the plugin's availability calls are made only in connectivityListener.
     */
    private void initExternalSensors() {
        for (IPeripheral peripheral : connectivityPlugin.getConnectedPeripherals()) {
            switch (peripheral.getPeripheralType()) {
                case HEARTRATE_MONITOR:
                    ((IHeartRateMonitor) peripheral).addHeartRateListener(heartRateMonitorListener);
                    break;
                case CADENCE_SENSOR:
                    ((ICadenceSensor) peripheral).addCadenceListener(speedCadenceSensorListener);
                    break;
                case SPEED_SENSOR:
                    ((ISpeedSensor) peripheral).addSpeedListener(speedCadenceSensorListener);
                    break;
                case SPEED_CADENCE_SENSOR:
                    ((ISpeedCadenceSensor) peripheral).addSpeedCadenceListener(speedCadenceSensorListener);
                    break;
                default: break;
            }
        }
    }

    /**
     * Mirrors the hub branch of onPeripheralConnected for hubs that were connected before
     * construction.
     */
    private void initHubSensor() {
        for (IPeripheral peripheral : connectivityPlugin.getConnectedPeripherals()) {
            switch (peripheral.getPeripheralType()) {
                case COBI_PRO:
                case COBI_AIR:
                    hubConnected = true;
                    initHubSettings();
                    appGateway.read(Hub.motorInterfaceReady);
                    break;
                default: break;
            }
        }
    }

    /**
     * Does nothing when no hub is connected. Bike weight is forwarded only when non-null. A SENSOR
     * speed source enables reporting raw speed to the user, GPS sets isGPSSpeedSource, and any
     * other value, null included, leaves both false.
     */
    private void initHubSettings() {
        IPeripheral connectedCobiHub = connectivityPlugin.getConnectedCobiHub();
        if (connectedCobiHub != null) {
            WheelDiameter wheelDiameter = hubSettingsPlugin.getWheelDiameter(connectedCobiHub.getPeripheralIdentifier());
            double wheelCircumference = UnitUtil.diameterToCircumference(wheelDiameter.getValue());
            intelligencePlugin.onRAWBikeWheelCircumferenceUpdate(wheelCircumference);
            if (hubSettingsPlugin.getBikeWeight(connectedCobiHub.getPeripheralIdentifier()) != null) {
                intelligencePlugin.onRAWBikeWeightUpdate(
                        hubSettingsPlugin.getBikeWeight(connectedCobiHub.getPeripheralIdentifier()));
            }
            SpeedSource speedSource = hubSettingsPlugin.getSpeedSource(connectedCobiHub.getPeripheralIdentifier());
            intelligencePlugin.shouldReportRawSpeedToUser(SpeedSource.SENSOR.equals(speedSource));
            isGPSSpeedSource = SpeedSource.GPS.equals(speedSource);
        }
    }

    /**
     * Weather is marked available unconditionally; forecasts then arrive through
     * weatherServiceListener.
     */
    private void initWeatherSensor() {
        intelligencePlugin.setWeatherAvailability(true);
        weatherService.addWeatherListener(weatherServiceListener);
    }

    /**
     * Called from setMode when intelligence is disabled; it detaches the same instances attached
     * in addProfileChangeListeners.
     */
    private void removeProfileChangedListeners() {
        userPlugin.removeProfileChangeListener(profileChangeListener);
        intelligencePlugin.setBikeProfileAvailability(false);
        hubSettingsPlugin.removeListener(bikeDataChangeListener);
    }

    /**
     * Each setter returns early when the value is unchanged, so a stream of positive values
     * publishes the flag only once, e.g. cadence 80, 82, 85 yields a single notify(true).
     */
    private void setCadenceReportedInTour(boolean isCadenceReportedInTour) {
        if (this.isCadenceReportedInTour == isCadenceReportedInTour) {
            return;
        }
        this.isCadenceReportedInTour = isCadenceReportedInTour;
        appGateway.notify(RideService.cadenceAvailability, isCadenceReportedInTour);
    }

    private void setHeartRateReportedInTour(boolean isHeartRateReportedInTour) {
        if (this.isHeartRateReportedInTour == isHeartRateReportedInTour) {
            return;
        }
        this.isHeartRateReportedInTour = isHeartRateReportedInTour;
        appGateway.notify(RideService.heartRateAvailability, isHeartRateReportedInTour);
    }

    /**
     * Raw-received changes feed the availability formulas instead of the gateway, so the plugin's
     * cadence or user power availability is recomputed.
     */
    private void setRawCadenceReceived(boolean isRawCadenceReceived) {
        if (this.isRawCadenceReceived == isRawCadenceReceived) {
            return;
        }
        this.isRawCadenceReceived = isRawCadenceReceived;
        updateCadenceSensorAvailability();
    }

    private void setRawUserPowerReceived(boolean isRawUserPowerReceived) {
        if (this.isRawUserPowerReceived == isRawUserPowerReceived) {
            return;
        }
        this.isRawUserPowerReceived = isRawUserPowerReceived;
        updateUserPowerAvailability();
    }

    private void setUserPowerReportedInTour(boolean isUserPowerReportedInTour) {
        if (this.isUserPowerReportedInTour == isUserPowerReportedInTour) {
            return;
        }
        this.isUserPowerReportedInTour = isUserPowerReportedInTour;
        appGateway.notify(RideService.userPowerAvailability, isUserPowerReportedInTour);
    }

    /**
     * Cadence is available from either source: e.g. an e-bike hub with positive motor cadence and
     * no external sensor gives (true && true && true) || false = true.
     */
    private void updateCadenceSensorAvailability() {
        intelligencePlugin.setCadenceSensorAvailability((hubConnected && hubIsEBike && isRawCadenceReceived) || cadenceSensorConnected);
    }

    /**
     * Only a connected COBI_PRO reports pressure; COBI_AIR, or any call made after hubConnected
     * was cleared, gives false.
     */
    private void updatePressureSensorAvailability(PeripheralType peripheralType) {
        intelligencePlugin.setHubPressureSensorAvailability(
                hubConnected && peripheralType == PeripheralType.COBI_PRO);
    }

    /**
     * With GPS as the speed source, speed from both the motor and external sensors is dropped
     * here.
     */
    private void updateRawSpeedIfNeeded(double speed) {
        if (isGPSSpeedSource) return;
        intelligencePlugin.onRAWSpeedUpdate(speed);
    }

    /**
     * GPS overrides both sources: e.g. an e-bike hub with GPS speed source gives (true || false)
     * && false = false.
     */
    private void updateSpeedSensorAvailability() {
        intelligencePlugin.setSpeedSensorAvailability(
                ((hubConnected && hubIsEBike) || speedSensorConnected) && !isGPSSpeedSource);
    }

    /**
     * User power comes only from the e-bike hub, and only after a positive value has been
     * received.
     */
    private void updateUserPowerAvailability() {
        intelligencePlugin.setUserPowerAvailability(hubConnected && hubIsEBike && isRawUserPowerReceived);
    }

    /**
     * A newly added listener immediately gets the last activity and, if known, the last device
     * orientation, so it does not wait for the next change; a null listener is still passed to the
     * plugin.
     */
    @Override
    public void addActivityListener(IActivityListener listener) {
        intelligencePlugin.addActivityListener(listener);
        if (listener != null) {
            listener.onActivityRecognized(getLastActivityType(), true);
            DeviceOrientation deviceOrientation = getLastDeviceOrientation();
            if (deviceOrientation != null) {
                listener.onDeviceOrientationRecognized(deviceOrientation);
            }
        }
    }

    @Override
    public void addCadenceSensorAvailabilityChangeListener(DataSourceListener cadenceSensorListener) {
        intelligencePlugin.addCadenceSensorAvailabilityChangeListener(cadenceSensorListener);
    }

    @Override
    public void addElevationListener(IElevationListener elevationListener) {
        intelligencePlugin.addElevationListener(elevationListener);
    }

    @Override
    public void addHeartRateSensorAvailabilityChangeListener(DataSourceListener heartRateSensorListener) {
        intelligencePlugin.addHeartRateSensorAvailabilityChangeListener(heartRateSensorListener);
    }

    @Override
    public void addLocationAvailabilityChangeListener(DataSourceListener locationChangeListener) {
        intelligencePlugin.addLocationAvailabilityChangeListener(locationChangeListener);
    }

    @Override
    public void addPerformanceListener(IPerformanceListener performanceListener) {
        intelligencePlugin.addPerformanceListener(performanceListener);
    }

    @Override
    public void addRideListener(IRideListener appListener) {
        intelligencePlugin.addRideListener(appListener);
    }

    @Override
    public void addUserPowerAvailabilityChangeListener(DataSourceListener userPowerSensorListener) {
        intelligencePlugin.addUserPowerAvailabilityChangeListener(userPowerSensorListener);
    }

    @Override
    public ActivityType getLastActivityType() {
        return intelligencePlugin.getLastActivityType(true);
    }

    @Override
    public DeviceOrientation getLastDeviceOrientation() {
        return intelligencePlugin.getLastDeviceOrientation();
    }

    @Nullable
    @Override
    public Coordinate getLastKnownCoordinate() {
        return intelligencePlugin.getLastKnownCoordinate();
    }

    @Override
    public PerformanceData getLastPerformanceData() {
        return intelligencePlugin.getLastPerformanceData();
    }

    @Override
    public TripData getLastTripData() {
        return intelligencePlugin.getLastTripData();
    }

    @Override
    public boolean isCadenceSensorAvailable() {
        return intelligencePlugin.isCadenceSensorAvailable();
    }

    @Override
    public boolean isCompassAvailable() {
        return intelligencePlugin.isCompassAvailable();
    }

    @Override
    public boolean isHeartRateSensorAvailable() {
        return intelligencePlugin.isHeartRateSensorAvailable();
    }

    @Override
    public boolean isLocationAvailable() {
        return intelligencePlugin.isLocationAvailable();
    }

    @Override
    public boolean isSpeedSensorAvailable() {
        return intelligencePlugin.isSpeedSensorAvailable();
    }

    @Override
    public boolean isUserPowerAvailable() {
        return intelligencePlugin.isUserPowerAvailable();
    }

    @Override
    public void removeActivityListener(IActivityListener listener) {
        intelligencePlugin.removeActivityListener(listener);
    }

    @Override
    public void removeCadenceSensorAvailabilityChangeListener(DataSourceListener cadenceSensorListener) {
        intelligencePlugin.removeCadenceSensorAvailabilityChangeListener(cadenceSensorListener);
    }

    @Override
    public void removeElevationListener(IElevationListener elevationListener) {
        intelligencePlugin.removeElevationListener(elevationListener);
    }

    @Override
    public void removeHeartRateSensorAvailabilityChangeListener(DataSourceListener heartRateSensorListener) {
        intelligencePlugin.removeHeartRateSensorAvailabilityChangeListener(heartRateSensorListener);
    }

    @Override
    public void removeLocationAvailabilityChangeListener(DataSourceListener locationChangeListener) {
        intelligencePlugin.removeLocationAvailabilityChangeListener(locationChangeListener);
    }

    @Override
    public void removePerformanceListener(IPerformanceListener performanceListener) {
        intelligencePlugin.removePerformanceListener(performanceListener);
    }

    @Override
    public void removeRideListener(IRideListener appListener) {
        intelligencePlugin.removeRideListener(appListener);
    }

    @Override
    public void removeUserPowerAvailabilityChangeListener(DataSourceListener userPowerSensorListener) {
        intelligencePlugin.removeUserPowerAvailabilityChangeListener(userPowerSensorListener);
    }

    /**
     * Also run by tourStatusObserver when a tour starts.
     */
    @Override
    public void resetRealTimePerformanceData() {
        intelligencePlugin.resetRealTimePerformanceData();
    }

    /**
     * Any mode other than DISABLED reloads hub settings into the plugin; DISABLED detaches the
     * profile and hub-settings listeners and marks the bike profile unavailable.
     */
    @Override
    public void setMode(IntelligenceMode mode) {
        intelligencePlugin.setMode(mode);
        if (mode != IntelligenceMode.DISABLED) {
            initHubSettings();
        } else {
            removeProfileChangedListeners();
        }
    }

    @Override
    public void simulateActivity(@Nullable ActivityType type) {
        intelligencePlugin.simulateActivity(type);
    }

}
