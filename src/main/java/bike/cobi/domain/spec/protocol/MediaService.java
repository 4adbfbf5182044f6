/*
 * Describes the phone's media-player channel as a singleton with four read-only STATE descriptors
 * targeted only at MOBILE. Three are UTF-8 strings and one is the PlayerState enum. properties()
 * lists all four in id order.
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
import bike.cobi.domain.spec.protocol.types.enums.PlayerState;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;

public final class MediaService extends Channel {
    /**
     * Declared before the Property fields because static initialisers run top to bottom, and each
     * descriptor captures innerInstance as its channel.
     */
    private static final MediaService innerInstance = new MediaService((byte) 11, "mediaService", Subject.PHONE);

    /**
     * The string descriptors here supply both a Converters and a ConvertersV2 UTF-8 converter.
     */
    public static final Property<String> player = new Property<>(
            innerInstance,
            (byte) 0,
            "player",
            PropertyMode.STATE,
            EnumSet.of(Target.MOBILE),
            Access.READ_ONLY,
            Converters.StringUtf8Converter,
            ConvertersV2.StringUtf8Converter,
            Serializers.StringUtf8Serializer
        );

    public static final Property<String> title = new Property<>(
            innerInstance,
            (byte) 1,
            "title",
            PropertyMode.STATE,
            EnumSet.of(Target.MOBILE),
            Access.READ_ONLY,
            Converters.StringUtf8Converter,
            ConvertersV2.StringUtf8Converter,
            Serializers.StringUtf8Serializer
        );

    public static final Property<String> artist = new Property<>(
            innerInstance,
            (byte) 2,
            "artist",
            PropertyMode.STATE,
            EnumSet.of(Target.MOBILE),
            Access.READ_ONLY,
            Converters.StringUtf8Converter,
            ConvertersV2.StringUtf8Converter,
            Serializers.StringUtf8Serializer
        );

    /**
     * Unlike the string descriptors, this one passes null for the V2 converter slot.
     */
    public static final Property<PlayerState> playerState = new Property<>(
            innerInstance,
            (byte) 3,
            "playerState",
            PropertyMode.STATE,
            EnumSet.of(Target.MOBILE),
            Access.READ_ONLY,
            Converters.PlayerStateConverter,
            null,
            Serializers.PlayerStateSerializer
    );

    private MediaService(byte id, String name, Subject subject) {
        super(id, name, subject);
    }

    public static MediaService channel() {
        return innerInstance;
    }

    @Override
    public List<Property> properties() {
        // Returns a new fixed-size list ordered by id, from 0 through 3.
        return Arrays.asList(
                player,
                title,
                artist,
                playerState
        );
    }
}
