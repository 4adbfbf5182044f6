/*
 * Declares the second battery's protocol channel as one shared instance with eleven typed
 * properties. Each property is bound to that instance with its own id byte, name, mode, target
 * set, access level and codecs. Callers reach a property either as a static field or through the
 * HardwareComponent and ErrorProvider accessors, and both paths return the same object.
 * properties() returns all eleven in id order, 0x00 through 0x0A.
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
import bike.cobi.domain.spec.protocol.types.structs.BatteryCondition;
import bike.cobi.domain.spec.protocol.types.structs.BatteryHealth;
import bike.cobi.domain.spec.protocol.types.structs.ErrorCodeControl;
import bike.cobi.domain.spec.protocol.types.structs.ErrorCodeStream;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;

/**
 * Besides being a Channel, the class implements the hardware-information and error interfaces.
 * Code written against those interfaces can reach this channel's identity and error properties
 * without naming the class.
 */
public final class BatteryTwo extends Channel implements HardwareComponent, ErrorProvider {
    /**
     * This field must stay above the Property fields. Static initializers run in textual order, so
     * if it were moved lower, every Property built before it would receive null as its owning
     * channel.
     */
    private static final BatteryTwo innerInstance = new BatteryTwo((byte) 0x1C, "batteryTwo", Subject.HUB);
    /**
     * This property is deprecated but still registered: manufacturer() returns it and properties()
     * lists it. Its target set lacks EAIR_MCU_APP, which the other string properties here include.
     */
    @Deprecated
    public static final Property<String> manufacturer = new Property<>(innerInstance, (byte) 0x00, "manufacturer", PropertyMode.STATE, EnumSet.of(Target.MOBILE, Target.PIC32), Access.READ_ONLY, Converters.StringUtf8Converter, ConvertersV2.StringUtf8Converter, Serializers.StringUtf8Serializer);
    /**
     * All the string properties use the UTF-8 converter, its V2 counterpart and the UTF-8
     * serializer, and all are read-only state.
     */
    public static final Property<String> partNumber = new Property<>(innerInstance, (byte) 0x01, "partNumber", PropertyMode.STATE, EnumSet.of(Target.MOBILE, Target.PIC32, Target.EAIR_MCU_APP), Access.READ_ONLY, Converters.StringUtf8Converter, ConvertersV2.StringUtf8Converter, Serializers.StringUtf8Serializer);
    public static final Property<String> hardwareRevision = new Property<>(innerInstance, (byte) 0x02, "hardwareRevision", PropertyMode.STATE, EnumSet.of(Target.MOBILE, Target.PIC32, Target.EAIR_MCU_APP), Access.READ_ONLY, Converters.StringUtf8Converter, ConvertersV2.StringUtf8Converter, Serializers.StringUtf8Serializer);
    public static final Property<String> firmwareVersion = new Property<>(innerInstance, (byte) 0x03, "firmwareVersion", PropertyMode.STATE, EnumSet.of(Target.MOBILE, Target.PIC32, Target.EAIR_MCU_APP), Access.READ_ONLY, Converters.StringUtf8Converter, ConvertersV2.StringUtf8Converter, Serializers.StringUtf8Serializer);
    public static final Property<String> serialNumber = new Property<>(innerInstance, (byte) 0x04, "serialNumber", PropertyMode.STATE, EnumSet.of(Target.MOBILE, Target.PIC32, Target.EAIR_MCU_APP), Access.READ_ONLY, Converters.StringUtf8Converter, ConvertersV2.StringUtf8Converter, Serializers.StringUtf8Serializer);
    /**
     * This property is transient and read-only, and it has a V2 converter, unlike its write-only
     * partner errorsControl.
     */
    public static final Property<ErrorCodeStream> errorsStream = new Property<>(innerInstance, (byte) 0x05, "errorsStream", PropertyMode.TRANSIENT, EnumSet.of(Target.MOBILE, Target.PIC32, Target.EAIR_MCU_APP), Access.READ_ONLY, Converters.ErrorCodeStreamConverter, ConvertersV2.ErrorCodeStreamConverter, Serializers.ErrorCodeStreamSerializer);
    /**
     * This property has the widest target set in this channel, adding NRF51 and EAIR_SOC_APP. It
     * passes null for the V2 converter, as errorsControl and health also do.
     */
    public static final Property<BatteryCondition> state = new Property<>(innerInstance, (byte) 0x06, "state", PropertyMode.STATE, EnumSet.of(Target.MOBILE, Target.PIC32, Target.NRF51, Target.EAIR_MCU_APP, Target.EAIR_SOC_APP), Access.READ_ONLY, Converters.BatteryConditionConverter, null, Serializers.BatteryConditionSerializer);
    /**
     * This is the only write-only property in this channel. ErrorProvider callers get it through
     * errorsControl().
     */
    public static final Property<ErrorCodeControl> errorsControl = new Property<>(innerInstance, (byte) 0x07, "errorsControl", PropertyMode.TRANSIENT, EnumSet.of(Target.MOBILE, Target.PIC32, Target.EAIR_MCU_APP), Access.WRITE_ONLY, Converters.ErrorCodeControlConverter, null, Serializers.ErrorCodeControlSerializer);
    public static final Property<BatteryHealth> health = new Property<>(innerInstance, (byte) 0x08, "health", PropertyMode.STATE, EnumSet.of(Target.MOBILE, Target.PIC32, Target.EAIR_MCU_APP), Access.READ_ONLY, Converters.BatteryHealthConverter, null, Serializers.BatteryHealthSerializer);
    public static final Property<String> type = new Property<>(innerInstance, (byte) 0x09, "type", PropertyMode.STATE, EnumSet.of(Target.MOBILE, Target.PIC32, Target.EAIR_MCU_APP), Access.READ_ONLY, Converters.StringUtf8Converter, ConvertersV2.StringUtf8Converter, Serializers.StringUtf8Serializer);
    public static final Property<String> chargerVersion = new Property<>(innerInstance, (byte) 0x0A, "chargerVersion", PropertyMode.STATE, EnumSet.of(Target.MOBILE, Target.PIC32, Target.EAIR_MCU_APP), Access.READ_ONLY, Converters.StringUtf8Converter, ConvertersV2.StringUtf8Converter, Serializers.StringUtf8Serializer);

    /**
     * The constructor is private, so innerInstance stays the single instance that every property
     * refers to. Its pid and name are fixed in that initializer.
     */
    private BatteryTwo(byte pid, String channelName, Subject subject) {
        super(pid, channelName, subject);
    }

    /**
     * Returns the same object that every property above was built with.
     */
    public static BatteryTwo channel() {
        return innerInstance;
    }

    /**
     * Each interface accessor returns the static field directly, so an identity comparison between
     * the two access paths holds.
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
     * Builds a new fixed-size list on every call, in id order. Calling add or remove on it throws
     * UnsupportedOperationException.
     */
    @Override
    public List<Property> properties() {
        return Arrays.asList(manufacturer, partNumber, hardwareRevision, firmwareVersion, serialNumber, errorsStream, state, errorsControl, health, type, chargerVersion);
    }

    @Override
    public Property<String> serialNumber() {
        return serialNumber;
    }

    /**
     * Returns the singleton, which gives HardwareComponent callers their way back to the Channel
     * view.
     */
    @Override
    public Channel toChannel() {
        return innerInstance;
    }
}
