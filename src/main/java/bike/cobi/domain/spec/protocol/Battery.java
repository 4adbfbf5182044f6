/*
 * Declares the battery channel, id 5 on the hub side, as a single shared instance with eleven
 * typed properties numbered 0 to 10. Besides being a Channel, it implements HardwareComponent and
 * ErrorProvider, whose accessor methods each return one of the static properties. Generic code can
 * therefore read identity fields such as firmware version or serial number, and reach the error
 * stream and control, without knowing this channel's ids. The instance is created before the
 * properties, so each one is bound to it.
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
 * Only state reaches the wider target set that includes NRF51, EAIR_SOC_APP and COBIJS. Every
 * other property targets MOBILE, PIC32 and EAIR_MCU_APP, except manufacturer, which targets MOBILE
 * and PIC32 only. Apart from the WRITE_ONLY errorsControl, all properties are READ_ONLY.
 */
public final class Battery extends Channel implements HardwareComponent, ErrorProvider {

    /**
     * Declared first so the static property initialisers below receive a built channel rather than
     * null.
     */
    private static final Battery innerInstance = new Battery((byte) 5, "battery", Subject.HUB);

    /* ordinal 0 */
    @Deprecated
    public static final Property<String> manufacturer = new Property<>(innerInstance, (byte) 0, "manufacturer", PropertyMode.STATE, EnumSet.of(Target.MOBILE, Target.PIC32), Access.READ_ONLY, Converters.StringUtf8Converter, ConvertersV2.StringUtf8Converter, Serializers.StringUtf8Serializer);
    /* ordinal 1 */
    public static final Property<String> partNumber = new Property<>(innerInstance, (byte) 1, "partNumber", PropertyMode.STATE, EnumSet.of(Target.MOBILE, Target.PIC32, Target.EAIR_MCU_APP), Access.READ_ONLY, Converters.StringUtf8Converter, ConvertersV2.StringUtf8Converter, Serializers.StringUtf8Serializer);
    /* ordinal 2 */
    public static final Property<String> hardwareRevision = new Property<>(innerInstance, (byte) 2, "hardwareRevision", PropertyMode.STATE, EnumSet.of(Target.MOBILE, Target.PIC32, Target.EAIR_MCU_APP), Access.READ_ONLY, Converters.StringUtf8Converter, ConvertersV2.StringUtf8Converter, Serializers.StringUtf8Serializer);
    /* ordinal 3 */
    public static final Property<String> firmwareVersion = new Property<>(innerInstance, (byte) 3, "firmwareVersion", PropertyMode.STATE, EnumSet.of(Target.MOBILE, Target.PIC32, Target.EAIR_MCU_APP), Access.READ_ONLY, Converters.StringUtf8Converter, ConvertersV2.StringUtf8Converter, Serializers.StringUtf8Serializer);
    /* ordinal 4 */
    public static final Property<String> serialNumber = new Property<>(innerInstance, (byte) 4, "serialNumber", PropertyMode.STATE, EnumSet.of(Target.MOBILE, Target.PIC32, Target.EAIR_MCU_APP), Access.READ_ONLY, Converters.StringUtf8Converter, ConvertersV2.StringUtf8Converter, Serializers.StringUtf8Serializer);
    /* ordinal 5 */
    public static final Property<ErrorCodeStream> errorsStream = new Property<>(innerInstance, (byte) 5, "errorsStream", PropertyMode.TRANSIENT, EnumSet.of(Target.MOBILE, Target.PIC32, Target.EAIR_MCU_APP), Access.READ_ONLY, Converters.ErrorCodeStreamConverter, ConvertersV2.ErrorCodeStreamConverter, Serializers.ErrorCodeStreamSerializer);
    /* ordinal 6 */
    public static final Property<BatteryCondition> state = new Property<>(innerInstance, (byte) 6, "state", PropertyMode.STATE, EnumSet.of(Target.MOBILE, Target.PIC32, Target.NRF51, Target.EAIR_MCU_APP, Target.EAIR_SOC_APP, Target.COBIJS), Access.READ_ONLY, Converters.BatteryConditionConverter, null, Serializers.BatteryConditionSerializer);
    /* ordinal 7 */
    public static final Property<ErrorCodeControl> errorsControl = new Property<>(innerInstance, (byte) 7, "errorsControl", PropertyMode.TRANSIENT, EnumSet.of(Target.MOBILE, Target.PIC32, Target.EAIR_MCU_APP), Access.WRITE_ONLY, Converters.ErrorCodeControlConverter, null, Serializers.ErrorCodeControlSerializer);
    /* ordinal 8 */
    public static final Property<BatteryHealth> health = new Property<>(innerInstance, (byte) 8, "health", PropertyMode.STATE, EnumSet.of(Target.MOBILE, Target.PIC32, Target.EAIR_MCU_APP), Access.READ_ONLY, Converters.BatteryHealthConverter, null, Serializers.BatteryHealthSerializer);
    /* ordinal 9 */
    public static final Property<String> type = new Property<>(innerInstance, (byte) 9, "type", PropertyMode.STATE, EnumSet.of(Target.MOBILE, Target.PIC32, Target.EAIR_MCU_APP), Access.READ_ONLY, Converters.StringUtf8Converter, ConvertersV2.StringUtf8Converter, Serializers.StringUtf8Serializer);
    /* ordinal 10 */
    public static final Property<String> chargerVersion = new Property<>(innerInstance, (byte) 10, "chargerVersion", PropertyMode.STATE, EnumSet.of(Target.MOBILE, Target.PIC32, Target.EAIR_MCU_APP), Access.READ_ONLY, Converters.StringUtf8Converter, ConvertersV2.StringUtf8Converter, Serializers.StringUtf8Serializer);

