/*
 * Keeps COBI hub settings in step in both directions between the local store
 * (ICOBIHubSettingsPlugin) and the hub reached through AppGateway. Local changes arrive through
 * settingsListener and are written to hub properties. PropertyObserver instances registered in the
 * constructor store values reported by the hub under the identifier of whichever hub is connected
 * at that moment. Each time the hub health stream reports reliable communication, a full sync runs
 * for a bookmarked hub: it updates the wheel size of connected speed sensors, requests property
 * reads, then pushes stored settings to the hub. Connectivity events push the wheel size to newly
 * connected speed sensors and request rear light data, and profile changes push the user's
 * distance unit.
 */
package bike.cobi.domain.services.peripherals;

import android.support.annotation.NonNull;

import bike.cobi.domain.entities.Units;
import bike.cobi.domain.entities.connectivity.device.IPeripheral;
import bike.cobi.domain.entities.connectivity.device.PeripheralType;
import bike.cobi.domain.entities.connectivity.device.hub.ICOBIHub;
import bike.cobi.domain.entities.connectivity.device.speedcadence.ISpeedSensor;
import bike.cobi.domain.entities.hub.SpeedSource;
import bike.cobi.domain.entities.hub.WheelDiameter;
import bike.cobi.domain.entities.profile.IUser;
import bike.cobi.domain.entities.theming.Theme;
import bike.cobi.domain.extension.ThumbControllerInterfaceIdExtensionsKt;
import bike.cobi.domain.hubhealthcheck.HubHealthStatus;
import bike.cobi.domain.plugins.ICOBIHubSettingsPlugin;
import bike.cobi.domain.plugins.IPeripheralBookmarkingPlugin;
import bike.cobi.domain.plugins.IPreferencesPlugin;
import bike.cobi.domain.plugins.IUserPlugin;
import bike.cobi.domain.plugins.PreferenceStorage;
import bike.cobi.domain.plugins.connectivity.AbstractConnectivityListener;
import bike.cobi.domain.plugins.connectivity.IConnectivityPlugin;
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier;
import bike.cobi.domain.plugins.theme.IThemeStorage;
import bike.cobi.domain.spec.dataplatform.AppGateway;
import bike.cobi.domain.spec.dataplatform.definitions.PropertyObserver;
import bike.cobi.domain.spec.protocol.FrontLight;
import bike.cobi.domain.spec.protocol.Hub;
import bike.cobi.domain.spec.protocol.Motor;
import bike.cobi.domain.spec.protocol.RearLight;
import bike.cobi.domain.spec.protocol.ThumbController;
import bike.cobi.domain.spec.protocol.Transmission;
import bike.cobi.domain.spec.protocol.types.enums.MeasurementUnit;
import bike.cobi.domain.spec.protocol.types.enums.MotorInterfaceId;
import bike.cobi.domain.spec.protocol.types.enums.RearLightConnectionState;
import bike.cobi.domain.spec.protocol.types.enums.RearLightConnectionType;
import bike.cobi.domain.spec.protocol.types.enums.ThumbControllerInterfaceId;
import bike.cobi.domain.spec.protocol.types.enums.TransmissionInterfaceId;
import bike.cobi.domain.spec.protocol.types.structs.AudioConfig;
import bike.cobi.domain.spec.protocol.types.structs.AutomaticTransmissionConfig;
import bike.cobi.domain.spec.protocol.types.structs.BatteryCondition;
import bike.cobi.domain.spec.protocol.types.structs.FrontLightConfig;
import bike.cobi.domain.spec.protocol.types.structs.RearLightConnection;
import bike.cobi.domain.spec.protocol.types.structs.RgbColor;
import bike.cobi.domain.utils.ColorUtil;
import bike.cobi.lib.logger.Log;
import bike.cobi.rx.SchedulerFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The LocalSettingsSyncService synchronizes COBIHub settings stored by ICOBIHubSettingsPlugin and the user's
 * distance unit with the Dataplatform, and stores values received from the Dataplatform.
 */
