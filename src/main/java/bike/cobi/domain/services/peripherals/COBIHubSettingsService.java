/*
 * Connects a hub settings plugin, the connectivity plugin and a MixedGateway for COBI_PRO hubs. At
 * construction it registers a plugin listener that turns changes to bike type, wheel diameter and
 * name into gateway notifications, and a connectivity listener that pushes the stored bike profile
 * when a COBI_PRO peripheral connects. It also subscribes to gateway read and write messages for
 * bike type, name, weight and wheel circumference; reads are answered from the plugin and writes
 * are applied to the hub that the bookmarking service reports as active, and both are dropped when
 * no hub is active. The public methods pass getters and setters through to the plugin, some
 * replacing null with a default, and the Rx variants run the lookup on the IO scheduler.
 */
package bike.cobi.domain.services.peripherals;

import bike.cobi.domain.SerialNumber;
import bike.cobi.domain.config.Config;
import bike.cobi.domain.entities.connectivity.device.IPeripheral;
import bike.cobi.domain.entities.connectivity.device.PeripheralType;
import bike.cobi.domain.entities.geo.Coordinate;
import bike.cobi.domain.entities.hub.BikeType;
import bike.cobi.domain.entities.hub.SpeedSource;
import bike.cobi.domain.entities.hub.WheelDiameter;
import bike.cobi.domain.entities.theming.Theme;
import bike.cobi.domain.plugins.ICOBIHubSettingsPlugin;
import bike.cobi.domain.plugins.connectivity.AbstractConnectivityListener;
import bike.cobi.domain.plugins.connectivity.IConnectivityListener;
import bike.cobi.domain.plugins.connectivity.IConnectivityPlugin;
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier;
import bike.cobi.domain.services.TimeService;
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway;
import bike.cobi.domain.spec.protocol.Bike;
import bike.cobi.domain.spec.protocol.FrontLight;
import bike.cobi.domain.spec.protocol.RearLight;
import bike.cobi.domain.spec.protocol.types.enums.BatteryState;
import bike.cobi.domain.spec.protocol.types.enums.MotorInterfaceId;
import bike.cobi.domain.spec.protocol.types.enums.ThumbControllerInterfaceId;
import bike.cobi.domain.spec.protocol.types.enums.TransmissionInterfaceId;
import bike.cobi.domain.spec.protocol.types.structs.AudioConfig;
import bike.cobi.domain.spec.protocol.types.structs.BatteryCondition;
import bike.cobi.domain.spec.protocol.types.structs.FeedbackConfig;
import bike.cobi.domain.utils.BatteryUtilKt;
import bike.cobi.domain.utils.UnitUtil;
import bike.cobi.rx.SchedulerFactory;

import com.gojuno.koptional.Optional;
import com.gojuno.koptional.OptionalKt;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Singleton
public class COBIHubSettingsService {

    /**
     * Holds every per-hub setting; each getter and setter below reads or writes through this
     * plugin.
     */
    private final ICOBIHubSettingsPlugin hubSettingsPlugin;
    /**
     * Turns plugin change callbacks into gateway notifications, and updateBikeProfile also calls
     * it directly to push the current values. Callbacks not overridden here, such as theme and OEM
     * id, keep the behaviour of AbstractCOBIHubSettingsListener.
     */
    private final ICOBIHubSettingsListener hubSettingsListener = new AbstractCOBIHubSettingsListener() {
        @Override
        public void onBikeTypeChanged(PeripheralIdentifier identifier, BikeType bikeType) {
            gateway.notify(Bike.type, bikeType.toCobiSpecBikeType());
        }

        @Override
        public void onBikeWheelDiameterChanged(PeripheralIdentifier identifier, WheelDiameter wheelDiameter) {
            // The gateway carries circumference scaled by 1000 and cast to short, so the fraction
            // is dropped: a circumference of 2.1 is sent as 2100.
            double circumference = UnitUtil.diameterToCircumference(wheelDiameter.getValue());
            gateway.notify(Bike.wheelCircumference, (short) (circumference * 1000));
        }

        @Override
        public void onNameChanged(PeripheralIdentifier identifier, String name) {
            gateway.notify(Bike.name, name);
        }

        @Override
        public void onSerialNumberChanged(PeripheralIdentifier identifier, String serialNumber) {
            // A serial number change pushes the whole profile again, because updateBikeProfile
            // reads every field fresh from the plugin.
            updateBikeProfile(identifier);
        }
    };

