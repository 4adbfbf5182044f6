/*
 * Declares the tour channel, id 0x0018 under Subject.PHONE, with ten typed properties numbered
 * 0x00 to 0x09. Unlike the hardware channels, it implements neither HardwareComponent nor
 * ErrorProvider. It therefore declares no identity or error properties, and properties() is its
 * only override. Every property passes null for the second converter, and all but status are
 * read-only STATE values. The single instance is created in a static field and given to each
 * Property as its owner, and properties() returns those same static objects.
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
import bike.cobi.domain.spec.protocol.types.enums.TourStatus;
import bike.cobi.domain.spec.protocol.types.structs.Average;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;

public final class TourService extends Channel {

    /**
     * Has to precede the Property fields below. Static fields initialise in textual order, so a
     * property placed above this line would receive a null channel.
     */
    private final static TourService innerInstance = new TourService( (byte)0x0018, "tourService", Subject.PHONE );
    private TourService( byte id, String uniqueName, Subject subject) {
        super( id, uniqueName, subject);
    }

    public static TourService channel(){ return innerInstance; }

    /**
     * The only writable property in this channel, and it targets MOBILE alone. It carries a
     * TourStatus enum through its own converter and serializer.
     */
    public static final Property<TourStatus> status = new Property<>(
            innerInstance, (byte)0x00, "status",
            PropertyMode.STATE,
            EnumSet.of(
                    Target.MOBILE
            ),
            Access.READ_WRITE,
            Converters.TourStatusConverter,
            null,
            Serializers.TourStatusSerializer
            );

    /**
     * Ids 0x01 to 0x05 are Double values that use the double converter and serializer. They are
     * targeted at both MOBILE and COBIJS.
     */
    public static final Property<Double> calories = new Property<>(
            innerInstance, (byte)0x01, "calories",
            PropertyMode.STATE,
            EnumSet.of(
                    Target.MOBILE,
                    Target.COBIJS
            ),
            Access.READ_ONLY,
            Converters.DoubleConverter,
            null,
            Serializers.DoubleSerializer
    );

    public static final Property<Double> ascent = new Property<>(
            innerInstance, (byte)0x02, "ascent",
            PropertyMode.STATE,
            EnumSet.of(
                    Target.MOBILE,
                    Target.COBIJS
            ),
            Access.READ_ONLY,
            Converters.DoubleConverter,
            null,
            Serializers.DoubleSerializer
    );

    public static final Property<Double> ridingDistance = new Property<>(
            innerInstance, (byte)0x03, "ridingDistance",
            PropertyMode.STATE,
            EnumSet.of(
                    Target.MOBILE,
                    Target.COBIJS
            ),
            Access.READ_ONLY,
            Converters.DoubleConverter,
            null,
            Serializers.DoubleSerializer
    );

    public static final Property<Double> ridingDuration = new Property<>(
            innerInstance, (byte)0x04, "ridingDuration",
            PropertyMode.STATE,
            EnumSet.of(
                    Target.MOBILE,
                    Target.COBIJS
            ),
            Access.READ_ONLY,
            Converters.DoubleConverter,
            null,
            Serializers.DoubleSerializer
    );

    public static final Property<Double> averageSpeed = new Property<>(
            innerInstance, (byte)0x05, "averageSpeed",
            PropertyMode.STATE,
            EnumSet.of(
                    Target.MOBILE,
                    Target.COBIJS
            ),
            Access.READ_ONLY,
            Converters.DoubleConverter,
            null,
            Serializers.DoubleSerializer
    );

    /**
     * Ids 0x06 to 0x09 carry the Average struct instead of a Double and list MOBILE as their only
     * target, so COBIJS is not among their targets.
     */
    public static final Property<Average> averageCadence = new Property<>(
            innerInstance, (byte)0x06, "averageCadence",
            PropertyMode.STATE,
            EnumSet.of(
                    Target.MOBILE
            ),
            Access.READ_ONLY,
            Converters.AverageConverter,
            null,
            Serializers.AverageSerializer
    );

    public static final Property<Average> averageHeartRate = new Property<>(
            innerInstance, (byte)0x07, "averageHeartRate",
            PropertyMode.STATE,
            EnumSet.of(
                    Target.MOBILE
            ),
            Access.READ_ONLY,
            Converters.AverageConverter,
            null,
            Serializers.AverageSerializer
    );

    public static final Property<Average> averageUserPower = new Property<>(
            innerInstance, (byte)0x08, "averageUserPower",
            PropertyMode.STATE,
            EnumSet.of(
                    Target.MOBILE
            ),
            Access.READ_ONLY,
            Converters.AverageConverter,
            null,
            Serializers.AverageSerializer
    );

    public static final Property<Average> averageBurnRate = new Property<>(
            innerInstance, (byte)0x09, "averageBurnRate",
            PropertyMode.STATE,
            EnumSet.of(
                    Target.MOBILE
            ),
            Access.READ_ONLY,
            Converters.AverageConverter,
            null,
            Serializers.AverageSerializer
    );


    @Override
    public List<Property> properties() {
        // Returns a new fixed-size list on every call, in id order from status at 0x00 to
        // averageBurnRate at 0x09. A property added to the class appears here only if it is also
        // appended to this list.
        return Arrays.asList(
                status,
                calories,
                ascent,
                ridingDistance,
                ridingDuration,
                averageSpeed,
                averageCadence,
                averageHeartRate,
                averageUserPower,
                averageBurnRate
        );
    }
}