@Singleton
public class LocalSettingsSyncService extends AbstractConnectivityListener implements IUserPlugin.ProfileChangeListener {

    private static final String TAG = LocalSettingsSyncService.class.getSimpleName();

    private final ICOBIHubSettingsPlugin hubSettingsPlugin;
    private final IConnectivityPlugin connectivityPlugin;
    private final IPeripheralBookmarkingPlugin bookmarkingPlugin;
    private final IThemeStorage themeStorage;
    private final IUserPlugin userPlugin;

    /**
     * Event handler for received thumb controller changes
     */
    private final PropertyObserver<ThumbControllerInterfaceId> thumbControllerInterfaceIdPropertyObserver;
    /**
     * Event handler for received motor changes
     */
    private final PropertyObserver<MotorInterfaceId> motorInterfaceIdPropertyObserver;
    /**
     * Event handler for received transmission interface changes
     */
    private final PropertyObserver<TransmissionInterfaceId> transmissionInterfaceIdPropertyObserver;

    /**
     * Event handler for received hub firmware version changes
     */
    private final PropertyObserver<String> firmwareVersionObserver;

    /**
     * Event handler for received rear light serial number changes
     */
    private final PropertyObserver<String> rearLightSerialNumberObserver;
    /**
     * Event handler for received rear light firmware version
     */
    private final PropertyObserver<String> rearLightFirmwareVersionObserver;
    /**
     * Event handler for received bike wheel diameter changes
     */
    private final PropertyObserver<Double> WheelDiameterObserver;
    /**
     * Event handler for received front light configuration changes
     */
    private final PropertyObserver<FrontLightConfig> frontLightConfigPropertyObserver;

    /** Event handler for received rear light battery level changes */
    private final PropertyObserver<BatteryCondition> batteryConditionPropertyObserver;

    /**
     * Event handler for received COBIHub motor distance changes
     */
    private final PropertyObserver<Double> motorDistancePropertyObserver;

    /**
     * Forwards local setting changes to the hub by writing the matching AppGateway property.
     * Callbacks not overridden here keep the behaviour of AbstractCOBIHubSettingsListener, so
     * changes such as name or bike weight are not written to the hub by this class.
     */
    private ICOBIHubSettingsListener settingsListener = new AbstractCOBIHubSettingsListener() {

        @Override
        public void onAudioConfigChanged(PeripheralIdentifier identifier, AudioConfig config) {
            AppGateway.write(Hub.audioConfig, config);
        }

        @Override
        public void onBikeThemeChanged(PeripheralIdentifier identifier, String theme) {
            // The theme lookup is asynchronous, so the write happens only when the theme resolves.
            // The theme's base color is split into three components, used in order as the red,
            // green and blue of the RgbColor.
            themeStorage.getThemeByIdOrDefault(theme)
                .map(cobiTheme -> ColorUtil.separateRGB(cobiTheme.getBaseColor()))
                .subscribe(s ->
                        AppGateway.write(Hub.hubUserRgb
                                , new RgbColor(s[0], s[1], s[2])));
        }

        @Override
        public void onBikeWheelDiameterChanged(PeripheralIdentifier cobiHubPeripheralIdentifier, WheelDiameter diameter) {
            // The hub receives the numeric diameter, and connected speed sensors are updated as
            // well so that the two agree.
            AppGateway.write(Motor.wheelDiameter, diameter.getValue());
            updateWheelSizeInSpeedSensors(diameter);
        }

        @Override
        public void onEBikeEngineVendorChanged(PeripheralIdentifier identifier, MotorInterfaceId motorInterfaceId) {
            AppGateway.write(Hub.motorInterfaceId, motorInterfaceId);
        }

        @Override
        public void onRearLightTurnSignalChanged(PeripheralIdentifier cobiHubPeripheralIdentifier, boolean isTurnSignalFeatureEnabled) {
            AppGateway.write(ThumbController.controlTurnSignals, isTurnSignalFeatureEnabled);
        }

        @Override
        public void onThumbControllerTypeChanged(PeripheralIdentifier cobiHubPeripheralIdentifier, ThumbControllerInterfaceId thumbControllerInterfaceId) {
            AppGateway.write(Hub.thumbControllerInterfaceId, thumbControllerInterfaceId);
        }

        @Override
        public void onTransmissionConfigurationChanged(PeripheralIdentifier cobiHubPeripheralIdentifier, AutomaticTransmissionConfig transmissionConfig) {
            AppGateway.write(Transmission.automaticConfig, transmissionConfig);
        }

        @Override
        public void onTransmissionInterfaceIdChanged(PeripheralIdentifier cobiHubPeripheralIdentifier, TransmissionInterfaceId transmissionInterfaceId) {
            AppGateway.write(Hub.transmissionInterfaceId, transmissionInterfaceId);
        }
    };

