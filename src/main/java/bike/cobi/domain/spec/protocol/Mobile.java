/*
 * Describes the phone's own channel as a singleton with nineteen read-only descriptors covering
 * device identity, location, motion sensors, environment readings and battery. The sensor values
 * are paired with Boolean availability descriptors that sit beside them in declaration order. Ids
 * do not follow declaration order, so properties() lists entries by position in the source, not by
 * id. Only the UTF-8 string descriptors supply a V2 converter; every other descriptor passes null
 * in that slot.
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
import bike.cobi.domain.spec.protocol.types.enums.MobileOs;
import bike.cobi.domain.spec.protocol.types.structs.BatteryCondition;
import bike.cobi.domain.spec.protocol.types.structs.Location;
import bike.cobi.domain.spec.protocol.types.structs.Vector3d;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;

public final class Mobile extends Channel {

    /**
     * Must stay above the Property fields: each one captures innerInstance during static
     * initialisation, which runs in textual order.
     */
    private static final Mobile innerInstance = new Mobile(
        (byte) 16,
        "mobile",
        Subject.PHONE
    );

    public static Mobile channel() {
        return innerInstance;
    }

    private Mobile(byte id, String channelName, Subject subject) {
        super(id, channelName, subject);
    }

    /**
     * Like osVersion, this string descriptor carries both a V1 and a V2 UTF-8 converter.
     */
    public final static Property<String> model = new Property<>(
        innerInstance,
        (byte) 0,
        "model",
        PropertyMode.STATE,
        EnumSet.of(
            Target.MOBILE
        ),
        Access.READ_ONLY,
        Converters.StringUtf8Converter,
        ConvertersV2.StringUtf8Converter,
        Serializers.StringUtf8Serializer
    );

    public final static Property<MobileOs> os = new Property<>(
        innerInstance,
        (byte) 1,
        "os",
        PropertyMode.STATE,
        EnumSet.of(
            Target.MOBILE
        ),
        Access.READ_ONLY,
        Converters.MobileOsConverter,
        null,
        Serializers.MobileOsSerializer
    );

    public final static Property<String> osVersion = new Property<>(
        innerInstance,
        (byte) 2,
        "osVersion",
        PropertyMode.STATE,
        EnumSet.of(
            Target.MOBILE
        ),
        Access.READ_ONLY,
        Converters.StringUtf8Converter,
        ConvertersV2.StringUtf8Converter,
        Serializers.StringUtf8Serializer
    );

    /**
     * This descriptor, heading and locationAvailability are the only three in this channel whose
     * targets include COBIJS as well as MOBILE.
     */
    public final static Property<Location> location = new Property<>(
        innerInstance,
        (byte) 5,
        "location",
        PropertyMode.STATE,
        EnumSet.of(
            Target.MOBILE,
            Target.COBIJS
        ),
        Access.READ_ONLY,
        Converters.LocationConverter,
        null,
        Serializers.LocationSerializer
    );

    /**
     * Declared next to location but given id 12, so ids here cannot be inferred from position in
     * the file or in properties().
     */
    public final static Property<Double> heading = new Property<>(
        innerInstance,
        (byte) 12,
        "heading",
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
     * The availability descriptors are Boolean STATE values with ids 13, 14, 15, 18 and 19, each
     * declared right after the readings it accompanies.
     */
    public final static Property<Boolean> locationAvailability = new Property<>(
        innerInstance,
        (byte) 13,
        "locationAvailability",
        PropertyMode.STATE,
        EnumSet.of(
            Target.MOBILE,
            Target.COBIJS
        ),
        Access.READ_ONLY,
        Converters.BooleanConverter,
        null,
        Serializers.BooleanSerializer
    );

    /**
     * The only TRANSIENT descriptor in this channel; every other one is STATE.
     */
    public final static Property<Vector3d> acceleration = new Property<>(
        innerInstance,
        (byte) 3,
        "acceleration",
        PropertyMode.TRANSIENT,
        EnumSet.of(
            Target.MOBILE
        ),
        Access.READ_ONLY,
        Converters.Vector3dConverter,
        null,
        Serializers.Vector3dSerializer
    );

    public final static Property<Boolean> accelerationAvailability = new Property<>(
        innerInstance,
        (byte) 14,
        "accelerationAvailability",
        PropertyMode.STATE,
        EnumSet.of(
            Target.MOBILE
        ),
        Access.READ_ONLY,
        Converters.BooleanConverter,
        null,
        Serializers.BooleanSerializer
    );

    public final static Property<Vector3d> orientation = new Property<>(
        innerInstance,
        (byte) 4,
        "orientation",
        PropertyMode.STATE,
        EnumSet.of(
            Target.MOBILE
        ),
        Access.READ_ONLY,
        Converters.Vector3dConverter,
        null,
        Serializers.Vector3dSerializer
    );

    public final static Property<Boolean> orientationAvailability = new Property<>(
        innerInstance,
        (byte) 15,
        "orientationAvailability",
        PropertyMode.STATE,
        EnumSet.of(
            Target.MOBILE
        ),
        Access.READ_ONLY,
        Converters.BooleanConverter,
        null,
        Serializers.BooleanSerializer
    );

    /**
     * Motion and gravity are both followed by motionAvailability, and no separate Boolean
     * descriptor is declared for gravity.
     */
    public final static Property<Vector3d> motion = new Property<>(
        innerInstance,
        (byte) 16,
        "motion",
        PropertyMode.STATE,
        EnumSet.of(
            Target.MOBILE
        ),
        Access.READ_ONLY,
        Converters.Vector3dConverter,
        null,
        Serializers.Vector3dSerializer
    );

    public final static Property<Vector3d> gravity = new Property<>(
        innerInstance,
        (byte) 17,
        "gravity",
        PropertyMode.STATE,
        EnumSet.of(
            Target.MOBILE
        ),
        Access.READ_ONLY,
        Converters.Vector3dConverter,
        null,
        Serializers.Vector3dSerializer
    );

    public final static Property<Boolean> motionAvailability = new Property<>(
        innerInstance,
        (byte) 18,
        "motionAvailability",
        PropertyMode.STATE,
        EnumSet.of(
            Target.MOBILE
        ),
        Access.READ_ONLY,
        Converters.BooleanConverter,
        null,
        Serializers.BooleanSerializer
    );

    public final static Property<Double> atmosphericPressure = new Property<>(
        innerInstance,
        (byte) 8,
        "atmosphericPressure",
        PropertyMode.STATE,
        EnumSet.of(
            Target.MOBILE
        ),
        Access.READ_ONLY,
        Converters.DoubleConverter,
        null,
        Serializers.DoubleSerializer
    );

    public final static Property<Boolean> atmosphericPressureAvailability = new Property<>(
        innerInstance,
        (byte) 19,
        "atmosphericPressureAvailability",
        PropertyMode.STATE,
        EnumSet.of(
            Target.MOBILE
        ),
        Access.READ_ONLY,
        Converters.BooleanConverter,
        null,
        Serializers.BooleanSerializer
    );

    /**
     * An unsigned 8-bit value can reach 255, but a Java byte tops out at 127, so the Uint8
     * converter yields a Short. For example, a reading of 200 is held as 200 and not as -56.
     */
    public final static Property<Short> ambientLight = new Property<>(
        innerInstance,
        (byte) 9,
        "ambientLight",
        PropertyMode.STATE,
        EnumSet.of(
            Target.MOBILE
        ),
        Access.READ_ONLY,
        Converters.Uint8Converter,
        null,
        Serializers.Uint8Serializer
    );

    /**
     * A signed 8-bit value fits a Java byte as-is, so Int8 maps to Byte, with a range of -128 to
     * 127.
     */
    public final static Property<Byte> temperature = new Property<>(
        innerInstance,
        (byte) 7,
        "temperature",
        PropertyMode.STATE,
        EnumSet.of(
            Target.MOBILE
        ),
        Access.READ_ONLY,
        Converters.Int8Converter,
        null,
        Serializers.Int8Serializer
    );

    public final static Property<Short> proximity = new Property<>(
        innerInstance,
        (byte) 10,
        "proximity",
        PropertyMode.STATE,
        EnumSet.of(
            Target.MOBILE
        ),
        Access.READ_ONLY,
        Converters.Uint8Converter,
        null,
        Serializers.Uint8Serializer
    );

    /**
     * A struct-typed descriptor with its own converter and serializer, and no V2 converter.
     */
    public final static Property<BatteryCondition> batteryState = new Property<>(
        innerInstance,
        (byte) 11,
        "batteryState",
        PropertyMode.STATE,
        EnumSet.of(
            Target.MOBILE
        ),
        Access.READ_ONLY,
        Converters.BatteryConditionConverter,
        null,
        Serializers.BatteryConditionSerializer
    );

    @Override
    public List<Property> properties() {
        // Returns a new fixed-size list of the nineteen descriptors in declaration order, for
        // example location (id 5) before heading (id 12) and acceleration (id 3). Each id appears
        // once in this list, and a descriptor left out of it is not reported for this channel.
        return Arrays.asList(
            model,
            os,
            osVersion,
            location,
            heading,
            locationAvailability,
            acceleration,
            accelerationAvailability,
            orientation,
            orientationAvailability,
            motion,
            gravity,
            motionAvailability,
            atmosphericPressure,
            atmosphericPressureAvailability,
            ambientLight,
            temperature,
            proximity,
            batteryState
        );
    }
}
