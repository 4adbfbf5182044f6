/*
 * Declares the hub-side battery controller channel, id 27, as one shared instance with two
 * READ_ONLY STATE properties: the slot layout and a battery condition. Unlike Battery, it
 * implements neither HardwareComponent nor ErrorProvider, so it exposes no identity or error
 * properties, and it only builds its list in properties().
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
import bike.cobi.domain.spec.protocol.types.structs.BatteryCondition;
import bike.cobi.domain.spec.protocol.types.structs.BatterySlots;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;

public final class BatteryController extends Channel {
    /**
     * Created before the two properties so they bind to it. The properties use ids 0 and 2, with
     * no property at 1; unlike Battery.state, this state property does not target COBIJS.
     */
    private static final BatteryController innerInstance = new BatteryController((byte) 27, "batteryController", Subject.HUB);

    /* ordinal 0 */
    public static final Property<BatterySlots> slots = new Property<>(innerInstance, (byte) 0, "slots", PropertyMode.STATE, EnumSet.of(Target.MOBILE, Target.PIC32, Target.EAIR_MCU_APP), Access.READ_ONLY, Converters.BatterySlotsConverter, null, Serializers.BatterySlotsSerializer);
    /* ordinal 2 */
    public static final Property<BatteryCondition> state = new Property<>(innerInstance, (byte) 2, "state", PropertyMode.STATE, EnumSet.of(Target.MOBILE, Target.PIC32, Target.NRF51, Target.EAIR_MCU_APP, Target.EAIR_SOC_APP), Access.READ_ONLY, Converters.BatteryConditionConverter, null, Serializers.BatteryConditionSerializer);

    /**
     * Private, so only the static initialiser above creates an instance.
     */
    private BatteryController(byte id, String symbol, Subject subject) {
        super(id, symbol, subject);
    }

    /**
     * Returns the single shared channel.
     */
    public static BatteryController channel() {
        return innerInstance;
    }

    @Override
    public List<Property> properties() {
        // Lists both properties in declaration order, so state sits at index 1 while its id is 2.
        // Here, unlike in App and Battery, list position and id differ.
        return Arrays.asList(new Property[]{
            slots,
            state
        });
    }
}
