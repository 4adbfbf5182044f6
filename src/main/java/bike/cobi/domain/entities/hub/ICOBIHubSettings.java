/*
 * Read-only view of one hub's stored settings: device identity, firmware, bike setup, light and
 * rear-light details, themes, battery and last location. Configuration values come back as
 * protocol structs and enums. Most getters return boxed types with no nullness annotation, so a
 * caller cannot count on a value being present. Only the annotated methods state a contract:
 * getLastKnownLocation and getPartNumber may be null. getOemId, getPeripheralType,
 * getSelectedThemeId and getThemesRetrievalDate must not be null.
 */
package bike.cobi.domain.entities.hub;

import bike.cobi.domain.entities.connectivity.device.PeripheralType;
import bike.cobi.domain.entities.geo.ILocation;
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier;
import bike.cobi.domain.spec.protocol.types.enums.MotorInterfaceId;
import bike.cobi.domain.spec.protocol.types.enums.ThumbControllerInterfaceId;
import bike.cobi.domain.spec.protocol.types.enums.TransmissionInterfaceId;
import bike.cobi.domain.spec.protocol.types.structs.AudioConfig;
import bike.cobi.domain.spec.protocol.types.structs.EcoModeConfig;
import bike.cobi.domain.spec.protocol.types.structs.FeedbackConfig;
import bike.cobi.domain.spec.protocol.types.structs.FrontLightConfig;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ICOBIHubSettings
{
    FeedbackConfig getAlarmConfiguration();

    AudioConfig getAudioConfig();

    Integer getBatteryLevel();

    Integer getBikeID();

    BikeType getBikeType();

    Double getBikeWeight();

    String getDeviceAddress();

    EcoModeConfig getEcoModeConfiguration();

    MotorInterfaceId getEngineType();

    String getFirmwareVersion();

    FrontLightConfig getFrontLightConfiguration();

    Long getLastBatteryStateTimestamp();

    /**
     * Marked nullable, so check it before use.
     */
    @Nullable ILocation getLastKnownLocation();

    Double getMotorDistance();

    String getName();

    @NotNull String getOemId();

    @Nullable String getPartNumber();

    @NotNull PeripheralType getPeripheralType();

    Integer getRearLightBatteryLevel();

    String getRearLightFirmwareVersion();

    PeripheralIdentifier getRearLightPeripheralIdentifier();

    String getRearLightSerialNumber();

    Boolean getRearLightTurnSignalEnabled();

    /**
     * Annotated not-null, so implementations must return a value even when no theme was chosen.
     */
    @NotNull String getSelectedThemeId();

    String getSerialNumber();

    SpeedSource getSpeedSource();

    @NotNull Long getThemesRetrievalDate();

    ThumbControllerInterfaceId getThumbControllerType();

    TransmissionInterfaceId getTransmissionInterfaceId();

    WheelDiameter getWheelDiameterValue();
}
