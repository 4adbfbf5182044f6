package bike.cobi.domain.services.peripherals;

import bike.cobi.domain.entities.geo.Coordinate;
import bike.cobi.domain.entities.hub.BikeType;
import bike.cobi.domain.entities.hub.SpeedSource;
import bike.cobi.domain.entities.hub.WheelDiameter;
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier;
import bike.cobi.domain.spec.protocol.types.enums.MotorInterfaceId;
import bike.cobi.domain.spec.protocol.types.enums.ThumbControllerInterfaceId;
import bike.cobi.domain.spec.protocol.types.enums.TransmissionInterfaceId;
import bike.cobi.domain.spec.protocol.types.structs.AudioConfig;
import bike.cobi.domain.spec.protocol.types.structs.AutomaticTransmissionConfig;
import bike.cobi.domain.spec.protocol.types.structs.EcoModeConfig;
import bike.cobi.domain.spec.protocol.types.structs.FeedbackConfig;
import bike.cobi.domain.spec.protocol.types.structs.FrontLightConfig;

/**
 * Observes changes to global COBI Hub peripheral configuration and settings.
 */
public interface ICOBIHubSettingsListener {
    /**
     * The alarm configuration has been changed
     *
     * @param cobiHubPeripheralIdentifier the identifier of the COBI hub where this configuration change was applied
     * @param feedbackConfig        the updated feedback configuration
     */
    void onAlarmConfigurationChanged(PeripheralIdentifier cobiHubPeripheralIdentifier, FeedbackConfig feedbackConfig);

    /**
     * The bike type has changed
     *
     * @param cobiHubPeripheralIdentifier the identifier of the COBI hub where this configuration change was applied
     * @param bikeType          the currently set bike type
     */
    void onBikeTypeChanged(PeripheralIdentifier cobiHubPeripheralIdentifier, BikeType bikeType);

    /**
     * The display name of the bike has changed
     *
     * @param cobiHubPeripheralIdentifier the identifier of the COBI hub where this configuration change was applied
     * @param name              the new name
     */
    void onNameChanged(PeripheralIdentifier cobiHubPeripheralIdentifier, String name);

    /**
     * The wheel diameter of the bike has been changed
     *
     * @param cobiHubPeripheralIdentifier the identifier of the COBI hub where this configuration change was applied
     * @param diameter          the new wheel diameter
     */
    void onBikeWheelDiameterChanged(PeripheralIdentifier cobiHubPeripheralIdentifier, WheelDiameter diameter);

    /**
     * The weight of the bike has changed
     *
     * @param cobiHubPeripheralIdentifier the identifier of the COBI hub where this configuration change was applied
     * @param newBikeWeight the new bike weight in kg
     */
    void onBikeWeightChanged(PeripheralIdentifier cobiHubPeripheralIdentifier, Double newBikeWeight);

    /**
     * The motor interface ID, that the COBI Hub is configured to connect to, has changed
     *
     * @param cobiHubPeripheralIdentifier the identifier of the COBI hub where this configuration change was applied
     * @param motorInterfaceId  the currently configured {@link MotorInterfaceId}
     */
    void onEBikeEngineVendorChanged(PeripheralIdentifier cobiHubPeripheralIdentifier, MotorInterfaceId motorInterfaceId);

    /**
     * The eco mode configuration has been changed
     *
     * @param cobiHubPeripheralIdentifier the identifier of the COBI hub where this configuration change was applied
     * @param ecoModeConfig     the updated eco mode configuration
     */
    void onEcoModeConfigChanged(PeripheralIdentifier cobiHubPeripheralIdentifier, EcoModeConfig ecoModeConfig);

    /**
     * The audio configuration has changed
     *
     * @param cobiHubPeripheralIdentifier the identifier of the COBI hub where this configuration change was applied
     * @param audioConfig       the updated audio configuration
     */
    void onAudioConfigChanged(PeripheralIdentifier cobiHubPeripheralIdentifier, AudioConfig audioConfig);

    /**
     * The front light configuration has changed
     *
     * @param cobiHubPeripheralIdentifier the identifier of the COBI hub where this configuration change was applied
     * @param frontLightConfig  the updated front light configuration
     */
    void onFrontLightConfigurationChanged(PeripheralIdentifier cobiHubPeripheralIdentifier, FrontLightConfig frontLightConfig);

