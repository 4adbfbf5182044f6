/*
 * Declares the ride channel: one shared instance and twenty-four static Property descriptors bound
 * to it, all with STATE mode and READ_ONLY access, so nothing in this channel is declared
 * writable. Every descriptor targets MOBILE, and speed, userPower, heartRate and cadence, plus the
 * three availability flags, also target COBIJS. Each passes null in the slot where the other
 * channels can pass a ConvertersV2 converter, and ConvertersV2 is not imported here. channel()
 * returns the instance, and properties() lists the descriptors in declaration order rather than id
 * order.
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
import bike.cobi.domain.spec.protocol.types.enums.ActivityType;
import bike.cobi.domain.spec.protocol.types.enums.GearShiftSuggestion;
import bike.cobi.domain.spec.protocol.types.enums.SpeedSource;
import bike.cobi.domain.spec.protocol.types.structs.CadenceLevel;
import bike.cobi.domain.spec.protocol.types.structs.FitnessLevel;
import bike.cobi.domain.spec.protocol.types.structs.Location;
import bike.cobi.domain.spec.protocol.types.structs.UserPowerLevel;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;

/**
 * Final with a private constructor, so innerInstance is the only RideService. Property ids are
 * distinct: 0x00 through 0x16 are each used once, 0x18 is taken by speedSource, and 0x17 is
 * unused. There are fourteen Double, three Boolean, four struct (FitnessLevel, CadenceLevel,
 * UserPowerLevel, Location) and three enum (GearShiftSuggestion, SpeedSource, ActivityType)
 * descriptors. Each is paired with the converter and serializer for its own type.
 */
public final class RideService extends Channel {

	/**
	 * Must stay above all descriptors. Each of them reads this field while the class initializes,
	 * and a field declared later would still hold null at that point.
	 */
	private static final RideService innerInstance = new RideService();

    //members

	//ride calculations, sensors
	public static final Property<Double> roadRoughness = new Property<>(innerInstance, (byte) 0x00, "roadRoughness", PropertyMode.STATE,
	                                                                             EnumSet.of(Target.MOBILE),
		                                                                             Access.READ_ONLY, Converters.DoubleConverter,
                                                                                 null,
                                                                                 Serializers.DoubleSerializer);

    /**
     * All fourteen Double descriptors, from roadRoughness to cadence, reference the same
     * DoubleConverter and DoubleSerializer fields. A change to either therefore reaches every one
     * of them at once.
     */
    public static final Property<Double> caloriesBurnRate = new Property<>(innerInstance, (byte) 0x01, "caloriesBurnRate", PropertyMode.STATE,
	                                                                                                 EnumSet.of(Target.MOBILE),
	                                                                                     Access.READ_ONLY, Converters.DoubleConverter,
	                                                                                     null,
	                                                                                     Serializers.DoubleSerializer);
    /**
     * First struct-typed descriptor. Its FitnessLevel value has a dedicated converter and
     * serializer rather than the shared Double ones.
     */
    public static final Property<FitnessLevel> fitnessLevel = new Property<>(innerInstance, (byte) 0x02, "fitnessLevel", PropertyMode.STATE,
	                                                                                                 EnumSet.of(Target.MOBILE),
	                                                                                Access.READ_ONLY, Converters.FitnessLevelConverter,
	                                                                                null,
	                                                                                Serializers.FitnessLevelSerializer);

    /**
     * cadenceLevel (0x03) is a separate struct descriptor from the Double cadence at 0x11. They
     * differ in type, id and targets, since only cadence also lists COBIJS.
     */
    public static final Property<CadenceLevel> cadenceLevel = new Property<>(innerInstance, (byte) 0x03, "cadenceLevel", PropertyMode.STATE,
	                                                                                                 EnumSet.of(Target.MOBILE),
	                                                             Access.READ_ONLY, Converters.CadenceLevelConverter,
	                                                         null,
	                                                         Serializers.CadenceLevelSerializer);

    public static final Property<Double> slope = new Property<>(innerInstance, (byte) 0x04, "slope", PropertyMode.STATE,
	                                                                                                 EnumSet.of(Target.MOBILE),
	                                                           Access.READ_ONLY, Converters.DoubleConverter,
	                                                           null,
	                                                           Serializers.DoubleSerializer);


    public static final Property<Double> handlebarAngle = new Property<>(innerInstance, (byte) 0x05, "handlebarAngle", PropertyMode.STATE,
                                                                                             EnumSet.of(Target.MOBILE),
                                                                Access.READ_ONLY, Converters.DoubleConverter,
                                                                null,
                                                                Serializers.DoubleSerializer);

