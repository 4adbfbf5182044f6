/*
 * Converts protocol values between typed Java objects and a loose tree built from Boolean, Double,
 * String, List and Map objects, with one public constant Serializer per protocol type. Numeric
 * serializers narrow an incoming Double to the Java type of the field, enum serializers use the
 * constant's name, bitfield serializers turn a Set of enum constants into a name-to-Boolean map,
 * and struct serializers read or build a HashMap keyed by field name by delegating to the
 * serializers of their fields. Deserialization expects every number as a Double, while serialize
 * hands numbers back in the boxed type it was given. The serializers keep no state between calls,
 * and each call that builds a collection builds a new one.
 */
package bike.cobi.domain.spec.converter;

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

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * All members are static. The Serializer constants refer to one another only inside their method
 * bodies, so those references are read at call time, after class initialization, and the order of
 * the field declarations places no constraint on initialization.
 */
public final class Serializers {
  public static final Serializer<Boolean> BooleanSerializer = new Serializer<Boolean>() {
    @Override
    public Boolean deserialize(Object v) {
      return (Boolean) v;
    }

    @Override
    public Object serialize(Boolean v) {
      return v;
    }
  };
  /**
   * Holds unsigned 8-bit values in a Short so that 128 to 255 stay positive; neither direction
   * checks the range.
   */
  public static final Serializer<Short> Uint8Serializer = new Serializer<Short>() {
    @Override
    public Short deserialize(Object v) {
      // shortValue truncates toward zero and then keeps the low 16 bits: 255.0 gives 255, 3.9
      // gives 3, -1.0 gives -1 and 300.0 gives 300, so out-of-range input is not rejected. A null
      // input throws NullPointerException, and a boxed number that is not a Double, such as an
      // Integer, throws ClassCastException at the cast.
      return ((Double) v).shortValue();
    }

    @Override
    public Object serialize(Short v) {
      // Returns the Short as is. Because deserialize expects a Double, a tree produced here and
      // read straight back by deserialize throws ClassCastException at the cast.
      return v;
    }
  };
  public static final Serializer<Byte> Int8Serializer = new Serializer<Byte>() {
    @Override
    public Byte deserialize(Object v) {
      // byteValue truncates toward zero and keeps the low 8 bits: -5.7 gives -5, 127.0 gives 127,
      // and 200.0 wraps to -56 (200 - 256).
      return ((Double) v).byteValue();
    }

    @Override
    public Object serialize(Byte v) {
      return v;
    }
  };
  public static final Serializer<Integer> Int32Serializer = new Serializer<Integer>() {
    @Override
    public Integer deserialize(Object v) {
      // intValue truncates toward zero and clamps to the int range: -1.5 gives -1, 2.5e9 gives
      // 2147483647, and NaN gives 0.
      return ((Double) v).intValue();
    }

    @Override
    public Object serialize(Integer v) {
      return v;
    }
  };
  /**
   * Unsigned 32-bit values go into a Long because the upper half of their range, 2147483648 to
   * 4294967295, does not fit an int.
   */
  public static final Serializer<Long> Uint32Serializer = new Serializer<Long>() {
    @Override
    public Long deserialize(Object v) {
      // A double holds whole numbers exactly up to 2^53, which covers the full unsigned 32-bit
      // range, so 4294967295.0 gives 4294967295; fractions are dropped, so 10.9 gives 10.
      return ((Double) v).longValue();
    }

    @Override
    public Object serialize(Long v) {
      return v;
    }
  };
  /**
   * Unsigned 16-bit values are widened to Integer so that 32768 to 65535 stay positive.
   */
  public static final Serializer<Integer> Uint16Serializer = new Serializer<Integer>() {
    @Override
    public Integer deserialize(Object v) {
      // Uses the same conversion as Int32Serializer, so nothing wraps at 16 bits: 65535.0 gives
      // 65535 and 70000.0 gives 70000.
      return ((Double) v).intValue();
    }

    @Override
    public Object serialize(Integer v) {
      return v;
    }
  };
  public static final Serializer<Short> Int16Serializer = new Serializer<Short>() {
    @Override
    public Short deserialize(Object v) {
      // Uses the same call as Uint8Serializer, but this type is signed, so values past the 16-bit
      // range wrap: 40000.0 gives -25536 (40000 - 65536), while -300.0 gives -300.
      return ((Double) v).shortValue();
    }

    @Override
    public Object serialize(Short v) {
      return v;
    }
  };
  public static final Serializer<String> StringUtf8Serializer = new Serializer<String>() {
    @Override
    public String deserialize(Object v) {
      // This is a plain cast. A null passes through as null, and a non-String throws
      // ClassCastException.
      return (String) v;
    }

    @Override
    public Object serialize(String v) {
      return v;
    }
  };
  /**
   * No scaling or rounding to two places happens here; 1.239 stays 1.239 in both directions.
   */
  public static final Serializer<Double> Decimal2Serializer = new Serializer<Double>() {
    @Override
    public Double deserialize(Object v) {
      return (Double) v;
    }

    @Override
    public Object serialize(Double v) {
      return v;
    }
  };
  /**
   * Has the same pass-through body as Decimal2Serializer; a negative value such as -0.5 comes back
   * unchanged.
   */
  public static final Serializer<Double> SignedDecimal2Serializer = new Serializer<Double>() {
    @Override
    public Double deserialize(Object v) {
      return (Double) v;
    }

    @Override
    public Object serialize(Double v) {
      return v;
    }
  };
  public static final Serializer<Float> FloatSerializer = new Serializer<Float>() {
    @Override
    public Float deserialize(Object v) {
      // floatValue rounds to the nearest float, so precision is lost once: 0.1 becomes 0.1f, which
      // reads back as 0.10000000149011612 when widened to double.
      return ((Double) v).floatValue();
    }

    @Override
    public Object serialize(Float v) {
      return v;
    }
  };
  public static final Serializer<Double> DoubleSerializer = new Serializer<Double>() {
    @Override
    public Double deserialize(Object v) {
      // This is the only numeric deserializer that keeps the Double as is, so a null passes
      // through here instead of throwing.
      return (Double) v;
    }

    @Override
    public Object serialize(Double v) {
      return v;
    }
  };

  /**
   * A raw byte array travels as a list of numbers, and each element goes through Uint8Serializer,
   * so [0.0, 255.0, 16.0] becomes the Shorts [0, 255, 16].
   */
  public static final Serializer<List<Short>> RawSerializer = new Serializer<List<Short>>() {
    @Override
    public List<Short> deserialize(Object v) {
      // The result is read-only. A null input throws NullPointerException when the loop in
      // deserializeArray starts.
      return Serializers.deserializeArray(v, Uint8Serializer);
    }

    @Override
    public Object serialize(List<Short> v) {
      // Produces a new read-only list holding the same Short objects, because
      // Uint8Serializer.serialize returns each element unchanged.
      return Serializers.serializeArray(v, Uint8Serializer);
    }
  };