    /**
     * Private, so the static initialiser is the only place a Battery is created.
     */
    private Battery(byte id, String symbol, Subject subject) {
        super(id, symbol, subject);
    }

    /**
     * Static access to the shared channel; it returns the same reference each time.
     */
    public static Battery channel() {
        return innerInstance;
    }

    /**
     * Yields the shared instance, letting code that holds the HardwareComponent or ErrorProvider
     * view get back to the Channel.
     */
    @Override
    public Channel toChannel() {
        return innerInstance;
    }

    /**
     * Returns the WRITE_ONLY, TRANSIENT control property with id 7.
     */
    @Override
    public Property<ErrorCodeControl> errorsControl() {
        return errorsControl;
    }

    /**
     * Returns the READ_ONLY, TRANSIENT error stream with id 5.
     */
    @Override
    public Property<ErrorCodeStream> errorsStream() {
        return errorsStream;
    }

    /**
     * HardwareComponent accessor for the string property with id 3.
     */
    @Override
    public Property<String> firmwareVersion() {
        return firmwareVersion;
    }

    /**
     * HardwareComponent accessor for the string property with id 2.
     */
    @Override
    public Property<String> hardwareRevision() {
        return hardwareRevision;
    }

    /**
     * Returns the deprecated property with id 0, whose targets are only MOBILE and PIC32, narrower
     * than those of the other identity fields.
     */
    @Override
    public Property<String> manufacturer() {
        return manufacturer;
    }

    /**
     * HardwareComponent accessor for the string property with id 1.
     */
    @Override
    public Property<String> partNumber() {
        return partNumber;
    }

    /**
     * Builds a new fixed-size list on each call, in id order from 0 to 10, so index equals id; for
     * example, health sits at index 8. A new property must be added here as well as declared
     * above.
     */
    @Override
    public List<Property> properties() {
        return Arrays.asList(new Property[]{
                manufacturer,
                partNumber,
                hardwareRevision,
                firmwareVersion,
                serialNumber,
                errorsStream,
                state,
                errorsControl,
                health,
                type,
                chargerVersion
        });
    }

    /**
     * HardwareComponent accessor for the serial number property with id 4.
     */
    @Override
    public Property<String> serialNumber() {
        return serialNumber;
    }
}