    /**
     * Enum-typed like speedSource and activity. gearShiftSuggestion at 0x06 closes the contiguous
     * block 0x00 to 0x06 before the speed group.
     */
    public static final Property<GearShiftSuggestion> gearShiftSuggestion = new Property<>(innerInstance, (byte) 0x06, "gearShiftSuggestion", PropertyMode.STATE,
	                                                                                                 EnumSet.of(Target.MOBILE),
	                                                                Access.READ_ONLY, Converters.GearShiftSuggestionConverter,
	                                                                null,
	                                                                Serializers.GearShiftSuggestionSerializer);

    //naviflux
    public static final Property<Double> speed = new Property<>(innerInstance, (byte) 0x07, "speed", PropertyMode.STATE,
	                                                                                           EnumSet.of(Target.COBIJS, Target.MOBILE),
	                                                                   Access.READ_ONLY, Converters.DoubleConverter,
                                                                null,
                                                                Serializers.DoubleSerializer);
	//naviflux
	public static final Property<SpeedSource> speedSource = new Property<>(innerInstance, (byte) 0x18, "speedSource", PropertyMode.STATE,
		EnumSet.of(Target.MOBILE),
		Access.READ_ONLY, Converters.SpeedSourceConverter,
		null,
		Serializers.SpeedSourceSerializer);

    //naviflux
	public static final Property<Double> climbRate = new Property<>(innerInstance, (byte) 0x08, "climbRate", PropertyMode.STATE,
		EnumSet.of(Target.MOBILE),
		Access.READ_ONLY, Converters.DoubleConverter,
		null,
		Serializers.DoubleSerializer);


    //naviflux
    public static final Property<Double> userPower = new Property<>(innerInstance, (byte) 0x09, "userPower", PropertyMode.STATE,
	                                                                              EnumSet.of(Target.COBIJS, Target.MOBILE),
	                                                                Access.READ_ONLY, Converters.DoubleConverter,
	                                                                null,
	                                                                Serializers.DoubleSerializer);

	//naviflux
	public static final Property<Boolean> userPowerAvailability = new Property<>(innerInstance,
				(byte) 0x14,
				"userPowerAvailability",
				PropertyMode.STATE,
                EnumSet.of(Target.COBIJS, Target.MOBILE),
				Access.READ_ONLY,
				Converters.BooleanConverter,
				null,
				Serializers.BooleanSerializer);

    //naviflux
    public static final Property<Double> heading = new Property<>(innerInstance, (byte) 0x0A, "heading", PropertyMode.STATE,
	                                                                              EnumSet.of(Target.MOBILE),
	                                                                Access.READ_ONLY, Converters.DoubleConverter,
	                                                                null,
	                                                                Serializers.DoubleSerializer);

    /**
     * activity takes 0x0B, right after heading at 0x0A. The ids from speed onward run contiguously
     * if the availability flags and speedSource, which have higher ids, are set aside.
     */
    public static final Property<ActivityType> activity = new Property<>(innerInstance, (byte) 0x0B, "activity", PropertyMode.STATE,
	                                                                                    EnumSet.of(Target.MOBILE),
	                                                         Access.READ_ONLY, Converters.ActivityTypeConverter,
                                                     null,
                                                     Serializers.ActivityTypeSerializer);

    //ride calculations, sensors
    public static final Property<Double> calories = new Property<>(innerInstance, (byte) 0x0C, "calories", PropertyMode.STATE,
	                                                              EnumSet.of(Target.MOBILE),
	                                       Access.READ_ONLY, Converters.DoubleConverter,
                                   null,
                                   Serializers.DoubleSerializer);

    /**
     * ascent, ridingDistance and ridingDuration (0x0D to 0x0F) follow calories at 0x0C. All are
     * MOBILE-only Double values using the shared Double converter and serializer.
     */
    public static final Property<Double> ascent = new Property<>(innerInstance, (byte) 0x0D, "ascent", PropertyMode.STATE,
	                                                          EnumSet.of(Target.MOBILE),
	                                       Access.READ_ONLY, Converters.DoubleConverter,
                                   null,
                                   Serializers.DoubleSerializer);

    public static final Property<Double> ridingDistance = new Property<>(innerInstance, (byte) 0x0E, "ridingDistance", PropertyMode.STATE,
	                                                                                 EnumSet.of(Target.MOBILE),
	                                       Access.READ_ONLY, Converters.DoubleConverter,
                                   null,
                                   Serializers.DoubleSerializer);

    public static final Property<Double> ridingDuration = new Property<>(innerInstance, (byte) 0x0F, "ridingDuration", PropertyMode.STATE,
	                                                                                 EnumSet.of(Target.MOBILE),
	                                       Access.READ_ONLY, Converters.DoubleConverter,
                                   null,
                                   Serializers.DoubleSerializer);