    /**
     * Creates a new LocalSettingsSyncService and attaches itself to the required listeners
     */
    @Inject
    public LocalSettingsSyncService(IConnectivityPlugin connectivityPlugin,
                                    ICOBIHubSettingsPlugin hubSettingsPlugin,
                                    IPeripheralBookmarkingPlugin bookmarkingPlugin,
                                    IPreferencesPlugin preferencesPlugin,
                                    IThemeStorage themeStorage,
                                    HubHealthService hubHealthService,
                                    SchedulerFactory schedulerFactory, IUserPlugin userPlugin) {
        this.hubSettingsPlugin = hubSettingsPlugin;
        this.connectivityPlugin = connectivityPlugin;
        this.bookmarkingPlugin = bookmarkingPlugin;
        this.themeStorage = themeStorage;
        this.connectivityPlugin.addConnectivityListener(this);
        this.hubSettingsPlugin.addListener(settingsListener);
        this.userPlugin = userPlugin;
        this.userPlugin.addProfileChangeListener(this);

        // Values are handled on the IO scheduler, and only statuses with reliable communication
        // get through. Each one that does triggers a full syncSettings for the hub connected at
        // that moment, so a full resync runs again whenever reliable communication is reported.
        hubHealthService.getHubHealthStatus()
                .observeOn(schedulerFactory.getIo())
                .filter(HubHealthStatus::communicationReliable)
                .subscribe(status -> syncSettings(getConnectedCOBIHub()));

        // The previous type has to be read before setThumbControllerType overwrites it, otherwise
        // the change check below would always see equal values.
        thumbControllerInterfaceIdPropertyObserver = value -> {
            PeripheralIdentifier connectedHub = getConnectedCOBIHub();
            ThumbControllerInterfaceId oldTCValue = hubSettingsPlugin.getThumbControllerType(connectedHub);
            hubSettingsPlugin.setThumbControllerType(connectedHub, value);
            // Both mapping preferences are reset only when the type really changes. A repeated
            // report of the same type, for example after each sync read, leaves the stored
            // preferences untouched. Both preferences are set to the same value, taken from
            // hasEnoughButtons for the new type.
            if (oldTCValue != value) {
                preferencesPlugin.setBooleanPreference(PreferenceStorage.REGULAR,
                        "KEY_TC_MAPPING_ENGINE_CONTROL_IN_NAVIGATION",
                        ThumbControllerInterfaceIdExtensionsKt.hasEnoughButtons(value));
                preferencesPlugin.setBooleanPreference(PreferenceStorage.REGULAR,
                        "KEY_TC_MAPPING_ENGINE_CONTROL_IN_FITNESS",
                        ThumbControllerInterfaceIdExtensionsKt.hasEnoughButtons(value));
            }
        };
        AppGateway.addObserver(Hub.thumbControllerInterfaceId, thumbControllerInterfaceIdPropertyObserver);

        // Stores the reported motor interface. When no bike weight has been stored yet, a default
        // is chosen from it: NONE gives 15.0 kg, and any other interface gives 24.0 kg.
        motorInterfaceIdPropertyObserver = motorInterfaceId -> {
            PeripheralIdentifier connectedHub = getConnectedCOBIHub();
            hubSettingsPlugin.setEngineVendor(connectedHub, motorInterfaceId);

            Double weight = hubSettingsPlugin.getBikeWeight(connectedHub);
            if (weight == null) {
                Log.i(TAG, "setting bike weight default for motor interface ID " + motorInterfaceId);
                // if there was no weight information written so far, assume the created bike entry to have a default weight of
                // 15kg for bikes w/o motor or 24 KG for bikes with motor
                hubSettingsPlugin.setBikeWeight(connectedHub,
                        motorInterfaceId == MotorInterfaceId.NONE ? 15.0 : 24.0);
            }

            // With MotorInterfaceId.NONE the speed source is left as it was; it is never switched
            // back here.
            if (motorInterfaceId != MotorInterfaceId.NONE) {
                // if there is a motor, we always use that as our speed source
                hubSettingsPlugin.setSpeedSource(connectedHub, SpeedSource.SENSOR);
            }
        };
        AppGateway.addObserver(Hub.motorInterfaceId, motorInterfaceIdPropertyObserver);

        // Each of the following observers copies a value reported by the hub into the settings
        // store. The hub identifier comes from getConnectedCOBIHub() when the value arrives, not
        // when the observer was registered.
        transmissionInterfaceIdPropertyObserver = new PropertyObserver<TransmissionInterfaceId>() {
            @Override
            public void onValue(TransmissionInterfaceId value) {
                hubSettingsPlugin.setTransmissionInterfaceId(getConnectedCOBIHub(), value);
            }
        };
        AppGateway.addObserver(Hub.transmissionInterfaceId, transmissionInterfaceIdPropertyObserver);

        firmwareVersionObserver = new PropertyObserver<String>() {
            @Override
            public void onValue(String value) {
                hubSettingsPlugin.setFirmwareVersion(getConnectedCOBIHub(), value);
            }
        };
        AppGateway.addObserver(Hub.firmwareVersion, firmwareVersionObserver);

        rearLightSerialNumberObserver = value -> hubSettingsPlugin.setRearLightSerialNumber(getConnectedCOBIHub(), value);
        AppGateway.addObserver(RearLight.serialNumber, rearLightSerialNumberObserver);

        rearLightFirmwareVersionObserver = value -> hubSettingsPlugin.setRearLightFirmwareVersion(getConnectedCOBIHub(), value);
        AppGateway.addObserver(RearLight.firmwareVersion, rearLightFirmwareVersionObserver);

        // Turns the numeric diameter back into the enum through getEnumByValue, the reverse of the
        // getValue() used when writing Motor.wheelDiameter.
        WheelDiameterObserver = value -> {
            hubSettingsPlugin.setWheelDiameter(getConnectedCOBIHub(), WheelDiameter.getEnumByValue(value));
        };
        AppGateway.addObserver(Motor.wheelDiameter, WheelDiameterObserver);

        frontLightConfigPropertyObserver = new PropertyObserver<FrontLightConfig>() {
            @Override
            public void onValue(FrontLightConfig value) {
                hubSettingsPlugin.setFrontLightConfiguration(getConnectedCOBIHub(), value);
            }
        };
        AppGateway.addObserver(FrontLight.lightConfig, frontLightConfigPropertyObserver);

        batteryConditionPropertyObserver = new PropertyObserver<BatteryCondition>() {
            @Override
            public void onValue(BatteryCondition value) {
                // Only the battery level is kept from the reported BatteryCondition; its other
                // fields are dropped.
                hubSettingsPlugin.setRearLightBatteryLevel(getConnectedCOBIHub(), value.batteryLevel);
            }
        };
        AppGateway.addObserver(RearLight.batteryState, batteryConditionPropertyObserver);

        motorDistancePropertyObserver = new PropertyObserver<Double>() {
            @Override
            public void onValue(Double value) {
                hubSettingsPlugin.setMotorDistance(getConnectedCOBIHub(), value);
            }
        };
        AppGateway.addObserver(Motor.distance, motorDistancePropertyObserver);
    }