    /**
     * The transmission config has changed
     *
     * @param cobiHubPeripheralIdentifier     the identifier of the COBI hub where this configuration change was applied
     * @param transmissionConfig the updated transmission configuration
     */
    void onTransmissionConfigurationChanged(PeripheralIdentifier cobiHubPeripheralIdentifier, AutomaticTransmissionConfig transmissionConfig);

    /**
     * The absolute distance that has been travelled with engine support has changed
     *
     * @param cobiHubPeripheralIdentifier the identifier of the COBI hub where this configuration change was applied
     * @param distanceMeters    the new total travelled distance
     */
    void onMotorDistanceChanged(PeripheralIdentifier cobiHubPeripheralIdentifier, Double distanceMeters);

    /**
     * The identifier of the connected bike has changed
     *
     * @param cobiHubPeripheralIdentifier the identifier of the COBI hub where this configuration change was applied
     * @param bikeID            the new bike ID
     */
    void onBikeIDChanged(PeripheralIdentifier cobiHubPeripheralIdentifier, int bikeID);

    /**
     * The theme of the bike has changed
     *
     * @param cobiHubPeripheralIdentifier the identifier of the COBI hub where this configuration change was applied
     * @param theme             the identifier of the theme
     */
    void onBikeThemeChanged(PeripheralIdentifier cobiHubPeripheralIdentifier, String theme);

    /**
     * Notifies an update of the connected rear light identifier
     *
     * @param cobiHubPeripheralIdentifier the identifier of the COBI hub where this configuration change was applied
     * @param rearLightPeripheralIdentifier the new rear light identifier
     */
    void onRearLightIdentifierChanged(PeripheralIdentifier cobiHubPeripheralIdentifier, PeripheralIdentifier rearLightPeripheralIdentifier);

    /**
     * Notifies an update of the OEM ID
     *
     * @param cobiHubPeripheralIdentifier the identifier of the COBI hub where this configuration change was applied
     * @param oemId             the new OEM ID
     */
    void onOemIdChanged(PeripheralIdentifier cobiHubPeripheralIdentifier, String oemId);

    /**
     * Notifies that the firmware version of the connected rear light has changed.
     *
     * @param rearlightPeripheralIdentifier the identifier of the peripheral the change applies to
     * @param version the new firmware version
     */
    void onRearLightFirmwareVersionChanged(PeripheralIdentifier rearlightPeripheralIdentifier, String version);

    /**
     * Notifies that the serial number has changed
     *
     * @param rearlightPeripheralIdentifier the identifier of the peripheral the change applies to
     * @param serialNumber             the new serial number
     */
    void onSerialNumberChanged(PeripheralIdentifier rearlightPeripheralIdentifier, String serialNumber);

    /**
     * The last known location has changed
     *
     * @param cobiHubPeripheralIdentifier the identifier of the COBI hub where this configuration change was applied
     * @param coordinate the location coordinate
     */
    void onLastKnownLocationChanged(PeripheralIdentifier cobiHubPeripheralIdentifier, Coordinate coordinate);

    /**
     * Notifies about a change brought by the user of the configured turn signal with thumb controller.
     *
     * @param cobiHubPeripheralIdentifier   the identifier of the COBI hub where this configuration change was applied
     * @param isTurnSignalFeatureEnabled    the turn signal feature status
     */
    void onRearLightTurnSignalChanged(PeripheralIdentifier cobiHubPeripheralIdentifier, boolean isTurnSignalFeatureEnabled);

    /**
     * Notifies about the end-user assigned thumb controller.
     *
     * @param cobiHubPeripheralIdentifier       the identifier of the COBI hub where this configuration change was applied
     * @param thumbControllerInterfaceId the currently set thumb controller type
     */
    void onThumbControllerTypeChanged(PeripheralIdentifier cobiHubPeripheralIdentifier, ThumbControllerInterfaceId thumbControllerInterfaceId);

    /**
     * Notifies about a changed speed source configuration for the COBI hub
     *
     * @param cobiHubPeripheralIdentifier the identifier of the COBI Hub
     * @param speedSource the updated speed source configuration
     */
    void onSpeedSourceChanged(PeripheralIdentifier cobiHubPeripheralIdentifier, SpeedSource speedSource);

    /**
     * Notifies about the transmission interface the hub is supposed to connect to
     *
     * @param cobiHubPeripheralIdentifier the identifier of the COBI hub
     * @param transmissionInterfaceId the updated transmission interface config
     */
    void onTransmissionInterfaceIdChanged(PeripheralIdentifier cobiHubPeripheralIdentifier, TransmissionInterfaceId transmissionInterfaceId);
}
