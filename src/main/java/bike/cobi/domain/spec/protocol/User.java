/*
 * Defines the user channel as one shared instance and declares sixteen typed properties on it,
 * with byte ids 0 to 15. Every property here is STATE and READ_ONLY and targets MOBILE;
 * temperatureUnit and lengthUnit also target COBIJS. Each property carries a converter for binary
 * encoding and a serializer for plain objects. Only email and name also supply a second-version
 * converter; for version two, the rest fall back to their first converter. Each property holds a
 * reference to the shared instance, so Property.path() gives paths such as "user/gender".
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
import bike.cobi.domain.spec.protocol.types.bitfields.UserRoles;
import bike.cobi.domain.spec.protocol.types.enums.Gender;
import bike.cobi.domain.spec.protocol.types.enums.MeasurementUnit;
import bike.cobi.domain.spec.protocol.types.enums.TemperatureUnit;
import bike.cobi.domain.spec.protocol.types.structs.Name;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * Final, with a private constructor, so innerInstance is the only User object that exists.
 * Equality with other channels still goes by byte id, path and subject, as Channel defines.
 */
public final class User extends Channel {

    /**
     * Private so that channel() is the only way to reach the channel; the byte id, path and
     * subject are fixed in the single call below.
     */
    private User(byte byteId, String path, Subject subject) {
        super(byteId, path, subject);
    }

    /**
     * Must stay above the property fields. Static fields initialize in text order, so each
     * Property constructor below receives this instance. If it were moved below them, every
     * property's channel would be null, and path() would read "null/gender".
     */
    private final static User innerInstance = new User((byte) 0x13, "user", Subject.PHONE);

    /**
     * Returns the single shared instance, so every caller sees the same channel and the same
     * property objects.
     */
    public static User channel() {
        return innerInstance;
    }

    /**
     * Mobile gender
     */
    public final static Property<Gender>
        gender = new Property<>(innerInstance, (byte) 0, "gender", PropertyMode.STATE, EnumSet.of(Target.MOBILE), Access.READ_ONLY, Converters.GenderConverter, null, Serializers.GenderSerializer);

    /**
     * Mobile birthday
     */
    public final static Property<Integer>
        birthday = new Property<>(innerInstance, (byte) 1, "birthday", PropertyMode.STATE, EnumSet.of(Target.MOBILE), Access.READ_ONLY, Converters.Int32Converter, null, Serializers.Int32Serializer);

    /**
     * Mobile height
     */
    public final static Property<Double>
        height = new Property<>(innerInstance, (byte) 2, "height", PropertyMode.STATE, EnumSet.of(Target.MOBILE), Access.READ_ONLY, Converters.Decimal2Converter, null, Serializers.Decimal2Serializer);

    /**
     * Mobile weight
     */
    public final static Property<Double>
        weight = new Property<>(innerInstance, (byte) 3, "weight", PropertyMode.STATE, EnumSet.of(Target.MOBILE), Access.READ_ONLY, Converters.Decimal2Converter, null, Serializers.Decimal2Serializer);

    /**
     * Resting heart rate
     */
    public final static Property<Short>
        restingHeartRate = new Property<>(innerInstance, (byte) 4, "restingHeartRate", PropertyMode.STATE, EnumSet.of(Target.MOBILE), Access.READ_ONLY, Converters.Uint8Converter, null, Serializers.Uint8Serializer);

    /**
     * Max heart rate
     */
    public final static Property<Short>
        maxHeartRate = new Property<>(innerInstance, (byte) 5, "maxHeartRate", PropertyMode.STATE, EnumSet.of(Target.MOBILE), Access.READ_ONLY, Converters.Uint8Converter, null, Serializers.Uint8Serializer);

    /**
     * Min cadence
     */
    public final static Property<Short>
        minCadence = new Property<>(innerInstance, (byte) 6, "minCadence", PropertyMode.STATE, EnumSet.of(Target.MOBILE), Access.READ_ONLY, Converters.Uint8Converter, null, Serializers.Uint8Serializer);