  /**
   * Enum values travel as their constant names, not their ordinals. Renaming a constant therefore
   * changes what is written, and data that carries the old name can no longer be read back.
   */
  public static final Serializer<FrontLightInterfaceId> FrontLightInterfaceIdSerializer =
      new Serializer<FrontLightInterfaceId>() {
    @Override
    public FrontLightInterfaceId deserialize(Object v) {
      // valueOf matches the exact, case-sensitive constant name. An unknown name throws
      // IllegalArgumentException, a null throws NullPointerException, and a non-String fails at
      // the cast with ClassCastException before the lookup runs.
      return FrontLightInterfaceId.valueOf((String) v);
    }

    @Override
    public Object serialize(FrontLightInterfaceId v) {
      // name() on a null argument throws NullPointerException, so a null enum cannot be written
      // through this or any of the enum serializers below; a struct whose enum field is null fails
      // the same way.
      return v.name();
    }
  };
  public static final Serializer<ThumbControllerInterfaceId> ThumbControllerInterfaceIdSerializer =
      new Serializer<ThumbControllerInterfaceId>() {
    @Override
    public ThumbControllerInterfaceId deserialize(Object v) {
      return ThumbControllerInterfaceId.valueOf((String) v);
    }

    @Override
    public Object serialize(ThumbControllerInterfaceId v) {
      return v.name();
    }
  };
  public static final Serializer<BatteryInterfaceId> BatteryInterfaceIdSerializer =
      new Serializer<BatteryInterfaceId>() {
    @Override
    public BatteryInterfaceId deserialize(Object v) {
      return BatteryInterfaceId.valueOf((String) v);
    }

    @Override
    public Object serialize(BatteryInterfaceId v) {
      return v.name();
    }
  };
  public static final Serializer<MotorInterfaceId> MotorInterfaceIdSerializer =
      new Serializer<MotorInterfaceId>() {
    @Override
    public MotorInterfaceId deserialize(Object v) {
      return MotorInterfaceId.valueOf((String) v);
    }

    @Override
    public Object serialize(MotorInterfaceId v) {
      return v.name();
    }
  };
  public static final Serializer<MotorControllerInterfaceId> MotorControllerInterfaceIdSerializer =
      new Serializer<MotorControllerInterfaceId>() {
    @Override
    public MotorControllerInterfaceId deserialize(Object v) {
      return MotorControllerInterfaceId.valueOf((String) v);
    }

    @Override
    public Object serialize(MotorControllerInterfaceId v) {
      return v.name();
    }
  };
  public static final Serializer<TransmissionInterfaceId> TransmissionInterfaceIdSerializer =
      new Serializer<TransmissionInterfaceId>() {
    @Override
    public TransmissionInterfaceId deserialize(Object v) {
      return TransmissionInterfaceId.valueOf((String) v);
    }

    @Override
    public Object serialize(TransmissionInterfaceId v) {
      return v.name();
    }
  };
  public static final Serializer<RearLightInterfaceId> RearLightInterfaceIdSerializer =
      new Serializer<RearLightInterfaceId>() {
    @Override
    public RearLightInterfaceId deserialize(Object v) {
      return RearLightInterfaceId.valueOf((String) v);
    }

    @Override
    public Object serialize(RearLightInterfaceId v) {
      return v.name();
    }
  };
  public static final Serializer<MediaControlCommand> MediaControlCommandSerializer =
      new Serializer<MediaControlCommand>() {
    @Override
    public MediaControlCommand deserialize(Object v) {
      return MediaControlCommand.valueOf((String) v);
    }

    @Override
    public Object serialize(MediaControlCommand v) {
      return v.name();
    }
  };
  public static final Serializer<FrontLightPowerSource> FrontLightPowerSourceSerializer =
      new Serializer<FrontLightPowerSource>() {
    @Override
    public FrontLightPowerSource deserialize(Object v) {
      return FrontLightPowerSource.valueOf((String) v);
    }

    @Override
    public Object serialize(FrontLightPowerSource v) {
      return v.name();
    }
  };
  public static final Serializer<AlarmPhase> AlarmPhaseSerializer =
      new Serializer<AlarmPhase>() {
    @Override
    public AlarmPhase deserialize(Object v) {
      return AlarmPhase.valueOf((String) v);
    }

    @Override
    public Object serialize(AlarmPhase v) {
      return v.name();
    }
  };
  public static final Serializer<ThumbControllerMapping> ThumbControllerMappingSerializer =
      new Serializer<ThumbControllerMapping>() {
    @Override
    public ThumbControllerMapping deserialize(Object v) {
      return ThumbControllerMapping.valueOf((String) v);
    }

    @Override
    public Object serialize(ThumbControllerMapping v) {
      return v.name();
    }
  };
  /**
   * EcoModeConfigSerializer reads and writes its mode key through this serializer.
   */
  public static final Serializer<EcoMode> EcoModeSerializer =
      new Serializer<EcoMode>() {
    @Override
    public EcoMode deserialize(Object v) {
      return EcoMode.valueOf((String) v);
    }

    @Override
    public Object serialize(EcoMode v) {
      return v.name();
    }
  };
  /**
   * FrontLightConfigSerializer uses this serializer for its mode key.
   */
  public static final Serializer<FrontLightMode> FrontLightModeSerializer =
      new Serializer<FrontLightMode>() {
    @Override
    public FrontLightMode deserialize(Object v) {
      return FrontLightMode.valueOf((String) v);
    }

    @Override
    public Object serialize(FrontLightMode v) {
      return v.name();
    }
  };
  /**
   * RearLightConfigSerializer uses this serializer for its mode key.
   */
  public static final Serializer<RearLightMode> RearLightModeSerializer =
      new Serializer<RearLightMode>() {
    @Override
    public RearLightMode deserialize(Object v) {
      return RearLightMode.valueOf((String) v);
    }

    @Override
    public Object serialize(RearLightMode v) {
      return v.name();
    }
  };
  /**
   * RearLightConfigSerializer uses this serializer for its signal key.
   */
  public static final Serializer<RearLightSignal> RearLightSignalSerializer =
      new Serializer<RearLightSignal>() {
    @Override
    public RearLightSignal deserialize(Object v) {
      return RearLightSignal.valueOf((String) v);
    }

    @Override
    public Object serialize(RearLightSignal v) {
      return v.name();
    }
  };
  /**
   * RearLightConnectionSerializer uses this serializer for its connectionState key.
   */
  public static final Serializer<RearLightConnectionState> RearLightConnectionStateSerializer =
      new Serializer<RearLightConnectionState>() {
    @Override
    public RearLightConnectionState deserialize(Object v) {
      return RearLightConnectionState.valueOf((String) v);
    }

    @Override
    public Object serialize(RearLightConnectionState v) {
      return v.name();
    }
  };
  /**
   * RearLightConnectionSerializer uses this serializer for its connectionType key.
   */
  public static final Serializer<RearLightConnectionType> RearLightConnectionTypeSerializer =
      new Serializer<RearLightConnectionType>() {
    @Override
    public RearLightConnectionType deserialize(Object v) {
      return RearLightConnectionType.valueOf((String) v);
    }

    @Override
    public Object serialize(RearLightConnectionType v) {
      return v.name();
    }
  };
  /**
   * McuUpdateStatusSerializer stores this enum under the key response, not under a key named after
   * the type.
   */
  public static final Serializer<McuUpdateStatusType> McuUpdateStatusTypeSerializer =
      new Serializer<McuUpdateStatusType>() {
    @Override
    public McuUpdateStatusType deserialize(Object v) {
      return McuUpdateStatusType.valueOf((String) v);
    }

    @Override
    public Object serialize(McuUpdateStatusType v) {
      return v.name();
    }
  };
  /**
   * McuUpdateStatusSerializer uses this serializer for its statusCode key.
   */
  public static final Serializer<McuUpdateStatusCode> McuUpdateStatusCodeSerializer =
      new Serializer<McuUpdateStatusCode>() {
    @Override
    public McuUpdateStatusCode deserialize(Object v) {
      return McuUpdateStatusCode.valueOf((String) v);
    }

    @Override
    public Object serialize(McuUpdateStatusCode v) {
      return v.name();
    }
  };
  /**
   * McuUpdateCommandSerializer uses this serializer for its commandType key.
   */
  public static final Serializer<McuUpdateCommandType> McuUpdateCommandTypeSerializer =
      new Serializer<McuUpdateCommandType>() {
    @Override
    public McuUpdateCommandType deserialize(Object v) {
      return McuUpdateCommandType.valueOf((String) v);
    }

    @Override
    public Object serialize(McuUpdateCommandType v) {
      return v.name();
    }
  };
  /**
   * McuUpdateCommandSerializer uses this serializer for its firmwareType key.
   */
  public static final Serializer<McuFirmwareType> McuFirmwareTypeSerializer =
      new Serializer<McuFirmwareType>() {
    @Override
    public McuFirmwareType deserialize(Object v) {
      return McuFirmwareType.valueOf((String) v);
    }

    @Override
    public Object serialize(McuFirmwareType v) {
      return v.name();
    }
  };
  public static final Serializer<ExternalInterfaceAction> ExternalInterfaceActionSerializer =
      new Serializer<ExternalInterfaceAction>() {
    @Override
    public ExternalInterfaceAction deserialize(Object v) {
      return ExternalInterfaceAction.valueOf((String) v);
    }

    @Override
    public Object serialize(ExternalInterfaceAction v) {
      return v.name();
    }
  };
  /**
   * AntStatusDataSerializer uses this serializer for its status key.
   */
  public static final Serializer<AntStatus> AntStatusSerializer =
      new Serializer<AntStatus>() {
    @Override
    public AntStatus deserialize(Object v) {
      return AntStatus.valueOf((String) v);
    }

    @Override
    public Object serialize(AntStatus v) {
      return v.name();
    }
  };
  public static final Serializer<AntCommand> AntCommandSerializer =
      new Serializer<AntCommand>() {
    @Override
    public AntCommand deserialize(Object v) {
      return AntCommand.valueOf((String) v);
    }

    @Override
    public Object serialize(AntCommand v) {
      return v.name();
    }
  };
  /**
   * Both AntSearchResultSerializer and AntChannelConfigSerializer use this serializer for their
   * profile key, so changing a constant name affects both structs at once.
   */
  public static final Serializer<AntChannelProfile> AntChannelProfileSerializer =
      new Serializer<AntChannelProfile>() {
    @Override
    public AntChannelProfile deserialize(Object v) {
      return AntChannelProfile.valueOf((String) v);
    }

    @Override
    public Object serialize(AntChannelProfile v) {
      return v.name();
    }
  };
  /**
   * AntChannelInfoSerializer uses this serializer for its channelStatus key.
   */
  public static final Serializer<AntChannelStatus> AntChannelStatusSerializer =
      new Serializer<AntChannelStatus>() {
    @Override
    public AntChannelStatus deserialize(Object v) {
      return AntChannelStatus.valueOf((String) v);
    }

    @Override
    public Object serialize(AntChannelStatus v) {
      return v.name();
    }
  };
  /**
   * AntChannelSpecificCommandDataSerializer uses this serializer for its command key.
   */
  public static final Serializer<AntChannelSpecificCommand> AntChannelSpecificCommandSerializer =
      new Serializer<AntChannelSpecificCommand>() {
    @Override
    public AntChannelSpecificCommand deserialize(Object v) {
      return AntChannelSpecificCommand.valueOf((String) v);
    }

    @Override
    public Object serialize(AntChannelSpecificCommand v) {
      return v.name();
    }
  };
  /**
   * AntDataAddBatterySerializer uses this serializer for its batteryState key.
   */
  public static final Serializer<AntDataAddBatteryState> AntDataAddBatteryStateSerializer =
      new Serializer<AntDataAddBatteryState>() {
    @Override
    public AntDataAddBatteryState deserialize(Object v) {
      return AntDataAddBatteryState.valueOf((String) v);
    }

    @Override
    public Object serialize(AntDataAddBatteryState v) {
      return v.name();
    }
  };
  public static final Serializer<ApplicationMode> ApplicationModeSerializer =
      new Serializer<ApplicationMode>() {
    @Override
    public ApplicationMode deserialize(Object v) {
      return ApplicationMode.valueOf((String) v);
    }

    @Override
    public Object serialize(ApplicationMode v) {
      return v.name();
    }
  };
  public static final Serializer<ActivityType> ActivityTypeSerializer =
      new Serializer<ActivityType>() {
    @Override
    public ActivityType deserialize(Object v) {
      return ActivityType.valueOf((String) v);
    }

    @Override
    public Object serialize(ActivityType v) {
      return v.name();
    }
  };
  /**
   * BatteryConditionSerializer uses this serializer for its state key.
   */
  public static final Serializer<BatteryState> BatteryStateSerializer =
      new Serializer<BatteryState>() {
    @Override
    public BatteryState deserialize(Object v) {
      return BatteryState.valueOf((String) v);
    }

    @Override
    public Object serialize(BatteryState v) {
      return v.name();
    }
  };
  public static final Serializer<RideLifecycleState> RideLifecycleStateSerializer =
      new Serializer<RideLifecycleState>() {
    @Override
    public RideLifecycleState deserialize(Object v) {
      return RideLifecycleState.valueOf((String) v);
    }

    @Override
    public Object serialize(RideLifecycleState v) {
      return v.name();
    }
  };
  /**
   * PlacemarkSerializer uses this serializer for its category key. A Route's origin and
   * destination and each bookmarked placemark pass through it too, so an unknown category name
   * anywhere in those trees aborts the whole read.
   */
  public static final Serializer<PlacemarkCategory> PlacemarkCategorySerializer =
      new Serializer<PlacemarkCategory>() {
    @Override
    public PlacemarkCategory deserialize(Object v) {
      return PlacemarkCategory.valueOf((String) v);
    }

    @Override
    public Object serialize(PlacemarkCategory v) {
      return v.name();
    }
  };
  /**
   * NavigationCommandSerializer uses this serializer for its action key.
   */
  public static final Serializer<NavigationAction> NavigationActionSerializer =
      new Serializer<NavigationAction>() {
    @Override
    public NavigationAction deserialize(Object v) {
      return NavigationAction.valueOf((String) v);
    }

    @Override
    public Object serialize(NavigationAction v) {
      return v.name();
    }
  };
  public static final Serializer<MobileOs> MobileOsSerializer =
      new Serializer<MobileOs>() {
    @Override
    public MobileOs deserialize(Object v) {
      return MobileOs.valueOf((String) v);
    }

    @Override
    public Object serialize(MobileOs v) {
      return v.name();
    }
  };
  /**
   * ExternalSensorStateSerializer uses this serializer for its wirelessProtocol key.
   */
  public static final Serializer<WirelessProtocol> WirelessProtocolSerializer =
      new Serializer<WirelessProtocol>() {
    @Override
    public WirelessProtocol deserialize(Object v) {
      return WirelessProtocol.valueOf((String) v);
    }

    @Override
    public Object serialize(WirelessProtocol v) {
      return v.name();
    }
  };
  public static final Serializer<AutoMovementMode> AutoMovementModeSerializer =
      new Serializer<AutoMovementMode>() {
    @Override
    public AutoMovementMode deserialize(Object v) {
      return AutoMovementMode.valueOf((String) v);
    }

    @Override
    public Object serialize(AutoMovementMode v) {
      return v.name();
    }
  };
  public static final Serializer<Gender> GenderSerializer =
      new Serializer<Gender>() {
    @Override
    public Gender deserialize(Object v) {
      return Gender.valueOf((String) v);
    }

    @Override
    public Object serialize(Gender v) {
      return v.name();
    }
  };
  /**
   * FitnessLevelSerializer uses this serializer for its fitnessZone key.
   */
  public static final Serializer<FitnessZone> FitnessZoneSerializer =
      new Serializer<FitnessZone>() {
    @Override
    public FitnessZone deserialize(Object v) {
      return FitnessZone.valueOf((String) v);
    }

    @Override
    public Object serialize(FitnessZone v) {
      return v.name();
    }
  };
  /**
   * CadenceLevelSerializer uses this serializer for its cadenceZone key.
   */
  public static final Serializer<CadenceZone> CadenceZoneSerializer =
      new Serializer<CadenceZone>() {
    @Override
    public CadenceZone deserialize(Object v) {
      return CadenceZone.valueOf((String) v);
    }

    @Override
    public Object serialize(CadenceZone v) {
      return v.name();
    }
  };
  public static final Serializer<GearShiftSuggestion> GearShiftSuggestionSerializer =
      new Serializer<GearShiftSuggestion>() {
    @Override
    public GearShiftSuggestion deserialize(Object v) {
      return GearShiftSuggestion.valueOf((String) v);
    }

    @Override
    public Object serialize(GearShiftSuggestion v) {
      return v.name();
    }
  };
  public static final Serializer<AppMode> AppModeSerializer =
      new Serializer<AppMode>() {
    @Override
    public AppMode deserialize(Object v) {
      return AppMode.valueOf((String) v);
    }

    @Override
    public Object serialize(AppMode v) {
      return v.name();
    }
  };
  public static final Serializer<BikeType> BikeTypeSerializer =
      new Serializer<BikeType>() {
    @Override
    public BikeType deserialize(Object v) {
      return BikeType.valueOf((String) v);
    }

    @Override
    public Object serialize(BikeType v) {
      return v.name();
    }
  };
  public static final Serializer<SpeedSource> SpeedSourceSerializer =
      new Serializer<SpeedSource>() {
    @Override
    public SpeedSource deserialize(Object v) {
      return SpeedSource.valueOf((String) v);
    }

    @Override
    public Object serialize(SpeedSource v) {
      return v.name();
    }
  };
  public static final Serializer<PlayerState> PlayerStateSerializer =
      new Serializer<PlayerState>() {
    @Override
    public PlayerState deserialize(Object v) {
      return PlayerState.valueOf((String) v);
    }

    @Override
    public Object serialize(PlayerState v) {
      return v.name();
    }
  };
  public static final Serializer<RepeatMode> RepeatModeSerializer =
      new Serializer<RepeatMode>() {
    @Override
    public RepeatMode deserialize(Object v) {
      return RepeatMode.valueOf((String) v);
    }

    @Override
    public Object serialize(RepeatMode v) {
      return v.name();
    }
  };
  public static final Serializer<ShuffleMode> ShuffleModeSerializer =
      new Serializer<ShuffleMode>() {
    @Override
    public ShuffleMode deserialize(Object v) {
      return ShuffleMode.valueOf((String) v);
    }

    @Override
    public Object serialize(ShuffleMode v) {
      return v.name();
    }
  };
  public static final Serializer<AmsState> AmsStateSerializer =
      new Serializer<AmsState>() {
    @Override
    public AmsState deserialize(Object v) {
      return AmsState.valueOf((String) v);
    }

    @Override
    public Object serialize(AmsState v) {
      return v.name();
    }
  };
  public static final Serializer<AmsCommand> AmsCommandSerializer =
      new Serializer<AmsCommand>() {
    @Override
    public AmsCommand deserialize(Object v) {
      return AmsCommand.valueOf((String) v);
    }

    @Override
    public Object serialize(AmsCommand v) {
      return v.name();
    }
  };
  public static final Serializer<AmbientLightState> AmbientLightStateSerializer =
      new Serializer<AmbientLightState>() {
    @Override
    public AmbientLightState deserialize(Object v) {
      return AmbientLightState.valueOf((String) v);
    }

    @Override
    public Object serialize(AmbientLightState v) {
      return v.name();
    }
  };
  public static final Serializer<TourStatus> TourStatusSerializer =
      new Serializer<TourStatus>() {
    @Override
    public TourStatus deserialize(Object v) {
      return TourStatus.valueOf((String) v);
    }

    @Override
    public Object serialize(TourStatus v) {
      return v.name();
    }
  };
  /**
   * ErrorCodeStreamSerializer uses this serializer for its severity key.
   */
  public static final Serializer<ErrorSeverity> ErrorSeveritySerializer =
      new Serializer<ErrorSeverity>() {
    @Override
    public ErrorSeverity deserialize(Object v) {
      return ErrorSeverity.valueOf((String) v);
    }

    @Override
    public Object serialize(ErrorSeverity v) {
      return v.name();
    }
  };
  /**
   * ErrorCodeControlSerializer uses this serializer for its action key.
   */
  public static final Serializer<ErrorAction> ErrorActionSerializer =
      new Serializer<ErrorAction>() {
    @Override
    public ErrorAction deserialize(Object v) {
      return ErrorAction.valueOf((String) v);
    }

    @Override
    public Object serialize(ErrorAction v) {
      return v.name();
    }
  };
  /**
   * UserPowerLevelSerializer uses this serializer for its userPowerZone key.
   */
  public static final Serializer<UserPowerZone> UserPowerZoneSerializer =
      new Serializer<UserPowerZone>() {
    @Override
    public UserPowerZone deserialize(Object v) {
      return UserPowerZone.valueOf((String) v);
    }

    @Override
    public Object serialize(UserPowerZone v) {
      return v.name();
    }
  };
  public static final Serializer<GeocodingProvider> GeocodingProviderSerializer =
      new Serializer<GeocodingProvider>() {
    @Override
    public GeocodingProvider deserialize(Object v) {
      return GeocodingProvider.valueOf((String) v);
    }

    @Override
    public Object serialize(GeocodingProvider v) {
      return v.name();
    }
  };
  /**
   * ExternalSensorStateSerializer uses this serializer for its status key.
   */
  public static final Serializer<ExternalSensorStatus> ExternalSensorStatusSerializer =
      new Serializer<ExternalSensorStatus>() {
    @Override
    public ExternalSensorStatus deserialize(Object v) {
      return ExternalSensorStatus.valueOf((String) v);
    }

    @Override
    public Object serialize(ExternalSensorStatus v) {
      return v.name();
    }
  };
  public static final Serializer<NavigationStatus> NavigationStatusSerializer =
      new Serializer<NavigationStatus>() {
    @Override
    public NavigationStatus deserialize(Object v) {
      return NavigationStatus.valueOf((String) v);
    }

    @Override
    public Object serialize(NavigationStatus v) {
      return v.name();
    }
  };
  public static final Serializer<TemperatureUnit> TemperatureUnitSerializer =
      new Serializer<TemperatureUnit>() {
    @Override
    public TemperatureUnit deserialize(Object v) {
      return TemperatureUnit.valueOf((String) v);
    }

    @Override
    public Object serialize(TemperatureUnit v) {
      return v.name();
    }
  };
  public static final Serializer<MeasurementUnit> MeasurementUnitSerializer =
      new Serializer<MeasurementUnit>() {
    @Override
    public MeasurementUnit deserialize(Object v) {
      return MeasurementUnit.valueOf((String) v);
    }

    @Override
    public Object serialize(MeasurementUnit v) {
      return v.name();
    }
  };
  public static final Serializer<UsbPortState> UsbPortStateSerializer =
      new Serializer<UsbPortState>() {
    @Override
    public UsbPortState deserialize(Object v) {
      return UsbPortState.valueOf((String) v);
    }

    @Override
    public Object serialize(UsbPortState v) {
      return v.name();
    }
  };
  public static final Serializer<MapMode> MapModeSerializer =
      new Serializer<MapMode>() {
    @Override
    public MapMode deserialize(Object v) {
      return MapMode.valueOf((String) v);
    }

    @Override
    public Object serialize(MapMode v) {
      return v.name();
    }
  };
  public static final Serializer<MapStyle> MapStyleSerializer =
      new Serializer<MapStyle>() {
    @Override
    public MapStyle deserialize(Object v) {
      return MapStyle.valueOf((String) v);
    }

    @Override
    public Object serialize(MapStyle v) {
      return v.name();
    }
  };
  public static final Serializer<MapNightStyle> MapNightStyleSerializer =
      new Serializer<MapNightStyle>() {
    @Override
    public MapNightStyle deserialize(Object v) {
      return MapNightStyle.valueOf((String) v);
    }

    @Override
    public Object serialize(MapNightStyle v) {
      return v.name();
    }
  };
  public static final Serializer<AutoMode> AutoModeSerializer =
      new Serializer<AutoMode>() {
    @Override
    public AutoMode deserialize(Object v) {
      return AutoMode.valueOf((String) v);
    }

    @Override
    public Object serialize(AutoMode v) {
      return v.name();
    }
  };
  public static final Serializer<DisconnectReason> DisconnectReasonSerializer =
      new Serializer<DisconnectReason>() {
    @Override
    public DisconnectReason deserialize(Object v) {
      return DisconnectReason.valueOf((String) v);
    }

    @Override
    public Object serialize(DisconnectReason v) {
      return v.name();
    }
  };
  public static final Serializer<TransmissionMode> TransmissionModeSerializer =
      new Serializer<TransmissionMode>() {
    @Override
    public TransmissionMode deserialize(Object v) {
      return TransmissionMode.valueOf((String) v);
    }

    @Override
    public Object serialize(TransmissionMode v) {
      return v.name();
    }
  };
  public static final Serializer<ThumbControllerMappingOverride> ThumbControllerMappingOverrideSerializer =
      new Serializer<ThumbControllerMappingOverride>() {
    @Override
    public ThumbControllerMappingOverride deserialize(Object v) {
      return ThumbControllerMappingOverride.valueOf((String) v);
    }

    @Override
    public Object serialize(ThumbControllerMappingOverride v) {
      return v.name();
    }
  };
  public static final Serializer<UserAction> UserActionSerializer =
      new Serializer<UserAction>() {
    @Override
    public UserAction deserialize(Object v) {
      return UserAction.valueOf((String) v);
    }

    @Override
    public Object serialize(UserAction v) {
      return v.name();
    }
  };
  public static final Serializer<FrontLightPortConfig> FrontLightPortConfigSerializer =
      new Serializer<FrontLightPortConfig>() {
    @Override
    public FrontLightPortConfig deserialize(Object v) {
      return FrontLightPortConfig.valueOf((String) v);
    }

    @Override
    public Object serialize(FrontLightPortConfig v) {
      return v.name();
    }
  };