    private final IConnectivityListener connectivityListener = new AbstractConnectivityListener() {
        @Override
        public void onPeripheralConnected(IPeripheral peripheral) {
            // Only COBI_PRO peripherals trigger a profile push; updateBikeProfile checks the
            // identifier's type a second time.
            if (peripheral.getPeripheralType() == PeripheralType.COBI_PRO) {
                updateBikeProfile(peripheral.getPeripheralIdentifier());
            }
        }
    };
    private final TimeService timeService;
    private final MixedGateway gateway;
    private final SchedulerFactory schedulerFactory;

    /**
     * The listeners are registered before the gateway subscriptions. The subscriptions returned by
     * subscribe are not kept, so they stay active for as long as the gateway streams run. The
     * bookmarking service is not stored; it is only captured by the handlers, which ask it for the
     * active hub on each message.
     */
    @Inject
    public COBIHubSettingsService(ICOBIHubSettingsPlugin hubSettingsPlugin, IConnectivityPlugin connectivityPlugin, TimeService timeService, MixedGateway gateway, SchedulerFactory schedulerFactory, PeripheralBookmarkingService service) {
        this.hubSettingsPlugin = hubSettingsPlugin;
        this.timeService = timeService;
        this.gateway = gateway;
        this.schedulerFactory = schedulerFactory;

        hubSettingsPlugin.addListener(hubSettingsListener);
        connectivityPlugin.addConnectivityListener(connectivityListener);
        handleReadWriteMessagesForBikeType(gateway, service);
        handleReadWriteMessagesForBikeName(gateway, service);
        handleReadWriteMessagesForBikeWeight(gateway, service);
        handleReadWriteMessagesForBikeWheelCircumference(gateway, service);
    }

    @NotNull
    private Boolean checkIsNotMuted(AudioConfig config) {
        // A missing audio config counts as muted, so the result is false.
        return config != null ? !config.muted : false;
    }

    /**
     * Unlike the bike type handlers, these run on the gateway's emitting thread, because there is
     * no observeOn.
     */
    private void handleReadWriteMessagesForBikeName(MixedGateway gateway, PeripheralBookmarkingService service) {
        gateway.observeReadMessages(Bike.name)
                .subscribe(msg -> {
                    PeripheralIdentifier connectedHub = service.getActiveCOBIHub();
                    if (connectedHub != null) {
                        // getName can return null, and that null is passed to the gateway as it
                        // is.
                        gateway.notify(Bike.name, getName(connectedHub));
                    }
                });
        gateway.observeWriteMessages(Bike.name)
                .subscribe(msg -> {
                    PeripheralIdentifier connectedHub = service.getActiveCOBIHub();
                    if (connectedHub != null) {
                        setName(connectedHub, msg.payload());
                    }
                });
    }

    /**
     * Both handlers move to the IO scheduler before touching the plugin.
     */
    private void handleReadWriteMessagesForBikeType(MixedGateway gateway, PeripheralBookmarkingService service) {
        gateway.observeReadMessages(Bike.type)
                .observeOn(schedulerFactory.getIo())
                .subscribe(msg -> {
                    PeripheralIdentifier connectedHub = service.getActiveCOBIHub();
                    if (connectedHub != null) {
                        BikeType bikeType = getBikeType(connectedHub);
                        // When no bike type is stored, the read gets no reply.
                        if (bikeType != null) {
                            gateway.notify(Bike.type, bikeType.toCobiSpecBikeType());
                        }
                    }
                });
        gateway.observeWriteMessages(Bike.type)
                .observeOn(schedulerFactory.getIo())
                .subscribe(msg -> {
                    PeripheralIdentifier connectedHub = service.getActiveCOBIHub();
                    if (connectedHub != null) {
                        // The payload is converted with BikeType.of before it is stored.
                        setBikeType(connectedHub, BikeType.of(msg.payload()));
                    }
                });
    }