    /**
     * Max cadence
     */
    public final static Property<Short>
        maxCadence = new Property<>(innerInstance, (byte) 7, "maxCadence", PropertyMode.STATE, EnumSet.of(Target.MOBILE), Access.READ_ONLY, Converters.Uint8Converter, null, Serializers.Uint8Serializer);

    /**
     * Temperature unit
     */
    public final static Property<TemperatureUnit>
        temperatureUnit = new Property<>(innerInstance, (byte) 8, "temperatureUnit", PropertyMode.STATE, EnumSet.of(Target.MOBILE, Target.COBIJS), Access.READ_ONLY, Converters.TemperatureUnitConverter, null, Serializers.TemperatureUnitSerializer);

    /**
     * Length unit
     */
    public final static Property<MeasurementUnit>
        lengthUnit = new Property<>(innerInstance, (byte) 9, "lengthUnit", PropertyMode.STATE, EnumSet.of(Target.MOBILE, Target.COBIJS), Access.READ_ONLY, Converters.MeasurementUnitConverter, null, Serializers.MeasurementUnitSerializer);

    /**
     * Weight unit
     */
    public final static Property<MeasurementUnit>
        weightUnit = new Property<>(innerInstance, (byte) 10, "weightUnit", PropertyMode.STATE, EnumSet.of(Target.MOBILE), Access.READ_ONLY, Converters.MeasurementUnitConverter, null, Serializers.MeasurementUnitSerializer);

    /**
     * The roles that are able to be granted
     */
    public final static Property<Set<UserRoles>>
        roles = new Property<>(innerInstance, (byte) 11, "roles", PropertyMode.STATE, EnumSet.of(Target.MOBILE), Access.READ_ONLY, Converters.UserRolesConverter, null, Serializers.UserRolesSerializer);

    /**
     * The primary email address on file for the user
     * String
     */
    public final static Property<String>
        email = new Property<>(innerInstance, (byte) 12, "email", PropertyMode.STATE, EnumSet.of(Target.MOBILE), Access.READ_ONLY, Converters.StringUtf8Converter, ConvertersV2.StringUtf8Converter, Serializers.StringUtf8Serializer);

    /**
     * Name on their account
     */
    public final static Property<Name>
        name = new Property<>(innerInstance, (byte) 13, "name", PropertyMode.STATE, EnumSet.of(Target.MOBILE), Access.READ_ONLY, Converters.NameConverter, ConvertersV2.NameConverter, Serializers.NameSerializer);

    /**
     * Approved to use private data for better notifications
     * Boolean
     */
    public final static Property<Boolean>
        sharePrivateData = new Property<>(innerInstance, (byte) 14, "sharePrivateData", PropertyMode.STATE, EnumSet.of(Target.MOBILE), Access.READ_ONLY, Converters.BooleanConverter, null, Serializers.BooleanSerializer);

    /**
     * Whether or not they have acknowledged the safety info at pairing time
     * Boolean
     */
    public final static Property<Boolean>
        safetyAwarenessAcknowledged = new Property<>(innerInstance, (byte) 15, "safetyAwarenessAcknowledged", PropertyMode.STATE, EnumSet.of(Target.MOBILE), Access.READ_ONLY, Converters.BooleanConverter, null, Serializers.BooleanSerializer);

    @Override
    public List<Property> properties() {
        // Builds a new fixed-size list on each call, in byte-id order 0 to 15. Channel.getProperty
        // walks this list linearly and returns the first match. A property left out here cannot be
        // found by byte id or by name, even though its static field exists.
        return Arrays.asList(
            gender,
            birthday,
            height,
            weight,
            restingHeartRate,
            maxHeartRate,
            minCadence,
            maxCadence,
            temperatureUnit,
            lengthUnit,
            weightUnit,
            roles,
            email,
            name,
            sharePrivateData,
            safetyAwarenessAcknowledged
        );
    }
}
