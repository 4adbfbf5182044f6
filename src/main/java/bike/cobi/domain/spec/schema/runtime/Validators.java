/*
 * Holds one static validator per protocol value type. Primitive validators check the integer,
 * decimal, float and string widths; enum and bitfield-set validators reject only null; struct
 * validators combine those field by field. Some struct validators call other struct validators:
 * AntChannelInfo nests AntChannelConfig, Route nests Placemark and Coordinate, and Location nests
 * Coordinate. List fields go through the private isValidArray helper. Each lambda depends only on
 * its argument and static final fields, so the same instances can be shared by any caller.
 */
package bike.cobi.domain.spec.schema.runtime;

import bike.cobi.domain.spec.protocol.types.bitfields.EcoModeFeatures;
import bike.cobi.domain.spec.protocol.types.bitfields.FeedbackConfigFlags;
import bike.cobi.domain.spec.protocol.types.bitfields.LogInterfaces;
import bike.cobi.domain.spec.protocol.types.bitfields.MotorCondition;
import bike.cobi.domain.spec.protocol.types.bitfields.MotorFeatures;
import bike.cobi.domain.spec.protocol.types.bitfields.MountedLights;
import bike.cobi.domain.spec.protocol.types.bitfields.RideTrackingServices;
import bike.cobi.domain.spec.protocol.types.bitfields.SocStartupFlags;
import bike.cobi.domain.spec.protocol.types.bitfields.TransmissionFeatures;
import bike.cobi.domain.spec.protocol.types.bitfields.TransmissionFlags;
import bike.cobi.domain.spec.protocol.types.bitfields.UserRoles;
import bike.cobi.domain.spec.protocol.types.enums.ActivityType;
import bike.cobi.domain.spec.protocol.types.enums.AlarmPhase;
import bike.cobi.domain.spec.protocol.types.enums.AmbientLightState;
import bike.cobi.domain.spec.protocol.types.enums.AmsCommand;
import bike.cobi.domain.spec.protocol.types.enums.AmsState;
import bike.cobi.domain.spec.protocol.types.enums.AntChannelProfile;
import bike.cobi.domain.spec.protocol.types.enums.AntChannelSpecificCommand;
import bike.cobi.domain.spec.protocol.types.enums.AntChannelStatus;
import bike.cobi.domain.spec.protocol.types.enums.AntCommand;
import bike.cobi.domain.spec.protocol.types.enums.AntDataAddBatteryState;
import bike.cobi.domain.spec.protocol.types.enums.AntStatus;
import bike.cobi.domain.spec.protocol.types.enums.AppMode;
import bike.cobi.domain.spec.protocol.types.enums.ApplicationMode;
import bike.cobi.domain.spec.protocol.types.enums.AutoMode;
import bike.cobi.domain.spec.protocol.types.enums.AutoMovementMode;
import bike.cobi.domain.spec.protocol.types.enums.BatteryInterfaceId;
import bike.cobi.domain.spec.protocol.types.enums.BatteryState;
import bike.cobi.domain.spec.protocol.types.enums.BikeType;
import bike.cobi.domain.spec.protocol.types.enums.CadenceZone;
import bike.cobi.domain.spec.protocol.types.enums.DisconnectReason;
import bike.cobi.domain.spec.protocol.types.enums.EcoMode;
import bike.cobi.domain.spec.protocol.types.enums.ErrorAction;
import bike.cobi.domain.spec.protocol.types.enums.ErrorSeverity;
import bike.cobi.domain.spec.protocol.types.enums.ExternalInterfaceAction;
import bike.cobi.domain.spec.protocol.types.enums.ExternalSensorStatus;
import bike.cobi.domain.spec.protocol.types.enums.FitnessZone;
import bike.cobi.domain.spec.protocol.types.enums.FrontLightInterfaceId;
import bike.cobi.domain.spec.protocol.types.enums.FrontLightMode;
import bike.cobi.domain.spec.protocol.types.enums.FrontLightPortConfig;
import bike.cobi.domain.spec.protocol.types.enums.FrontLightPowerSource;
import bike.cobi.domain.spec.protocol.types.enums.GearShiftSuggestion;
import bike.cobi.domain.spec.protocol.types.enums.Gender;
import bike.cobi.domain.spec.protocol.types.enums.GeocodingProvider;
import bike.cobi.domain.spec.protocol.types.enums.MapMode;
import bike.cobi.domain.spec.protocol.types.enums.MapNightStyle;
import bike.cobi.domain.spec.protocol.types.enums.MapStyle;
import bike.cobi.domain.spec.protocol.types.enums.McuFirmwareType;
import bike.cobi.domain.spec.protocol.types.enums.McuUpdateCommandType;
import bike.cobi.domain.spec.protocol.types.enums.McuUpdateStatusCode;
import bike.cobi.domain.spec.protocol.types.enums.McuUpdateStatusType;
import bike.cobi.domain.spec.protocol.types.enums.MeasurementUnit;
import bike.cobi.domain.spec.protocol.types.enums.MediaControlCommand;
import bike.cobi.domain.spec.protocol.types.enums.MobileOs;
import bike.cobi.domain.spec.protocol.types.enums.MotorControllerInterfaceId;
import bike.cobi.domain.spec.protocol.types.enums.MotorInterfaceId;
import bike.cobi.domain.spec.protocol.types.enums.NavigationAction;
import bike.cobi.domain.spec.protocol.types.enums.NavigationStatus;
import bike.cobi.domain.spec.protocol.types.enums.PlacemarkCategory;
import bike.cobi.domain.spec.protocol.types.enums.PlayerState;
import bike.cobi.domain.spec.protocol.types.enums.RearLightConnectionState;
import bike.cobi.domain.spec.protocol.types.enums.RearLightConnectionType;
import bike.cobi.domain.spec.protocol.types.enums.RearLightInterfaceId;
import bike.cobi.domain.spec.protocol.types.enums.RearLightMode;
import bike.cobi.domain.spec.protocol.types.enums.RearLightSignal;
import bike.cobi.domain.spec.protocol.types.enums.RepeatMode;
import bike.cobi.domain.spec.protocol.types.enums.RideLifecycleState;
import bike.cobi.domain.spec.protocol.types.enums.ShuffleMode;
import bike.cobi.domain.spec.protocol.types.enums.SpeedSource;
import bike.cobi.domain.spec.protocol.types.enums.TemperatureUnit;
import bike.cobi.domain.spec.protocol.types.enums.ThumbControllerInterfaceId;
import bike.cobi.domain.spec.protocol.types.enums.ThumbControllerMapping;
import bike.cobi.domain.spec.protocol.types.enums.ThumbControllerMappingOverride;
import bike.cobi.domain.spec.protocol.types.enums.TourStatus;
import bike.cobi.domain.spec.protocol.types.enums.TransmissionInterfaceId;
import bike.cobi.domain.spec.protocol.types.enums.TransmissionMode;
import bike.cobi.domain.spec.protocol.types.enums.UsbPortState;
import bike.cobi.domain.spec.protocol.types.enums.UserAction;
import bike.cobi.domain.spec.protocol.types.enums.UserPowerZone;
import bike.cobi.domain.spec.protocol.types.enums.WirelessProtocol;
import bike.cobi.domain.spec.protocol.types.structs.AntChannelConfig;
import bike.cobi.domain.spec.protocol.types.structs.AntChannelInfo;
import bike.cobi.domain.spec.protocol.types.structs.AntChannelSpecificCommandData;
import bike.cobi.domain.spec.protocol.types.structs.AntDataAddBattery;
import bike.cobi.domain.spec.protocol.types.structs.AntDataAddCumOpTime;
import bike.cobi.domain.spec.protocol.types.structs.AntDataAddProductId;
import bike.cobi.domain.spec.protocol.types.structs.AntDataAddSerialNumber;
import bike.cobi.domain.spec.protocol.types.structs.AntDataCadence;
import bike.cobi.domain.spec.protocol.types.structs.AntDataHeartRate;
import bike.cobi.domain.spec.protocol.types.structs.AntDataSpeed;
import bike.cobi.domain.spec.protocol.types.structs.AntDataSpeedCadence;
import bike.cobi.domain.spec.protocol.types.structs.AntSearchResult;
import bike.cobi.domain.spec.protocol.types.structs.AntStatusData;
import bike.cobi.domain.spec.protocol.types.structs.AudioConfig;
import bike.cobi.domain.spec.protocol.types.structs.AutomaticTransmissionConfig;
import bike.cobi.domain.spec.protocol.types.structs.Average;
import bike.cobi.domain.spec.protocol.types.structs.BatteryCondition;
import bike.cobi.domain.spec.protocol.types.structs.BatteryHealth;
import bike.cobi.domain.spec.protocol.types.structs.BatterySlots;
import bike.cobi.domain.spec.protocol.types.structs.BookmarkCollection;
import bike.cobi.domain.spec.protocol.types.structs.BookmarkedPlacemark;
import bike.cobi.domain.spec.protocol.types.structs.CadenceLevel;
import bike.cobi.domain.spec.protocol.types.structs.CircumferenceConfiguration;
import bike.cobi.domain.spec.protocol.types.structs.CompactVector3d;
import bike.cobi.domain.spec.protocol.types.structs.ContactData;
import bike.cobi.domain.spec.protocol.types.structs.Coordinate;
import bike.cobi.domain.spec.protocol.types.structs.EcoModeConfig;
import bike.cobi.domain.spec.protocol.types.structs.ErrorAcknowledgement;
import bike.cobi.domain.spec.protocol.types.structs.ErrorCodeControl;
import bike.cobi.domain.spec.protocol.types.structs.ErrorCodeStream;
import bike.cobi.domain.spec.protocol.types.structs.ExternalSensorState;
import bike.cobi.domain.spec.protocol.types.structs.FeedbackConfig;
import bike.cobi.domain.spec.protocol.types.structs.FitnessLevel;
import bike.cobi.domain.spec.protocol.types.structs.FrontLightConfig;
import bike.cobi.domain.spec.protocol.types.structs.Location;
import bike.cobi.domain.spec.protocol.types.structs.McuUpdateCommand;
import bike.cobi.domain.spec.protocol.types.structs.McuUpdateStatus;
import bike.cobi.domain.spec.protocol.types.structs.Name;
import bike.cobi.domain.spec.protocol.types.structs.NavigationCommand;
import bike.cobi.domain.spec.protocol.types.structs.Placemark;
import bike.cobi.domain.spec.protocol.types.structs.ReadLaterItem;
import bike.cobi.domain.spec.protocol.types.structs.RearLightConfig;
import bike.cobi.domain.spec.protocol.types.structs.RearLightConnection;
import bike.cobi.domain.spec.protocol.types.structs.RgbColor;
import bike.cobi.domain.spec.protocol.types.structs.Route;
import bike.cobi.domain.spec.protocol.types.structs.ServiceTrigger;
import bike.cobi.domain.spec.protocol.types.structs.TextToSpeechContent;
import bike.cobi.domain.spec.protocol.types.structs.Theme;
import bike.cobi.domain.spec.protocol.types.structs.Uint8Range;
import bike.cobi.domain.spec.protocol.types.structs.UserPowerLevel;
import bike.cobi.domain.spec.protocol.types.structs.Vector3d;