    /**
     * Weight passes through unchanged in both directions, with no scaling, unlike wheel
     * circumference.
     */
    private void handleReadWriteMessagesForBikeWeight(MixedGateway gateway, PeripheralBookmarkingService service) {
        gateway.observeReadMessages(Bike.weight)
                .subscribe(msg -> {
                    PeripheralIdentifier connectedHub = service.getActiveCOBIHub();
                    if (connectedHub != null) {
                        gateway.notify(Bike.weight, getBikeWeight(connectedHub));
                    }
                });
        gateway.observeWriteMessages(Bike.weight)
                .subscribe(msg -> {
                    PeripheralIdentifier connectedHub = service.getActiveCOBIHub();
                    if (connectedHub != null) {
                        setBikeWeight(connectedHub, msg.payload());
                    }
                });
    }

    /**
     * Reads convert the stored diameter to the scaled circumference. Writes reverse this by
     * picking the WheelDiameter whose scaled circumference is closest to the payload.
     */
    private void handleReadWriteMessagesForBikeWheelCircumference(MixedGateway gateway, PeripheralBookmarkingService service) {
        gateway.observeReadMessages(Bike.wheelCircumference)
                .subscribe(msg -> {
                    PeripheralIdentifier connectedHub = service.getActiveCOBIHub();
                    if (connectedHub != null) {
                        // Uses the same ×1000 short scaling as the listener, so a read and a
                        // change notification carry the same number.
                        double circumference = UnitUtil.diameterToCircumference(getBikeWheelDiameter(connectedHub).getValue());
                        gateway.notify(Bike.wheelCircumference, (short) (circumference * 1000));
                    }
                });
        gateway.observeWriteMessages(Bike.wheelCircumference)
                .subscribe(msg -> {
                    PeripheralIdentifier connectedHub = service.getActiveCOBIHub();
                    if (connectedHub != null) {
                        // The stored value is always a WheelDiameter, so a write is snapped to the
                        // nearest value of that enum rather than kept exactly.
                        setBikeWheelDiameter(connectedHub, wheelDiameterForScaledCircumference(msg.payload()));
                    }
                });
    }

    /**
     * Scans every WheelDiameter and keeps the one whose scaled circumference is closest to the
     * payload. Because the test is strict less-than, the earlier candidate wins a tie. For
     * example, with a payload of 2100 and candidates scaling to 2070 and 2136, the distances are
     * 30 and 36, so the first is chosen. The result is null only if the enum has no values.
     */
    private WheelDiameter wheelDiameterForScaledCircumference(double scaledCircumference) {
        WheelDiameter closest = null;
        double closestDistance = Double.MAX_VALUE;
        for (WheelDiameter candidate : WheelDiameter.values()) {
            double distance = Math.abs(UnitUtil.diameterToCircumference(candidate.getValue()) * 1000 - scaledCircumference);
            if (distance < closestDistance) {
                closest = candidate;
                closestDistance = distance;
            }
        }
        return closest;
    }

    /**
     * Pushes type, theme, wheel diameter, name and OEM id through the internal listener, then asks
     * the gateway to read rear light connectivity and front light config. This happens only for a
     * COBI_PRO hub that has a stored bike type.
     */
    private void updateBikeProfile(PeripheralIdentifier identifier) {
        if (identifier.getType() == PeripheralType.COBI_PRO) {

            BikeType bikeType = hubSettingsPlugin.getBikeType(identifier);
            if (bikeType != null) {
                hubSettingsListener.onBikeTypeChanged(identifier, hubSettingsPlugin.getBikeType(identifier));
                hubSettingsListener.onBikeThemeChanged(identifier, hubSettingsPlugin.getSelectedThemeId(identifier));
                hubSettingsListener.onBikeWheelDiameterChanged(identifier, hubSettingsPlugin.getWheelDiameter(identifier));
                hubSettingsListener.onNameChanged(identifier, hubSettingsPlugin.getName(identifier));
                hubSettingsListener.onOemIdChanged(identifier, hubSettingsPlugin.getOemId(identifier));
                gateway.read(RearLight.connectivity);
                gateway.read(FrontLight.lightConfig);
            }
        }
    }

