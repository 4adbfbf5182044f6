/*
 * Defines the hub channel with byte id 0x17 and name "ams" as one shared Channel instance, plus
 * fifteen static Property descriptors. Each descriptor pairs a byte id, unique within this channel
 * and running 0x0 to 0xe, with a value type, mode, target set, access level, and the converters
 * and serializer for that value. All of them are READ_ONLY STATE except command. The descriptors
 * are built during class initialization from innerInstance, so that field must come first, and
 * properties() hands them back as a list in id order.
 */
package bike.cobi.domain.spec.protocol;

import bike.cobi.domain.spec.converter.Converters;
import bike.cobi.domain.spec.converter.ConvertersV2;
import bike.cobi.domain.spec.converter.Serializers;
import bike.cobi.domain.spec.protocol.definitions.Access;
import bike.cobi.domain.spec.protocol.definitions.Channel;
import bike.cobi.domain.spec.protocol.definitions.Property;
import bike.cobi.domain.spec.protocol.definitions.PropertyMode;
import bike.cobi.domain.spec.protocol.definitions.Subject;
import bike.cobi.domain.spec.protocol.definitions.Target;
import bike.cobi.domain.spec.protocol.types.enums.AmsCommand;
import bike.cobi.domain.spec.protocol.types.enums.AmsState;
import bike.cobi.domain.spec.protocol.types.enums.PlayerState;
import bike.cobi.domain.spec.protocol.types.enums.RepeatMode;
import bike.cobi.domain.spec.protocol.types.enums.ShuffleMode;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;

@SuppressWarnings("unchecked")
public final class Ams extends Channel {

    /**
     * Declared above every Property field so it is already assigned when their initializers run.
     * Java runs static initializers in textual order, so moving this line below them would pass
     * null as each property's channel.
     */
    private static final Ams innerInstance = new Ams((byte) 0x17, "ams", Subject.HUB);

    /**
     * Returns the single instance built above; the private constructor keeps any other code from
     * creating another.
     */
    public static Ams channel() {
        return innerInstance;
    }

    /**
     * Byte 0x0 is this property's id within the channel. The ids below rise by one per field up to
     * 0xe with no gaps, and properties() lists the fields in that same order.
     */
    public static final Property<String> playerName = new Property<>(
            innerInstance, (byte) 0x0, "playerName", PropertyMode.STATE, EnumSet.of(Target.MOBILE, Target.NRF51, Target.EAIR_SOC_APP), Access.READ_ONLY,
            Converters.StringUtf8Converter, ConvertersV2.StringUtf8Converter, Serializers.StringUtf8Serializer
    );

    public static final Property<String> title = new Property<>(
            innerInstance, (byte) 0x1, "title", PropertyMode.STATE, EnumSet.of(Target.MOBILE, Target.NRF51, Target.EAIR_SOC_APP), Access.READ_ONLY,
            Converters.StringUtf8Converter, ConvertersV2.StringUtf8Converter, Serializers.StringUtf8Serializer
    );

    public static final Property<String> artist = new Property<>(
            innerInstance, (byte) 0x2, "artist", PropertyMode.STATE, EnumSet.of(Target.MOBILE, Target.NRF51, Target.EAIR_SOC_APP), Access.READ_ONLY,
            Converters.StringUtf8Converter, ConvertersV2.StringUtf8Converter, Serializers.StringUtf8Serializer
    );

    public static final Property<String> album = new Property<>(
            innerInstance, (byte) 0x3, "album", PropertyMode.STATE, EnumSet.of(Target.MOBILE, Target.NRF51, Target.EAIR_SOC_APP), Access.READ_ONLY,
            Converters.StringUtf8Converter, ConvertersV2.StringUtf8Converter, Serializers.StringUtf8Serializer
    );

    /**
     * Playback rate, duration, elapsed time, queue index, queue count and volume are all typed as
     * String and use the same UTF-8 converter trio as the text fields, not a numeric type.
     */
    public static final Property<String> playbackRate = new Property<>(
            innerInstance, (byte) 0x4, "playbackRate", PropertyMode.STATE, EnumSet.of(Target.MOBILE, Target.NRF51, Target.EAIR_SOC_APP), Access.READ_ONLY,
            Converters.StringUtf8Converter, ConvertersV2.StringUtf8Converter, Serializers.StringUtf8Serializer
    );

