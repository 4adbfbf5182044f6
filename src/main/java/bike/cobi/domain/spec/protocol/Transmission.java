/*
 * Declares the transmission channel, id 0x0009 under Subject.HUB, with fourteen typed properties
 * numbered 0x00 to 0x0D. The identity strings, errorsStream and errorsControl back the
 * HardwareComponent and ErrorProvider accessors, as in the other hardware channels. The other
 * properties carry a read-write TransmissionMode and cadence, a read-only Uint8Range, and two
 * read-only sets of bitfield flags. Only the identity strings and errorsStream fill the second
 * converter slot; every other property passes null there. The singleton is created in a static
 * field and passed as owner to each property.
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
import bike.cobi.domain.spec.protocol.types.bitfields.TransmissionFeatures;
import bike.cobi.domain.spec.protocol.types.bitfields.TransmissionFlags;
import bike.cobi.domain.spec.protocol.types.enums.TransmissionMode;
import bike.cobi.domain.spec.protocol.types.structs.AutomaticTransmissionConfig;
import bike.cobi.domain.spec.protocol.types.structs.ErrorCodeControl;
import bike.cobi.domain.spec.protocol.types.structs.ErrorCodeStream;
import bike.cobi.domain.spec.protocol.types.structs.Uint8Range;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

@SuppressWarnings("UnusedDeclaration")
public final class Transmission extends Channel implements HardwareComponent, ErrorProvider{

    /**
     * Keep this above the Property fields. Static initialisers run top to bottom, so a property
     * declared earlier would be constructed with a null owning channel.
     */
    private final static Transmission innerInstance = new Transmission( (byte)0x0009, "transmission", Subject.HUB );
    private Transmission( byte id, String uniqueName, Subject subject) {
        super( id, uniqueName, subject );
    }

    public static Transmission channel(){ return innerInstance; }

    /**
     * Deprecated and targeted only at MOBILE and PIC32, but still returned first by properties()
     * and by manufacturer().
     */
    @Deprecated
    public static final Property<String> manufacturer = new Property<>(
            innerInstance, (byte)0x00, "manufacturer",
            PropertyMode.STATE,
            EnumSet.of(
                    Target.MOBILE,
                    Target.PIC32
            ),
            Access.READ_ONLY,
            Converters.StringUtf8Converter,
            ConvertersV2.StringUtf8Converter,
            Serializers.StringUtf8Serializer
    );

    /**
     * Ids 0x01 to 0x04 are read-only STATE strings using UTF-8 converters in both slots, targeted
     * at MOBILE, PIC32 and EAIR_MCU_APP.
     */
    public static final Property<String> partNumber = new Property<>(
            innerInstance, (byte)0x01, "partNumber",
            PropertyMode.STATE,
            EnumSet.of(
                    Target.MOBILE,
                    Target.PIC32,
                    Target.EAIR_MCU_APP
            ),
            Access.READ_ONLY,
            Converters.StringUtf8Converter,
            ConvertersV2.StringUtf8Converter,
            Serializers.StringUtf8Serializer
    );

    public static final Property<String> hardwareRevision = new Property<>(
            innerInstance, (byte)0x02, "hardwareRevision",
            PropertyMode.STATE,
            EnumSet.of(
                    Target.MOBILE,
                    Target.PIC32,
                    Target.EAIR_MCU_APP
            ),
            Access.READ_ONLY,
            Converters.StringUtf8Converter,
            ConvertersV2.StringUtf8Converter,
            Serializers.StringUtf8Serializer
    );

    public static final Property<String> firmwareVersion = new Property<>(
            innerInstance, (byte)0x03, "firmwareVersion",
            PropertyMode.STATE,
            EnumSet.of(
                    Target.MOBILE,
                    Target.PIC32,
                    Target.EAIR_MCU_APP
            ),
            Access.READ_ONLY,
            Converters.StringUtf8Converter,
            ConvertersV2.StringUtf8Converter,
            Serializers.StringUtf8Serializer
    );

    public static final Property<String> serialNumber = new Property<>(
            innerInstance, (byte)0x04, "serialNumber",
            PropertyMode.STATE,
            EnumSet.of(
                    Target.MOBILE,
                    Target.PIC32,
                    Target.EAIR_MCU_APP
            ),
            Access.READ_ONLY,
            Converters.StringUtf8Converter,
            ConvertersV2.StringUtf8Converter,
            Serializers.StringUtf8Serializer
    );

    /**
     * TRANSIENT and read-only, and the last property here to fill the second converter slot.
     */
    public static final Property<ErrorCodeStream> errorsStream = new Property<>(
            innerInstance, (byte)0x05, "errorsStream",
            PropertyMode.TRANSIENT,
            EnumSet.of(
                    Target.MOBILE,
                    Target.PIC32,
                    Target.EAIR_MCU_APP
            ),
            Access.READ_ONLY,
            Converters.ErrorCodeStreamConverter,
            ConvertersV2.ErrorCodeStreamConverter,
            Serializers.ErrorCodeStreamSerializer
    );

    /**
     * Deprecated and, like calibrate and manufacturer, not targeted at EAIR_MCU_APP. It is still a
     * read-write STATE property and is still listed by properties(), so the annotation alone does
     * not remove it from the channel.
     */
    @Deprecated
    public static final Property<AutomaticTransmissionConfig> automaticConfig = new Property<>(
            innerInstance, (byte)0x06, "automaticConfig",
            PropertyMode.STATE,
            EnumSet.of(
                    Target.MOBILE,
                    Target.PIC32
            ),
            Access.READ_WRITE,
            Converters.AutomaticTransmissionConfigConverter,
            null,
            Serializers.AutomaticTransmissionConfigSerializer
    );

    /**
     * Write-only and TRANSIENT, so it can be written but never read back.
     */
    @Deprecated
    public static final Property<Boolean> calibrate = new Property<>(
            innerInstance, (byte)0x07, "calibrate",
            PropertyMode.TRANSIENT,
            EnumSet.of(
                    Target.MOBILE,
                    Target.PIC32
            ),
            Access.WRITE_ONLY,
            Converters.BooleanConverter,
            null,
            Serializers.BooleanSerializer
    );

    /**
     * Id 0x08 here, whereas the same property is 0x07 in ThumbController, because automaticConfig
     * and calibrate occupy 0x06 and 0x07. Code handling errors across channels should reach it
     * through errorsControl() rather than assume a fixed id.
     */
    public static final Property<ErrorCodeControl> errorsControl = new Property<>(
            innerInstance, (byte)0x08, "errorsControl",
            PropertyMode.TRANSIENT,
            EnumSet.of(
                    Target.MOBILE,
                    Target.PIC32,
                    Target.EAIR_MCU_APP
            ),
            Access.WRITE_ONLY,
            Converters.ErrorCodeControlConverter,
            null,
            Serializers.ErrorCodeControlSerializer
    );

    /**
     * Read-write STATE value of the TransmissionMode enum, targeted at all three targets.
     */
    public static final Property<TransmissionMode> mode = new Property<>(
            innerInstance, (byte)0x09, "mode",
            PropertyMode.STATE,
            EnumSet.of(
                    Target.MOBILE,
                    Target.PIC32,
                    Target.EAIR_MCU_APP
            ),
            Access.READ_WRITE,
            Converters.TransmissionModeConverter,
            null,
            Serializers.TransmissionModeSerializer
    );

    /**
     * Typed as Short but read with the Uint8 converter and serializer. An unsigned 8-bit value
     * ranges from 0 to 255, and a value such as 200 does not fit Java's signed byte (maximum 127),
     * so the next wider type holds it.
     */
    public static final Property<Short> desiredCadence = new Property<>(
            innerInstance, (byte)0x0A, "desiredCadence",
            PropertyMode.STATE,
            EnumSet.of(
                    Target.MOBILE,
                    Target.PIC32,
                    Target.EAIR_MCU_APP
            ),
            Access.READ_WRITE,
            Converters.Uint8Converter,
            null,
            Serializers.Uint8Serializer
    );

    /**
     * Read-only Uint8Range struct with its own converter and serializer, unlike desiredCadence,
     * which is writable.
     */
    public static final Property<Uint8Range> cadenceControl = new Property<>(
            innerInstance, (byte)0x0B, "cadenceControl",
            PropertyMode.STATE,
            EnumSet.of(
                    Target.MOBILE,
                    Target.PIC32,
                    Target.EAIR_MCU_APP
            ),
            Access.READ_ONLY,
            Converters.Uint8RangeConverter,
            null,
            Serializers.Uint8RangeSerializer
    );

    /**
     * The value is a Set of TransmissionFlags decoded by the flags converter rather than a raw
     * number, so callers test membership instead of masking bits.
     */
    public static final Property<Set<TransmissionFlags>> condition = new Property<>(
            innerInstance, (byte)0x0C, "condition",
            PropertyMode.STATE,
            EnumSet.of(
                    Target.MOBILE,
                    Target.PIC32,
                    Target.EAIR_MCU_APP
            ),
            Access.READ_ONLY,
            Converters.TransmissionFlagsConverter,
            null,
            Serializers.TransmissionFlagsSerializer
    );

    /**
     * A read-only Set of TransmissionFeatures, built the same way as condition but with its own
     * converter and serializer.
     */
    public static final Property<Set<TransmissionFeatures>> features = new Property<>(
            innerInstance, (byte)0x0D, "features",
            PropertyMode.STATE,
            EnumSet.of(
                    Target.MOBILE,
                    Target.PIC32,
                    Target.EAIR_MCU_APP
            ),
            Access.READ_ONLY,
            Converters.TransmissionFeaturesConverter,
            null,
            Serializers.TransmissionFeaturesSerializer
    );


    //region Interfaces


    @Override
    public Property<ErrorCodeControl> errorsControl() {
        // Each accessor in this region returns its static field, so interface callers and static
        // callers share the same Property objects.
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

    //endregion

    @Override
    public List<Property> properties() {
        // A new fixed-size list per call, holding all fourteen fields in id order from 0x00 to
        // 0x0D, deprecated ones included. A property missing here is absent from anything that
        // walks this list.
        return Arrays.asList(
                manufacturer,
                partNumber,
                hardwareRevision,
                firmwareVersion,
                serialNumber,
                errorsStream,
                automaticConfig,
                calibrate,
                errorsControl,
                mode,
                desiredCadence,
                cadenceControl,
                condition,
                features
        );
    }

    /**
     * An override like those in the region above, though placed outside it; returns the 0x04
     * field.
     */
    @Override
    public Property<String> serialNumber() {
        return serialNumber;
    }

    @Override
    public Channel toChannel(){
        // The same singleton that channel() returns, typed as the base Channel.
        return innerInstance;
    }
}
