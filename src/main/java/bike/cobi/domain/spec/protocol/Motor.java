/*
 * Describes the motor channel of the hub protocol as one singleton with channel byte 7, plus a
 * fixed table of its 32 typed properties at indices 0 to 31. Each Property field names the
 * singleton as its owner and carries a byte index, a name, a state or transient mode, the targets
 * that use it, an access mode, and the converters and serializer that turn its value to and from
 * bytes. Java runs static initialisers in textual order, so the singleton exists before any
 * property refers to it. The interface methods return those same static fields, and properties()
 * lists them all in index order for code that walks the channel generically.
 */
package bike.cobi.domain.spec.protocol;

import bike.cobi.domain.spec.converter.Converters;
import bike.cobi.domain.spec.converter.ConvertersV2;
import bike.cobi.domain.spec.converter.Serializers;
import bike.cobi.domain.spec.protocol.definitions.Access;
import bike.cobi.domain.spec.protocol.definitions.Channel;
import bike.cobi.domain.spec.protocol.definitions.ErrorProvider;
import bike.cobi.domain.spec.protocol.definitions.HardwareComponent;
import bike.cobi.domain.spec.protocol.definitions.Property;
import bike.cobi.domain.spec.protocol.definitions.PropertyMode;
import bike.cobi.domain.spec.protocol.definitions.Subject;
import bike.cobi.domain.spec.protocol.definitions.Target;
import bike.cobi.domain.spec.protocol.types.bitfields.MotorCondition;
import bike.cobi.domain.spec.protocol.types.bitfields.MotorFeatures;
import bike.cobi.domain.spec.protocol.types.enums.AutoMovementMode;
import bike.cobi.domain.spec.protocol.types.structs.CircumferenceConfiguration;
import bike.cobi.domain.spec.protocol.types.structs.ErrorCodeControl;
import bike.cobi.domain.spec.protocol.types.structs.ErrorCodeStream;
import bike.cobi.domain.spec.protocol.types.structs.ServiceTrigger;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * Final, with a private constructor, so the instance below is the only Motor. It acts as a
 * HardwareComponent for the identity strings and as an ErrorProvider for the error stream and
 * error control properties.
 */
public final class Motor extends Channel implements HardwareComponent, ErrorProvider {