import java.util.List;
import java.util.Set;

/**
 * Final class with only static members; callers pick the field for the type at hand, as in
 * Validators.RgbColorValidator.isValid(color).
 */
public final class Validators {

    /**
     * Largest unsigned 32-bit value, 4294967295. The cast to long comes before the multiply. In
     * int arithmetic, 2147483647 * 2 wraps to -2, and adding 1 gives -1, which would make
     * Uint32Validator reject every non-negative value.
     */
    public static final Long UINT32_MAX_VALUE = (long)Integer.MAX_VALUE * 2 + 1;
    /**
     * Upper bound for unsigned two-decimal values: 4294967295 / 100.0 = 42949672.95, so any value
     * up to it, times 100, stays inside the uint32 range. This initializer reads UINT32_MAX_VALUE,
     * so it must stay below that field; Java rejects a read by simple name of a static field
     * declared later.
     */
    public static final Double DECIMAL_2_MAX_VALUE = UINT32_MAX_VALUE / 100.0;
    /**
     * Signed two-decimal bounds are the int range scaled down by one hundred. This line gives
     * 2147483647 / 100.0 = 21474836.47, and the next gives -2147483648 / 100.0 = -21474836.48. The
     * range is one hundredth wider on the negative side, as int is.
     */
    public static final Double SIGNED_DECIMAL_2_MAX_VALUE = (double)Integer.MAX_VALUE / 100.0;
    public static final Double SIGNED_DECIMAL_2_MIN_VALUE = (double)Integer.MIN_VALUE / 100.0;