    /**
     * Pushes stored settings to a bookmarked hub; unbookmarked hubs are skipped entirely. In order
     * it writes the theme color, the wheel diameter (only without a motor), the audio config, the
     * rear light connection, the turn signal flag if one is set, and finally the distance unit.
     */
    private void applySettingsToHub(PeripheralIdentifier identifier) {
        if(!bookmarkingPlugin.isBookmarked(identifier)) {
            return;
        }

        Log.i(TAG, "applying initial configuration on hub " + identifier.getName()+ " - " + identifier.getIdentifier());

        // sync theme
        String selectedThemeId = hubSettingsPlugin.getSelectedThemeId(identifier);
        // blockingGet holds the calling thread until the theme resolves. On the health-status path
        // this is the IO scheduler thread.
        Theme theme = themeStorage.getThemeByIdOrDefault(selectedThemeId).blockingGet();
        short[] s = ColorUtil.separateRGB(theme.getBaseColor());
        AppGateway.write(Hub.hubUserRgb, new RgbColor(s[0], s[1], s[2]));

        /* for now, manually sync wheel diameter if there is no engine support */
        if(hubSettingsPlugin.getEngineVendor(identifier) == MotorInterfaceId.NONE) {
            // Complements readSettingsFromHub: with a motor the diameter is read from the motor
            // and stored locally, and without one the stored value is written to the hub.
            AppGateway.write(Motor.wheelDiameter, hubSettingsPlugin.getWheelDiameter(identifier).getValue());
        }
        AppGateway.write(Hub.audioConfig,
                hubSettingsPlugin.getAudioConfiguration(identifier));

        PeripheralIdentifier rearLightIdentifier = hubSettingsPlugin.getRearLightIdentifier(identifier);
        // A stored rear light identifier gives an ANT connection whose number is parsed from the
        // text after the first colon, so "x:12345" yields 12345. The identifier must therefore
        // contain a colon followed by a decimal long. Without a stored rear light the connection
        // type is NONE with number 0.
        RearLightConnection rearLightConnection = rearLightIdentifier != null
                ? new RearLightConnection(RearLightConnectionType.ANT, RearLightConnectionState.NONE,
                        Long.parseLong(rearLightIdentifier.getIdentifier().split(":")[1]))
                : new RearLightConnection(RearLightConnectionType.NONE, RearLightConnectionState.NONE, 0L);
        AppGateway.write(RearLight.connectivity, rearLightConnection);

        // sync turn signal feature
        if (hubSettingsPlugin.getRearLightTurnSignalEnabled(identifier) != null) {
            AppGateway.write(ThumbController.controlTurnSignals, hubSettingsPlugin.getRearLightTurnSignalEnabled(identifier));
        }

        // sync distance unit
        synchronizeDistanceUnitToHub(userPlugin.getUser().getDistanceUnit());

        Log.i(TAG, "initial configuration applied");
    }