    /**
     * Must stay above every Property field, because each one passes it as owner. Java rejects a
     * simple-name forward reference in a static initialiser and runs these initialisers top to
     * bottom. The channel byte is 7 here and 8 for MotorController.
     */
    private static final Motor                              innerInstance                      = new Motor((byte) 7, "motor", Subject.HUB);
    /**
     * Deprecated, and its target set leaves out EAIR_MCU_APP, unlike the identity strings that
     * follow. Indices 0 to 5 use the same names and order as in MotorController.
     */
    @Deprecated
    public static final Property<String>                    manufacturer                       = new Property<String>(innerInstance, (byte) 0, "manufacturer", PropertyMode.STATE, EnumSet.of(Target.MOBILE, Target.PIC32), Access.READ_ONLY, Converters.StringUtf8Converter, ConvertersV2.StringUtf8Converter, Serializers.StringUtf8Serializer);
    /**
     * Only the string properties and errorsStream fill the ConvertersV2 slot. Every other property
     * in this class passes null there, so anything reading that slot must handle null.
     */
    public static final Property<String>                    partNumber                         = new Property<String>(innerInstance, (byte) 1, "partNumber", PropertyMode.STATE, EnumSet.of(Target.MOBILE, Target.PIC32, Target.EAIR_MCU_APP), Access.READ_ONLY, Converters.StringUtf8Converter, ConvertersV2.StringUtf8Converter, Serializers.StringUtf8Serializer);
    public static final Property<String>                    hardwareRevision                   = new Property<String>(innerInstance, (byte) 2, "hardwareRevision", PropertyMode.STATE, EnumSet.of(Target.MOBILE, Target.PIC32, Target.EAIR_MCU_APP), Access.READ_ONLY, Converters.StringUtf8Converter, ConvertersV2.StringUtf8Converter, Serializers.StringUtf8Serializer);
    public static final Property<String>                    firmwareVersion                    = new Property<String>(innerInstance, (byte) 3, "firmwareVersion", PropertyMode.STATE, EnumSet.of(Target.MOBILE, Target.PIC32, Target.EAIR_MCU_APP), Access.READ_ONLY, Converters.StringUtf8Converter, ConvertersV2.StringUtf8Converter, Serializers.StringUtf8Serializer);
    public static final Property<String>                    serialNumber                       = new Property<String>(innerInstance, (byte) 4, "serialNumber", PropertyMode.STATE, EnumSet.of(Target.MOBILE, Target.PIC32, Target.EAIR_MCU_APP), Access.READ_ONLY, Converters.StringUtf8Converter, ConvertersV2.StringUtf8Converter, Serializers.StringUtf8Serializer);
    /**
     * TRANSIENT and READ_ONLY, so this is a stream of values, not a stored state. Its counterpart
     * errorsControl sits at index 23 and is write-only.
     */
    public static final Property<ErrorCodeStream>           errorsStream                       = new Property<ErrorCodeStream>(innerInstance, (byte) 5, "errorsStream", PropertyMode.TRANSIENT, EnumSet.of(Target.MOBILE, Target.PIC32, Target.EAIR_MCU_APP), Access.READ_ONLY, Converters.ErrorCodeStreamConverter, ConvertersV2.ErrorCodeStreamConverter, Serializers.ErrorCodeStreamSerializer);
    /**
     * The Java type of each numeric property is wider than its unsigned wire width, so the full
     * range fits. A Uint8 value of 200 would wrap to -56 in a byte but fits in a Short. A Uint16
     * value up to 65535 needs an Integer, and a Uint32 value needs a Long. Values with two
     * decimals use Decimal2 with Double.
     */
    public static final Property<Double>                    speed                              = new Property<Double>(innerInstance, (byte) 6, "speed", PropertyMode.STATE, EnumSet.of(Target.MOBILE, Target.PIC32, Target.EAIR_MCU_APP), Access.READ_ONLY, Converters.Decimal2Converter, null, Serializers.Decimal2Serializer);
    public static final Property<Short>                     cadence                            = new Property<Short>(innerInstance, (byte) 7, "cadence", PropertyMode.STATE, EnumSet.of(Target.MOBILE, Target.PIC32, Target.EAIR_MCU_APP), Access.READ_ONLY, Converters.Uint8Converter, null, Serializers.Uint8Serializer);
    /**
     * One of the six properties whose targets include COBIJS. The others are assistanceIndicator,
     * range, supportedDriveModes, driveMode and nextService.
     */
    public static final Property<Double>                    distance                           = new Property<Double>(innerInstance, (byte) 8, "distance", PropertyMode.STATE, EnumSet.of(Target.MOBILE, Target.PIC32, Target.EAIR_MCU_APP, Target.COBIJS), Access.READ_ONLY, Converters.Decimal2Converter, null, Serializers.Decimal2Serializer);
    public static final Property<Double>                    userPower                          = new Property<Double>(innerInstance, (byte) 9, "userPower", PropertyMode.STATE, EnumSet.of(Target.MOBILE, Target.PIC32, Target.EAIR_MCU_APP), Access.READ_ONLY, Converters.Decimal2Converter, null, Serializers.Decimal2Serializer);
    public static final Property<Short>                     assistanceIndicator                = new Property<Short>(innerInstance, (byte) 10, "assistanceIndicator", PropertyMode.STATE, EnumSet.of(Target.MOBILE, Target.PIC32, Target.EAIR_MCU_APP, Target.COBIJS), Access.READ_ONLY, Converters.Uint8Converter, null, Serializers.Uint8Serializer);
    public static final Property<Integer>                   range                              = new Property<Integer>(innerInstance, (byte) 11, "range", PropertyMode.STATE, EnumSet.of(Target.MOBILE, Target.PIC32, Target.EAIR_MCU_APP, Target.COBIJS), Access.READ_ONLY, Converters.Uint16Converter, null, Serializers.Uint16Serializer);
    public static final Property<Short>                     supportedDriveModes                = new Property<Short>(innerInstance, (byte) 12, "supportedDriveModes", PropertyMode.STATE, EnumSet.of(Target.MOBILE, Target.PIC32, Target.EAIR_MCU_APP, Target.COBIJS), Access.READ_ONLY, Converters.Uint8Converter, null, Serializers.Uint8Serializer);
    public static final Property<Short>                     driveMode                          = new Property<Short>(innerInstance, (byte) 13, "driveMode", PropertyMode.STATE, EnumSet.of(Target.MOBILE, Target.PIC32, Target.EAIR_MCU_APP, Target.COBIJS), Access.READ_ONLY, Converters.Uint8Converter, null, Serializers.Uint8Serializer);
    public static final Property<AutoMovementMode>          autoMovementControl                = new Property<AutoMovementMode>(innerInstance, (byte) 14, "autoMovementControl", PropertyMode.STATE, EnumSet.of(Target.MOBILE, Target.PIC32, Target.EAIR_MCU_APP), Access.READ_ONLY, Converters.AutoMovementModeConverter, null, Serializers.AutoMovementModeSerializer);
    public static final Property<Short>                     engineAssistance                   = new Property<Short>(innerInstance, (byte) 15, "engineAssistance", PropertyMode.STATE, EnumSet.of(Target.MOBILE, Target.PIC32, Target.EAIR_MCU_APP), Access.READ_ONLY, Converters.Uint8Converter, null, Serializers.Uint8Serializer);
    public static final Property<Integer>                   energyConsumption                  = new Property<Integer>(innerInstance, (byte) 16, "energyConsumption", PropertyMode.STATE, EnumSet.of(Target.MOBILE, Target.PIC32, Target.EAIR_MCU_APP), Access.READ_ONLY, Converters.Uint16Converter, null, Serializers.Uint16Serializer);
    public static final Property<Integer>                   energyConsumptionPerKm             = new Property<Integer>(innerInstance, (byte) 17, "energyConsumptionPerKm", PropertyMode.STATE, EnumSet.of(Target.MOBILE, Target.PIC32, Target.EAIR_MCU_APP), Access.READ_ONLY, Converters.Uint16Converter, null, Serializers.Uint16Serializer);
    public static final Property<Double>                    batteryRange                       = new Property<Double>(innerInstance, (byte) 18, "batteryRange", PropertyMode.STATE, EnumSet.of(Target.MOBILE, Target.PIC32, Target.EAIR_MCU_APP), Access.READ_ONLY, Converters.Decimal2Converter, null, Serializers.Decimal2Serializer);
    /**
     * Deprecated and READ_WRITE, with targets limited to MOBILE and PIC32. The newer
     * wheelCircumference at index 31 is read-write for MOBILE and EAIR_MCU_APP instead.
     */
    @Deprecated
    public static final Property<Double>                    wheelDiameter                      = new Property<Double>(innerInstance, (byte) 19, "wheelDiameter", PropertyMode.STATE, EnumSet.of(Target.MOBILE, Target.PIC32), Access.READ_WRITE, Converters.Decimal2Converter, null, Serializers.Decimal2Serializer);
    /**
     * Uses the signed Decimal2 converter and serializer, so the adjustment can carry a negative
     * value. wheelDiameter uses the unsigned pair.
     */
    @Deprecated
    public static final Property<Double>                    wheelDiameterAdjustment            = new Property<Double>(innerInstance, (byte) 20, "wheelDiameterAdjustment", PropertyMode.STATE, EnumSet.of(Target.MOBILE, Target.PIC32), Access.READ_WRITE, Converters.SignedDecimal2Converter, null, Serializers.SignedDecimal2Serializer);
    public static final Property<Boolean>                   hasReverse                         = new Property<Boolean>(innerInstance, (byte) 21, "hasReverse", PropertyMode.STATE, EnumSet.of(Target.MOBILE, Target.PIC32, Target.EAIR_MCU_APP), Access.READ_ONLY, Converters.BooleanConverter, null, Serializers.BooleanSerializer);
    public static final Property<Set<MotorCondition>>       condition                          = new Property<Set<MotorCondition>>(innerInstance, (byte) 22, "condition", PropertyMode.STATE, EnumSet.of(Target.MOBILE, Target.PIC32, Target.EAIR_MCU_APP), Access.READ_ONLY, Converters.MotorConditionConverter, null, Serializers.MotorConditionSerializer);
    /**
     * WRITE_ONLY and TRANSIENT: it sends an error command rather than holding a readable value.
     * Its index is 23 here but 6 in MotorController, so generic error code should reach it through
     * errorsControl() rather than assume an index.
     */
    public static final Property<ErrorCodeControl>          errorsControl                      = new Property<ErrorCodeControl>(innerInstance, (byte) 23, "errorsControl", PropertyMode.TRANSIENT, EnumSet.of(Target.MOBILE, Target.PIC32, Target.EAIR_MCU_APP), Access.WRITE_ONLY, Converters.ErrorCodeControlConverter, null, Serializers.ErrorCodeControlSerializer);
    public static final Property<Set<MotorFeatures>>        features                           = new Property<Set<MotorFeatures>>(innerInstance, (byte) 24, "features", PropertyMode.STATE, EnumSet.of(Target.MOBILE, Target.PIC32, Target.EAIR_MCU_APP), Access.READ_ONLY, Converters.MotorFeaturesConverter, null, Serializers.MotorFeaturesSerializer);
    public static final Property<ServiceTrigger>            nextService                        = new Property<ServiceTrigger>(innerInstance, (byte) 25, "nextService", PropertyMode.STATE, EnumSet.of(Target.MOBILE, Target.PIC32, Target.EAIR_MCU_APP, Target.COBIJS), Access.READ_ONLY, Converters.ServiceTriggerConverter, null, Serializers.ServiceTriggerSerializer);
    public static final Property<String>                    customOemId                        = new Property<String>(innerInstance, (byte) 26, "customOemId", PropertyMode.STATE, EnumSet.of(Target.MOBILE, Target.PIC32, Target.EAIR_MCU_APP), Access.READ_ONLY, Converters.StringUtf8Converter, ConvertersV2.StringUtf8Converter, Serializers.StringUtf8Serializer);
    /**
     * A write-only transient flag. The Boolean only triggers the action and is not kept as channel
     * state.
     */
    public static final Property<Boolean>                   resetRange                         = new Property<Boolean>(innerInstance, (byte) 27, "resetRange", PropertyMode.TRANSIENT, EnumSet.of(Target.MOBILE, Target.PIC32, Target.EAIR_MCU_APP), Access.WRITE_ONLY, Converters.BooleanConverter, null, Serializers.BooleanSerializer);
    public static final Property<String>                    type                               = new Property<String>(innerInstance, (byte) 28, "type", PropertyMode.STATE, EnumSet.of(Target.MOBILE, Target.PIC32, Target.EAIR_MCU_APP), Access.READ_ONLY, Converters.StringUtf8Converter, ConvertersV2.StringUtf8Converter, Serializers.StringUtf8Serializer);
    public static final Property<Long>                      powerOnTime                        = new Property<Long>(innerInstance, (byte) 29, "powerOnTime", PropertyMode.STATE, EnumSet.of(Target.MOBILE, Target.PIC32, Target.EAIR_MCU_APP), Access.READ_ONLY, Converters.Uint32Converter, null, Serializers.Uint32Serializer);
    /**
     * This property and wheelCircumference are the only ones whose targets leave out PIC32. This
     * one is read-only, and wheelCircumference below is read-write.
     */
    public static final Property<CircumferenceConfiguration> oemWheelCircumferenceConfiguration = new Property<CircumferenceConfiguration>(innerInstance, (byte) 30, "oemWheelCircumferenceConfiguration", PropertyMode.STATE, EnumSet.of(Target.MOBILE, Target.EAIR_MCU_APP), Access.READ_ONLY, Converters.CircumferenceConfigurationConverter, null, Serializers.CircumferenceConfigurationSerializer);
    public static final Property<Integer>                   wheelCircumference                 = new Property<Integer>(innerInstance, (byte) 31, "wheelCircumference", PropertyMode.STATE, EnumSet.of(Target.MOBILE, Target.EAIR_MCU_APP), Access.READ_WRITE, Converters.Uint16Converter, null, Serializers.Uint16Serializer);

