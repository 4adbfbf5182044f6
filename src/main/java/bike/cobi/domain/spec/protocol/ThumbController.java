/*
 * Declares the thumb controller as one protocol channel, id 0x0004 under Subject.HUB, with eight
 * typed properties numbered 0x00 to 0x07. Each property is built with the same singleton as its
 * owner, plus a mode, a target set, an access level, two converter slots and a serializer. The
 * HardwareComponent and ErrorProvider accessors, properties() and toChannel() all hand back these
 * same static objects, so every caller shares one instance of each. Only the identity strings and
 * errorsStream fill the second converter slot; controlTurnSignals and errorsControl pass null
 * there.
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
 * The class is final and its constructor is private, so channel() and toChannel() return the only
 * instance that can exist.
 */
public final class ThumbController extends Channel implements HardwareComponent, ErrorProvider{

    /**
     * Must stay above every Property field. Java runs static initialisers in textual order, so a
     * property declared above this line would be built with a null owning channel.
     */
    private final static ThumbController innerInstance = new ThumbController( (byte)0x0004, "thumbController", Subject.HUB );
    private ThumbController( byte id, String uniqueName, Subject subject) {
        super( id, uniqueName, subject );
    }

    public static ThumbController channel(){ return innerInstance; }

    /**
     * Deprecated, but properties() still returns it first. Unlike the other identity strings, its
     * targets leave out EAIR_MCU_APP and list only MOBILE and PIC32.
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
     * Ids 0x01 to 0x04 share one shape: a read-only STATE string with UTF-8 converters in both
     * slots and the UTF-8 serializer, targeted at MOBILE, PIC32 and EAIR_MCU_APP.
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
     * TRANSIENT rather than STATE and read-only, carrying ErrorCodeStream values. It is the only
     * non-string property here that fills the second converter slot.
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
     * The only read-write property in this channel, a Boolean with no second converter.
     */
    public static final Property<Boolean> controlTurnSignals = new Property<>(
            innerInstance, (byte)0x06, "controlTurnSignals",
            PropertyMode.STATE,
            EnumSet.of(
                    Target.MOBILE,
                    Target.PIC32,
                    Target.EAIR_MCU_APP
            ),
            Access.READ_WRITE,
            Converters.BooleanConverter,
            null,
            Serializers.BooleanSerializer
    );

    /**
     * Write-only and TRANSIENT, so it can be sent but not read. It is the value errorsControl()
     * hands to the ErrorProvider side.
     */
    public static final Property<ErrorCodeControl> errorsControl = new Property<>(
            innerInstance, (byte)0x07, "errorsControl",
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


    //region Interfaces


    @Override
    public Property<ErrorCodeControl> errorsControl() {
        // The accessors in this region return the static fields themselves, so the interface view
        // and the static view refer to identical Property objects.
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
        // Builds a new fixed-size list on each call, in ascending id order from 0x00 to 0x07.
        // Arrays.asList rejects add and remove, so a caller must copy the list to change it. A new
        // property must be appended here as well as declared, or it is left out of this list.
        return Arrays.asList(
                manufacturer,
                partNumber,
                hardwareRevision,
                firmwareVersion,
                serialNumber,
                errorsStream,
                controlTurnSignals,
                errorsControl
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
        // Returns the same singleton that channel() gives, typed as the base Channel.
        return innerInstance;
    }
}
