/*
 * Declares get and set pairs for per-hub settings, each keyed by the hub's PeripheralIdentifier,
 * so one implementation can hold settings for several hubs at once. Listeners are added and
 * removed through the first two methods, and the OEM id and audio configuration can also be
 * watched as RxJava Observables. Only some getters carry @Nullable, so the annotations, not the
 * names, show where a caller must handle absence.
 */
package bike.cobi.domain.plugins;

import bike.cobi.domain.SerialNumber;
import bike.cobi.domain.entities.geo.Coordinate;
import bike.cobi.domain.entities.hub.BikeType;
import bike.cobi.domain.entities.hub.SpeedSource;
import bike.cobi.domain.entities.hub.WheelDiameter;
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier;
import bike.cobi.domain.services.peripherals.ICOBIHubSettingsListener;
import bike.cobi.domain.spec.protocol.types.enums.MotorInterfaceId;
import bike.cobi.domain.spec.protocol.types.enums.ThumbControllerInterfaceId;
import bike.cobi.domain.spec.protocol.types.enums.TransmissionInterfaceId;
import bike.cobi.domain.spec.protocol.types.structs.AudioConfig;
import bike.cobi.domain.spec.protocol.types.structs.EcoModeConfig;
import bike.cobi.domain.spec.protocol.types.structs.FeedbackConfig;
import bike.cobi.domain.spec.protocol.types.structs.FrontLightConfig;

import com.gojuno.koptional.Optional;

import io.reactivex.Observable;

import java.util.Date;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Interface for getting or setting hub settings.
 */
public interface ICOBIHubSettingsPlugin {
    /**
     * Registers an ICOBIHubSettingsListener; removeListener takes the same instance back.
     */
    void addListener(ICOBIHubSettingsListener listener);
    void removeListener(ICOBIHubSettingsListener listener);

    void setName(PeripheralIdentifier identifier, String name);
    @Nullable
    String getName(PeripheralIdentifier identifier);

    void setSpeedSource(PeripheralIdentifier identifier, SpeedSource speedSource);
    SpeedSource getSpeedSource(PeripheralIdentifier identifier);

    void setEngineVendor(PeripheralIdentifier identifier, MotorInterfaceId motorInterfaceId);

    @Nullable
    MotorInterfaceId getEngineVendor(PeripheralIdentifier identifier);

    void setWheelDiameter(PeripheralIdentifier identifier, WheelDiameter wheelDiameter);
    WheelDiameter getWheelDiameter(PeripheralIdentifier identifier);

    void setThemesRetrievalDate(PeripheralIdentifier identifier, Date retrievalDate);
    Date getThemesRetrievalDate(PeripheralIdentifier identifier);

    /**
     * Boxed Double in both directions, so null can be passed and returned; this interface fixes no
     * unit.
     */
    void setMotorDistance(PeripheralIdentifier identifier, Double motorDistance);
    Double getMotorDistance(PeripheralIdentifier identifier);

    void setBikeWeight(PeripheralIdentifier identifier, Double weight);
    Double getBikeWeight(PeripheralIdentifier identifier);

    void setBikeType(PeripheralIdentifier identifier, BikeType bikeType);
    @Nullable
    BikeType getBikeType(PeripheralIdentifier identifier);

    void setOemId(PeripheralIdentifier identifier, String oemId);
    @Nullable
    String getOemId(@NotNull PeripheralIdentifier identifier);
    @NotNull
    String getOemIdOrDefault(@NotNull PeripheralIdentifier identifier);

    void setSelectedThemeId(PeripheralIdentifier identifier, String theme);
    String getSelectedThemeId(PeripheralIdentifier identifier);

    /**
     * The setter takes a primitive boolean but the getter returns a boxed Boolean, which may be
     * null, so unboxing it directly can throw a NullPointerException.
     */
    void setRearLightTurnSignalEnabled(PeripheralIdentifier identifier, boolean enabled);
    Boolean getRearLightTurnSignalEnabled(PeripheralIdentifier identifier);

    void setRearLightBatteryLevel(PeripheralIdentifier identifier, int level);
    Integer getRearLightBatteryLevel(PeripheralIdentifier identifier);

    void setAudioConfiguration(PeripheralIdentifier identifier, AudioConfig configuration);
    AudioConfig getAudioConfiguration(PeripheralIdentifier identifier);

    void setAlarmConfiguration(PeripheralIdentifier identifier, FeedbackConfig configuration);
    @Nullable
    FeedbackConfig getAlarmConfiguration(PeripheralIdentifier identifier);

    void setFirmwareVersion(PeripheralIdentifier identifier, String firmwareVersion);
    String getFirmwareVersion(PeripheralIdentifier identifier);
    /**
     * Keyed by the same hub identifier as the other settings; getRearLightIdentifier returns the
     * rear light's own identifier.
     */
    void setRearLightFirmwareVersion(PeripheralIdentifier identifier, String firmwareVersion);
    String getRearLightFirmwareVersion(PeripheralIdentifier identifier);

    void setLastKnownLocation(PeripheralIdentifier identifier, Coordinate coordinate);
    @Nullable
    Coordinate getLastKnownLocation(PeripheralIdentifier identifier);

    void setLastKnownBatteryLevel(PeripheralIdentifier identifier, int level);
    @Nullable
    Integer getLastKnownBatteryLevel(PeripheralIdentifier identifier);

    void setLastBatteryStateTimestamp(PeripheralIdentifier identifier, Long timestamp);
    @Nullable
    Long getLastBatteryStateTimestamp(PeripheralIdentifier identifier);

    void setThumbControllerType(PeripheralIdentifier identifier, ThumbControllerInterfaceId type);
    ThumbControllerInterfaceId getThumbControllerType(PeripheralIdentifier identifier);

    void setEcoModeConfiguration(PeripheralIdentifier identifier, EcoModeConfig configuration);
    EcoModeConfig getEcoModeConfiguration(PeripheralIdentifier identifier);

    /**
     * Only a setter is declared for the front light configuration.
     */
    void setFrontLightConfiguration(PeripheralIdentifier identifier, FrontLightConfig configuration);

    void setRearLightIdentifier(PeripheralIdentifier identifier, PeripheralIdentifier rearLightIdentifier);
    PeripheralIdentifier getRearLightIdentifier(PeripheralIdentifier identifier);

    /**
     * Like getPartNumber, it accepts a null identifier and may return null.
     */
    @Nullable
    SerialNumber getSerialNumber(@Nullable PeripheralIdentifier identifier);
    @Nullable
    SerialNumber getRearLightSerialNumber(PeripheralIdentifier identifier);
    @Nullable
    String getPartNumber(@Nullable PeripheralIdentifier identifier);

    Observable<String> observeOemIdChanges(@NotNull PeripheralIdentifier identifier);
    Observable<String> observeOemId(@NotNull PeripheralIdentifier identifier);

    void setTransmissionInterfaceId(PeripheralIdentifier identifier, TransmissionInterfaceId transmissionInterfaceId);
    TransmissionInterfaceId getTransmissionInterfaceId(PeripheralIdentifier identifier);

    /**
     * Takes the serial as a String, while getRearLightSerialNumber returns a SerialNumber.
     */
    void setRearLightSerialNumber(PeripheralIdentifier identifier, String rearLightSerialNumber);

    /**
     * Wraps each value in a koptional Optional because RxJava 2 Observables cannot emit null, so
     * absence can be signalled as an empty value.
     */
    @NotNull
    Observable<Optional<AudioConfig>> observeAudioConfig(@NotNull PeripheralIdentifier identifier);
}