  /**
   * A set of flags travels as a map from constant name to Boolean rather than as a packed integer;
   * the same deserialize and serialize pattern repeats for each bitfield type below.
   */
  public static final Serializer<Set<MountedLights>> MountedLightsSerializer =
      new Serializer<Set<MountedLights>>() {
    @Override
    public Set<MountedLights> deserialize(Object v) {
      // The cast is unchecked. A value that is not a Boolean throws ClassCastException only later,
      // when the loop reads it through getValue().
      Map<String, Boolean> map = (Map<String, Boolean>) v;
      // EnumSet.noneOf starts empty and iterates in declaration order, so the result's order never
      // depends on the order of the incoming map.
      Set<MountedLights> set = EnumSet.noneOf(MountedLights.class);
      for (Map.Entry<String, Boolean> entry : map.entrySet()) {
        // Only true entries add a constant, so a missing key and a false key both mean absent. An
        // unknown key set to false is ignored, one set to true throws IllegalArgumentException
        // from valueOf, and a null value throws NullPointerException on unboxing. A map with one
        // true entry and two false entries gives a one-element set.
        if (entry.getValue()) {
          set.add(MountedLights.valueOf(entry.getKey()));
        }
      }
      // Callers get a read-only view, so add or remove on it throws UnsupportedOperationException.
      return Collections.unmodifiableSet(set);
    }

    @Override
    public Object serialize(Set<MountedLights> v) {
      // bitmaskToMap writes every constant of the enum, with absent ones as false, so the map
      // always has as many entries as the enum has constants.
      return Serializers.bitmaskToMap(v, MountedLights.class);
    }
  };
  /**
   * FeedbackConfigSerializer uses this serializer for its flags key.
   */
  public static final Serializer<Set<FeedbackConfigFlags>> FeedbackConfigFlagsSerializer =
      new Serializer<Set<FeedbackConfigFlags>>() {
    @Override
    public Set<FeedbackConfigFlags> deserialize(Object v) {
      Map<String, Boolean> map = (Map<String, Boolean>) v;
      Set<FeedbackConfigFlags> set = EnumSet.noneOf(FeedbackConfigFlags.class);
      for (Map.Entry<String, Boolean> entry : map.entrySet()) {
        if (entry.getValue()) {
          set.add(FeedbackConfigFlags.valueOf(entry.getKey()));
        }
      }
      return Collections.unmodifiableSet(set);
    }

    @Override
    public Object serialize(Set<FeedbackConfigFlags> v) {
      return Serializers.bitmaskToMap(v, FeedbackConfigFlags.class);
    }
  };
  /**
   * EcoModeConfigSerializer uses this serializer for its features key.
   */
  public static final Serializer<Set<EcoModeFeatures>> EcoModeFeaturesSerializer =
      new Serializer<Set<EcoModeFeatures>>() {
    @Override
    public Set<EcoModeFeatures> deserialize(Object v) {
      Map<String, Boolean> map = (Map<String, Boolean>) v;
      Set<EcoModeFeatures> set = EnumSet.noneOf(EcoModeFeatures.class);
      // An empty input map yields an empty set, not null.
      for (Map.Entry<String, Boolean> entry : map.entrySet()) {
        if (entry.getValue()) {
          set.add(EcoModeFeatures.valueOf(entry.getKey()));
        }
      }
      return Collections.unmodifiableSet(set);
    }

    @Override
    public Object serialize(Set<EcoModeFeatures> v) {
      return Serializers.bitmaskToMap(v, EcoModeFeatures.class);
    }
  };
  public static final Serializer<Set<MotorCondition>> MotorConditionSerializer =
      new Serializer<Set<MotorCondition>>() {
    @Override
    public Set<MotorCondition> deserialize(Object v) {
      Map<String, Boolean> map = (Map<String, Boolean>) v;
      Set<MotorCondition> set = EnumSet.noneOf(MotorCondition.class);
      // A null input throws NullPointerException at entrySet().
      for (Map.Entry<String, Boolean> entry : map.entrySet()) {
        if (entry.getValue()) {
          set.add(MotorCondition.valueOf(entry.getKey()));
        }
      }
      return Collections.unmodifiableSet(set);
    }

    @Override
    public Object serialize(Set<MotorCondition> v) {
      return Serializers.bitmaskToMap(v, MotorCondition.class);
    }
  };
  public static final Serializer<Set<MotorFeatures>> MotorFeaturesSerializer =
      new Serializer<Set<MotorFeatures>>() {
    @Override
    public Set<MotorFeatures> deserialize(Object v) {
      Map<String, Boolean> map = (Map<String, Boolean>) v;
      Set<MotorFeatures> set = EnumSet.noneOf(MotorFeatures.class);
      for (Map.Entry<String, Boolean> entry : map.entrySet()) {
        if (entry.getValue()) {
          set.add(MotorFeatures.valueOf(entry.getKey()));
        }
      }
      return Collections.unmodifiableSet(set);
    }

    @Override
    public Object serialize(Set<MotorFeatures> v) {
      return Serializers.bitmaskToMap(v, MotorFeatures.class);
    }
  };
  public static final Serializer<Set<SocStartupFlags>> SocStartupFlagsSerializer =
      new Serializer<Set<SocStartupFlags>>() {
    @Override
    public Set<SocStartupFlags> deserialize(Object v) {
      Map<String, Boolean> map = (Map<String, Boolean>) v;
      // Map keys are unique, so each constant is added at most once; no duplicate handling is
      // needed.
      Set<SocStartupFlags> set = EnumSet.noneOf(SocStartupFlags.class);
      for (Map.Entry<String, Boolean> entry : map.entrySet()) {
        if (entry.getValue()) {
          set.add(SocStartupFlags.valueOf(entry.getKey()));
        }
      }
      return Collections.unmodifiableSet(set);
    }

    @Override
    public Object serialize(Set<SocStartupFlags> v) {
      return Serializers.bitmaskToMap(v, SocStartupFlags.class);
    }
  };
  public static final Serializer<Set<UserRoles>> UserRolesSerializer =
      new Serializer<Set<UserRoles>>() {
    @Override
    public Set<UserRoles> deserialize(Object v) {
      Map<String, Boolean> map = (Map<String, Boolean>) v;
      Set<UserRoles> set = EnumSet.noneOf(UserRoles.class);
      for (Map.Entry<String, Boolean> entry : map.entrySet()) {
        if (entry.getValue()) {
          set.add(UserRoles.valueOf(entry.getKey()));
        }
      }
      return Collections.unmodifiableSet(set);
    }

    @Override
    public Object serialize(Set<UserRoles> v) {
      return Serializers.bitmaskToMap(v, UserRoles.class);
    }
  };
  public static final Serializer<Set<TransmissionFlags>> TransmissionFlagsSerializer =
      new Serializer<Set<TransmissionFlags>>() {
    @Override
    public Set<TransmissionFlags> deserialize(Object v) {
      Map<String, Boolean> map = (Map<String, Boolean>) v;
      Set<TransmissionFlags> set = EnumSet.noneOf(TransmissionFlags.class);
      for (Map.Entry<String, Boolean> entry : map.entrySet()) {
        if (entry.getValue()) {
          set.add(TransmissionFlags.valueOf(entry.getKey()));
        }
      }
      return Collections.unmodifiableSet(set);
    }

    @Override
    public Object serialize(Set<TransmissionFlags> v) {
      return Serializers.bitmaskToMap(v, TransmissionFlags.class);
    }
  };
  public static final Serializer<Set<TransmissionFeatures>> TransmissionFeaturesSerializer =
      new Serializer<Set<TransmissionFeatures>>() {
    @Override
    public Set<TransmissionFeatures> deserialize(Object v) {
      Map<String, Boolean> map = (Map<String, Boolean>) v;
      Set<TransmissionFeatures> set = EnumSet.noneOf(TransmissionFeatures.class);
      for (Map.Entry<String, Boolean> entry : map.entrySet()) {
        if (entry.getValue()) {
          set.add(TransmissionFeatures.valueOf(entry.getKey()));
        }
      }
      return Collections.unmodifiableSet(set);
    }

    @Override
    public Object serialize(Set<TransmissionFeatures> v) {
      return Serializers.bitmaskToMap(v, TransmissionFeatures.class);
    }
  };
  public static final Serializer<Set<RideTrackingServices>> RideTrackingServicesSerializer =
      new Serializer<Set<RideTrackingServices>>() {
    @Override
    public Set<RideTrackingServices> deserialize(Object v) {
      Map<String, Boolean> map = (Map<String, Boolean>) v;
      Set<RideTrackingServices> set = EnumSet.noneOf(RideTrackingServices.class);
      for (Map.Entry<String, Boolean> entry : map.entrySet()) {
        if (entry.getValue()) {
          set.add(RideTrackingServices.valueOf(entry.getKey()));
        }
      }
      return Collections.unmodifiableSet(set);
    }

    @Override
    public Object serialize(Set<RideTrackingServices> v) {
      return Serializers.bitmaskToMap(v, RideTrackingServices.class);
    }
  };
  public static final Serializer<Set<LogInterfaces>> LogInterfacesSerializer =
      new Serializer<Set<LogInterfaces>>() {
    @Override
    public Set<LogInterfaces> deserialize(Object v) {
      Map<String, Boolean> map = (Map<String, Boolean>) v;
      Set<LogInterfaces> set = EnumSet.noneOf(LogInterfaces.class);
      for (Map.Entry<String, Boolean> entry : map.entrySet()) {
        if (entry.getValue()) {
          set.add(LogInterfaces.valueOf(entry.getKey()));
        }
      }
      return Collections.unmodifiableSet(set);
    }

    @Override
    public Object serialize(Set<LogInterfaces> v) {
      return Serializers.bitmaskToMap(v, LogInterfaces.class);
    }
  };

