/*
 * Defines the hub channel with byte id 0x0d and name "ant" as one shared Channel instance, plus
 * six transient Property descriptors with ids 0 to 5, all targeting MOBILE and NRF51. Their access
 * levels differ: status is read-write; command, channelConfig and channelSpecificCommand are
 * write-only; searchResult and channelInfo are read-only. Each passes one converter and one
 * serializer and leaves the second converter null. innerInstance must stay above the property
 * fields so their initializers see it, and properties() returns them in id order.
 */
package bike.cobi.domain.spec.protocol;

import bike.cobi.domain.spec.converter.Converters;
import bike.cobi.domain.spec.converter.Serializers;
import bike.cobi.domain.spec.protocol.definitions.Access;
import bike.cobi.domain.spec.protocol.definitions.Channel;
import bike.cobi.domain.spec.protocol.definitions.Property;
import bike.cobi.domain.spec.protocol.definitions.PropertyMode;
import bike.cobi.domain.spec.protocol.definitions.Subject;
import bike.cobi.domain.spec.protocol.definitions.Target;
import bike.cobi.domain.spec.protocol.types.enums.AntCommand;
import bike.cobi.domain.spec.protocol.types.structs.AntChannelConfig;
import bike.cobi.domain.spec.protocol.types.structs.AntChannelInfo;
import bike.cobi.domain.spec.protocol.types.structs.AntChannelSpecificCommandData;
import bike.cobi.domain.spec.protocol.types.structs.AntSearchResult;
import bike.cobi.domain.spec.protocol.types.structs.AntStatusData;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;

@SuppressWarnings("unchecked")
public final class Ant extends Channel {

    /**
     * Must precede the Property fields: static fields initialize top to bottom, so a later
     * position would hand null to each property constructor.
     */
    private static final Ant innerInstance = new Ant((byte) 0x0d, "ant", Subject.HUB);

    public static Ant channel() {
        return innerInstance;
    }

    /**
     * The only READ_WRITE property in this channel. Ids here are written as decimal bytes 0 to 5
     * rather than hex.
     */
    public static final Property<AntStatusData> status = new Property<>(
            innerInstance,
            (byte) 0,
            "status",
            PropertyMode.TRANSIENT, EnumSet.of(Target.MOBILE, Target.NRF51), Access.READ_WRITE,
            Converters.AntStatusDataConverter,
            null,
            Serializers.AntStatusDataSerializer
    );

    public static final Property<AntCommand> command = new Property<>(
            innerInstance,
            (byte) 1,
            "command",
            PropertyMode.TRANSIENT, EnumSet.of(Target.MOBILE, Target.NRF51), Access.WRITE_ONLY,
            Converters.AntCommandConverter,
            null,
            Serializers.AntCommandSerializer
    );

    /**
     * The null argument leaves the second converter slot empty, as for every property in this
     * channel.
     */
    public static final Property<AntSearchResult> searchResult = new Property<>(
            innerInstance,
            (byte) 2,
            "searchResult",
            PropertyMode.TRANSIENT, EnumSet.of(Target.MOBILE, Target.NRF51), Access.READ_ONLY,
            Converters.AntSearchResultConverter,
            null,
            Serializers.AntSearchResultSerializer
    );

    public static final Property<AntChannelConfig> channelConfig = new Property<>(
            innerInstance,
            (byte) 3,
            "channelConfig",
            PropertyMode.TRANSIENT, EnumSet.of(Target.MOBILE, Target.NRF51), Access.WRITE_ONLY,
            Converters.AntChannelConfigConverter,
            null,
            Serializers.AntChannelConfigSerializer
    );

    public static final Property<AntChannelInfo> channelInfo = new Property<>(
            innerInstance,
            (byte) 4,
            "channelInfo",
            PropertyMode.TRANSIENT, EnumSet.of(Target.MOBILE, Target.NRF51), Access.READ_ONLY,
            Converters.AntChannelInfoConverter,
            null,
            Serializers.AntChannelInfoSerializer
    );

    public static final Property<AntChannelSpecificCommandData> channelSpecificCommand = new Property<>(
            innerInstance,
            (byte) 5,
            "channelSpecificCommand",
            PropertyMode.TRANSIENT, EnumSet.of(Target.MOBILE, Target.NRF51), Access.WRITE_ONLY,
            Converters.AntChannelSpecificCommandDataConverter,
            null,
            Serializers.AntChannelSpecificCommandDataSerializer
    );

    @Override
    public List<Property> properties() {
        // Returns a fresh fixed-size list in id order. Any new Property field must be added here
        // too, or it will not appear in the result.
        return Arrays.asList(
                status,
                command,
                searchResult,
                channelConfig,
                channelInfo,
                channelSpecificCommand
        );
    }

    /**
     * Private so that innerInstance is the only instance; it forwards its arguments unchanged to
     * Channel.
     */
    private Ant(byte id, String name, Subject subject) {
        super(id, name, subject);
    }

}
