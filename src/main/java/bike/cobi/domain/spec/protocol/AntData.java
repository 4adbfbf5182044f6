/*
 * Defines the hub channel with byte id 0x0e and name "antData" as one shared Channel instance,
 * plus eight read-only transient Property descriptors with ids 0 to 7, all targeting MOBILE and
 * NRF51. Four hold measurement structs: heart rate, combined speed and cadence, speed, and
 * cadence. The other four hold the add-prefixed structs for battery, cumulative operating time,
 * serial number and product id. Each property supplies one converter and one serializer and passes
 * null for the second converter. innerInstance is declared first so the property initializers
 * receive it, and properties() returns them in id order.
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
import bike.cobi.domain.spec.protocol.types.structs.AntDataAddBattery;
import bike.cobi.domain.spec.protocol.types.structs.AntDataAddCumOpTime;
import bike.cobi.domain.spec.protocol.types.structs.AntDataAddProductId;
import bike.cobi.domain.spec.protocol.types.structs.AntDataAddSerialNumber;
import bike.cobi.domain.spec.protocol.types.structs.AntDataCadence;
import bike.cobi.domain.spec.protocol.types.structs.AntDataHeartRate;
import bike.cobi.domain.spec.protocol.types.structs.AntDataSpeed;
import bike.cobi.domain.spec.protocol.types.structs.AntDataSpeedCadence;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;

@SuppressWarnings("unchecked")
public final class AntData extends Channel {

    /**
     * Channel id 0x0e, one above the ant channel's 0x0d. It must stay above the Property fields,
     * because those initializers read it and static fields are set in textual order.
     */
    private static final AntData innerInstance = new AntData((byte) 0x0e, "antData", Subject.HUB);

    public static AntData channel() {
        return innerInstance;
    }

    /**
     * Byte ids 0 to 5 are also used by the properties of the ant channel, so an id alone does not
     * single out a property across channels; the owning channel is passed alongside it.
     */
    public static final Property<AntDataHeartRate> heartRate = new Property<>(
            innerInstance,
            (byte) 0,
            "heartRate",
            PropertyMode.TRANSIENT, EnumSet.of(Target.MOBILE, Target.NRF51), Access.READ_ONLY,
            Converters.AntDataHeartRateConverter,
            null,
            Serializers.AntDataHeartRateSerializer
    );

    /**
     * Id 1 carries speed and cadence together in one struct, while speed and cadence below have
     * their own ids, 2 and 3, and their own struct types.
     */
    public static final Property<AntDataSpeedCadence> speedCadence = new Property<>(
            innerInstance,
            (byte) 1,
            "speedCadence",
            PropertyMode.TRANSIENT, EnumSet.of(Target.MOBILE, Target.NRF51), Access.READ_ONLY,
            Converters.AntDataSpeedCadenceConverter,
            null,
            Serializers.AntDataSpeedCadenceSerializer
    );

    public static final Property<AntDataSpeed> speed = new Property<>(
            innerInstance,
            (byte) 2,
            "speed",
            PropertyMode.TRANSIENT, EnumSet.of(Target.MOBILE, Target.NRF51), Access.READ_ONLY,
            Converters.AntDataSpeedConverter,
            null,
            Serializers.AntDataSpeedSerializer
    );

    public static final Property<AntDataCadence> cadence = new Property<>(
            innerInstance,
            (byte) 3,
            "cadence",
            PropertyMode.TRANSIENT, EnumSet.of(Target.MOBILE, Target.NRF51), Access.READ_ONLY,
            Converters.AntDataCadenceConverter,
            null,
            Serializers.AntDataCadenceSerializer
    );

    /**
     * Ids 4 to 7 are the add-prefixed structs, each with a matching converter and serializer pair
     * named after its type.
     */
    public static final Property<AntDataAddBattery> addBattery = new Property<>(
            innerInstance,
            (byte) 4,
            "addBattery",
            PropertyMode.TRANSIENT, EnumSet.of(Target.MOBILE, Target.NRF51), Access.READ_ONLY,
            Converters.AntDataAddBatteryConverter,
            null,
            Serializers.AntDataAddBatterySerializer
    );

    public static final Property<AntDataAddCumOpTime> addCumOpTime = new Property<>(
            innerInstance,
            (byte) 5,
            "addCumOpTime",
            PropertyMode.TRANSIENT, EnumSet.of(Target.MOBILE, Target.NRF51), Access.READ_ONLY,
            Converters.AntDataAddCumOpTimeConverter,
            null,
            Serializers.AntDataAddCumOpTimeSerializer
    );

    public static final Property<AntDataAddSerialNumber> addSerialNumber = new Property<>(
            innerInstance,
            (byte) 6,
            "addSerialNumber",
            PropertyMode.TRANSIENT, EnumSet.of(Target.MOBILE, Target.NRF51), Access.READ_ONLY,
            Converters.AntDataAddSerialNumberConverter,
            null,
            Serializers.AntDataAddSerialNumberSerializer
    );

    /**
     * The last id, 7. A new entry would take 8 and must also be listed in properties().
     */
    public static final Property<AntDataAddProductId> addProductId = new Property<>(
            innerInstance,
            (byte) 7,
            "addProductId",
            PropertyMode.TRANSIENT, EnumSet.of(Target.MOBILE, Target.NRF51), Access.READ_ONLY,
            Converters.AntDataAddProductIdConverter,
            null,
            Serializers.AntDataAddProductIdSerializer
    );

    @Override
    public List<Property> properties() {
        // Builds a new fixed-size list on each call in id order, so add or remove on it throws
        // UnsupportedOperationException. A field left out here is missing from the result.
        return Arrays.asList(
                heartRate,
                speedCadence,
                speed,
                cadence,
                addBattery,
                addCumOpTime,
                addSerialNumber,
                addProductId
        );
    }

    /**
     * Private so that innerInstance is the only instance; it passes id, name and subject straight
     * to Channel.
     */
    private AntData(byte id, String name, Subject subject) {
        super(id, name, subject);
    }

}
