/*
 * Declares the phone-side devkit channel with two write-only, transient Boolean properties. Both
 * are aimed at mobile and COBIJS targets, and neither has a V2 converter.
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

import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;

public final class Devkit extends Channel {
    /**
     * This field is initialized before the fields below it, so both properties get a non-null
     * owner.
     */
    private static final Devkit innerInstance = new Devkit((byte) 0x19, "devkit", Subject.PHONE);
    /**
     * This property is deprecated yet still returned by properties(), so code that walks that list
     * keeps seeing it.
     */
    @Deprecated
    public static final Property<Boolean> close = new Property<>(innerInstance, (byte) 0x00, "close", PropertyMode.TRANSIENT, EnumSet.of(Target.MOBILE, Target.COBIJS), Access.WRITE_ONLY, Converters.BooleanConverter, null, Serializers.BooleanSerializer);
    public static final Property<Boolean> overrideThumbControllerMapping = new Property<>(innerInstance, (byte) 0x01, "overrideThumbControllerMapping", PropertyMode.TRANSIENT, EnumSet.of(Target.MOBILE, Target.COBIJS), Access.WRITE_ONLY, Converters.BooleanConverter, null, Serializers.BooleanSerializer);

    private Devkit(byte pid, String channelName, Subject subject) {
        super(pid, channelName, subject);
    }

    public static Devkit channel() {
        return innerInstance;
    }

    @Override
    public List<Property> properties() {
        // Returns a newly built, fixed-size list in id order.
        return Arrays.asList(close, overrideThumbControllerMapping);
    }
}