    /**
     * Accepts any non-null Boolean; both true and false pass.
     */
    public static final Validator<Boolean> BooleanValidator = bool -> bool != null;
    /**
     * Unsigned byte held in a Short, because Java's byte is signed; accepts 0 to 255. For example,
     * 255 passes while 256 and -1 fail. The null test comes first, and && stops there, so a null
     * Short is rejected before it is unboxed.
     */
    public static final Validator<Short> Uint8Validator = uint -> (uint != null) && uint <= 255 && uint >= 0;
    /**
     * Signed byte held in a Byte. Every non-null Byte already lies in -128 to 127, so both
     * comparisons hold for each such value and the result turns only on the null test.
     */
    public static final Validator<Byte> Int8Validator = uint -> uint != null && uint <= 127 && uint >= -128;
    /**
     * Any non-null Integer passes, since its whole range is the signed 32-bit range.
     */
    public static final Validator<Integer> Int32Validator = uint -> uint != null;
    /**
     * Unsigned 32-bit value held in a Long; accepts 0 to 4294967295. For example, 4294967296L
     * fails the upper bound and -1L fails the lower one.
     */
    public static final Validator<Long> Uint32Validator = uint -> (uint != null) && uint <= UINT32_MAX_VALUE && uint >= 0;
    /**
     * Unsigned 16-bit value held in an Integer, because Java's short is signed; 65535 passes and
     * 65536 fails.
     */
    public static final Validator<Integer> Uint16Validator = uint -> (uint != null) && uint <= 65535 && uint >= 0;
    /**
     * Signed 16-bit value held in a Short. As with Int8Validator, every non-null Short lies within
     * -32768 to 32767, so only null fails.
     */
    public static final Validator<Short> Int16Validator = uint -> uint != null && uint <= 32767 &&  uint >= -32768;
    /**
     * Only null fails; an empty string passes and the characters are not inspected.
     */
    public static final Validator<String> StringUtf8Validator = str -> str != null;
    /**
     * Non-negative two-decimal value up to DECIMAL_2_MAX_VALUE. For example, 42949672.95 passes
     * and 42949672.96 fails. NaN fails because every comparison with NaN is false, and positive
     * infinity fails the upper bound. The number of decimal places is not checked, so 1.234
     * passes.
     */
    public static final Validator<Double> Decimal2Validator = uint -> (uint != null) && uint <= DECIMAL_2_MAX_VALUE && uint >= 0;
    /**
     * Accepts -21474836.48 to 21474836.47 inclusive. NaN fails both comparisons, and the two
     * infinities fall outside the bounds.
     */
    public static final Validator<Double> SignedDecimal2Validator = uint -> (uint != null) && uint <= SIGNED_DECIMAL_2_MAX_VALUE && uint >= SIGNED_DECIMAL_2_MIN_VALUE;
    /**
     * Accepts every finite float. -Float.MAX_VALUE is the most negative finite float, so the two
     * bounds shut out only the infinities, and NaN fails both comparisons.
     */
    public static final Validator<Float> FloatValidator = flt -> (flt != null) && flt >= -Float.MAX_VALUE && flt <= Float.MAX_VALUE;
    /**
     * Applies the same rule to double: finite values pass, while NaN, either infinity and null
     * fail. The vector, coordinate, location and average validators below get their finiteness
     * rule from this one.
     */
    public static final Validator<Double> DoubleValidator = flt -> (flt != null) && flt >= -Double.MAX_VALUE && flt <= Double.MAX_VALUE;
    /**
     * Checks a raw byte payload held as a list of Short, with each element run through
     * Uint8Validator. A null list fails and an empty list passes. A single null or out-of-range
     * element, such as 300, fails the whole list.
     */
    public static final Validator<List<Short>> RawValidator = array -> {
        if(array == null) {
            return false;
        }

        // Stops at the first invalid element, so the elements after it are never examined.
        for(var value: array) {
            if(!Uint8Validator.isValid(value)) {
                return  false;
            }
        }

        return true;
    };

