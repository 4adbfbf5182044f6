/*
 * Defines the front-light channel of the hub as one shared Channel instance plus ten typed
 * Property descriptors. Each descriptor records its owning channel, a byte id, a wire name, a
 * mode, the targets that know it, an access level, and the converters and serializer for its value
 * type. properties() returns every descriptor for code that works through the whole channel. The
 * overrides from HardwareComponent and ErrorProvider return the same static fields, so callers
 * using those interfaces reach the identical Property objects.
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
import bike.cobi.domain.spec.protocol.types.bitfields.MountedLights;
import bike.cobi.domain.spec.protocol.types.enums.FrontLightPortConfig;
import bike.cobi.domain.spec.protocol.types.structs.ErrorCodeControl;
import bike.cobi.domain.spec.protocol.types.structs.ErrorCodeStream;
import bike.cobi.domain.spec.protocol.types.structs.FrontLightConfig;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public final class FrontLight extends Channel implements HardwareComponent, ErrorProvider {


    /**
     * Static fields initialise in textual order, so this instance must stay above every Property
     * below; each Property receives innerInstance as its channel, and one declared above this line
     * would be handed null.
     */
    private static final FrontLight innerInstance = new FrontLight(
        (byte) 6,
        "frontLight",
        Subject.HUB
    );

    /**
     * Returns the same instance on every call, because the field is assigned once during class
     * initialisation.
     */
    public static FrontLight channel() {
        return innerInstance;
    }

    /**
     * Private, so innerInstance is the only FrontLight that can exist.
     */
    private FrontLight(byte id, String channelName, Subject subject) {
        super(id, channelName, subject);
    }

    /**
     * Unlike the other descriptors, this one lists only MOBILE and PIC32 as targets. It is still
     * included in properties() and returned by manufacturer(), so it keeps working for callers
     * despite the deprecation.
     */
    @Deprecated
    public final static Property<String> manufacturer = new Property<>(
        innerInstance,
        (byte) 0,
        "manufacturer",
        PropertyMode.STATE,
        EnumSet.of(Target.MOBILE, Target.PIC32),
        Access.READ_ONLY,
        Converters.StringUtf8Converter,
        ConvertersV2.StringUtf8Converter,
        Serializers.StringUtf8Serializer
    );

    public final static Property<String> partNumber = new Property<>(
        innerInstance,
        (byte) 1,
        "partNumber",
        PropertyMode.STATE,
        EnumSet.of(Target.MOBILE, Target.PIC32, Target.EAIR_MCU_APP),
        Access.READ_ONLY,
        Converters.StringUtf8Converter,
        ConvertersV2.StringUtf8Converter,
        Serializers.StringUtf8Serializer
    );

    public final static Property<String> hardwareRevision = new Property<>(
        innerInstance,
        (byte) 2,
        "hardwareRevision",
        PropertyMode.STATE,
        EnumSet.of(Target.MOBILE, Target.PIC32, Target.EAIR_MCU_APP),
        Access.READ_ONLY,
        Converters.StringUtf8Converter,
        ConvertersV2.StringUtf8Converter,
        Serializers.StringUtf8Serializer
    );

    public final static Property<String> firmwareVersion = new Property<>(
        innerInstance,
        (byte) 3,
        "firmwareVersion",
        PropertyMode.STATE,
        EnumSet.of(Target.MOBILE, Target.PIC32, Target.EAIR_MCU_APP),
        Access.READ_ONLY,
        Converters.StringUtf8Converter,
        ConvertersV2.StringUtf8Converter,
        Serializers.StringUtf8Serializer
    );

    public final static Property<String> serialNumber = new Property<>(
        innerInstance,
        (byte) 4,
        "serialNumber",
        PropertyMode.STATE,
        EnumSet.of(Target.MOBILE, Target.PIC32, Target.EAIR_MCU_APP),
        Access.READ_ONLY,
        Converters.StringUtf8Converter,
        ConvertersV2.StringUtf8Converter,
        Serializers.StringUtf8Serializer
    );

    /**
     * TRANSIENT and read-only, and paired with errorsControl through the ErrorProvider overrides.
     * It is the only non-string descriptor in this channel that also supplies a ConvertersV2
     * entry; the later struct, enum and bitfield descriptors pass null in that slot.
     */
    public final static Property<ErrorCodeStream> errorsStream = new Property<>(
        innerInstance,
        (byte) 5,
        "errorsStream",
        PropertyMode.TRANSIENT,
        EnumSet.of(Target.MOBILE, Target.PIC32, Target.EAIR_MCU_APP),
        Access.READ_ONLY,
        Converters.ErrorCodeStreamConverter,
        ConvertersV2.ErrorCodeStreamConverter,
        Serializers.ErrorCodeStreamSerializer
    );

    /**
     * The only READ_WRITE descriptor in this channel, so it is the one value here that can both be
     * read and changed.
     */
    public final static Property<FrontLightConfig> lightConfig = new Property<>(
        innerInstance,
        (byte) 6,
        "lightConfig",
        PropertyMode.STATE,
        EnumSet.of(Target.MOBILE, Target.PIC32, Target.EAIR_MCU_APP),
        Access.READ_WRITE,
        Converters.FrontLightConfigConverter,
        null,
        Serializers.FrontLightConfigSerializer
    );

    public final static Property<Set<MountedLights>> mountedLights = new Property<>(
        innerInstance,
        (byte) 7,
        "mountedLights",
        PropertyMode.STATE,
        EnumSet.of(Target.MOBILE, Target.PIC32, Target.EAIR_MCU_APP),
        Access.READ_ONLY,
        Converters.MountedLightsConverter,
        null,
        Serializers.MountedLightsSerializer
    );

    /**
     * WRITE_ONLY and TRANSIENT: it is the outgoing half of the error pair, while errorsStream is
     * read-only.
     */
    public final static Property<ErrorCodeControl> errorsControl = new Property<>(
        innerInstance,
        (byte) 8,
        "errorsControl",
        PropertyMode.TRANSIENT,
        EnumSet.of(Target.MOBILE, Target.PIC32, Target.EAIR_MCU_APP),
        Access.WRITE_ONLY,
        Converters.ErrorCodeControlConverter,
        null,
        Serializers.ErrorCodeControlSerializer
    );

    public final static Property<FrontLightPortConfig> portConfig = new Property<>(
        innerInstance,
        (byte) 9,
        "portConfig",
        PropertyMode.STATE,
        EnumSet.of(Target.MOBILE, Target.PIC32, Target.EAIR_MCU_APP),
        Access.READ_ONLY,
        Converters.FrontLightPortConfigConverter,
        null,
        Serializers.FrontLightPortConfigSerializer
    );

    @Override
    public List<Property> properties() {
        // Builds a new fixed-size list on each call, in id order 0 through 9. A descriptor added
        // to this class is not reported here unless it is also added to this list.
        return Arrays.asList(
            manufacturer, partNumber, hardwareRevision, firmwareVersion, serialNumber, errorsStream, lightConfig, mountedLights, errorsControl, portConfig
        );
    }

    /**
     * The interface accessors return the static fields rather than building new descriptors, so
     * identity checks against FrontLight.manufacturer and the others still hold.
     */
    @Override
    public Property<String> manufacturer() {
        return manufacturer;
    }

    @Override
    public Property<String> partNumber() {
        return partNumber;
    }

    @Override
    public Property<String> hardwareRevision() {
        return hardwareRevision;
    }

    @Override
    public Property<String> firmwareVersion() {
        return firmwareVersion;
    }

    @Override
    public Property<String> serialNumber() {
        return serialNumber;
    }

    @Override
    public Property<ErrorCodeStream> errorsStream() {
        return errorsStream;
    }

    @Override
    public Property<ErrorCodeControl> errorsControl() {
        return errorsControl;
    }

    /**
     * Returns the singleton, so a HardwareComponent or ErrorProvider reference can be turned back
     * into its Channel.
     */
    @Override
    public Channel toChannel() {
        return innerInstance;
    }
}
