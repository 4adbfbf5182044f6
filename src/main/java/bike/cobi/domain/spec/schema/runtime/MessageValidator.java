/*
 * Checks whether a Message's payload fits the type expected for its property, using a lookup table
 * built once per instance. The constructor fills a HashMap from each Property constant to a
 * Validator taken from the static fields of Validators, so several properties share one validator
 * object. isValid reads the message's property, finds its validator and hands it the payload;
 * messages whose action is READ skip that check entirely. The map is only read after construction,
 * and a property must be registered here before a non-READ message for it can be validated.
 */
package bike.cobi.domain.spec.schema.runtime;

import bike.cobi.domain.spec.protocol.Ams;
import bike.cobi.domain.spec.protocol.Ant;
import bike.cobi.domain.spec.protocol.AntData;
import bike.cobi.domain.spec.protocol.App;
import bike.cobi.domain.spec.protocol.Battery;
import bike.cobi.domain.spec.protocol.BatteryController;
import bike.cobi.domain.spec.protocol.BatteryTwo;
import bike.cobi.domain.spec.protocol.Bike;
import bike.cobi.domain.spec.protocol.Debug;
import bike.cobi.domain.spec.protocol.Devkit;
import bike.cobi.domain.spec.protocol.ExternalSensor;
import bike.cobi.domain.spec.protocol.FrontLight;
import bike.cobi.domain.spec.protocol.Hub;
import bike.cobi.domain.spec.protocol.McuUpdate;
import bike.cobi.domain.spec.protocol.MediaService;
import bike.cobi.domain.spec.protocol.Mobile;
import bike.cobi.domain.spec.protocol.Motor;
import bike.cobi.domain.spec.protocol.MotorController;
import bike.cobi.domain.spec.protocol.NavigationService;
import bike.cobi.domain.spec.protocol.RearLight;
import bike.cobi.domain.spec.protocol.RideService;
import bike.cobi.domain.spec.protocol.ThumbController;
import bike.cobi.domain.spec.protocol.TourService;
import bike.cobi.domain.spec.protocol.Transmission;
import bike.cobi.domain.spec.protocol.User;
import bike.cobi.domain.spec.protocol.definitions.Action;
import bike.cobi.domain.spec.protocol.definitions.Message;
import bike.cobi.domain.spec.protocol.definitions.Property;

import java.util.HashMap;

/**
 * Validates whole messages by handing each payload check to a per-property validator. It
 * implements the same Validator interface that the table's entries are looked up as.
 */
public class MessageValidator implements Validator<Message> {

    /**
     * Maps each property to the validator for its payload. Values use the raw Validator type, so
     * the compiler does not check that a property's payload type matches its validator; the
     * pairings in the constructor are the only thing tying them together. A second put for an
     * equal key would replace the first entry rather than add one. The final modifier fixes the
     * reference, not the contents, and nothing outside the constructor writes to the map.
     */
    private final HashMap<Property, Validator> schema = new HashMap<Property, Validator>();