    /**
     * Returns the identifier of the first connected peripheral that is an ICOBIHub, or null when
     * no hub is connected. Every observer and the health-status sync rely on this lookup.
     */
    private PeripheralIdentifier getConnectedCOBIHub() {
        for(IPeripheral peripheral : connectivityPlugin.getConnectedPeripherals()) {
            if(peripheral instanceof ICOBIHub) {
                return peripheral.getPeripheralIdentifier();
            }
        }
        return null;
    }

    /**
     * Only issues read requests. For properties that have an observer registered in the
     * constructor, such as the interface ids, firmware version and motor distance, the resulting
     * values are stored there.
     */
    private void readSettingsFromHub(PeripheralIdentifier identifier) {
        AppGateway.read(Hub.ecoModeConfig);
        AppGateway.read(Hub.firmwareVersion);
        AppGateway.read(Hub.serialNumber);
        AppGateway.read(Hub.thumbControllerInterfaceId);
        AppGateway.read(Hub.motorInterfaceId);
        AppGateway.read(Hub.transmissionInterfaceId);
        AppGateway.read(Motor.distance);

        readSettingsFromRearLight();

        // The decision uses the motor interface already stored, which may be updated later by the
        // reply to the Hub.motorInterfaceId read issued above.
        if (hubSettingsPlugin.getEngineVendor(identifier) != MotorInterfaceId.NONE) {
            AppGateway.read(Motor.wheelDiameter);
        }
    }