  /**
   * A struct travels as a HashMap keyed by the Java field names, and each field goes through the
   * serializer of its own type; every struct serializer below follows this layout.
   */
  public static final Serializer<EcoModeConfig> EcoModeConfigSerializer =
      new Serializer<EcoModeConfig>() {
    @Override
    public EcoModeConfig deserialize(Object v) {
      // The cast does not verify the map's contents. A null input throws NullPointerException at
      // the first get, and keys not read here are ignored.
      Map<String, Object> map = (Map<String, Object>) v;
      // The nested reads run in argument order: automatic, mode, features. A missing automatic key
      // hands null to the constructor, a missing mode key throws NullPointerException from
      // valueOf, and a missing features key throws at entrySet.
      return new EcoModeConfig(
          BooleanSerializer.deserialize(map.get("automatic")),
          EcoModeSerializer.deserialize(map.get("mode")),
          EcoModeFeaturesSerializer.deserialize(map.get("features")));
    }

    @Override
    public Object serialize(EcoModeConfig v) {
      // Each call builds a new, mutable HashMap, and its key names must match the ones read in
      // deserialize for the value to read back.
      Map<String, Object> map = new HashMap<>();
      // The Boolean goes in directly; only the enum and the flag set need conversion.
      map.put("automatic", v.automatic);
      map.put("mode", EcoModeSerializer.serialize(v.mode));
      map.put("features", EcoModeFeaturesSerializer.serialize(v.features));
      return map;
    }
  };
  public static final Serializer<FrontLightConfig> FrontLightConfigSerializer =
      new Serializer<FrontLightConfig>() {
    @Override
    public FrontLightConfig deserialize(Object v) {
      Map<String, Object> map = (Map<String, Object>) v;
      // The automatic key has the same name and handling as in EcoModeConfig; a missing mode key
      // throws NullPointerException.
      return new FrontLightConfig(
          BooleanSerializer.deserialize(map.get("automatic")),
          FrontLightModeSerializer.deserialize(map.get("mode")));
    }

    @Override
    public Object serialize(FrontLightConfig v) {
      Map<String, Object> map = new HashMap<>();
      map.put("automatic", v.automatic);
      map.put("mode", FrontLightModeSerializer.serialize(v.mode));
      return map;
    }
  };
  public static final Serializer<AutomaticTransmissionConfig> AutomaticTransmissionConfigSerializer =
      new Serializer<AutomaticTransmissionConfig>() {
    @Override
    public AutomaticTransmissionConfig deserialize(Object v) {
      Map<String, Object> map = (Map<String, Object>) v;
      // cadence is narrowed to a Short with no range check, so 256.0 stays 256.
      return new AutomaticTransmissionConfig(
          BooleanSerializer.deserialize(map.get("automatic")),
          Uint8Serializer.deserialize(map.get("cadence")));
    }

    @Override
    public Object serialize(AutomaticTransmissionConfig v) {
      Map<String, Object> map = new HashMap<>();
      map.put("automatic", v.automatic);
      // cadence is stored as the object taken from the field, not as a Double.
      map.put("cadence", v.cadence);
      return map;
    }
  };
  public static final Serializer<RearLightConfig> RearLightConfigSerializer =
      new Serializer<RearLightConfig>() {
    @Override
    public RearLightConfig deserialize(Object v) {
      Map<String, Object> map = (Map<String, Object>) v;
      // Both keys hold enum names, and either one missing throws NullPointerException.
      return new RearLightConfig(
          RearLightModeSerializer.deserialize(map.get("mode")),
          RearLightSignalSerializer.deserialize(map.get("signal")));
    }

    @Override
    public Object serialize(RearLightConfig v) {
      Map<String, Object> map = new HashMap<>();
      map.put("mode", RearLightModeSerializer.serialize(v.mode));
      map.put("signal", RearLightSignalSerializer.serialize(v.signal));
      return map;
    }
  };
  public static final Serializer<RearLightConnection> RearLightConnectionSerializer =
      new Serializer<RearLightConnection>() {
    @Override
    public RearLightConnection deserialize(Object v) {
      Map<String, Object> map = (Map<String, Object>) v;
      // deviceId goes through Uint32Serializer, so values up to 4294967295 arrive intact as a
      // Long.
      return new RearLightConnection(
          RearLightConnectionTypeSerializer.deserialize(map.get("connectionType")),
          RearLightConnectionStateSerializer.deserialize(map.get("connectionState")),
          Uint32Serializer.deserialize(map.get("deviceId")));
    }

    @Override
    public Object serialize(RearLightConnection v) {
      Map<String, Object> map = new HashMap<>();
      map.put("connectionType", RearLightConnectionTypeSerializer.serialize(v.connectionType));
      map.put("connectionState", RearLightConnectionStateSerializer.serialize(v.connectionState));
      map.put("deviceId", v.deviceId);
      return map;
    }
  };
  public static final Serializer<McuUpdateStatus> McuUpdateStatusSerializer =
      new Serializer<McuUpdateStatus>() {
    @Override
    public McuUpdateStatus deserialize(Object v) {
      Map<String, Object> map = (Map<String, Object>) v;
      // The value read from the response key becomes the first constructor argument and statusCode
      // the second, so this order must follow the constructor's parameter order.
      return new McuUpdateStatus(
          McuUpdateStatusTypeSerializer.deserialize(map.get("response")),
          McuUpdateStatusCodeSerializer.deserialize(map.get("statusCode")));
    }

    @Override
    public Object serialize(McuUpdateStatus v) {
      Map<String, Object> map = new HashMap<>();
      map.put("response", McuUpdateStatusTypeSerializer.serialize(v.response));
      map.put("statusCode", McuUpdateStatusCodeSerializer.serialize(v.statusCode));
      return map;
    }
  };
  public static final Serializer<McuUpdateCommand> McuUpdateCommandSerializer =
      new Serializer<McuUpdateCommand>() {
    @Override
    public McuUpdateCommand deserialize(Object v) {
      Map<String, Object> map = (Map<String, Object>) v;
      // Reads five keys in constructor order. itemCount is widened to Integer, while firmwareSize
      // and crc become Longs so that values above 2147483647 stay positive.
      return new McuUpdateCommand(
          McuUpdateCommandTypeSerializer.deserialize(map.get("commandType")),
          Uint16Serializer.deserialize(map.get("itemCount")),
          McuFirmwareTypeSerializer.deserialize(map.get("firmwareType")),
          Uint32Serializer.deserialize(map.get("firmwareSize")),
          Uint32Serializer.deserialize(map.get("crc")));
    }

    @Override
    public Object serialize(McuUpdateCommand v) {
      Map<String, Object> map = new HashMap<>();
      map.put("commandType", McuUpdateCommandTypeSerializer.serialize(v.commandType));
      map.put("itemCount", v.itemCount);
      map.put("firmwareType", McuFirmwareTypeSerializer.serialize(v.firmwareType));
      map.put("firmwareSize", v.firmwareSize);
      map.put("crc", v.crc);
      return map;
    }
  };
  public static final Serializer<AntStatusData> AntStatusDataSerializer =
      new Serializer<AntStatusData>() {
    @Override
    public AntStatusData deserialize(Object v) {
      Map<String, Object> map = (Map<String, Object>) v;
      // maxChannels and availableChannels are narrowed independently, and this serializer does not
      // compare one with the other.
      return new AntStatusData(
          AntStatusSerializer.deserialize(map.get("status")),
          Uint8Serializer.deserialize(map.get("maxChannels")),
          Uint8Serializer.deserialize(map.get("availableChannels")));
    }

    @Override
    public Object serialize(AntStatusData v) {
      Map<String, Object> map = new HashMap<>();
      map.put("status", AntStatusSerializer.serialize(v.status));
      map.put("maxChannels", v.maxChannels);
      map.put("availableChannels", v.availableChannels);
      return map;
    }
  };
  public static final Serializer<AntSearchResult> AntSearchResultSerializer =
      new Serializer<AntSearchResult>() {
    @Override
    public AntSearchResult deserialize(Object v) {
      Map<String, Object> map = (Map<String, Object>) v;
      // rssi is signed, so -70.0 arrives as -70, while deviceNumber takes the unsigned 32-bit path
      // into a Long.
      return new AntSearchResult(
          Uint32Serializer.deserialize(map.get("deviceNumber")),
          AntChannelProfileSerializer.deserialize(map.get("profile")),
          Int8Serializer.deserialize(map.get("rssi")));
    }

    @Override
    public Object serialize(AntSearchResult v) {
      Map<String, Object> map = new HashMap<>();
      map.put("deviceNumber", v.deviceNumber);
      map.put("profile", AntChannelProfileSerializer.serialize(v.profile));
      map.put("rssi", v.rssi);
      return map;
    }
  };
  public static final Serializer<AntChannelConfig> AntChannelConfigSerializer =
      new Serializer<AntChannelConfig>() {
    @Override
    public AntChannelConfig deserialize(Object v) {
      Map<String, Object> map = (Map<String, Object>) v;
      // channelNumber is narrowed to a Short, and the profile name must match an AntChannelProfile
      // constant exactly.
      return new AntChannelConfig(
          Uint8Serializer.deserialize(map.get("channelNumber")),
          AntChannelProfileSerializer.deserialize(map.get("profile")),
          Uint32Serializer.deserialize(map.get("deviceNumber")));
    }

    @Override
    public Object serialize(AntChannelConfig v) {
      Map<String, Object> map = new HashMap<>();
      map.put("channelNumber", v.channelNumber);
      map.put("profile", AntChannelProfileSerializer.serialize(v.profile));
      map.put("deviceNumber", v.deviceNumber);
      return map;
    }
  };
  public static final Serializer<AntChannelInfo> AntChannelInfoSerializer =
      new Serializer<AntChannelInfo>() {
    @Override
    public AntChannelInfo deserialize(Object v) {
      Map<String, Object> map = (Map<String, Object>) v;
      // channelConfig holds a nested map that goes to AntChannelConfigSerializer, so the tree is
      // two levels deep here, and a missing channelConfig key throws NullPointerException inside
      // that serializer.
      return new AntChannelInfo(
          AntChannelConfigSerializer.deserialize(map.get("channelConfig")),
          AntChannelStatusSerializer.deserialize(map.get("channelStatus")));
    }

    @Override
    public Object serialize(AntChannelInfo v) {
      Map<String, Object> map = new HashMap<>();
      // The nested struct is written as its own new map, never as the Java object.
      map.put("channelConfig", AntChannelConfigSerializer.serialize(v.channelConfig));
      map.put("channelStatus", AntChannelStatusSerializer.serialize(v.channelStatus));
      return map;
    }
  };
  public static final Serializer<AntChannelSpecificCommandData> AntChannelSpecificCommandDataSerializer =
      new Serializer<AntChannelSpecificCommandData>() {
    @Override
    public AntChannelSpecificCommandData deserialize(Object v) {
      Map<String, Object> map = (Map<String, Object>) v;
      // The command key holds an enum name, and channelNumber is the same unsigned 8-bit key used
      // by the other channel structs.
      return new AntChannelSpecificCommandData(
          Uint8Serializer.deserialize(map.get("channelNumber")),
          AntChannelSpecificCommandSerializer.deserialize(map.get("command")));
    }

    @Override
    public Object serialize(AntChannelSpecificCommandData v) {
      Map<String, Object> map = new HashMap<>();
      map.put("channelNumber", v.channelNumber);
      map.put("command", AntChannelSpecificCommandSerializer.serialize(v.command));
      return map;
    }
  };
  public static final Serializer<RgbColor> RgbColorSerializer =
      new Serializer<RgbColor>() {
    @Override
    public RgbColor deserialize(Object v) {
      Map<String, Object> map = (Map<String, Object>) v;
      // Each component goes through Uint8Serializer, so 255.0 gives 255 and nothing caps values
      // above 255.
      return new RgbColor(
          Uint8Serializer.deserialize(map.get("red")),
          Uint8Serializer.deserialize(map.get("green")),
          Uint8Serializer.deserialize(map.get("blue")));
    }

    @Override
    public Object serialize(RgbColor v) {
      Map<String, Object> map = new HashMap<>();
      map.put("red", v.red);
      map.put("green", v.green);
      map.put("blue", v.blue);
      return map;
    }
  };
  public static final Serializer<Theme> ThemeSerializer =
      new Serializer<Theme>() {
    @Override
    public Theme deserialize(Object v) {
      Map<String, Object> map = (Map<String, Object>) v;
      // Three color keys each hold a nested RGB map, and a missing one throws
      // NullPointerException. The four string keys pass through, so a missing one hands null to
      // the constructor.
      return new Theme(
          RgbColorSerializer.deserialize(map.get("baseColor")),
          StringUtf8Serializer.deserialize(map.get("identifier")),
          StringUtf8Serializer.deserialize(map.get("bundleIdentifier")),
          StringUtf8Serializer.deserialize(map.get("name")),
          RgbColorSerializer.deserialize(map.get("accentColor")),
          RgbColorSerializer.deserialize(map.get("backgroundColor")),
          StringUtf8Serializer.deserialize(map.get("logoUrl")));
    }

    @Override
    public Object serialize(Theme v) {
      Map<String, Object> map = new HashMap<>();
      // HashMap keeps no insertion order, so the order of these puts is not reflected in the
      // result.
      map.put("baseColor", RgbColorSerializer.serialize(v.baseColor));
      map.put("identifier", v.identifier);
      map.put("bundleIdentifier", v.bundleIdentifier);
      map.put("name", v.name);
      map.put("accentColor", RgbColorSerializer.serialize(v.accentColor));
      map.put("backgroundColor", RgbColorSerializer.serialize(v.backgroundColor));
      map.put("logoUrl", v.logoUrl);
      return map;
    }
  };
  public static final Serializer<FeedbackConfig> FeedbackConfigSerializer =
      new Serializer<FeedbackConfig>() {
    @Override
    public FeedbackConfig deserialize(Object v) {
      Map<String, Object> map = (Map<String, Object>) v;
      // flags is a name-to-Boolean map decoded through FeedbackConfigFlagsSerializer; sensitivity
      // is unsigned 8-bit.
      return new FeedbackConfig(
          FeedbackConfigFlagsSerializer.deserialize(map.get("flags")),
          Uint8Serializer.deserialize(map.get("sensitivity")));
    }

    @Override
    public Object serialize(FeedbackConfig v) {
      Map<String, Object> map = new HashMap<>();
      map.put("flags", FeedbackConfigFlagsSerializer.serialize(v.flags));
      map.put("sensitivity", v.sensitivity);
      return map;
    }
  };
  public static final Serializer<AntDataHeartRate> AntDataHeartRateSerializer =
      new Serializer<AntDataHeartRate>() {
    @Override
    public AntDataHeartRate deserialize(Object v) {
      Map<String, Object> map = (Map<String, Object>) v;
      // heartRate is read as unsigned 16-bit into an Integer rather than into the Short used for
      // channelNumber.
      return new AntDataHeartRate(
          Uint8Serializer.deserialize(map.get("channelNumber")),
          Uint16Serializer.deserialize(map.get("heartRate")));
    }

    @Override
    public Object serialize(AntDataHeartRate v) {
      Map<String, Object> map = new HashMap<>();
      map.put("channelNumber", v.channelNumber);
      map.put("heartRate", v.heartRate);
      return map;
    }
  };
  public static final Serializer<AntDataSpeedCadence> AntDataSpeedCadenceSerializer =
      new Serializer<AntDataSpeedCadence>() {
    @Override
    public AntDataSpeedCadence deserialize(Object v) {
      Map<String, Object> map = (Map<String, Object>) v;
      // The two event times and two revolution counts each go through Uint16Serializer, which
      // keeps values above 65535 as they are instead of wrapping them.
      return new AntDataSpeedCadence(
          Uint8Serializer.deserialize(map.get("channelNumber")),
          Uint16Serializer.deserialize(map.get("lastWheelEventTime")),
          Uint16Serializer.deserialize(map.get("cumulativeWheelRevolutions")),
          Uint16Serializer.deserialize(map.get("lastCrankEventTime")),
          Uint16Serializer.deserialize(map.get("cumulativeCrankRevolutions")));
    }

    @Override
    public Object serialize(AntDataSpeedCadence v) {
      Map<String, Object> map = new HashMap<>();
      map.put("channelNumber", v.channelNumber);
      map.put("lastWheelEventTime", v.lastWheelEventTime);
      map.put("cumulativeWheelRevolutions", v.cumulativeWheelRevolutions);
      map.put("lastCrankEventTime", v.lastCrankEventTime);
      map.put("cumulativeCrankRevolutions", v.cumulativeCrankRevolutions);
      return map;
    }
  };
  public static final Serializer<AntDataSpeed> AntDataSpeedSerializer =
      new Serializer<AntDataSpeed>() {
    @Override
    public AntDataSpeed deserialize(Object v) {
      Map<String, Object> map = (Map<String, Object>) v;
      // Uses the same wheel keys as AntDataSpeedCadenceSerializer, without the crank keys.
      return new AntDataSpeed(
          Uint8Serializer.deserialize(map.get("channelNumber")),
          Uint16Serializer.deserialize(map.get("lastWheelEventTime")),
          Uint16Serializer.deserialize(map.get("cumulativeWheelRevolutions")));
    }

    @Override
    public Object serialize(AntDataSpeed v) {
      Map<String, Object> map = new HashMap<>();
      map.put("channelNumber", v.channelNumber);
      map.put("lastWheelEventTime", v.lastWheelEventTime);
      map.put("cumulativeWheelRevolutions", v.cumulativeWheelRevolutions);
      return map;
    }
  };
  public static final Serializer<AntDataCadence> AntDataCadenceSerializer =
      new Serializer<AntDataCadence>() {
    @Override
    public AntDataCadence deserialize(Object v) {
      Map<String, Object> map = (Map<String, Object>) v;
      // Uses the same crank keys as AntDataSpeedCadenceSerializer, without the wheel keys.
      return new AntDataCadence(
          Uint8Serializer.deserialize(map.get("channelNumber")),
          Uint16Serializer.deserialize(map.get("lastCrankEventTime")),
          Uint16Serializer.deserialize(map.get("cumulativeCrankRevolutions")));
    }

    @Override
    public Object serialize(AntDataCadence v) {
      Map<String, Object> map = new HashMap<>();
      map.put("channelNumber", v.channelNumber);
      map.put("lastCrankEventTime", v.lastCrankEventTime);
      map.put("cumulativeCrankRevolutions", v.cumulativeCrankRevolutions);
      return map;
    }
  };
  public static final Serializer<AntDataAddBattery> AntDataAddBatterySerializer =
      new Serializer<AntDataAddBattery>() {
    @Override
    public AntDataAddBattery deserialize(Object v) {
      Map<String, Object> map = (Map<String, Object>) v;
      // coarseBatteryVoltage is signed 8-bit and fractionalBatteryVoltage unsigned 8-bit; the two
      // stay separate values and are not combined here.
      return new AntDataAddBattery(
          Uint8Serializer.deserialize(map.get("channelNumber")),
          AntDataAddBatteryStateSerializer.deserialize(map.get("batteryState")),
          Int8Serializer.deserialize(map.get("coarseBatteryVoltage")),
          Uint8Serializer.deserialize(map.get("fractionalBatteryVoltage")));
    }

    @Override
    public Object serialize(AntDataAddBattery v) {
      Map<String, Object> map = new HashMap<>();
      map.put("channelNumber", v.channelNumber);
      map.put("batteryState", AntDataAddBatteryStateSerializer.serialize(v.batteryState));
      map.put("coarseBatteryVoltage", v.coarseBatteryVoltage);
      map.put("fractionalBatteryVoltage", v.fractionalBatteryVoltage);
      return map;
    }
  };
  public static final Serializer<AntDataAddCumOpTime> AntDataAddCumOpTimeSerializer =
      new Serializer<AntDataAddCumOpTime>() {
    @Override
    public AntDataAddCumOpTime deserialize(Object v) {
      Map<String, Object> map = (Map<String, Object>) v;
      // cumulativeOperationTime takes the unsigned 32-bit path, so large counters keep their exact
      // whole value as a Long.
      return new AntDataAddCumOpTime(
          Uint8Serializer.deserialize(map.get("channelNumber")),
          Uint32Serializer.deserialize(map.get("cumulativeOperationTime")));
    }

    @Override
    public Object serialize(AntDataAddCumOpTime v) {
      Map<String, Object> map = new HashMap<>();
      map.put("channelNumber", v.channelNumber);
      map.put("cumulativeOperationTime", v.cumulativeOperationTime);
      return map;
    }
  };
  public static final Serializer<AntDataAddSerialNumber> AntDataAddSerialNumberSerializer =
      new Serializer<AntDataAddSerialNumber>() {
    @Override
    public AntDataAddSerialNumber deserialize(Object v) {
      Map<String, Object> map = (Map<String, Object>) v;
      // manufacturerId is narrowed to 8 bits and serialNumber to 16 bits, each into its own wider
      // signed type.
      return new AntDataAddSerialNumber(
          Uint8Serializer.deserialize(map.get("channelNumber")),
          Uint8Serializer.deserialize(map.get("manufacturerId")),
          Uint16Serializer.deserialize(map.get("serialNumber")));
    }

    @Override
    public Object serialize(AntDataAddSerialNumber v) {
      Map<String, Object> map = new HashMap<>();
      map.put("channelNumber", v.channelNumber);
      map.put("manufacturerId", v.manufacturerId);
      map.put("serialNumber", v.serialNumber);
      return map;
    }
  };
  public static final Serializer<AntDataAddProductId> AntDataAddProductIdSerializer =
      new Serializer<AntDataAddProductId>() {
    @Override
    public AntDataAddProductId deserialize(Object v) {
      Map<String, Object> map = (Map<String, Object>) v;
      // All four keys are unsigned 8-bit, so each is narrowed to a Short with no range check.
      return new AntDataAddProductId(
          Uint8Serializer.deserialize(map.get("channelNumber")),
          Uint8Serializer.deserialize(map.get("hardwareVersion")),
          Uint8Serializer.deserialize(map.get("softwareVersion")),
          Uint8Serializer.deserialize(map.get("modelNr")));
    }

    @Override
    public Object serialize(AntDataAddProductId v) {
      Map<String, Object> map = new HashMap<>();
      map.put("channelNumber", v.channelNumber);
      map.put("hardwareVersion", v.hardwareVersion);
      map.put("softwareVersion", v.softwareVersion);
      map.put("modelNr", v.modelNr);
      return map;
    }
  };
  public static final Serializer<BatteryCondition> BatteryConditionSerializer =
      new Serializer<BatteryCondition>() {
    @Override
    public BatteryCondition deserialize(Object v) {
      Map<String, Object> map = (Map<String, Object>) v;
      // batteryLevel is an unsigned 8-bit number without a 0 to 100 check, so 120.0 arrives as
      // 120.
      return new BatteryCondition(
          Uint8Serializer.deserialize(map.get("batteryLevel")),
          BatteryStateSerializer.deserialize(map.get("state")));
    }

    @Override
    public Object serialize(BatteryCondition v) {
      Map<String, Object> map = new HashMap<>();
      map.put("batteryLevel", v.batteryLevel);
      map.put("state", BatteryStateSerializer.serialize(v.state));
      return map;
    }
  };
  public static final Serializer<AudioConfig> AudioConfigSerializer =
      new Serializer<AudioConfig>() {
    @Override
    public AudioConfig deserialize(Object v) {
      Map<String, Object> map = (Map<String, Object>) v;
      // volume has no range check, and a missing muted key hands null to the constructor.
      return new AudioConfig(
          Uint8Serializer.deserialize(map.get("volume")),
          BooleanSerializer.deserialize(map.get("muted")));
    }

    @Override
    public Object serialize(AudioConfig v) {
      Map<String, Object> map = new HashMap<>();
      map.put("volume", v.volume);
      map.put("muted", v.muted);
      return map;
    }
  };
  public static final Serializer<Vector3d> Vector3dSerializer =
      new Serializer<Vector3d>() {
    @Override
    public Vector3d deserialize(Object v) {
      Map<String, Object> map = (Map<String, Object>) v;
      // All three axes keep full double precision, and a missing axis hands null to the
      // constructor.
      return new Vector3d(
          DoubleSerializer.deserialize(map.get("x")),
          DoubleSerializer.deserialize(map.get("y")),
          DoubleSerializer.deserialize(map.get("z")));
    }

    @Override
    public Object serialize(Vector3d v) {
      Map<String, Object> map = new HashMap<>();
      map.put("x", v.x);
      map.put("y", v.y);
      map.put("z", v.z);
      return map;
    }
  };
  public static final Serializer<CompactVector3d> CompactVector3dSerializer =
      new Serializer<CompactVector3d>() {
    @Override
    public CompactVector3d deserialize(Object v) {
      Map<String, Object> map = (Map<String, Object>) v;
      // Unlike Vector3dSerializer, each axis is rounded to float precision on the way in.
      return new CompactVector3d(
          FloatSerializer.deserialize(map.get("x")),
          FloatSerializer.deserialize(map.get("y")),
          FloatSerializer.deserialize(map.get("z")));
    }

    @Override
    public Object serialize(CompactVector3d v) {
      Map<String, Object> map = new HashMap<>();
      map.put("x", v.x);
      map.put("y", v.y);
      map.put("z", v.z);
      return map;
    }
  };
  public static final Serializer<Coordinate> CoordinateSerializer =
      new Serializer<Coordinate>() {
    @Override
    public Coordinate deserialize(Object v) {
      Map<String, Object> map = (Map<String, Object>) v;
      // Latitude and longitude keep full double precision, and nothing checks that they lie within
      // plus or minus 90 or plus or minus 180.
      return new Coordinate(
          DoubleSerializer.deserialize(map.get("latitude")),
          DoubleSerializer.deserialize(map.get("longitude")));
    }

    @Override
    public Object serialize(Coordinate v) {
      Map<String, Object> map = new HashMap<>();
      map.put("latitude", v.latitude);
      map.put("longitude", v.longitude);
      return map;
    }
  };
  public static final Serializer<Location> LocationSerializer =
      new Serializer<Location>() {
    @Override
    public Location deserialize(Object v) {
      Map<String, Object> map = (Map<String, Object>) v;
      // coordinate must be a nested map and throws NullPointerException when missing; the five
      // number keys pass through, so a missing one hands null to the constructor.
      return new Location(
          CoordinateSerializer.deserialize(map.get("coordinate")),
          DoubleSerializer.deserialize(map.get("altitude")),
          DoubleSerializer.deserialize(map.get("bearing")),
          DoubleSerializer.deserialize(map.get("speed")),
          DoubleSerializer.deserialize(map.get("horizontalAccuracy")),
          DoubleSerializer.deserialize(map.get("verticalAccuracy")));
    }

    @Override
    public Object serialize(Location v) {
      Map<String, Object> map = new HashMap<>();
      map.put("coordinate", CoordinateSerializer.serialize(v.coordinate));
      map.put("altitude", v.altitude);
      map.put("bearing", v.bearing);
      map.put("speed", v.speed);
      map.put("horizontalAccuracy", v.horizontalAccuracy);
      map.put("verticalAccuracy", v.verticalAccuracy);
      return map;
    }
  };
  public static final Serializer<Placemark> PlacemarkSerializer =
      new Serializer<Placemark>() {
    @Override
    public Placemark deserialize(Object v) {
      Map<String, Object> map = (Map<String, Object>) v;
      // name and address pass through as strings; category and coordinate must be present, because
      // their serializers throw on null.
      return new Placemark(
          StringUtf8Serializer.deserialize(map.get("name")),
          StringUtf8Serializer.deserialize(map.get("address")),
          PlacemarkCategorySerializer.deserialize(map.get("category")),
          CoordinateSerializer.deserialize(map.get("coordinate")));
    }

    @Override
    public Object serialize(Placemark v) {
      Map<String, Object> map = new HashMap<>();
      map.put("name", v.name);
      map.put("address", v.address);
      map.put("category", PlacemarkCategorySerializer.serialize(v.category));
      map.put("coordinate", CoordinateSerializer.serialize(v.coordinate));
      return map;
    }
  };
  public static final Serializer<Route> RouteSerializer =
      new Serializer<Route>() {
    @Override
    public Route deserialize(Object v) {
      Map<String, Object> map = (Map<String, Object>) v;
      // Reads the keys in constructor order. waypoints must be a list of coordinate maps: an empty
      // list gives an empty read-only list, and a missing key throws NullPointerException in
      // deserializeArray.
      return new Route(
          PlacemarkSerializer.deserialize(map.get("origin")),
          PlacemarkSerializer.deserialize(map.get("destination")),
          StringUtf8Serializer.deserialize(map.get("name")),
          Uint32Serializer.deserialize(map.get("distance")),
          Uint16Serializer.deserialize(map.get("elevationGain")),
          Uint32Serializer.deserialize(map.get("duration")),
          BooleanSerializer.deserialize(map.get("predefined")),
          Serializers.deserializeArray(map.get("waypoints"), CoordinateSerializer));
    }

    @Override
    public Object serialize(Route v) {
      Map<String, Object> map = new HashMap<>();
      map.put("origin", PlacemarkSerializer.serialize(v.origin));
      map.put("destination", PlacemarkSerializer.serialize(v.destination));
      map.put("name", v.name);
      map.put("distance", v.distance);
      map.put("elevationGain", v.elevationGain);
      map.put("duration", v.duration);
      map.put("predefined", v.predefined);
      // The waypoints are written as a new read-only list of new maps, one per Coordinate, in the
      // same order.
      map.put("waypoints", Serializers.serializeArray(v.waypoints, CoordinateSerializer));
      return map;
    }
  };
  public static final Serializer<BookmarkedPlacemark> BookmarkedPlacemarkSerializer =
      new Serializer<BookmarkedPlacemark>() {
    @Override
    public BookmarkedPlacemark deserialize(Object v) {
      Map<String, Object> map = (Map<String, Object>) v;
      // Both date keys go through Int32Serializer, which clamps values beyond 2147483647 rather
      // than wrapping them.
      return new BookmarkedPlacemark(
          PlacemarkSerializer.deserialize(map.get("placemark")),
          Int32Serializer.deserialize(map.get("lastUsageDate")),
          Uint16Serializer.deserialize(map.get("usageCount")),
          BooleanSerializer.deserialize(map.get("favorite")),
          Int32Serializer.deserialize(map.get("favorDate")));
    }

    @Override
    public Object serialize(BookmarkedPlacemark v) {
      Map<String, Object> map = new HashMap<>();
      map.put("placemark", PlacemarkSerializer.serialize(v.placemark));
      map.put("lastUsageDate", v.lastUsageDate);
      map.put("usageCount", v.usageCount);
      map.put("favorite", v.favorite);
      map.put("favorDate", v.favorDate);
      return map;
    }
  };
  public static final Serializer<BookmarkCollection> BookmarkCollectionSerializer =
      new Serializer<BookmarkCollection>() {
    @Override
    public BookmarkCollection deserialize(Object v) {
      Map<String, Object> map = (Map<String, Object>) v;
      // The tree nests four levels here: a placemarks list, a bookmarked-placemark map per entry,
      // its placemark map, and that placemark's coordinate map. Any failing level aborts the whole
      // read.
      return new BookmarkCollection(
          Serializers.deserializeArray(map.get("placemarks"), BookmarkedPlacemarkSerializer));
    }

    @Override
    public Object serialize(BookmarkCollection v) {
      Map<String, Object> map = new HashMap<>();
      map.put("placemarks", Serializers.serializeArray(v.placemarks, BookmarkedPlacemarkSerializer));
      return map;
    }
  };
  public static final Serializer<NavigationCommand> NavigationCommandSerializer =
      new Serializer<NavigationCommand>() {
    @Override
    public NavigationCommand deserialize(Object v) {
      Map<String, Object> map = (Map<String, Object>) v;
      // The destination key holds a nested coordinate map, and a missing one throws
      // NullPointerException.
      return new NavigationCommand(
          NavigationActionSerializer.deserialize(map.get("action")),
          CoordinateSerializer.deserialize(map.get("destination")));
    }

    @Override
    public Object serialize(NavigationCommand v) {
      Map<String, Object> map = new HashMap<>();
      map.put("action", NavigationActionSerializer.serialize(v.action));
      map.put("destination", CoordinateSerializer.serialize(v.destination));
      return map;
    }
  };
  public static final Serializer<ErrorAcknowledgement> ErrorAcknowledgementSerializer =
      new Serializer<ErrorAcknowledgement>() {
    @Override
    public ErrorAcknowledgement deserialize(Object v) {
      Map<String, Object> map = (Map<String, Object>) v;
      // Each error is narrowed to an Integer through Uint16Serializer.
      return new ErrorAcknowledgement(
          Serializers.deserializeArray(map.get("errors"), Uint16Serializer));
    }

    @Override
    public Object serialize(ErrorAcknowledgement v) {
      Map<String, Object> map = new HashMap<>();
      // Stores the errors list object itself rather than a converted copy; its elements match what
      // serializeArray would give, because Uint16Serializer.serialize returns each element
      // unchanged.
      map.put("errors", v.errors);
      return map;
    }
  };
  public static final Serializer<ExternalSensorState> ExternalSensorStateSerializer =
      new Serializer<ExternalSensorState>() {
    @Override
    public ExternalSensorState deserialize(Object v) {
      Map<String, Object> map = (Map<String, Object>) v;
      // Both keys hold enum names, and either one missing throws NullPointerException.
      return new ExternalSensorState(
          ExternalSensorStatusSerializer.deserialize(map.get("status")),
          WirelessProtocolSerializer.deserialize(map.get("wirelessProtocol")));
    }

    @Override
    public Object serialize(ExternalSensorState v) {
      Map<String, Object> map = new HashMap<>();
      map.put("status", ExternalSensorStatusSerializer.serialize(v.status));
      map.put("wirelessProtocol", WirelessProtocolSerializer.serialize(v.wirelessProtocol));
      return map;
    }
  };
  public static final Serializer<ErrorCodeStream> ErrorCodeStreamSerializer =
      new Serializer<ErrorCodeStream>() {
    @Override
    public ErrorCodeStream deserialize(Object v) {
      Map<String, Object> map = (Map<String, Object>) v;
      // errorCode is read as a string rather than a number, so a numeric value in the tree throws
      // ClassCastException.
      return new ErrorCodeStream(
          ErrorSeveritySerializer.deserialize(map.get("severity")),
          StringUtf8Serializer.deserialize(map.get("errorCode")));
    }

    @Override
    public Object serialize(ErrorCodeStream v) {
      Map<String, Object> map = new HashMap<>();
      map.put("severity", ErrorSeveritySerializer.serialize(v.severity));
      map.put("errorCode", v.errorCode);
      return map;
    }
  };
  public static final Serializer<ErrorCodeControl> ErrorCodeControlSerializer =
      new Serializer<ErrorCodeControl>() {
    @Override
    public ErrorCodeControl deserialize(Object v) {
      Map<String, Object> map = (Map<String, Object>) v;
      // count is unsigned 8-bit, and the action name must match an ErrorAction constant.
      return new ErrorCodeControl(
          ErrorActionSerializer.deserialize(map.get("action")),
          Uint8Serializer.deserialize(map.get("count")));
    }

    @Override
    public Object serialize(ErrorCodeControl v) {
      Map<String, Object> map = new HashMap<>();
      map.put("action", ErrorActionSerializer.serialize(v.action));
      map.put("count", v.count);
      return map;
    }
  };
  public static final Serializer<FitnessLevel> FitnessLevelSerializer =
      new Serializer<FitnessLevel>() {
    @Override
    public FitnessLevel deserialize(Object v) {
      Map<String, Object> map = (Map<String, Object>) v;
      // value is signed 8-bit, so -3.0 arrives as -3; the zone key name differs in each of the
      // three level structs.
      return new FitnessLevel(
          Int8Serializer.deserialize(map.get("value")),
          FitnessZoneSerializer.deserialize(map.get("fitnessZone")));
    }

    @Override
    public Object serialize(FitnessLevel v) {
      Map<String, Object> map = new HashMap<>();
      map.put("value", v.value);
      map.put("fitnessZone", FitnessZoneSerializer.serialize(v.fitnessZone));
      return map;
    }
  };
  public static final Serializer<CadenceLevel> CadenceLevelSerializer =
      new Serializer<CadenceLevel>() {
    @Override
    public CadenceLevel deserialize(Object v) {
      Map<String, Object> map = (Map<String, Object>) v;
      // This serializer has the same shape as FitnessLevelSerializer, but the zone sits under
      // cadenceZone.
      return new CadenceLevel(
          Int8Serializer.deserialize(map.get("value")),
          CadenceZoneSerializer.deserialize(map.get("cadenceZone")));
    }

    @Override
    public Object serialize(CadenceLevel v) {
      Map<String, Object> map = new HashMap<>();
      map.put("value", v.value);
      map.put("cadenceZone", CadenceZoneSerializer.serialize(v.cadenceZone));
      return map;
    }
  };
  public static final Serializer<UserPowerLevel> UserPowerLevelSerializer =
      new Serializer<UserPowerLevel>() {
    @Override
    public UserPowerLevel deserialize(Object v) {
      Map<String, Object> map = (Map<String, Object>) v;
      // This serializer has the same shape as FitnessLevelSerializer, but the zone sits under
      // userPowerZone.
      return new UserPowerLevel(
          Int8Serializer.deserialize(map.get("value")),
          UserPowerZoneSerializer.deserialize(map.get("userPowerZone")));
    }

    @Override
    public Object serialize(UserPowerLevel v) {
      Map<String, Object> map = new HashMap<>();
      map.put("value", v.value);
      map.put("userPowerZone", UserPowerZoneSerializer.serialize(v.userPowerZone));
      return map;
    }
  };
  public static final Serializer<Average> AverageSerializer =
      new Serializer<Average>() {
    @Override
    public Average deserialize(Object v) {
      Map<String, Object> map = (Map<String, Object>) v;
      // Both keys pass through as Doubles, so a missing one hands null to the constructor.
      return new Average(
          DoubleSerializer.deserialize(map.get("value")),
          DoubleSerializer.deserialize(map.get("duration")));
    }

    @Override
    public Object serialize(Average v) {
      Map<String, Object> map = new HashMap<>();
      map.put("value", v.value);
      map.put("duration", v.duration);
      return map;
    }
  };
  public static final Serializer<BatteryHealth> BatteryHealthSerializer =
      new Serializer<BatteryHealth>() {
    @Override
    public BatteryHealth deserialize(Object v) {
      Map<String, Object> map = (Map<String, Object>) v;
      // averageCurrent is signed 16-bit, so -1200.0 gives -1200; voltage and fullChargeCapacity
      // are unsigned 16-bit values held in Integers.
      return new BatteryHealth(
          Uint16Serializer.deserialize(map.get("voltage")),
          Int16Serializer.deserialize(map.get("averageCurrent")),
          Uint16Serializer.deserialize(map.get("fullChargeCapacity")),
          Uint8Serializer.deserialize(map.get("stateOfHealth")));
    }

    @Override
    public Object serialize(BatteryHealth v) {
      Map<String, Object> map = new HashMap<>();
      map.put("voltage", v.voltage);
      map.put("averageCurrent", v.averageCurrent);
      map.put("fullChargeCapacity", v.fullChargeCapacity);
      map.put("stateOfHealth", v.stateOfHealth);
      return map;
    }
  };
  public static final Serializer<BatterySlots> BatterySlotsSerializer =
      new Serializer<BatterySlots>() {
    @Override
    public BatterySlots deserialize(Object v) {
      Map<String, Object> map = (Map<String, Object>) v;
      // count and used are narrowed independently, and this serializer does not compare one with
      // the other.
      return new BatterySlots(
          Uint8Serializer.deserialize(map.get("count")),
          Uint8Serializer.deserialize(map.get("used")));
    }

    @Override
    public Object serialize(BatterySlots v) {
      Map<String, Object> map = new HashMap<>();
      map.put("count", v.count);
      map.put("used", v.used);
      return map;
    }
  };
  public static final Serializer<ReadLaterItem> ReadLaterItemSerializer =
      new Serializer<ReadLaterItem>() {
    @Override
    public ReadLaterItem deserialize(Object v) {
      Map<String, Object> map = (Map<String, Object>) v;
      // Both keys are plain strings, and a missing one hands null to the constructor.
      return new ReadLaterItem(
          StringUtf8Serializer.deserialize(map.get("title")),
          StringUtf8Serializer.deserialize(map.get("url")));
    }

    @Override
    public Object serialize(ReadLaterItem v) {
      Map<String, Object> map = new HashMap<>();
      map.put("title", v.title);
      map.put("url", v.url);
      return map;
    }
  };
  public static final Serializer<TextToSpeechContent> TextToSpeechContentSerializer =
      new Serializer<TextToSpeechContent>() {
    @Override
    public TextToSpeechContent deserialize(Object v) {
      Map<String, Object> map = (Map<String, Object>) v;
      // language and content pass through unchanged as strings.
      return new TextToSpeechContent(
          StringUtf8Serializer.deserialize(map.get("language")),
          StringUtf8Serializer.deserialize(map.get("content")));
    }

    @Override
    public Object serialize(TextToSpeechContent v) {
      Map<String, Object> map = new HashMap<>();
      map.put("language", v.language);
      map.put("content", v.content);
      return map;
    }
  };
  public static final Serializer<ContactData> ContactDataSerializer =
      new Serializer<ContactData>() {
    @Override
    public ContactData deserialize(Object v) {
      Map<String, Object> map = (Map<String, Object>) v;
      // All three keys are strings, and none is checked or normalized here.
      return new ContactData(
          StringUtf8Serializer.deserialize(map.get("phone")),
          StringUtf8Serializer.deserialize(map.get("email")),
          StringUtf8Serializer.deserialize(map.get("url")));
    }

    @Override
    public Object serialize(ContactData v) {
      Map<String, Object> map = new HashMap<>();
      map.put("phone", v.phone);
      map.put("email", v.email);
      map.put("url", v.url);
      return map;
    }
  };
  public static final Serializer<Uint8Range> Uint8RangeSerializer =
      new Serializer<Uint8Range>() {
    @Override
    public Uint8Range deserialize(Object v) {
      Map<String, Object> map = (Map<String, Object>) v;
      // min and max are narrowed independently, and this serializer does not check that min is no
      // greater than max.
      return new Uint8Range(
          Uint8Serializer.deserialize(map.get("min")),
          Uint8Serializer.deserialize(map.get("max")));
    }

    @Override
    public Object serialize(Uint8Range v) {
      Map<String, Object> map = new HashMap<>();
      map.put("min", v.min);
      map.put("max", v.max);
      return map;
    }
  };
  public static final Serializer<Name> NameSerializer =
      new Serializer<Name>() {
    @Override
    public Name deserialize(Object v) {
      Map<String, Object> map = (Map<String, Object>) v;
      // first and last pass through as strings, and a missing one hands null to the constructor.
      return new Name(
          StringUtf8Serializer.deserialize(map.get("first")),
          StringUtf8Serializer.deserialize(map.get("last")));
    }

    @Override
    public Object serialize(Name v) {
      Map<String, Object> map = new HashMap<>();
      map.put("first", v.first);
      map.put("last", v.last);
      return map;
    }
  };
  public static final Serializer<ServiceTrigger> ServiceTriggerSerializer =
      new Serializer<ServiceTrigger>() {
    @Override
    public ServiceTrigger deserialize(Object v) {
      Map<String, Object> map = (Map<String, Object>) v;
      // timestamp takes the unsigned 32-bit path into a Long; distance passes through
      // Decimal2Serializer without rounding.
      return new ServiceTrigger(
          Uint32Serializer.deserialize(map.get("timestamp")),
          Decimal2Serializer.deserialize(map.get("distance")));
    }

    @Override
    public Object serialize(ServiceTrigger v) {
      Map<String, Object> map = new HashMap<>();
      map.put("timestamp", v.timestamp);
      map.put("distance", v.distance);
      return map;
    }
  };
  public static final Serializer<CircumferenceConfiguration> CircumferenceConfigurationSerializer =
      new Serializer<CircumferenceConfiguration>() {
    @Override
    public CircumferenceConfiguration deserialize(Object v) {
      Map<String, Object> map = (Map<String, Object>) v;
      // All three values are unsigned 16-bit Integers, and this serializer does not check
      // defaultValue against min and max.
      return new CircumferenceConfiguration(
          Uint16Serializer.deserialize(map.get("defaultValue")),
          Uint16Serializer.deserialize(map.get("min")),
          Uint16Serializer.deserialize(map.get("max")));
    }

    @Override
    public Object serialize(CircumferenceConfiguration v) {
      Map<String, Object> map = new HashMap<>();
      map.put("defaultValue", v.defaultValue);
      map.put("min", v.min);
      map.put("max", v.max);
      return map;
    }
  };