    /**
     * Registers each supported property with its payload validator, one namespace block after
     * another. The order of the puts does not affect lookups, since HashMap retrieval depends only
     * on the key. Each MessageValidator builds its own map, but the validator objects stored in it
     * are the shared static ones from Validators, so the map holds references to them, not copies.
     */
    public MessageValidator() {

        // App entries: free-text fields use StringUtf8Validator, while mode, theme and status
        // fields each get a dedicated validator. App.tourStatus reuses TourStatusValidator, the
        // same object registered for TourService.status further down, so a change to that
        // validator affects both properties.
        schema.put(App.applicationName, Validators.StringUtf8Validator);
        schema.put(App.version, Validators.StringUtf8Validator);
        schema.put(App.namespace, Validators.StringUtf8Validator);
        schema.put(App.developer, Validators.StringUtf8Validator);
        // Every errorsStream key in this table maps to ErrorCodeStreamValidator and every
        // errorsControl key maps to ErrorCodeControlValidator, in each namespace that has them.
        // Keep that pairing when adding a new component namespace.
        schema.put(App.errorsStream, Validators.ErrorCodeStreamValidator);
        schema.put(App.appSection, Validators.StringUtf8Validator);
        schema.put(App.appMode, Validators.AppModeValidator);
        schema.put(App.theme, Validators.ThemeValidator);
        schema.put(App.tourStatus, Validators.TourStatusValidator);
        schema.put(App.tourRidingDuration, Validators.Uint32Validator);
        schema.put(App.errorsControl, Validators.ErrorCodeControlValidator);
        schema.put(App.textToSpeech, Validators.TextToSpeechContentValidator);
        schema.put(App.readLater, Validators.ReadLaterItemValidator);
        schema.put(App.language, Validators.StringUtf8Validator);
        schema.put(App.contact, Validators.ContactDataValidator);
        // A run of boolean flags. Each one is checked on its own by BooleanValidator, because
        // isValid looks at one property per message, so no relation between flags is checked by
        // this table.
        schema.put(App.touchInteractionEnabled, Validators.BooleanValidator);
        schema.put(App.hubLocation, Validators.PlacemarkValidator);
        schema.put(App.clockVisible, Validators.BooleanValidator);
        schema.put(App.isDark, Validators.BooleanValidator);
        schema.put(App.voiceFeedbackEnabled, Validators.BooleanValidator);
        schema.put(App.uploadTracksOnlyOnWifi, Validators.BooleanValidator);
        schema.put(App.smartScreenEnabled, Validators.BooleanValidator);
        // navigationMapping and fitnessMapping use ThumbControllerMappingOverrideValidator,
        // whereas Hub.thumbControllerMapping below uses ThumbControllerMappingValidator. They are
        // separate validators registered under separate keys.
        schema.put(App.navigationMapping, Validators.ThumbControllerMappingOverrideValidator);
        schema.put(App.fitnessMapping, Validators.ThumbControllerMappingOverrideValidator);
        schema.put(App.rideTrackingServices, Validators.RideTrackingServicesValidator);
        schema.put(App.rideDiagnosticsEnabled, Validators.BooleanValidator);
        schema.put(App.showModuleErrors, Validators.BooleanValidator);
        schema.put(App.analyticsEnabled, Validators.BooleanValidator);
        schema.put(App.crashReportingEnabled, Validators.BooleanValidator);
        schema.put(App.isHubConnected, Validators.BooleanValidator);
        // The Hub block starts with its identity strings, manufacturer through serialNumber, all
        // checked by StringUtf8Validator like the identity strings of the other component
        // namespaces.
        schema.put(Hub.manufacturer, Validators.StringUtf8Validator);
        schema.put(Hub.partNumber, Validators.StringUtf8Validator);
        schema.put(Hub.hardwareRevision, Validators.StringUtf8Validator);
        schema.put(Hub.componentIdentifier, Validators.StringUtf8Validator);
        schema.put(Hub.mcuFirmwareVersion, Validators.StringUtf8Validator);
        schema.put(Hub.firmwareVersion, Validators.StringUtf8Validator);
        schema.put(Hub.serialNumber, Validators.StringUtf8Validator);
        // Each peripheral interface appears as a pair: an id property with its own typed
        // validator, followed by a ready flag checked by BooleanValidator. Adding a peripheral to
        // the Hub means registering both halves of the pair, or a non-READ message for the missing
        // half cannot be validated.
        schema.put(Hub.frontLightInterfaceId, Validators.FrontLightInterfaceIdValidator);
        schema.put(Hub.frontLightInterfaceReady, Validators.BooleanValidator);
        schema.put(Hub.rearLightInterfaceId, Validators.RearLightInterfaceIdValidator);
        schema.put(Hub.rearLightInterfaceReady, Validators.BooleanValidator);
        schema.put(Hub.motorInterfaceId, Validators.MotorInterfaceIdValidator);
        schema.put(Hub.motorInterfaceReady, Validators.BooleanValidator);
        schema.put(Hub.motorControllerInterfaceId, Validators.MotorControllerInterfaceIdValidator);
        schema.put(Hub.motorControllerInterfaceReady, Validators.BooleanValidator);
        schema.put(Hub.transmissionInterfaceId, Validators.TransmissionInterfaceIdValidator);
        schema.put(Hub.transmissionInterfaceReady, Validators.BooleanValidator);
        schema.put(Hub.thumbControllerInterfaceId, Validators.ThumbControllerInterfaceIdValidator);
        schema.put(Hub.thumbControllerInterfaceReady, Validators.BooleanValidator);
        schema.put(Hub.batteryInterfaceId, Validators.BatteryInterfaceIdValidator);
        schema.put(Hub.batteryInterfaceReady, Validators.BooleanValidator);
        schema.put(Hub.errorsStream, Validators.ErrorCodeStreamValidator);
        schema.put(Hub.bikeId, Validators.Uint16Validator);
        schema.put(Hub.applicationMode, Validators.ApplicationModeValidator);
        schema.put(Hub.shutdown, Validators.BooleanValidator);
        schema.put(Hub.thumbControllerMapping, Validators.ThumbControllerMappingValidator);
        // Hub.ambientLight is registered with Uint16Validator, while Mobile.ambientLight further
        // down uses Uint8Validator. Properties that share a name in different namespaces do not
        // always share a validator, so always look up the specific constant.
        schema.put(Hub.ambientLight, Validators.Uint16Validator);
        schema.put(Hub.ecoModeConfig, Validators.EcoModeConfigValidator);
        // atmosphericPressure here uses Decimal2Validator and atmosphericTemperature below uses
        // SignedDecimal2Validator. Mobile.atmosphericPressure uses DoubleValidator instead, so the
        // same reading is checked differently depending on its namespace.
        schema.put(Hub.atmosphericPressure, Validators.Decimal2Validator);
        schema.put(Hub.bellRinging, Validators.BooleanValidator);
        schema.put(Hub.alarmPhase, Validators.AlarmPhaseValidator);
        schema.put(Hub.alarmConfig, Validators.FeedbackConfigValidator);
        schema.put(Hub.internalBatteryState, Validators.BatteryConditionValidator);
        schema.put(Hub.audioConfig, Validators.AudioConfigValidator);
        schema.put(Hub.mediaControlButton, Validators.MediaControlCommandValidator);
        schema.put(Hub.externalInterfaceAction, Validators.ExternalInterfaceActionValidator);
        schema.put(Hub.rideLifecycleState, Validators.RideLifecycleStateValidator);
        schema.put(Hub.hubUserRgb, Validators.RgbColorValidator);
        schema.put(Hub.atmosphericTemperature, Validators.SignedDecimal2Validator);
        schema.put(Hub.identify, Validators.FeedbackConfigFlagsValidator);
        schema.put(Hub.frontLightPowerSource, Validators.FrontLightPowerSourceValidator);
        schema.put(Hub.factoryReset, Validators.BooleanValidator);
        schema.put(Hub.ambientLightState, Validators.AmbientLightStateValidator);
        schema.put(Hub.errorsControl, Validators.ErrorCodeControlValidator);
        schema.put(Hub.socFlags, Validators.SocStartupFlagsValidator);
        schema.put(Hub.userInteraction, Validators.UserActionValidator);
        schema.put(Hub.logInterfaces, Validators.LogInterfacesValidator);
        // logData is checked by RawValidator, the same validator used for Debug.debugData and
        // Debug.macAddress.
        schema.put(Hub.logData, Validators.RawValidator);
        schema.put(Hub.disconnectReason, Validators.DisconnectReasonValidator);
        schema.put(Hub.bleBufferLevel, Validators.Uint8Validator);
        schema.put(Hub.lengthUnit, Validators.MeasurementUnitValidator);
        schema.put(Hub.usbState, Validators.UsbPortStateValidator);
        // mobileAppMode reuses AppModeValidator, the same object registered for App.appMode.
        // lengthUnit above shares MeasurementUnitValidator with User.lengthUnit and
        // User.weightUnit.
        schema.put(Hub.mobileAppMode, Validators.AppModeValidator);
        schema.put(Hub.errorAcknowledgement, Validators.ErrorAcknowledgementValidator);
        // ThumbController has the same five identity strings and the same pair of error entries as
        // the other components, plus one boolean setting.
        schema.put(ThumbController.manufacturer, Validators.StringUtf8Validator);
        schema.put(ThumbController.partNumber, Validators.StringUtf8Validator);
        schema.put(ThumbController.hardwareRevision, Validators.StringUtf8Validator);
        schema.put(ThumbController.firmwareVersion, Validators.StringUtf8Validator);
        schema.put(ThumbController.serialNumber, Validators.StringUtf8Validator);
        schema.put(ThumbController.errorsStream, Validators.ErrorCodeStreamValidator);
        schema.put(ThumbController.controlTurnSignals, Validators.BooleanValidator);
        schema.put(ThumbController.errorsControl, Validators.ErrorCodeControlValidator);
        // Battery and BatteryTwo below register the same eleven property names with the same
        // validators, entry for entry. Keeping the two blocks identical keeps both batteries
        // validated alike.
        schema.put(Battery.manufacturer, Validators.StringUtf8Validator);
        schema.put(Battery.partNumber, Validators.StringUtf8Validator);
        schema.put(Battery.hardwareRevision, Validators.StringUtf8Validator);
        schema.put(Battery.firmwareVersion, Validators.StringUtf8Validator);
        schema.put(Battery.serialNumber, Validators.StringUtf8Validator);
        schema.put(Battery.errorsStream, Validators.ErrorCodeStreamValidator);
        // BatteryConditionValidator is registered six times: for this state, BatteryTwo.state,
        // BatteryController.state, Hub.internalBatteryState, RearLight.batteryState and
        // Mobile.batteryState.
        schema.put(Battery.state, Validators.BatteryConditionValidator);
        schema.put(Battery.errorsControl, Validators.ErrorCodeControlValidator);
        schema.put(Battery.health, Validators.BatteryHealthValidator);
        schema.put(Battery.type, Validators.StringUtf8Validator);
        schema.put(Battery.chargerVersion, Validators.StringUtf8Validator);
        schema.put(BatteryTwo.manufacturer, Validators.StringUtf8Validator);
        schema.put(BatteryTwo.partNumber, Validators.StringUtf8Validator);
        schema.put(BatteryTwo.hardwareRevision, Validators.StringUtf8Validator);
        schema.put(BatteryTwo.firmwareVersion, Validators.StringUtf8Validator);
        schema.put(BatteryTwo.serialNumber, Validators.StringUtf8Validator);
        schema.put(BatteryTwo.errorsStream, Validators.ErrorCodeStreamValidator);
        schema.put(BatteryTwo.state, Validators.BatteryConditionValidator);
        schema.put(BatteryTwo.errorsControl, Validators.ErrorCodeControlValidator);
        schema.put(BatteryTwo.health, Validators.BatteryHealthValidator);
        schema.put(BatteryTwo.type, Validators.StringUtf8Validator);
        schema.put(BatteryTwo.chargerVersion, Validators.StringUtf8Validator);
        // BatteryController has only two entries: slots, with its own validator, and a state
        // checked the same way as the individual batteries' state.
        schema.put(BatteryController.slots, Validators.BatterySlotsValidator);
        schema.put(BatteryController.state, Validators.BatteryConditionValidator);
        // FrontLight follows the usual identity and error entries with three structured
        // properties, each with a dedicated validator: lightConfig, mountedLights and portConfig.
        schema.put(FrontLight.manufacturer, Validators.StringUtf8Validator);
        schema.put(FrontLight.partNumber, Validators.StringUtf8Validator);
        schema.put(FrontLight.hardwareRevision, Validators.StringUtf8Validator);
        schema.put(FrontLight.firmwareVersion, Validators.StringUtf8Validator);
        schema.put(FrontLight.serialNumber, Validators.StringUtf8Validator);
        schema.put(FrontLight.errorsStream, Validators.ErrorCodeStreamValidator);
        schema.put(FrontLight.lightConfig, Validators.FrontLightConfigValidator);
        schema.put(FrontLight.mountedLights, Validators.MountedLightsValidator);
        schema.put(FrontLight.errorsControl, Validators.ErrorCodeControlValidator);
        schema.put(FrontLight.portConfig, Validators.FrontLightPortConfigValidator);
        schema.put(Motor.manufacturer, Validators.StringUtf8Validator);
        schema.put(Motor.partNumber, Validators.StringUtf8Validator);
        schema.put(Motor.hardwareRevision, Validators.StringUtf8Validator);
        schema.put(Motor.firmwareVersion, Validators.StringUtf8Validator);
        schema.put(Motor.serialNumber, Validators.StringUtf8Validator);
        schema.put(Motor.errorsStream, Validators.ErrorCodeStreamValidator);
        // Motor readings mix validator kinds. speed, distance, userPower, batteryRange and
        // wheelDiameter use Decimal2Validator. cadence, assistanceIndicator, supportedDriveModes,
        // driveMode and engineAssistance use Uint8Validator. range and both energyConsumption
        // entries use Uint16Validator. RideService.speed, by contrast, uses DoubleValidator.
        schema.put(Motor.speed, Validators.Decimal2Validator);
        schema.put(Motor.cadence, Validators.Uint8Validator);
        schema.put(Motor.distance, Validators.Decimal2Validator);
        schema.put(Motor.userPower, Validators.Decimal2Validator);
        schema.put(Motor.assistanceIndicator, Validators.Uint8Validator);
        schema.put(Motor.range, Validators.Uint16Validator);
        schema.put(Motor.supportedDriveModes, Validators.Uint8Validator);
        schema.put(Motor.driveMode, Validators.Uint8Validator);
        schema.put(Motor.autoMovementControl, Validators.AutoMovementModeValidator);
        schema.put(Motor.engineAssistance, Validators.Uint8Validator);
        schema.put(Motor.energyConsumption, Validators.Uint16Validator);
        schema.put(Motor.energyConsumptionPerKm, Validators.Uint16Validator);
        schema.put(Motor.batteryRange, Validators.Decimal2Validator);
        schema.put(Motor.wheelDiameter, Validators.Decimal2Validator);
        // wheelDiameterAdjustment uses SignedDecimal2Validator while wheelDiameter just above uses
        // plain Decimal2Validator, so the two are checked by different validators.
        schema.put(Motor.wheelDiameterAdjustment, Validators.SignedDecimal2Validator);
        schema.put(Motor.hasReverse, Validators.BooleanValidator);
        schema.put(Motor.condition, Validators.MotorConditionValidator);
        schema.put(Motor.errorsControl, Validators.ErrorCodeControlValidator);
        schema.put(Motor.features, Validators.MotorFeaturesValidator);
        schema.put(Motor.nextService, Validators.ServiceTriggerValidator);
        schema.put(Motor.customOemId, Validators.StringUtf8Validator);
        schema.put(Motor.resetRange, Validators.BooleanValidator);
        schema.put(Motor.type, Validators.StringUtf8Validator);
        schema.put(Motor.powerOnTime, Validators.Uint32Validator);
        schema.put(Motor.oemWheelCircumferenceConfiguration, Validators.CircumferenceConfigurationValidator);
        // Motor.wheelCircumference uses Uint16Validator but Bike.wheelCircumference uses
        // Int16Validator, so the two circumference properties go to different validators.
        // oemWheelCircumferenceConfiguration above has its own structured validator.
        schema.put(Motor.wheelCircumference, Validators.Uint16Validator);
        // MotorController has only identity strings and the pair of error entries.
        schema.put(MotorController.manufacturer, Validators.StringUtf8Validator);
        schema.put(MotorController.partNumber, Validators.StringUtf8Validator);
        schema.put(MotorController.hardwareRevision, Validators.StringUtf8Validator);
        schema.put(MotorController.firmwareVersion, Validators.StringUtf8Validator);
        schema.put(MotorController.serialNumber, Validators.StringUtf8Validator);
        schema.put(MotorController.errorsStream, Validators.ErrorCodeStreamValidator);
        schema.put(MotorController.errorsControl, Validators.ErrorCodeControlValidator);
        // In Transmission, cadenceControl uses Uint8RangeValidator, while desiredCadence is a
        // single value checked by Uint8Validator.
        schema.put(Transmission.manufacturer, Validators.StringUtf8Validator);
        schema.put(Transmission.partNumber, Validators.StringUtf8Validator);
        schema.put(Transmission.hardwareRevision, Validators.StringUtf8Validator);
        schema.put(Transmission.firmwareVersion, Validators.StringUtf8Validator);
        schema.put(Transmission.serialNumber, Validators.StringUtf8Validator);
        schema.put(Transmission.errorsStream, Validators.ErrorCodeStreamValidator);
        schema.put(Transmission.automaticConfig, Validators.AutomaticTransmissionConfigValidator);
        schema.put(Transmission.calibrate, Validators.BooleanValidator);
        schema.put(Transmission.errorsControl, Validators.ErrorCodeControlValidator);
        schema.put(Transmission.mode, Validators.TransmissionModeValidator);
        schema.put(Transmission.desiredCadence, Validators.Uint8Validator);
        schema.put(Transmission.cadenceControl, Validators.Uint8RangeValidator);
        schema.put(Transmission.condition, Validators.TransmissionFlagsValidator);
        schema.put(Transmission.features, Validators.TransmissionFeaturesValidator);
        // RearLight repeats the usual identity and error entries and adds its own light-config and
        // connectivity validators. Its two signalling flags are plain booleans.
        schema.put(RearLight.manufacturer, Validators.StringUtf8Validator);
        schema.put(RearLight.partNumber, Validators.StringUtf8Validator);
        schema.put(RearLight.hardwareRevision, Validators.StringUtf8Validator);
        schema.put(RearLight.firmwareVersion, Validators.StringUtf8Validator);
        schema.put(RearLight.serialNumber, Validators.StringUtf8Validator);
        schema.put(RearLight.errorsStream, Validators.ErrorCodeStreamValidator);
        schema.put(RearLight.lightConfig, Validators.RearLightConfigValidator);
        schema.put(RearLight.batteryState, Validators.BatteryConditionValidator);
        schema.put(RearLight.connectivity, Validators.RearLightConnectionValidator);
        schema.put(RearLight.signaliseBrake, Validators.BooleanValidator);
        schema.put(RearLight.signalizeTurn, Validators.BooleanValidator);
        schema.put(RearLight.errorsControl, Validators.ErrorCodeControlValidator);
        // MediaService.playerState and Ams.playbackState both use PlayerStateValidator, so both
        // namespaces accept the same player-state payloads.
        schema.put(MediaService.player, Validators.StringUtf8Validator);
        schema.put(MediaService.title, Validators.StringUtf8Validator);
        schema.put(MediaService.artist, Validators.StringUtf8Validator);
        schema.put(MediaService.playerState, Validators.PlayerStateValidator);
        // Debug.acceleration uses CompactVector3dValidator, whereas Mobile.acceleration uses
        // Vector3dValidator, so the two acceleration properties are checked differently.
        schema.put(Debug.debugData, Validators.RawValidator);
        schema.put(Debug.macAddress, Validators.RawValidator);
        schema.put(Debug.ambientLightRawVoltage, Validators.DoubleValidator);
        schema.put(Debug.acceleration, Validators.CompactVector3dValidator);
        schema.put(Debug.fctTestEnabled, Validators.BooleanValidator);
        // Each McuUpdate and Ant property has its own dedicated validator; none of them reuses a
        // primitive validator.
        schema.put(McuUpdate.status, Validators.McuUpdateStatusValidator);
        schema.put(McuUpdate.command, Validators.McuUpdateCommandValidator);
        schema.put(Ant.status, Validators.AntStatusDataValidator);
        schema.put(Ant.command, Validators.AntCommandValidator);
        schema.put(Ant.searchResult, Validators.AntSearchResultValidator);
        schema.put(Ant.channelConfig, Validators.AntChannelConfigValidator);
        schema.put(Ant.channelInfo, Validators.AntChannelInfoValidator);
        schema.put(Ant.channelSpecificCommand, Validators.AntChannelSpecificCommandDataValidator);
        // Each of the eight AntData properties likewise has its own validator.
        schema.put(AntData.heartRate, Validators.AntDataHeartRateValidator);
        schema.put(AntData.speedCadence, Validators.AntDataSpeedCadenceValidator);
        schema.put(AntData.speed, Validators.AntDataSpeedValidator);
        schema.put(AntData.cadence, Validators.AntDataCadenceValidator);
        schema.put(AntData.addBattery, Validators.AntDataAddBatteryValidator);
        schema.put(AntData.addCumOpTime, Validators.AntDataAddCumOpTimeValidator);
        schema.put(AntData.addSerialNumber, Validators.AntDataAddSerialNumberValidator);
        schema.put(AntData.addProductId, Validators.AntDataAddProductIdValidator);
        // In Mobile, most sensor readings are followed by an availability flag checked by
        // BooleanValidator. Each reading and its flag are separate keys and are validated
        // separately. gravity shares the motion flag and has none of its own.
        schema.put(Mobile.model, Validators.StringUtf8Validator);
        schema.put(Mobile.os, Validators.MobileOsValidator);
        schema.put(Mobile.osVersion, Validators.StringUtf8Validator);
        schema.put(Mobile.location, Validators.LocationValidator);
        schema.put(Mobile.heading, Validators.DoubleValidator);
        schema.put(Mobile.locationAvailability, Validators.BooleanValidator);
        schema.put(Mobile.acceleration, Validators.Vector3dValidator);
        schema.put(Mobile.accelerationAvailability, Validators.BooleanValidator);
        schema.put(Mobile.orientation, Validators.Vector3dValidator);
        schema.put(Mobile.orientationAvailability, Validators.BooleanValidator);
        schema.put(Mobile.motion, Validators.Vector3dValidator);
        schema.put(Mobile.gravity, Validators.Vector3dValidator);
        schema.put(Mobile.motionAvailability, Validators.BooleanValidator);
        schema.put(Mobile.atmosphericPressure, Validators.DoubleValidator);
        schema.put(Mobile.atmosphericPressureAvailability, Validators.BooleanValidator);
        schema.put(Mobile.ambientLight, Validators.Uint8Validator);
        // Mobile.temperature is the only property registered with Int8Validator.
        schema.put(Mobile.temperature, Validators.Int8Validator);
        schema.put(Mobile.proximity, Validators.Uint8Validator);
        schema.put(Mobile.batteryState, Validators.BatteryConditionValidator);
        // NavigationService mixes types: eta uses Int32Validator, and distanceToDestination is the
        // only property registered with FloatValidator. Map and guidance settings each use a
        // dedicated validator.
        schema.put(NavigationService.provider, Validators.StringUtf8Validator);
        schema.put(NavigationService.version, Validators.StringUtf8Validator);
        schema.put(NavigationService.roadName, Validators.StringUtf8Validator);
        schema.put(NavigationService.roadType, Validators.StringUtf8Validator);
        schema.put(NavigationService.route, Validators.RouteValidator);
        schema.put(NavigationService.geocodingProvider, Validators.GeocodingProviderValidator);
        schema.put(NavigationService.offlineMode, Validators.BooleanValidator);
        schema.put(NavigationService.eta, Validators.Int32Validator);
        schema.put(NavigationService.distanceToDestination, Validators.FloatValidator);
        schema.put(NavigationService.status, Validators.NavigationStatusValidator);
        schema.put(NavigationService.displayMode, Validators.MapModeValidator);
        schema.put(NavigationService.control, Validators.NavigationCommandValidator);
        schema.put(NavigationService.mapStyle, Validators.MapStyleValidator);
        schema.put(NavigationService.mapNightStyle, Validators.MapNightStyleValidator);
        schema.put(NavigationService.nightModeConfig, Validators.AutoModeValidator);
        schema.put(NavigationService.guidanceEnabled, Validators.BooleanValidator);
        schema.put(NavigationService.bookmarks, Validators.BookmarkCollectionValidator);
        // User.birthday uses Int32Validator, like NavigationService.eta. height and weight use
        // Decimal2Validator, while Bike.weight below uses DoubleValidator.
        schema.put(User.gender, Validators.GenderValidator);
        schema.put(User.birthday, Validators.Int32Validator);
        schema.put(User.height, Validators.Decimal2Validator);
        schema.put(User.weight, Validators.Decimal2Validator);
        schema.put(User.restingHeartRate, Validators.Uint8Validator);
        schema.put(User.maxHeartRate, Validators.Uint8Validator);
        schema.put(User.minCadence, Validators.Uint8Validator);
        schema.put(User.maxCadence, Validators.Uint8Validator);
        schema.put(User.temperatureUnit, Validators.TemperatureUnitValidator);
        schema.put(User.lengthUnit, Validators.MeasurementUnitValidator);
        schema.put(User.weightUnit, Validators.MeasurementUnitValidator);
        schema.put(User.roles, Validators.UserRolesValidator);
        schema.put(User.email, Validators.StringUtf8Validator);
        schema.put(User.name, Validators.NameValidator);
        schema.put(User.sharePrivateData, Validators.BooleanValidator);
        schema.put(User.safetyAwarenessAcknowledged, Validators.BooleanValidator);
        // Bike has a dedicated type validator, string fields checked by StringUtf8Validator, and
        // the numeric entries noted above.
        schema.put(Bike.type, Validators.BikeTypeValidator);
        schema.put(Bike.manufacturer, Validators.StringUtf8Validator);
        schema.put(Bike.model, Validators.StringUtf8Validator);
        schema.put(Bike.wheelCircumference, Validators.Int16Validator);
        schema.put(Bike.name, Validators.StringUtf8Validator);
        schema.put(Bike.weight, Validators.DoubleValidator);
        // Most RideService measurements use DoubleValidator, and its enumerated values each have a
        // dedicated validator. location shares LocationValidator with Mobile.location.
        schema.put(RideService.roadRoughness, Validators.DoubleValidator);
        schema.put(RideService.caloriesBurnRate, Validators.DoubleValidator);
        schema.put(RideService.fitnessLevel, Validators.FitnessLevelValidator);
        schema.put(RideService.cadenceLevel, Validators.CadenceLevelValidator);
        schema.put(RideService.slope, Validators.DoubleValidator);
        schema.put(RideService.handlebarAngle, Validators.DoubleValidator);
        schema.put(RideService.gearShiftSuggestion, Validators.GearShiftSuggestionValidator);
        schema.put(RideService.speed, Validators.DoubleValidator);
        schema.put(RideService.speedSource, Validators.SpeedSourceValidator);
        schema.put(RideService.climbRate, Validators.DoubleValidator);
        schema.put(RideService.userPower, Validators.DoubleValidator);
        schema.put(RideService.userPowerAvailability, Validators.BooleanValidator);
        schema.put(RideService.heading, Validators.DoubleValidator);
        schema.put(RideService.activity, Validators.ActivityTypeValidator);
        schema.put(RideService.calories, Validators.DoubleValidator);
        schema.put(RideService.ascent, Validators.DoubleValidator);
        schema.put(RideService.ridingDistance, Validators.DoubleValidator);
        schema.put(RideService.ridingDuration, Validators.DoubleValidator);
        schema.put(RideService.heartRate, Validators.DoubleValidator);
        schema.put(RideService.heartRateAvailability, Validators.BooleanValidator);
        schema.put(RideService.cadence, Validators.DoubleValidator);
        schema.put(RideService.cadenceAvailability, Validators.BooleanValidator);
        schema.put(RideService.userPowerLevel, Validators.UserPowerLevelValidator);
        schema.put(RideService.location, Validators.LocationValidator);
        // The three ExternalSensor state properties share ExternalSensorStateValidator, and their
        // matching readings use DoubleValidator.
        schema.put(ExternalSensor.cadenceState, Validators.ExternalSensorStateValidator);
        schema.put(ExternalSensor.speedState, Validators.ExternalSensorStateValidator);
        schema.put(ExternalSensor.heartrateState, Validators.ExternalSensorStateValidator);
        schema.put(ExternalSensor.heartrate, Validators.DoubleValidator);
        schema.put(ExternalSensor.speed, Validators.DoubleValidator);
        schema.put(ExternalSensor.cadence, Validators.DoubleValidator);
        schema.put(Ams.playerName, Validators.StringUtf8Validator);
        schema.put(Ams.title, Validators.StringUtf8Validator);
        schema.put(Ams.artist, Validators.StringUtf8Validator);
        schema.put(Ams.album, Validators.StringUtf8Validator);
        // playbackRate, duration, elapsedTime, queueIndex, queueCount and volume are registered
        // with StringUtf8Validator. A payload for any of them is checked as a string, so it must
        // satisfy that validator, not a numeric one.
        schema.put(Ams.playbackRate, Validators.StringUtf8Validator);
        schema.put(Ams.duration, Validators.StringUtf8Validator);
        schema.put(Ams.elapsedTime, Validators.StringUtf8Validator);
        schema.put(Ams.repeatMode, Validators.RepeatModeValidator);
        schema.put(Ams.shuffleMode, Validators.ShuffleModeValidator);
        schema.put(Ams.queueIndex, Validators.StringUtf8Validator);
        schema.put(Ams.queueCount, Validators.StringUtf8Validator);
        schema.put(Ams.volume, Validators.StringUtf8Validator);
        schema.put(Ams.playbackState, Validators.PlayerStateValidator);
        schema.put(Ams.command, Validators.AmsCommandValidator);
        schema.put(Ams.state, Validators.AmsStateValidator);
        // TourService totals use DoubleValidator, while the four average properties use
        // AverageValidator. status shares TourStatusValidator with App.tourStatus.
        schema.put(TourService.status, Validators.TourStatusValidator);
        schema.put(TourService.calories, Validators.DoubleValidator);
        schema.put(TourService.ascent, Validators.DoubleValidator);
        schema.put(TourService.ridingDistance, Validators.DoubleValidator);
        schema.put(TourService.ridingDuration, Validators.DoubleValidator);
        schema.put(TourService.averageSpeed, Validators.DoubleValidator);
        schema.put(TourService.averageCadence, Validators.AverageValidator);
        schema.put(TourService.averageHeartRate, Validators.AverageValidator);
        schema.put(TourService.averageUserPower, Validators.AverageValidator);
        schema.put(TourService.averageBurnRate, Validators.AverageValidator);
        // Devkit has two boolean switches. They are the last entries, so the table is complete
        // once the constructor returns.
        schema.put(Devkit.close, Validators.BooleanValidator);
        schema.put(Devkit.overrideThumbControllerMapping, Validators.BooleanValidator);
    }

    /**
     * Returns true for any READ message without looking at its payload. For any other action, it
     * looks up the validator for message.property() and returns that validator's verdict on
     * message.payload(). Example: a READ of Motor.speed yields true whatever its payload holds,
     * while a message for Motor.speed with any other action is passed to Decimal2Validator. A null
     * message throws NullPointerException on the first call.
     */
    @Override
    public boolean isValid(Message message) {
        // The || short-circuits, so the map lookup happens only for non-READ actions. If the
        // property has no entry, get returns null and the isValid call on it throws
        // NullPointerException instead of returning false. So every property that can arrive with
        // a non-READ action must be registered in the constructor.
        return message.action() == Action.READ || schema.get(message.property()).isValid(message.payload());
    }

}