    /**
     * Enum validators from here on reject only null. A non-null enum reference is always one of
     * the type's declared constants, so no range check is needed. Struct validators below call
     * these for their enum fields.
     */
    public static final Validator<FrontLightInterfaceId> FrontLightInterfaceIdValidator = e -> e != null;
    public static final Validator<ThumbControllerInterfaceId> ThumbControllerInterfaceIdValidator = e -> e != null;
    public static final Validator<BatteryInterfaceId> BatteryInterfaceIdValidator = e -> e != null;
    public static final Validator<MotorInterfaceId> MotorInterfaceIdValidator = e -> e != null;
    public static final Validator<MotorControllerInterfaceId> MotorControllerInterfaceIdValidator = e -> e != null;
    public static final Validator<TransmissionInterfaceId> TransmissionInterfaceIdValidator = e -> e != null;
    public static final Validator<RearLightInterfaceId> RearLightInterfaceIdValidator = e -> e != null;
    public static final Validator<MediaControlCommand> MediaControlCommandValidator = e -> e != null;
    public static final Validator<FrontLightPowerSource> FrontLightPowerSourceValidator = e -> e != null;
    public static final Validator<AlarmPhase> AlarmPhaseValidator = e -> e != null;
    public static final Validator<ThumbControllerMapping> ThumbControllerMappingValidator = e -> e != null;
    /**
     * EcoModeConfigValidator uses this for its mode field.
     */
    public static final Validator<EcoMode> EcoModeValidator = e -> e != null;
    /**
     * FrontLightConfigValidator uses this for its mode field.
     */
    public static final Validator<FrontLightMode> FrontLightModeValidator = e -> e != null;
    public static final Validator<RearLightMode> RearLightModeValidator = e -> e != null;
    public static final Validator<RearLightSignal> RearLightSignalValidator = e -> e != null;
    public static final Validator<RearLightConnectionState> RearLightConnectionStateValidator = e -> e != null;
    public static final Validator<RearLightConnectionType> RearLightConnectionTypeValidator = e -> e != null;
    public static final Validator<McuUpdateStatusType> McuUpdateStatusTypeValidator = e -> e != null;
    public static final Validator<McuUpdateStatusCode> McuUpdateStatusCodeValidator = e -> e != null;
    public static final Validator<McuUpdateCommandType> McuUpdateCommandTypeValidator = e -> e != null;
    public static final Validator<McuFirmwareType> McuFirmwareTypeValidator = e -> e != null;
    public static final Validator<ExternalInterfaceAction> ExternalInterfaceActionValidator = e -> e != null;
    public static final Validator<AntStatus> AntStatusValidator = e -> e != null;
    public static final Validator<AntCommand> AntCommandValidator = e -> e != null;
    /**
     * Shared by AntSearchResultValidator and AntChannelConfigValidator for their profile fields.
     */
    public static final Validator<AntChannelProfile> AntChannelProfileValidator = e -> e != null;
    public static final Validator<AntChannelStatus> AntChannelStatusValidator = e -> e != null;
    public static final Validator<AntChannelSpecificCommand> AntChannelSpecificCommandValidator = e -> e != null;
    /**
     * AntDataAddBatteryValidator uses this for batteryState.
     */
    public static final Validator<AntDataAddBatteryState> AntDataAddBatteryStateValidator = e -> e != null;
    public static final Validator<ApplicationMode> ApplicationModeValidator = e -> e != null;
    public static final Validator<ActivityType> ActivityTypeValidator = e -> e != null;
    public static final Validator<BatteryState> BatteryStateValidator = e -> e != null;
    public static final Validator<RideLifecycleState> RideLifecycleStateValidator = e -> e != null;
    /**
     * PlacemarkValidator uses this, so the category rule also applies inside routes and bookmarks.
     */
    public static final Validator<PlacemarkCategory> PlacemarkCategoryValidator = e -> e != null;
    public static final Validator<NavigationAction> NavigationActionValidator = e -> e != null;
    public static final Validator<MobileOs> MobileOsValidator = e -> e != null;
    public static final Validator<WirelessProtocol> WirelessProtocolValidator = e -> e != null;
    public static final Validator<AutoMovementMode> AutoMovementModeValidator = e -> e != null;
    public static final Validator<Gender> GenderValidator = e -> e != null;
    public static final Validator<FitnessZone> FitnessZoneValidator = e -> e != null;
    public static final Validator<CadenceZone> CadenceZoneValidator = e -> e != null;
    public static final Validator<GearShiftSuggestion> GearShiftSuggestionValidator = e -> e != null;
    public static final Validator<AppMode> AppModeValidator = e -> e != null;
    public static final Validator<BikeType> BikeTypeValidator = e -> e != null;
    public static final Validator<SpeedSource> SpeedSourceValidator = e -> e != null;
    public static final Validator<PlayerState> PlayerStateValidator = e -> e != null;
    public static final Validator<RepeatMode> RepeatModeValidator = e -> e != null;
    public static final Validator<ShuffleMode> ShuffleModeValidator = e -> e != null;
    public static final Validator<AmsState> AmsStateValidator = e -> e != null;
    public static final Validator<AmsCommand> AmsCommandValidator = e -> e != null;
    public static final Validator<AmbientLightState> AmbientLightStateValidator = e -> e != null;
    public static final Validator<TourStatus> TourStatusValidator = e -> e != null;
    public static final Validator<ErrorSeverity> ErrorSeverityValidator = e -> e != null;
    public static final Validator<ErrorAction> ErrorActionValidator = e -> e != null;
    public static final Validator<UserPowerZone> UserPowerZoneValidator = e -> e != null;
    public static final Validator<GeocodingProvider> GeocodingProviderValidator = e -> e != null;
    public static final Validator<ExternalSensorStatus> ExternalSensorStatusValidator = e -> e != null;
    public static final Validator<NavigationStatus> NavigationStatusValidator = e -> e != null;
    public static final Validator<TemperatureUnit> TemperatureUnitValidator = e -> e != null;
    public static final Validator<MeasurementUnit> MeasurementUnitValidator = e -> e != null;
    public static final Validator<UsbPortState> UsbPortStateValidator = e -> e != null;
    public static final Validator<MapMode> MapModeValidator = e -> e != null;
    public static final Validator<MapStyle> MapStyleValidator = e -> e != null;
    public static final Validator<MapNightStyle> MapNightStyleValidator = e -> e != null;
    public static final Validator<AutoMode> AutoModeValidator = e -> e != null;
    public static final Validator<DisconnectReason> DisconnectReasonValidator = e -> e != null;
    public static final Validator<TransmissionMode> TransmissionModeValidator = e -> e != null;
    public static final Validator<ThumbControllerMappingOverride> ThumbControllerMappingOverrideValidator = e -> e != null;
    public static final Validator<UserAction> UserActionValidator = e -> e != null;
    public static final Validator<FrontLightPortConfig> FrontLightPortConfigValidator = e -> e != null;