  /**
   * Expands a flag set into one entry per constant of type, set to true when the set holds that
   * constant. For a three-constant enum and a set holding only the first constant, the result has
   * one true and two false entries. A null set throws NullPointerException at the first contains
   * call.
   */
  private static <E extends Enum<E>> Map<String, Boolean> bitmaskToMap(Set<E> set, Class<E> type) {
    Map<String, Boolean> map = new HashMap<>();
    // Loops over allOf rather than over the set so that absent flags are written explicitly as
    // false and the key list is the same on every call.
    for (E e : EnumSet.allOf(type)) {
      map.put(e.name(), set.contains(e));
    }
    return map;
  }

  /**
   * Casts the input to a list without checking element types, converts each element in order with
   * the given serializer, and returns a read-only list. The first element that throws aborts the
   * whole call, so no partial list is returned.
   */
  private static <T> List<T> deserializeArray(Object list, Serializer<T> serializer) {
    List<T> rv = new ArrayList<>();
    for (Object entry : (List<Object>) list) {
      rv.add(serializer.deserialize(entry));
    }
    return Collections.unmodifiableList(rv);
  }

  /**
   * Mirrors deserializeArray with the same order and one serialize call per item. A null items
   * list throws NullPointerException, and null elements are handed to the element serializer as
   * they are.
   */
  private static <T> List<Object> serializeArray(List<T> items, Serializer<T> serializer) {
    List<Object> rv = new ArrayList<>();
    for (T item : items) {
      rv.add(serializer.serialize(item));
    }
    // The returned list is read-only, so code that receives the tree cannot add or remove entries
    // in it.
    return Collections.unmodifiableList(rv);
  }
}