    /**
     * External listeners are added to the plugin itself, so they get the same change callbacks as
     * the internal listener.
     */
    public void addListener(ICOBIHubSettingsListener listener) {
        hubSettingsPlugin.addListener(listener);
    }

    /**
     * Writes five Config defaults one after another: name, bike type, theme, wheel diameter, speed
     * source.
     */
    public void applyDefaultsForNewBike(PeripheralIdentifier identifier, String bikeName) {
        setName(identifier, bikeName);
        setBikeType(identifier, Config.DEFAULT_BIKE_TYPE);
        setTheme(identifier, Config.DEFAULT_THEME);
        setBikeWheelDiameter(identifier, Config.DEFAULT_WHEEL_DIAMETER);
        setSpeedSource(identifier, Config.DEFAULT_SPEED_SOURCE);
    }

    public FeedbackConfig getAlarmConfigSettings(PeripheralIdentifier peripheralIdentifier) {
        return hubSettingsPlugin.getAlarmConfiguration(peripheralIdentifier);
    }

    public BikeType getBikeType(PeripheralIdentifier identifier) {
        return hubSettingsPlugin.getBikeType(identifier);
    }

    public Double getBikeWeight(PeripheralIdentifier identifier) {
        return hubSettingsPlugin.getBikeWeight(identifier);
    }

    public WheelDiameter getBikeWheelDiameter(PeripheralIdentifier identifier) {
        return hubSettingsPlugin.getWheelDiameter(identifier);
    }

    /**
     * The lookup runs on the IO scheduler each time the Single is subscribed, not when this method
     * is called.
     */
    public Single<WheelDiameter> getBikeWheelDiameterRx(PeripheralIdentifier identifier) {
        return Single.fromCallable(() -> getBikeWheelDiameter(identifier))
                .subscribeOn(schedulerFactory.getIo());
    }

    @Nullable
    public MotorInterfaceId getEBikeEngineVendor(PeripheralIdentifier identifier) {
        return hubSettingsPlugin.getEngineVendor(identifier);
    }

    public String getFirmwareVersion(PeripheralIdentifier identifier) {
        return hubSettingsPlugin.getFirmwareVersion(identifier);
    }

    public Single<Optional<String>> getFirmwareVersionRx(PeripheralIdentifier identifier) {
        // The nullable value is wrapped in an Optional, because an RxJava 2 Single cannot emit
        // null; a missing firmware version becomes an empty Optional.
        return Single.fromCallable(() -> OptionalKt.toOptional(getFirmwareVersion(identifier)))
                .subscribeOn(schedulerFactory.getIo());
    }

    /**
     * Returns false when no audio config is stored, through checkIsNotMuted.
     */
    public Boolean getHubNotificationSounds(PeripheralIdentifier peripheralIdentifier) {
        return checkIsNotMuted(hubSettingsPlugin.getAudioConfiguration(peripheralIdentifier));
    }

    @NotNull
    public Long getLastBatteryStateTimestamp(PeripheralIdentifier identifier) {
        Long timestamp = hubSettingsPlugin.getLastBatteryStateTimestamp(identifier);
        // When no timestamp is stored, the current time is returned, so a hub with no battery
        // record looks freshly updated.
        return timestamp != null ? timestamp : timeService.getCurrentTimeMillis();
    }

    public BatteryCondition getLastKnownBatteryState(PeripheralIdentifier identifier) {
        Integer batteryLevel = hubSettingsPlugin.getLastKnownBatteryLevel(identifier);
        // A stored level is narrowed to short and its BatteryState is worked out from the level;
        // when no level is stored the result is level 0 with UNKNOWN.
        return batteryLevel != null ? new BatteryCondition(batteryLevel.shortValue(), BatteryUtilKt.chargingLevelToBatteryState(batteryLevel)) : new BatteryCondition((short) 0, BatteryState.UNKNOWN);
    }