    /**
     * Bitfield validators take the decoded set of flags and reject only null. An empty set,
     * meaning no flag is raised, passes, and the elements are not examined.
     */
    public static final Validator<Set<MountedLights>> MountedLightsValidator = e -> e != null;
    /**
     * FeedbackConfigValidator uses this for its flags field.
     */
    public static final Validator<Set<FeedbackConfigFlags>> FeedbackConfigFlagsValidator = e -> e != null;
    /**
     * EcoModeConfigValidator uses this for its features field.
     */
    public static final Validator<Set<EcoModeFeatures>> EcoModeFeaturesValidator = e -> e != null;
    public static final Validator<Set<MotorCondition>> MotorConditionValidator = e -> e != null;
    public static final Validator<Set<MotorFeatures>> MotorFeaturesValidator = e -> e != null;
    public static final Validator<Set<SocStartupFlags>> SocStartupFlagsValidator = e -> e != null;
    public static final Validator<Set<UserRoles>> UserRolesValidator = e -> e != null;
    public static final Validator<Set<TransmissionFlags>> TransmissionFlagsValidator = e -> e != null;
    public static final Validator<Set<TransmissionFeatures>> TransmissionFeaturesValidator = e -> e != null;
    public static final Validator<Set<RideTrackingServices>> RideTrackingServicesValidator = e -> e != null;
    public static final Validator<Set<LogInterfaces>> LogInterfacesValidator = e -> e != null;





    /**
     * Struct validators from here on join field validators with &&, so a struct passes only if
     * each listed field passes, and evaluation stops at the first failing field. Each lambda reads
     * strct's fields directly, with no null test of strct itself. For example, automatic = true, a
     * non-null mode and an empty features set give true, while features = null gives false.
     */
    public static final Validator<EcoModeConfig> EcoModeConfigValidator = strct -> (
            BooleanValidator.isValid(strct.automatic) &&
                    EcoModeValidator.isValid(strct.mode) &&
                    EcoModeFeaturesValidator.isValid(strct.features)
    );

    /**
     * Needs a non-null automatic flag and a non-null mode; the two are not compared with each
     * other.
     */
    public static final Validator<FrontLightConfig> FrontLightConfigValidator = strct -> (
            BooleanValidator.isValid(strct.automatic) &&
                    FrontLightModeValidator.isValid(strct.mode)
    );

    /**
     * cadence is checked as an unsigned byte from 0 to 255, and automatic must be non-null
     * whatever the cadence is.
     */
    public static final Validator<AutomaticTransmissionConfig> AutomaticTransmissionConfigValidator = strct -> (
            BooleanValidator.isValid(strct.automatic) &&
                    Uint8Validator.isValid(strct.cadence)
    );

    /**
     * Both mode and signal must be non-null enum constants.
     */
    public static final Validator<RearLightConfig> RearLightConfigValidator = strct -> (
            RearLightModeValidator.isValid(strct.mode) &&
                    RearLightSignalValidator.isValid(strct.signal)
    );

    /**
     * deviceId must fit the unsigned 32-bit range in a Long, and both the connection type and the
     * state must be non-null.
     */
    public static final Validator<RearLightConnection> RearLightConnectionValidator = strct -> (
            RearLightConnectionTypeValidator.isValid(strct.connectionType) &&
                    RearLightConnectionStateValidator.isValid(strct.connectionState) &&
                    Uint32Validator.isValid(strct.deviceId)
    );

    /**
     * Both the response type and the status code must be non-null enum constants.
     */
    public static final Validator<McuUpdateStatus> McuUpdateStatusValidator = strct -> (
            McuUpdateStatusTypeValidator.isValid(strct.response) &&
                    McuUpdateStatusCodeValidator.isValid(strct.statusCode)
    );

    /**
     * itemCount must lie in 0 to 65535, firmwareSize and crc in 0 to 4294967295, and both type
     * fields must be non-null. Size and checksum are checked only for range, not against each
     * other or against any data.
     */
    public static final Validator<McuUpdateCommand> McuUpdateCommandValidator = strct -> (
            McuUpdateCommandTypeValidator.isValid(strct.commandType) &&
                    Uint16Validator.isValid(strct.itemCount) &&
                    McuFirmwareTypeValidator.isValid(strct.firmwareType) &&
                    Uint32Validator.isValid(strct.firmwareSize) &&
                    Uint32Validator.isValid(strct.crc)
    );

    /**
     * maxChannels and availableChannels are each checked alone for 0 to 255. Their relation is not
     * compared, so availableChannels greater than maxChannels still passes.
     */
    public static final Validator<AntStatusData> AntStatusDataValidator = strct -> (
            AntStatusValidator.isValid(strct.status) &&
                    Uint8Validator.isValid(strct.maxChannels) &&
                    Uint8Validator.isValid(strct.availableChannels)
    );

