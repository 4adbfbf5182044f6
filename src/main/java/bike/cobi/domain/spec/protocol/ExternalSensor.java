/*
 * Declares the phone-side external-sensor channel. It has three ExternalSensorState properties for
 * cadence, speed and heart rate, followed by three Double readings. All six are read-only,
 * mobile-only state and pass null for the V2 converter.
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
import bike.cobi.domain.spec.protocol.types.structs.ExternalSensorState;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;

public final class ExternalSensor extends Channel {
    /**
     * This field is declared ahead of the properties so their constructors receive this instance
     * rather than null.
     */
    private static final ExternalSensor innerInstance = new ExternalSensor((byte) 0x16, "externalSensor", Subject.PHONE);
    /**
     * The three state properties share one converter and serializer pair, so a change to the
     * ExternalSensorState encoding affects all of them.
     */
    public static final Property<ExternalSensorState> cadenceState = new Property<>(innerInstance, (byte) 0x00, "cadenceState", PropertyMode.STATE, EnumSet.of(Target.MOBILE), Access.READ_ONLY, Converters.ExternalSensorStateConverter, null, Serializers.ExternalSensorStateSerializer);
    public static final Property<ExternalSensorState> speedState = new Property<>(innerInstance, (byte) 0x01, "speedState", PropertyMode.STATE, EnumSet.of(Target.MOBILE), Access.READ_ONLY, Converters.ExternalSensorStateConverter, null, Serializers.ExternalSensorStateSerializer);
    public static final Property<ExternalSensorState> heartrateState = new Property<>(innerInstance, (byte) 0x02, "heartrateState", PropertyMode.STATE, EnumSet.of(Target.MOBILE), Access.READ_ONLY, Converters.ExternalSensorStateConverter, null, Serializers.ExternalSensorStateSerializer);
    /**
     * The value properties run heartrate, speed, cadence, which is the reverse of the state
     * properties' order. Ids therefore do not pair up by offset.
     */
    public static final Property<Double> heartrate = new Property<>(innerInstance, (byte) 0x03, "heartrate", PropertyMode.STATE, EnumSet.of(Target.MOBILE), Access.READ_ONLY, Converters.DoubleConverter, null, Serializers.DoubleSerializer);
    public static final Property<Double> speed = new Property<>(innerInstance, (byte) 0x04, "speed", PropertyMode.STATE, EnumSet.of(Target.MOBILE), Access.READ_ONLY, Converters.DoubleConverter, null, Serializers.DoubleSerializer);
    public static final Property<Double> cadence = new Property<>(innerInstance, (byte) 0x05, "cadence", PropertyMode.STATE, EnumSet.of(Target.MOBILE), Access.READ_ONLY, Converters.DoubleConverter, null, Serializers.DoubleSerializer);

    private ExternalSensor(byte pid, String channelName, Subject subject) {
        super(pid, channelName, subject);
    }

    /**
     * Returns the shared instance that the properties were built with.
     */
    public static ExternalSensor channel() {
        return innerInstance;
    }

    @Override
    public List<Property> properties() {
        // Returns ids 0x00 to 0x05, in order, in a new fixed-size list.
        return Arrays.asList(cadenceState, speedState, heartrateState, heartrate, speed, cadence);
    }
}