    /**
     * Also called alone when a rear light connects, so its values are refreshed without a full hub
     * sync.
     */
    private void readSettingsFromRearLight() {
        AppGateway.read(RearLight.serialNumber);
        AppGateway.read(RearLight.firmwareVersion);
        AppGateway.read(RearLight.batteryState);
    }

    /**
     * Unbookmarked hubs are ignored. For a bookmarked hub, speed sensors get the stored wheel size
     * first, then reads are requested, then the stored settings are written.
     */
    private void syncSettings(@NonNull PeripheralIdentifier identifier) {
        if(!bookmarkingPlugin.isBookmarked(identifier)) {
            return;
        }

        // update wheel size in speed sensors
        updateWheelSizeInSpeedSensors(hubSettingsPlugin.getWheelDiameter(identifier));

        readSettingsFromHub(identifier);
        applySettingsToHub(identifier);
    }

    /**
     * Only METRIC maps to MeasurementUnit.METRIC; every other distance unit is sent as IMPERIAL.
     */
    private void synchronizeDistanceUnitToHub(Units.Distance distanceUnit) {
        AppGateway.write(Hub.lengthUnit, (distanceUnit == Units.Distance.METRIC)
                ? MeasurementUnit.METRIC
                : MeasurementUnit.IMPERIAL);
    }

    /**
     * The cast relies on peripherals of these two types implementing ISpeedSensor; peripherals of
     * any other type are skipped.
     */
    private void updateWheelSizeInSpeedSensors(WheelDiameter diameter) {
        // notify any connected speed sensors of the hub's new wheel size
        for(IPeripheral peripheral : connectivityPlugin.getConnectedPeripherals()) {
            if(peripheral.getPeripheralType() == PeripheralType.SPEED_SENSOR || peripheral.getPeripheralType() == PeripheralType.SPEED_CADENCE_SENSOR) {
                ((ISpeedSensor) peripheral).setWheelDiameter(diameter);
            }
        }
    }

    /**
     * A speed or speed-cadence sensor gets the connected hub's stored wheel diameter, and nothing
     * happens if no hub is connected. A COBI rear light triggers rear light reads. Other
     * peripheral types are ignored.
     */
    @Override
    public void onPeripheralConnected(IPeripheral peripheral) {
        if(peripheral.getPeripheralType() == PeripheralType.SPEED_SENSOR || peripheral.getPeripheralType() == PeripheralType.SPEED_CADENCE_SENSOR) {
            PeripheralIdentifier connectedCoBiHubId = getConnectedCOBIHub();
            if (connectedCoBiHubId != null) {
                // sync the connected hub's wheel size to the speed sensor
                ((ISpeedSensor) peripheral).setWheelDiameter(hubSettingsPlugin.getWheelDiameter(connectedCoBiHubId));
            }
        } else if(peripheral.getPeripheralType() == PeripheralType.COBI_REARLIGHT){
            // sync peripheral related data
            readSettingsFromRearLight();
        }
    }

    /**
     * Runs on every profile change, whether or not the distance unit itself changed, and writes
     * the unit to the hub again each time.
     */
    @Override
    public void onUserProfileChanged(IUser user) {
        // sync distance unit
        synchronizeDistanceUnitToHub(user.getDistanceUnit());
    }
}