    /**
     * rssi is a signed byte, so any non-null value passes its check. deviceNumber must fit uint32,
     * and profile must be non-null.
     */
    public static final Validator<AntSearchResult> AntSearchResultValidator = strct -> (
            Uint32Validator.isValid(strct.deviceNumber) &&
                    AntChannelProfileValidator.isValid(strct.profile) &&
                    Int8Validator.isValid(strct.rssi)
    );

    /**
     * AntChannelInfoValidator also reaches this through its channelConfig field.
     */
    public static final Validator<AntChannelConfig> AntChannelConfigValidator = strct -> (
            Uint8Validator.isValid(strct.channelNumber) &&
                    AntChannelProfileValidator.isValid(strct.profile) &&
                    Uint32Validator.isValid(strct.deviceNumber)
    );

    /**
     * Nests AntChannelConfigValidator, which reads the fields of channelConfig. The config is
     * therefore checked in full before the channel status is looked at.
     */
    public static final Validator<AntChannelInfo> AntChannelInfoValidator = strct -> (
            AntChannelConfigValidator.isValid(strct.channelConfig) &&
                    AntChannelStatusValidator.isValid(strct.channelStatus)
    );

    /**
     * channelNumber uses the same 0 to 255 rule as AntChannelConfigValidator, and command must be
     * non-null.
     */
    public static final Validator<AntChannelSpecificCommandData> AntChannelSpecificCommandDataValidator = strct -> (
            Uint8Validator.isValid(strct.channelNumber) &&
                    AntChannelSpecificCommandValidator.isValid(strct.command)
    );

    /**
     * Each colour channel is a Short from 0 to 255. For example, red 255, green 128 and blue 0
     * pass, while red 256 fails.
     */
    public static final Validator<RgbColor> RgbColorValidator = strct -> (
            Uint8Validator.isValid(strct.red) &&
                    Uint8Validator.isValid(strct.green) &&
                    Uint8Validator.isValid(strct.blue)
    );

    /**
     * The three colours go through RgbColorValidator, and the four strings only need to be
     * non-null. logoUrl is not parsed as a URL, so an empty string passes.
     */
    public static final Validator<Theme> ThemeValidator = strct -> (
            RgbColorValidator.isValid(strct.baseColor) &&
                    StringUtf8Validator.isValid(strct.identifier) &&
                    StringUtf8Validator.isValid(strct.bundleIdentifier) &&
                    StringUtf8Validator.isValid(strct.name) &&
                    RgbColorValidator.isValid(strct.accentColor) &&
                    RgbColorValidator.isValid(strct.backgroundColor) &&
                    StringUtf8Validator.isValid(strct.logoUrl)
    );

    /**
     * sensitivity must lie in 0 to 255, and flags must be a non-null set.
     */
    public static final Validator<FeedbackConfig> FeedbackConfigValidator = strct -> (
            FeedbackConfigFlagsValidator.isValid(strct.flags) &&
                    Uint8Validator.isValid(strct.sensitivity)
    );

    /**
     * heartRate is allowed the full 0 to 65535, wider than channelNumber's unsigned byte.
     */
    public static final Validator<AntDataHeartRate> AntDataHeartRateValidator = strct -> (
            Uint8Validator.isValid(strct.channelNumber) &&
                    Uint16Validator.isValid(strct.heartRate)
    );

    /**
     * Combined speed and cadence sample. The two event times and the two revolution counters are
     * each unsigned 16-bit, so a counter of 65536 fails here rather than being wrapped.
     */
    public static final Validator<AntDataSpeedCadence> AntDataSpeedCadenceValidator = strct -> (
            Uint8Validator.isValid(strct.channelNumber) &&
                    Uint16Validator.isValid(strct.lastWheelEventTime) &&
                    Uint16Validator.isValid(strct.cumulativeWheelRevolutions) &&
                    Uint16Validator.isValid(strct.lastCrankEventTime) &&
                    Uint16Validator.isValid(strct.cumulativeCrankRevolutions)
    );

    /**
     * Speed-only subset of AntDataSpeedCadence's fields, checked with the same rules.
     */
    public static final Validator<AntDataSpeed> AntDataSpeedValidator = strct -> (
            Uint8Validator.isValid(strct.channelNumber) &&
                    Uint16Validator.isValid(strct.lastWheelEventTime) &&
                    Uint16Validator.isValid(strct.cumulativeWheelRevolutions)
    );

    /**
     * Cadence-only subset of AntDataSpeedCadence's fields, checked with the same rules.
     */
    public static final Validator<AntDataCadence> AntDataCadenceValidator = strct -> (
            Uint8Validator.isValid(strct.channelNumber) &&
                    Uint16Validator.isValid(strct.lastCrankEventTime) &&
                    Uint16Validator.isValid(strct.cumulativeCrankRevolutions)
    );

    /**
     * coarseBatteryVoltage is a signed byte, so any non-null value passes.
     * fractionalBatteryVoltage is unsigned, from 0 to 255.
     */
    public static final Validator<AntDataAddBattery> AntDataAddBatteryValidator = strct -> (
            Uint8Validator.isValid(strct.channelNumber) &&
                    AntDataAddBatteryStateValidator.isValid(strct.batteryState) &&
                    Int8Validator.isValid(strct.coarseBatteryVoltage) &&
                    Uint8Validator.isValid(strct.fractionalBatteryVoltage)
    );

    /**
     * cumulativeOperationTime must fit uint32, so 4294967296 fails.
     */
    public static final Validator<AntDataAddCumOpTime> AntDataAddCumOpTimeValidator = strct -> (
            Uint8Validator.isValid(strct.channelNumber) &&
                    Uint32Validator.isValid(strct.cumulativeOperationTime)
    );

