/*
 * Describes the motor-controller channel, channel byte 8, as a singleton with seven properties:
 * identity strings at indices 0 to 4, errorsStream at 5 and errorsControl at 6. The singleton is
 * initialised first because every Property names it as owner, and Java runs these static
 * initialisers in textual order. The interface methods return the static fields themselves, and
 * properties() lists all seven in index order.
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
import bike.cobi.domain.spec.protocol.types.structs.ErrorCodeControl;
import bike.cobi.domain.spec.protocol.types.structs.ErrorCodeStream;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;

/**
 * Final, with a private constructor, so only the instance below exists. It exposes identity
 * strings through HardwareComponent and error handling through ErrorProvider.
 */
public final class MotorController extends Channel implements HardwareComponent, ErrorProvider {

    /**
     * Must stay above the Property fields that pass it as owner, since a simple-name forward
     * reference in a static initialiser does not compile.
     */
    private static final MotorController              innerInstance     = new MotorController((byte) 8, "motorController", Subject.HUB);
    /**
     * Deprecated, and limited to MOBILE and PIC32, while the other identity strings also target
     * EAIR_MCU_APP.
     */
    @Deprecated
    public static final Property<String>              manufacturer      = new Property<String>(innerInstance, (byte) 0, "manufacturer", PropertyMode.STATE, EnumSet.of(Target.MOBILE, Target.PIC32), Access.READ_ONLY, Converters.StringUtf8Converter, ConvertersV2.StringUtf8Converter, Serializers.StringUtf8Serializer);
    public static final Property<String>              partNumber        = new Property<String>(innerInstance, (byte) 1, "partNumber", PropertyMode.STATE, EnumSet.of(Target.MOBILE, Target.PIC32, Target.EAIR_MCU_APP), Access.READ_ONLY, Converters.StringUtf8Converter, ConvertersV2.StringUtf8Converter, Serializers.StringUtf8Serializer);
    public static final Property<String>              hardwareRevision  = new Property<String>(innerInstance, (byte) 2, "hardwareRevision", PropertyMode.STATE, EnumSet.of(Target.MOBILE, Target.PIC32, Target.EAIR_MCU_APP), Access.READ_ONLY, Converters.StringUtf8Converter, ConvertersV2.StringUtf8Converter, Serializers.StringUtf8Serializer);
    public static final Property<String>              firmwareVersion   = new Property<String>(innerInstance, (byte) 3, "firmwareVersion", PropertyMode.STATE, EnumSet.of(Target.MOBILE, Target.PIC32, Target.EAIR_MCU_APP), Access.READ_ONLY, Converters.StringUtf8Converter, ConvertersV2.StringUtf8Converter, Serializers.StringUtf8Serializer);
    public static final Property<String>              serialNumber      = new Property<String>(innerInstance, (byte) 4, "serialNumber", PropertyMode.STATE, EnumSet.of(Target.MOBILE, Target.PIC32, Target.EAIR_MCU_APP), Access.READ_ONLY, Converters.StringUtf8Converter, ConvertersV2.StringUtf8Converter, Serializers.StringUtf8Serializer);
    /**
     * Only the string properties and this stream supply a ConvertersV2 converter. errorsControl
     * passes null in that slot.
     */
    public static final Property<ErrorCodeStream>     errorsStream      = new Property<ErrorCodeStream>(innerInstance, (byte) 5, "errorsStream", PropertyMode.TRANSIENT, EnumSet.of(Target.MOBILE, Target.PIC32, Target.EAIR_MCU_APP), Access.READ_ONLY, Converters.ErrorCodeStreamConverter, ConvertersV2.ErrorCodeStreamConverter, Serializers.ErrorCodeStreamSerializer);
    /**
     * Write-only and transient, at index 6. Motor puts its own errorsControl at 23, so callers
     * should use errorsControl() rather than a fixed index.
     */
    public static final Property<ErrorCodeControl>    errorsControl     = new Property<ErrorCodeControl>(innerInstance, (byte) 6, "errorsControl", PropertyMode.TRANSIENT, EnumSet.of(Target.MOBILE, Target.PIC32, Target.EAIR_MCU_APP), Access.WRITE_ONLY, Converters.ErrorCodeControlConverter, null, Serializers.ErrorCodeControlSerializer);

    /**
     * Private, so the static instance is the only MotorController.
     */
    private MotorController(final byte pIndex, final String pName, final Subject pSubject) {
        super(pIndex, pName, pSubject);
    }

    /**
     * Returns the same singleton as toChannel(), typed as MotorController.
     */
    public static MotorController channel() {
        return innerInstance;
    }

    /**
     * Returns the static field, so access through the interface and through the field yields the
     * same Property.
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
     * Builds a new fixed-size list of all seven properties in index order on each call. A new
     * Property field must also be added here to appear in generic walks.
     */
    @Override
    public List<Property> properties() {
        return Arrays.<Property>asList(manufacturer, partNumber, hardwareRevision, firmwareVersion, serialNumber, errorsStream, errorsControl);
    }

    @Override
    public Property<String> serialNumber() {
        return serialNumber;
    }

    /**
     * Returns the singleton typed as a plain Channel.
     */
    @Override
    public Channel toChannel() {
        return innerInstance;
    }
}