    public Single<BatteryCondition> getLastKnownBatteryStateRx(PeripheralIdentifier identifier) {
        return Single.fromCallable(() -> getLastKnownBatteryState(identifier))
                .subscribeOn(schedulerFactory.getIo());
    }

    @Nullable
    public Coordinate getLastKnownLocation(PeripheralIdentifier identifier) {
        return hubSettingsPlugin.getLastKnownLocation(identifier);
    }

    public Double getMotorDistance(PeripheralIdentifier identifier) {
        return hubSettingsPlugin.getMotorDistance(identifier);
    }

    @Nullable
    public String getName(PeripheralIdentifier identifier) {
        return hubSettingsPlugin.getName(identifier);
    }

    @Nullable
    public String getPartNumber(PeripheralIdentifier identifier) {
        return hubSettingsPlugin.getPartNumber(identifier);
    }

    public Single<Optional<String>> getPartNumberRx(PeripheralIdentifier identifier) {
        return Single.fromCallable(() -> OptionalKt.toOptional(getPartNumber(identifier)))
                .subscribeOn(schedulerFactory.getIo());
    }

    public int getRearLightBatteryLevel(PeripheralIdentifier air) {
        Integer level = hubSettingsPlugin.getRearLightBatteryLevel(air);
        // A missing rear light battery level is reported as 0.
        if(level != null) {
            return level;
        } else {
            return 0;
        }
    }

    public String getRearLightFirmwareVersion(PeripheralIdentifier air) {
        return hubSettingsPlugin.getRearLightFirmwareVersion(air);
    }

    public Boolean getRearLightTurnSignalEnabled(PeripheralIdentifier peripheralIdentifier) {
        Boolean turnSignalEnabled = hubSettingsPlugin.getRearLightTurnSignalEnabled(peripheralIdentifier);
        // A missing setting is reported as enabled.
        return turnSignalEnabled != null ? turnSignalEnabled : true;
    }

    @Nullable
    public SerialNumber getSerialNumber(PeripheralIdentifier identifier) {
        return hubSettingsPlugin.getSerialNumber(identifier);
    }

    public Single<Optional<SerialNumber>> getSerialNumberRx(PeripheralIdentifier identifier) {
        return Single.fromCallable(() -> OptionalKt.toOptional(getSerialNumber(identifier)))
                .subscribeOn(schedulerFactory.getIo());
    }

    public SpeedSource getSpeedSource(PeripheralIdentifier peripheralIdentifier) {
        return hubSettingsPlugin.getSpeedSource(peripheralIdentifier);
    }

    public ThumbControllerInterfaceId getThumbControllerInterfaceId(PeripheralIdentifier identifier) {
        return hubSettingsPlugin.getThumbControllerType(identifier);
    }

    public Single<ThumbControllerInterfaceId> getThumbControllerInterfaceIdRx(PeripheralIdentifier identifier) {
        return Single.fromCallable(() -> getThumbControllerInterfaceId(identifier))
                .subscribeOn(schedulerFactory.getIo());
    }

    /**
     * Makes the same plugin call as getTransmissionInterfaceId below; the two differ only in the
     * spelling of the name.
     */
    public TransmissionInterfaceId getTransmissionInterfaceID(PeripheralIdentifier identifier) {
        return hubSettingsPlugin.getTransmissionInterfaceId(identifier);
    }

    public TransmissionInterfaceId getTransmissionInterfaceId(PeripheralIdentifier identifier) {
        return hubSettingsPlugin.getTransmissionInterfaceId(identifier);
    }

    @NotNull
    public Observable<Boolean> observeHubNotificationSounds(@NotNull PeripheralIdentifier newHub) {
        // An empty Optional from the plugin maps to false, the same as a null config in
        // getHubNotificationSounds.
        return hubSettingsPlugin.observeAudioConfig(newHub)
                .map(e -> checkIsNotMuted(e.toNullable()));
    }