    /**
     * Private, so no code outside this class can make a second Motor. The superclass receives the
     * channel byte, name and subject.
     */
    private Motor(final byte pIndex, final String pName, final Subject pSubject) {
        super(pIndex, pName, pSubject);
    }

    /**
     * Returns the same singleton as toChannel(), typed as Motor so callers can reach the static
     * properties without a cast.
     */
    public static Motor channel() {
        return innerInstance;
    }

    /**
     * Each interface accessor returns one of the static fields, so callers holding only an
     * ErrorProvider or HardwareComponent get the same Property objects as direct field access.
     */
    @Override
    public Property<ErrorCodeControl> errorsControl() {
        return errorsControl;
    }

    @Override
    public Property<ErrorCodeStream> errorsStream() {
        return errorsStream;
    }

    @Override
    public Property<String> firmwareVersion() {
        return firmwareVersion;
    }

    @Override
    public Property<String> hardwareRevision() {
        return hardwareRevision;
    }

    @Override
    public Property<String> manufacturer() {
        return manufacturer;
    }

    @Override
    public Property<String> partNumber() {
        return partNumber;
    }

    /**
     * Builds a new list on each call, in index order 0 to 31, including the deprecated properties.
     * Arrays.asList gives a fixed-size view, so add or remove throws
     * UnsupportedOperationException. A new Property field must also be added here, or generic
     * walks over the channel will not see it.
     */
    @Override
    public List<Property> properties() {
        return Arrays.<Property>asList(manufacturer, partNumber, hardwareRevision, firmwareVersion, serialNumber, errorsStream, speed, cadence, distance, userPower, assistanceIndicator, range, supportedDriveModes, driveMode, autoMovementControl, engineAssistance, energyConsumption, energyConsumptionPerKm, batteryRange, wheelDiameter, wheelDiameterAdjustment, hasReverse, condition, errorsControl, features, nextService, customOemId, resetRange, type, powerOnTime, oemWheelCircumferenceConfiguration, wheelCircumference);
    }

    @Override
    public Property<String> serialNumber() {
        return serialNumber;
    }

    /**
     * Hands back the singleton as a plain Channel for code that only knows the HardwareComponent
     * view.
     */
    @Override
    public Channel toChannel() {
        return innerInstance;
    }
}
