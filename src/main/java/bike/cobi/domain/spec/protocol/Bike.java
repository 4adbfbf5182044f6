/*
 * Declares the bike-description channel, addressed to the phone subject, as one shared instance
 * with six read-only state properties numbered 0x00 to 0x05. Only type is also targeted at COBIJS;
 * the other five are mobile-only.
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
import bike.cobi.domain.spec.protocol.types.enums.BikeType;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;

public final class Bike extends Channel {
    /**
     * This field is declared before the properties because static fields initialize top to bottom.
     * If it were placed below them, each Property would get a null owner.
     */
    private static final Bike innerInstance = new Bike((byte) 0x14, "bike", Subject.PHONE);
    /**
     * This property is enum-valued and has no V2 converter, so null is passed in that slot.
     */
    public static final Property<BikeType> type = new Property<>(innerInstance, (byte) 0x00, "type", PropertyMode.STATE, EnumSet.of(Target.MOBILE, Target.COBIJS), Access.READ_ONLY, Converters.BikeTypeConverter, null, Serializers.BikeTypeSerializer);
    public static final Property<String> manufacturer = new Property<>(innerInstance, (byte) 0x01, "manufacturer", PropertyMode.STATE, EnumSet.of(Target.MOBILE), Access.READ_ONLY, Converters.StringUtf8Converter, ConvertersV2.StringUtf8Converter, Serializers.StringUtf8Serializer);
    public static final Property<String> model = new Property<>(innerInstance, (byte) 0x02, "model", PropertyMode.STATE, EnumSet.of(Target.MOBILE), Access.READ_ONLY, Converters.StringUtf8Converter, ConvertersV2.StringUtf8Converter, Serializers.StringUtf8Serializer);
    /**
     * The value is carried as a Short through the 16-bit integer converter and serializer. A value
     * above 32767 does not fit this type.
     */
    public static final Property<Short> wheelCircumference = new Property<>(innerInstance, (byte) 0x03, "wheelCircumference", PropertyMode.STATE, EnumSet.of(Target.MOBILE), Access.READ_ONLY, Converters.Int16Converter, null, Serializers.Int16Serializer);
    public static final Property<String> name = new Property<>(innerInstance, (byte) 0x04, "name", PropertyMode.STATE, EnumSet.of(Target.MOBILE), Access.READ_ONLY, Converters.StringUtf8Converter, ConvertersV2.StringUtf8Converter, Serializers.StringUtf8Serializer);
    /**
     * Like wheelCircumference, this property has no V2 converter. Only the three string properties
     * on this channel pass one.
     */
    public static final Property<Double> weight = new Property<>(innerInstance, (byte) 0x05, "weight", PropertyMode.STATE, EnumSet.of(Target.MOBILE), Access.READ_ONLY, Converters.DoubleConverter, null, Serializers.DoubleSerializer);

    private Bike(byte pid, String channelName, Subject subject) {
        super(pid, channelName, subject);
    }

    /**
     * This is the only way to obtain the channel, because the constructor is private.
     */
    public static Bike channel() {
        return innerInstance;
    }

    /**
     * Returns a new fixed-size list in id order on each call, so callers cannot add to or remove
     * from it.
     */
    @Override
    public List<Property> properties() {
        return Arrays.asList(type, manufacturer, model, wheelCircumference, name, weight);
    }
}