    /**
     * manufacturerId is checked as an unsigned byte and serialNumber as unsigned 16-bit.
     */
    public static final Validator<AntDataAddSerialNumber> AntDataAddSerialNumberValidator = strct -> (
            Uint8Validator.isValid(strct.channelNumber) &&
                    Uint8Validator.isValid(strct.manufacturerId) &&
                    Uint16Validator.isValid(strct.serialNumber)
    );

    /**
     * All four fields are unsigned bytes, each checked on its own.
     */
    public static final Validator<AntDataAddProductId> AntDataAddProductIdValidator = strct -> (
            Uint8Validator.isValid(strct.channelNumber) &&
                    Uint8Validator.isValid(strct.hardwareVersion) &&
                    Uint8Validator.isValid(strct.softwareVersion) &&
                    Uint8Validator.isValid(strct.modelNr)
    );

    /**
     * batteryLevel is checked only for 0 to 255, not against a percentage limit, so 200 passes;
     * state must be non-null.
     */
    public static final Validator<BatteryCondition> BatteryConditionValidator = strct -> (
            Uint8Validator.isValid(strct.batteryLevel) &&
                    BatteryStateValidator.isValid(strct.state)
    );

    /**
     * volume must lie in 0 to 255, and muted must be non-null; a muted config with volume 255
     * still passes.
     */
    public static final Validator<AudioConfig> AudioConfigValidator = strct -> (
            Uint8Validator.isValid(strct.volume) &&
                    BooleanValidator.isValid(strct.muted)
    );

    /**
     * Each component must be a finite double, so a single NaN component makes the whole vector
     * invalid.
     */
    public static final Validator<Vector3d> Vector3dValidator = strct -> (
            DoubleValidator.isValid(strct.x) &&
                    DoubleValidator.isValid(strct.y) &&
                    DoubleValidator.isValid(strct.z)
    );

    /**
     * Float counterpart of Vector3dValidator, with the same finiteness rule for each component.
     */
    public static final Validator<CompactVector3d> CompactVector3dValidator = strct -> (
            FloatValidator.isValid(strct.x) &&
                    FloatValidator.isValid(strct.y) &&
                    FloatValidator.isValid(strct.z)
    );

    /**
     * latitude and longitude only need to be finite. No geographic range is checked, so a latitude
     * of 200 passes.
     */
    public static final Validator<Coordinate> CoordinateValidator = strct -> (
            DoubleValidator.isValid(strct.latitude) &&
                    DoubleValidator.isValid(strct.longitude)
    );

    /**
     * Nests CoordinateValidator and then requires five more finite doubles. Only finiteness is
     * checked, so a negative speed or accuracy passes.
     */
    public static final Validator<Location> LocationValidator = strct -> (
            CoordinateValidator.isValid(strct.coordinate) &&
                    DoubleValidator.isValid(strct.altitude) &&
                    DoubleValidator.isValid(strct.bearing) &&
                    DoubleValidator.isValid(strct.speed) &&
                    DoubleValidator.isValid(strct.horizontalAccuracy) &&
                    DoubleValidator.isValid(strct.verticalAccuracy)
    );

    /**
     * RouteValidator uses this for both endpoints and BookmarkedPlacemarkValidator for its
     * placemark, so the same rule applies in each place. name and address only need to be
     * non-null.
     */
    public static final Validator<Placemark> PlacemarkValidator = strct -> (
            StringUtf8Validator.isValid(strct.name) &&
                    StringUtf8Validator.isValid(strct.address) &&
                    PlacemarkCategoryValidator.isValid(strct.category) &&
                    CoordinateValidator.isValid(strct.coordinate)
    );

    /**
     * Origin and destination must be full placemarks, distance and duration must fit uint32,
     * elevationGain must fit uint16, and every waypoint must be a finite coordinate. The waypoint
     * list comes last, so isValidArray runs only if every earlier field has passed.
     */
    public static final Validator<Route> RouteValidator = strct -> (
            PlacemarkValidator.isValid(strct.origin) &&
                    PlacemarkValidator.isValid(strct.destination) &&
                    StringUtf8Validator.isValid(strct.name) &&
                    Uint32Validator.isValid(strct.distance) &&
                    Uint16Validator.isValid(strct.elevationGain) &&
                    Uint32Validator.isValid(strct.duration) &&
                    BooleanValidator.isValid(strct.predefined) &&
                    isValidArray(strct.waypoints, CoordinateValidator)
    );

    /**
     * lastUsageDate and favorDate only need to be non-null Integers, and usageCount must lie in 0
     * to 65535.
     */
    public static final Validator<BookmarkedPlacemark> BookmarkedPlacemarkValidator = strct -> (
            PlacemarkValidator.isValid(strct.placemark) &&
                    Int32Validator.isValid(strct.lastUsageDate) &&
                    Uint16Validator.isValid(strct.usageCount) &&
                    BooleanValidator.isValid(strct.favorite) &&
                    Int32Validator.isValid(strct.favorDate)
    );

    /**
     * Valid when every bookmarked placemark passes BookmarkedPlacemarkValidator; an empty
     * placemarks list passes.
     */
    public static final Validator<BookmarkCollection> BookmarkCollectionValidator = strct -> (
            isValidArray(strct.placemarks, BookmarkedPlacemarkValidator)
    );

    /**
     * destination is checked with CoordinateValidator whatever the action is.
     */
    public static final Validator<NavigationCommand> NavigationCommandValidator = strct -> (
            NavigationActionValidator.isValid(strct.action) &&
                    CoordinateValidator.isValid(strct.destination)
    );