    public static final Property<String> duration = new Property<>(
            innerInstance, (byte) 0x5, "duration", PropertyMode.STATE, EnumSet.of(Target.MOBILE, Target.NRF51, Target.EAIR_SOC_APP), Access.READ_ONLY,
            Converters.StringUtf8Converter, ConvertersV2.StringUtf8Converter, Serializers.StringUtf8Serializer
    );

    public static final Property<String> elapsedTime = new Property<>(
            innerInstance, (byte) 0x6, "elapsedTime", PropertyMode.STATE, EnumSet.of(Target.MOBILE, Target.NRF51, Target.EAIR_SOC_APP), Access.READ_ONLY,
            Converters.StringUtf8Converter, ConvertersV2.StringUtf8Converter, Serializers.StringUtf8Serializer
    );

    /**
     * Enum-typed properties pass null in the second converter slot, where the String properties
     * pass ConvertersV2.StringUtf8Converter; only the first converter and the serializer are
     * supplied for them.
     */
    public static final Property<RepeatMode> repeatMode = new Property<>(
            innerInstance, (byte) 0x7, "repeatMode", PropertyMode.STATE, EnumSet.of(Target.MOBILE, Target.NRF51, Target.EAIR_SOC_APP), Access.READ_ONLY,
            Converters.RepeatModeConverter, null, Serializers.RepeatModeSerializer
    );

    public static final Property<ShuffleMode> shuffleMode = new Property<>(
            innerInstance, (byte) 0x8, "shuffleMode", PropertyMode.STATE, EnumSet.of(Target.MOBILE, Target.NRF51, Target.EAIR_SOC_APP), Access.READ_ONLY,
            Converters.ShuffleModeConverter, null, Serializers.ShuffleModeSerializer
    );

    public static final Property<String> queueIndex = new Property<>(
            innerInstance, (byte) 0x9, "queueIndex", PropertyMode.STATE, EnumSet.of(Target.MOBILE, Target.NRF51, Target.EAIR_SOC_APP), Access.READ_ONLY,
            Converters.StringUtf8Converter, ConvertersV2.StringUtf8Converter, Serializers.StringUtf8Serializer
    );

    public static final Property<String> queueCount = new Property<>(
            innerInstance, (byte) 0xa, "queueCount", PropertyMode.STATE, EnumSet.of(Target.MOBILE, Target.NRF51, Target.EAIR_SOC_APP), Access.READ_ONLY,
            Converters.StringUtf8Converter, ConvertersV2.StringUtf8Converter, Serializers.StringUtf8Serializer
    );

    public static final Property<String> volume = new Property<>(
            innerInstance, (byte) 0xb, "volume", PropertyMode.STATE, EnumSet.of(Target.MOBILE, Target.NRF51, Target.EAIR_SOC_APP), Access.READ_ONLY,
            Converters.StringUtf8Converter, ConvertersV2.StringUtf8Converter, Serializers.StringUtf8Serializer
    );

    public static final Property<PlayerState> playbackState = new Property<>(
            innerInstance, (byte) 0xc, "playbackState", PropertyMode.STATE, EnumSet.of(Target.MOBILE, Target.NRF51, Target.EAIR_SOC_APP), Access.READ_ONLY,
            Converters.PlayerStateConverter, null, Serializers.PlayerStateSerializer
    );

    /**
     * The one WRITE_ONLY, TRANSIENT property in this channel; every other property here is
     * READ_ONLY with STATE mode.
     */
    public static final Property<AmsCommand> command = new Property<>(
            innerInstance, (byte) 0xd, "command", PropertyMode.TRANSIENT, EnumSet.of(Target.MOBILE, Target.NRF51, Target.EAIR_SOC_APP), Access.WRITE_ONLY,
            Converters.AmsCommandConverter, null, Serializers.AmsCommandSerializer
    );

    /**
     * The last id, 0xe. A new property would take the next free id and must also be added to
     * properties().
     */
    public static final Property<AmsState> state = new Property<>(
            innerInstance, (byte) 0xe, "state", PropertyMode.STATE, EnumSet.of(Target.MOBILE, Target.NRF51, Target.EAIR_SOC_APP), Access.READ_ONLY,
            Converters.AmsStateConverter, null, Serializers.AmsStateSerializer
    );

    @Override
    public List<Property> properties() {
        return Arrays.asList(playerName, title, artist, album, playbackRate, duration, elapsedTime, repeatMode, shuffleMode,
                queueIndex, queueCount, volume, playbackState, command, state
        );
    }

    /**
     * Private so that innerInstance stays the only instance; it just forwards id, name and subject
     * to Channel.
     */
    private Ams(byte id, String name, Subject subject) {
        super(id, name, subject);
    }

}