    //sensors
    public static final Property<Double> heartRate = new Property<>(innerInstance, (byte) 0x10, "heartRate", PropertyMode.STATE,
	                                                               EnumSet.of(Target.COBIJS, Target.MOBILE),
	                                                               Access.READ_ONLY, Converters.DoubleConverter,
                                                               null,
                                                               Serializers.DoubleSerializer);

	/**
	 * Declared beside heartRate (0x10) but numbered 0x15. Ids are not assigned in declaration
	 * order, so the next free id has to be found by scanning all fields, not by adding one to the
	 * last declared id. It lists the same two targets as heartRate.
	 */
	public static final Property<Boolean> heartRateAvailability = new Property<>(innerInstance,
	                                                                             (byte) 0x15,
	                                                                             "heartRateAvailability",
	                                                                             PropertyMode.STATE,
	                                                                             EnumSet.of(Target.COBIJS,
	                                                                                        Target.MOBILE),
	                                                                             Access.READ_ONLY,
	                                                                             Converters.BooleanConverter,
	                                                                             null,
	                                                                             Serializers.BooleanSerializer);

    //sensors
    public static final Property<Double> cadence = new Property<>(innerInstance, (byte) 0x11, "cadence", PropertyMode.STATE,
	                                                             EnumSet.of(Target.COBIJS, Target.MOBILE),
	                                                             Access.READ_ONLY, Converters.DoubleConverter,
                                                         null,
                                                         Serializers.DoubleSerializer);

    /**
     * Same layout as heartRateAvailability, at 0x16 next to cadence (0x11), with the same COBIJS
     * and MOBILE targets as cadence.
     */
    public static final Property<Boolean> cadenceAvailability = new Property<>(innerInstance,
                                                                               (byte) 0x16,
                                                                               "cadenceAvailability",
                                                                               PropertyMode.STATE,
                                                                               EnumSet.of(Target.COBIJS,
                                                                                          Target.MOBILE),
                                                                               Access.READ_ONLY,
                                                                               Converters.BooleanConverter,
                                                                               null,
                                                                               Serializers.BooleanSerializer);

    /**
     * userPowerLevel (0x12) is a struct and targets MOBILE only. The Double userPower at 0x09 and
     * its availability flag also target COBIJS.
     */
    public static final Property<UserPowerLevel> userPowerLevel = new Property<>(innerInstance, (byte) 0x12, "userPowerLevel", PropertyMode.STATE,
	                                                                                             EnumSet.of(Target.MOBILE),
	                                                                       Access.READ_ONLY, Converters.UserPowerLevelConverter,
                                                                  null,
                                                                  Serializers.UserPowerLevelSerializer);

	/**
	 * location (0x13) is the last declared descriptor and also the last entry of properties(). Its
	 * Location struct uses LocationConverter and LocationSerializer.
	 */
	public static final Property<Location> location = new Property<>(innerInstance,
	                                                                                    (byte) 0x13,
	                                                                                    "location",
	                                                                                    PropertyMode.STATE,
	                                                                                    EnumSet.of(Target.MOBILE),
	                                                                                    Access.READ_ONLY,
	                                                                                    Converters.LocationConverter,
	                                                                                    null,
	                                                                                    Serializers.LocationSerializer);

    /**
     * Returns the single instance. Since the field is final and the constructor private, all calls
     * give the same object.
     */
    public static RideService channel(){
        return innerInstance;
    }

    /**
     * Private so that the only RideService is the one built for innerInstance.
     */
    private RideService() {
        // Hands the Channel superclass this channel's fixed identity: id 0x15, the name
        // rideService and Subject.PHONE as producer.
        super((byte)0x15, "rideService", Subject.PHONE);
    }

    /**
     * Lists all twenty-four descriptors in declaration order, which is not id order. For example,
     * speedSource (id 0x18) is the ninth entry, right after speed at 0x07, and
     * heartRateAvailability (0x15) follows heartRate (0x10). A new descriptor is included only if
     * it is also added here by hand.
     */
    @Override
    public List<Property> properties() {
        // Arrays.asList wraps the array built for this call's varargs, giving each caller a new
        // fixed-size list. set changes only that list, while add and remove throw
        // UnsupportedOperationException. The elements are the shared static descriptors
        // themselves.
        return Arrays.asList(
	        roadRoughness,
	        caloriesBurnRate,
	        fitnessLevel,
	        cadenceLevel,
	        slope,
	        handlebarAngle,
	        gearShiftSuggestion,
	        speed,
			speedSource,
	        climbRate,
	        userPower,
	        userPowerAvailability,
	        heading,
	        activity,
	        calories,
	        ascent,
	        ridingDistance,
	        ridingDuration,
	        heartRate,
	        heartRateAvailability,
	        cadence,
	        cadenceAvailability,
	        userPowerLevel,
                location

        );
    }
}