    /**
     * Each acknowledged error code must lie in 0 to 65535, and an empty list passes.
     */
    public static final Validator<ErrorAcknowledgement> ErrorAcknowledgementValidator = strct -> (
            isValidArray(strct.errors, Uint16Validator)
    );

    /**
     * Both the sensor status and the wireless protocol must be non-null.
     */
    public static final Validator<ExternalSensorState> ExternalSensorStateValidator = strct -> (
            ExternalSensorStatusValidator.isValid(strct.status) &&
                    WirelessProtocolValidator.isValid(strct.wirelessProtocol)
    );

    /**
     * errorCode is a string that only needs to be non-null, and severity must be non-null.
     */
    public static final Validator<ErrorCodeStream> ErrorCodeStreamValidator = strct -> (
            ErrorSeverityValidator.isValid(strct.severity) &&
                    StringUtf8Validator.isValid(strct.errorCode)
    );

    /**
     * count must lie in 0 to 255, and action must be non-null.
     */
    public static final Validator<ErrorCodeControl> ErrorCodeControlValidator = strct -> (
            ErrorActionValidator.isValid(strct.action) &&
                    Uint8Validator.isValid(strct.count)
    );

    /**
     * value is a signed byte and fitnessZone must be non-null; the value is not compared with the
     * zone.
     */
    public static final Validator<FitnessLevel> FitnessLevelValidator = strct -> (
            Int8Validator.isValid(strct.value) &&
                    FitnessZoneValidator.isValid(strct.fitnessZone)
    );

    /**
     * Same shape as FitnessLevelValidator, applied to cadence.
     */
    public static final Validator<CadenceLevel> CadenceLevelValidator = strct -> (
            Int8Validator.isValid(strct.value) &&
                    CadenceZoneValidator.isValid(strct.cadenceZone)
    );

    /**
     * Same shape as FitnessLevelValidator, applied to user power.
     */
    public static final Validator<UserPowerLevel> UserPowerLevelValidator = strct -> (
            Int8Validator.isValid(strct.value) &&
                    UserPowerZoneValidator.isValid(strct.userPowerZone)
    );

    /**
     * value and duration must both be finite doubles, so a negative duration passes.
     */
    public static final Validator<Average> AverageValidator = strct -> (
            DoubleValidator.isValid(strct.value) &&
                    DoubleValidator.isValid(strct.duration)
    );

    /**
     * averageCurrent is signed 16-bit, so a negative current passes. voltage and
     * fullChargeCapacity are unsigned 16-bit, and stateOfHealth is an unsigned byte.
     */
    public static final Validator<BatteryHealth> BatteryHealthValidator = strct -> (
            Uint16Validator.isValid(strct.voltage) &&
                    Int16Validator.isValid(strct.averageCurrent) &&
                    Uint16Validator.isValid(strct.fullChargeCapacity) &&
                    Uint8Validator.isValid(strct.stateOfHealth)
    );

    /**
     * count and used are checked separately, so used greater than count still passes.
     */
    public static final Validator<BatterySlots> BatterySlotsValidator = strct -> (
            Uint8Validator.isValid(strct.count) &&
                    Uint8Validator.isValid(strct.used)
    );

    /**
     * title and url only need to be non-null, and empty strings pass.
     */
    public static final Validator<ReadLaterItem> ReadLaterItemValidator = strct -> (
            StringUtf8Validator.isValid(strct.title) &&
                    StringUtf8Validator.isValid(strct.url)
    );

    /**
     * language and content only need to be non-null; the language is not matched against any list.
     */
    public static final Validator<TextToSpeechContent> TextToSpeechContentValidator = strct -> (
            StringUtf8Validator.isValid(strct.language) &&
                    StringUtf8Validator.isValid(strct.content)
    );

    /**
     * Each of the three contact strings only needs to be non-null, so all three may be empty.
     */
    public static final Validator<ContactData> ContactDataValidator = strct -> (
            StringUtf8Validator.isValid(strct.phone) &&
                    StringUtf8Validator.isValid(strct.email) &&
                    StringUtf8Validator.isValid(strct.url)
    );

    /**
     * Each bound is checked alone for 0 to 255. A min greater than max, such as min 10 and max 5,
     * still passes.
     */
    public static final Validator<Uint8Range> Uint8RangeValidator = strct -> (
            Uint8Validator.isValid(strct.min) &&
                    Uint8Validator.isValid(strct.max)
    );

    /**
     * first and last only need to be non-null.
     */
    public static final Validator<Name> NameValidator = strct -> (
            StringUtf8Validator.isValid(strct.first) &&
                    StringUtf8Validator.isValid(strct.last)
    );

    /**
     * timestamp must fit uint32, and distance must be a non-negative two-decimal value up to
     * 42949672.95.
     */
    public static final Validator<ServiceTrigger> ServiceTriggerValidator = strct -> (
            Uint32Validator.isValid(strct.timestamp) &&
                    Decimal2Validator.isValid(strct.distance)
    );

    /**
     * defaultValue, min and max must each lie in 0 to 65535. defaultValue is not required to fall
     * between min and max.
     */
    public static final Validator<CircumferenceConfiguration> CircumferenceConfigurationValidator = strct -> (
            Uint16Validator.isValid(strct.defaultValue) &&
                    Uint16Validator.isValid(strct.min) &&
                    Uint16Validator.isValid(strct.max)
    );

    /**
     * Checks each element of list with validator and returns false at the first failure, otherwise
     * true; an empty list gives true. It has no null test of its own, so list must be non-null,
     * because a for-each over null throws NullPointerException. Elements are passed to validator
     * as they are, so null elements are left to that validator.
     */
    private static  <T> boolean isValidArray(List<T> list, Validator<T> validator) {
        for(var value: list) {
            if(!validator.isValid(value)) {
                return  false;
            }
        }

        return true;
    }

}