    public void removeListener(ICOBIHubSettingsListener listener) {
        hubSettingsPlugin.removeListener(listener);
    }

    public void setAlarmConfigSettings(PeripheralIdentifier peripheralIdentifier, FeedbackConfig config) {
        hubSettingsPlugin.setAlarmConfiguration(peripheralIdentifier, config);
    }

    public void setBikeType(PeripheralIdentifier identifier, BikeType bikeType) {
        hubSettingsPlugin.setBikeType(identifier, bikeType);
    }

    public void setBikeWeight(PeripheralIdentifier identifier, Double weight) {
        hubSettingsPlugin.setBikeWeight(identifier, weight);
    }

    public void setBikeWheelDiameter(PeripheralIdentifier identifier, WheelDiameter wheelDiameter) {
        hubSettingsPlugin.setWheelDiameter(identifier, wheelDiameter);
    }

    public void setEBikeEngineVendor(PeripheralIdentifier peripheralIdentifier, MotorInterfaceId id) {
        hubSettingsPlugin.setEngineVendor(peripheralIdentifier, id);
    }

    public void setHubNotificationSounds(PeripheralIdentifier peripheralIdentifier, Boolean activated) {
        AudioConfig config = hubSettingsPlugin.getAudioConfiguration(peripheralIdentifier);
        // When no audio config is stored, nothing is written. Otherwise the volume is kept and
        // muted is set to the opposite of activated.
        if (config != null) {
            config = new AudioConfig(config.volume, !activated);
            hubSettingsPlugin.setAudioConfiguration(peripheralIdentifier, config);
        }
    }

    @NotNull
    public Completable setHubNotificationSoundsRx(PeripheralIdentifier peripheralIdentifier, Boolean activated) {
        // The action is deferred until subscription and then runs on the IO scheduler.
        return Completable.fromAction(() -> setHubNotificationSounds(peripheralIdentifier, activated))
                .subscribeOn(schedulerFactory.getIo());
    }

    /**
     * @param timestamp  in milliseconds
     */
    public void setLastBatteryStateTimestamp(PeripheralIdentifier identifier, Long timestamp) {
        hubSettingsPlugin.setLastBatteryStateTimestamp(identifier, timestamp);
    }

    public void setLastKnownBatteryState(PeripheralIdentifier identifier, BatteryCondition batteryState) {
        // Only the battery level is stored; the BatteryState is dropped and worked out again from
        // the level by getLastKnownBatteryState.
        hubSettingsPlugin.setLastKnownBatteryLevel(identifier, batteryState.batteryLevel);
    }

    public void setLastKnownLocation(PeripheralIdentifier identifier, Coordinate coordinate) {
        hubSettingsPlugin.setLastKnownLocation(identifier, coordinate);
    }

    public void setName(PeripheralIdentifier identifier, String value) {
        hubSettingsPlugin.setName(identifier, value);
    }

    public void setRearLightTurnSignalEnabled(PeripheralIdentifier peripheralIdentifier, boolean enabled) {
        hubSettingsPlugin.setRearLightTurnSignalEnabled(peripheralIdentifier, enabled);
    }

    public void setSpeedSource(PeripheralIdentifier peripheralIdentifier, SpeedSource speedSource) {
        hubSettingsPlugin.setSpeedSource(peripheralIdentifier, speedSource);
    }

    public void setTheme(PeripheralIdentifier identifier, Theme theme) {
        // Only the theme's id is stored, not the Theme object.
        hubSettingsPlugin.setSelectedThemeId(identifier, theme.getId());
    }

    public void setThumbControllerType(PeripheralIdentifier peripheralIdentifier, ThumbControllerInterfaceId id) {
        hubSettingsPlugin.setThumbControllerType(peripheralIdentifier, id);
    }

    public void setTransmissionInterfaceID(PeripheralIdentifier peripheralIdentifier, TransmissionInterfaceId id) {
        hubSettingsPlugin.setTransmissionInterfaceId(peripheralIdentifier, id);
    }
}
