/*
 * Adapts ICOBIHubSettingsListener with an empty body for every settings callback, so a subclass
 * can react to a few hub settings without implementing all of them. Each callback takes the
 * PeripheralIdentifier of the peripheral whose setting changed, followed by the new value. That
 * value is a protocol enum, a protocol struct or a domain entity depending on the setting. The
 * class is abstract although nothing in it is left unimplemented, so it can only be used through a
 * subclass.
 */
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

public abstract class AbstractCOBIHubSettingsListener implements ICOBIHubSettingsListener {

    /**
     * The alarm configuration is delivered as a FeedbackConfig struct rather than as a type of its
     * own, so overrides read the alarm settings from that struct.
     */
    @Override
    public void onAlarmConfigurationChanged(PeripheralIdentifier peripheral, FeedbackConfig feedbackConfig) {

    }

    @Override
    public void onAudioConfigChanged(PeripheralIdentifier peripheral, AudioConfig audioConfig) {

    }

    @Override
    public void onBikeIDChanged(PeripheralIdentifier peripheral, int bikeId) {

    }

    @Override
    public void onBikeThemeChanged(PeripheralIdentifier peripheral, String bikeTheme) {

    }

    @Override
    public void onBikeTypeChanged(PeripheralIdentifier peripheral, BikeType bikeType) {

    }

    /**
     * The weight arrives as a boxed Double, which is a reference type, so an override should check
     * it for null before unboxing it.
     */
    @Override
    public void onBikeWeightChanged(PeripheralIdentifier peripheral, Double bikeWeight) {

    }

    @Override
    public void onBikeWheelDiameterChanged(PeripheralIdentifier peripheral, WheelDiameter wheelDiameter) {

    }

    @Override
    public void onEBikeEngineVendorChanged(PeripheralIdentifier peripheral, MotorInterfaceId ebike1EngineId) {

    }

    @Override
    public void onEcoModeConfigChanged(PeripheralIdentifier peripheral, EcoModeConfig ecoModeConfig) {

    }

    @Override
    public void onFrontLightConfigurationChanged(PeripheralIdentifier peripheral, FrontLightConfig frontLightConfig) {

    }

    @Override
    public void onLastKnownLocationChanged(PeripheralIdentifier peripheral, Coordinate coordinate) {

    }

    /**
     * Like the weight, the motor distance is a boxed Double, so an override should check it for
     * null before doing arithmetic with it.
     */
    @Override
    public void onMotorDistanceChanged(PeripheralIdentifier peripheral, Double motorDistance) {

    }

    @Override
    public void onNameChanged(PeripheralIdentifier peripheral, String name) {

    }

    @Override
    public void onOemIdChanged(PeripheralIdentifier peripheral, String oemId) {

    }

    @Override
    public void onRearLightFirmwareVersionChanged(PeripheralIdentifier peripheral, String firmwareVersion) {

    }

    /**
     * Both arguments are PeripheralIdentifier values. The first is the peripheral whose setting
     * changed, as in every callback here. The second is the rear light identifier now stored as
     * that setting.
     */
    @Override
    public void onRearLightIdentifierChanged(PeripheralIdentifier peripheral, PeripheralIdentifier rearLightIdentifier) {

    }

    /**
     * The turn signal status is a primitive boolean, so unlike the boxed numeric settings it can
     * never be null.
     */
    @Override
    public void onRearLightTurnSignalChanged(PeripheralIdentifier peripheral, boolean turnSignalStatus) {

    }

    @Override
    public void onSerialNumberChanged(PeripheralIdentifier peripheral, String serialNumber) {

    }

    @Override
    public void onSpeedSourceChanged(PeripheralIdentifier peripheral, SpeedSource speedSource) {

    }

    @Override
    public void onThumbControllerTypeChanged(PeripheralIdentifier peripheral, ThumbControllerInterfaceId thumbControllerType) {

    }

    @Override
    public void onTransmissionConfigurationChanged(PeripheralIdentifier peripheral, AutomaticTransmissionConfig transmissionConfig) {

    }

    @Override
    public void onTransmissionInterfaceIdChanged(PeripheralIdentifier peripheral, TransmissionInterfaceId transmissionInterfaceId) {

    }

}
