/*
 * Defines the hub channel used to drive a microcontroller update, as a singleton Channel with two
 * transient descriptors. Status flows in as a read-only value and commands flow out as a
 * write-only value. Both descriptors list the same four targets, including PIC32_BOOTLOADER and
 * NRF51.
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
import bike.cobi.domain.spec.protocol.types.structs.McuUpdateCommand;
import bike.cobi.domain.spec.protocol.types.structs.McuUpdateStatus;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;

public final class McuUpdate extends Channel {

    /**
     * Created before the two Property fields so they receive a non-null channel during static
     * initialisation.
     */
    private static final McuUpdate innerInstance = new McuUpdate(
        (byte) 0,
        "mcuUpdate",
        Subject.HUB
    );

    private McuUpdate(byte id, String channelName, Subject subject) {
        super(id, channelName, subject);
    }

    public static McuUpdate channel() {
        return innerInstance;
    }

    /**
     * Read-only and TRANSIENT; it has no V2 converter, only the Converters and Serializers pair.
     */
    public final static Property<McuUpdateStatus> status = new Property<>(
        innerInstance,
        (byte) 0,
        "status",
        PropertyMode.TRANSIENT,
        EnumSet.of(
            Target.MOBILE,
            Target.PIC32,
            Target.PIC32_BOOTLOADER,
            Target.NRF51
        ),
        Access.READ_ONLY,
        Converters.McuUpdateStatusConverter,
        null,
        Serializers.McuUpdateStatusSerializer
    );

    /**
     * WRITE_ONLY counterpart to status, sharing its targets and its TRANSIENT mode.
     */
    public final static Property<McuUpdateCommand> command = new Property<>(
        innerInstance,
        (byte) 1,
        "command",
        PropertyMode.TRANSIENT,
        EnumSet.of(
            Target.MOBILE,
            Target.PIC32,
            Target.PIC32_BOOTLOADER,
            Target.NRF51
        ),
        Access.WRITE_ONLY,
        Converters.McuUpdateCommandConverter,
        null,
        Serializers.McuUpdateCommandSerializer
    );

    @Override
    public List<Property> properties() {
        return Arrays.asList(
            status,
            command
        );
    }
}
