/*
 * Declares the navigation channel as one shared instance and seventeen static Property descriptors
 * bound to it. Each descriptor is built from the same argument sequence: the channel instance, a
 * one-byte id distinct within this channel, a name string, a PropertyMode, an EnumSet of Target
 * values, an Access level, a converter, a second converter from ConvertersV2 or null, and a
 * serializer. channel() hands out the instance and properties() gathers all descriptors into one
 * list. Static fields initialize in declaration order, and that is what lets every descriptor
 * receive the already-built instance.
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
import bike.cobi.domain.spec.protocol.types.enums.AutoMode;
import bike.cobi.domain.spec.protocol.types.enums.GeocodingProvider;
import bike.cobi.domain.spec.protocol.types.enums.MapMode;
import bike.cobi.domain.spec.protocol.types.enums.MapNightStyle;
import bike.cobi.domain.spec.protocol.types.enums.MapStyle;
import bike.cobi.domain.spec.protocol.types.enums.NavigationStatus;
import bike.cobi.domain.spec.protocol.types.structs.BookmarkCollection;
import bike.cobi.domain.spec.protocol.types.structs.NavigationCommand;
import bike.cobi.domain.spec.protocol.types.structs.Route;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;

/**
 * Final and created only through its private constructor, so innerInstance is the sole
 * NavigationService. Sixteen descriptors are READ_ONLY with STATE mode, and control alone is
 * WRITE_ONLY and TRANSIENT. Five of them (route, eta, distanceToDestination, status, control) list
 * COBIJS next to MOBILE, and the other twelve list MOBILE only. A ConvertersV2 converter is
 * supplied for provider, version, roadName, roadType, route and bookmarks, and null is passed in
 * that slot for the remaining eleven.
 */
public final class NavigationService extends Channel {

	/**
	 * This has to be the first static field. Java runs static initializers top to bottom, and each
	 * descriptor below reads this field while the class initializes. If it were declared after
	 * them, it would still be null at that moment and every descriptor would be built with a null
	 * channel. Keep any new descriptor below this line.
	 */
	private static final NavigationService innerInstance = new NavigationService();

	//members

	/**
	 * Technical name of the navigation provider.
	 */
	public static final Property<String> provider = new Property<>(innerInstance, (byte) 0x00, "provider", PropertyMode.STATE,
	                                                                          EnumSet.of(Target.MOBILE),
	                                                                          Access.READ_ONLY,
	                                                                          Converters.StringUtf8Converter,
	                                                                          ConvertersV2.StringUtf8Converter,
	                                                                          Serializers.StringUtf8Serializer);
	/**
	 * Version of the navigation provider.
	 */
	public static final Property<String> version = new Property<>(innerInstance, (byte) 0x01, "version", PropertyMode.STATE,
	                                                                          EnumSet.of(Target.MOBILE),
	                                                                          Access.READ_ONLY,
	                                                                          Converters.StringUtf8Converter,
	                                                                          ConvertersV2.StringUtf8Converter,
	                                                                          Serializers.StringUtf8Serializer);
	/**
	 * Current road name.
	 */
	public static final Property<String> roadName = new Property<>(innerInstance, (byte) 0x02, "roadName", PropertyMode.STATE,
	                                                                             EnumSet.of(Target.MOBILE),
	                                                                             Access.READ_ONLY,
	                                                                             Converters.StringUtf8Converter,
	                                                                             ConvertersV2.StringUtf8Converter,
	                                                                             Serializers.StringUtf8Serializer);
	/**
	 * Current road type.
	 */
	public static final Property<String> roadType = new Property<>(innerInstance, (byte) 0x03, "roadType", PropertyMode.STATE,
	                                                                             EnumSet.of(Target.MOBILE),
	                                                                             Access.READ_ONLY,
	                                                                             Converters.StringUtf8Converter,
	                                                                             ConvertersV2.StringUtf8Converter,
	                                                                             Serializers.StringUtf8Serializer);
	/**
	 * Current activated route.
	 */
	public static final Property<Route> route = new Property<>(innerInstance, (byte) 0x05, "route", PropertyMode.STATE,
	                                                                             EnumSet.of(Target.COBIJS, Target.MOBILE),
	                                                                             Access.READ_ONLY,
	                                                                             Converters.RouteConverter,
	                                                                             ConvertersV2.RouteConverter,
	                                                                             Serializers.RouteSerializer);
	/**
	 * Geocoding provider currently used.
	 */
	public static final Property<GeocodingProvider> geocodingProvider = new Property<>(innerInstance, (byte) 0x07, "geocodingProvider", PropertyMode.STATE,
	                                                                             EnumSet.of(Target.MOBILE),
	                                                                             Access.READ_ONLY,
	                                                                             Converters.GeocodingProviderConverter,
	                                                                             null,
	                                                                             Serializers.GeocodingProviderSerializer);
	/**
	 * Indicates if the navigation library operates in offline mode.
	 */
	public static final Property<Boolean> offlineMode = new Property<>(innerInstance, (byte) 0x08, "offlineMode", PropertyMode.STATE,
	                                                              EnumSet.of(Target.MOBILE),
	                                                              Access.READ_ONLY,
	                                                              Converters.BooleanConverter,
	                                                              null,
	                                                              Serializers.BooleanSerializer);
	/**
	 * Estimated time of arrival.
	 */
	public static final Property<Integer> eta = new Property<>(innerInstance, (byte) 0x09, "eta", PropertyMode.STATE,
	                                                                             EnumSet.of(Target.COBIJS, Target.MOBILE),
	                                                                             Access.READ_ONLY,
	                                                                             Converters.Int32Converter,
	                                                                             null,
	                                                                             Serializers.Int32Serializer);
	/**
	 * Distance to the destination.
	 */
	public static final Property<Float> distanceToDestination = new Property<>(innerInstance, (byte) 0x0A, "distanceToDestination", PropertyMode.STATE,
	                                                                   EnumSet.of(Target.COBIJS,Target.MOBILE),
	                                                                   Access.READ_ONLY,
	                                                                   Converters.FloatConverter,
	                                                                   null,
	                                                                   Serializers.FloatSerializer);
	/**
	 * Status of the navigation.
	 */
	public static final Property<NavigationStatus> status = new Property<>(innerInstance, (byte) 0x0B, "status", PropertyMode.STATE,
	                                                                             EnumSet.of(Target.COBIJS, Target.MOBILE),
	                                                                             Access.READ_ONLY,
	                                                                             Converters.NavigationStatusConverter,
	                                                                             null,
	                                                                             Serializers.NavigationStatusSerializer);
	/**
	 * Mode of the map display.
	 */
	public static final Property<MapMode> displayMode = new Property<>(innerInstance, (byte) 0x0C, "displayMode", PropertyMode.STATE,
	                                                                             EnumSet.of(Target.MOBILE),
	                                                                             Access.READ_ONLY,
	                                                                             Converters.MapModeConverter,
	                                                                             null,
	                                                                             Serializers.MapModeSerializer);

	/**
	 * Navigation commands sent to the navigation.
	 */
	public static final Property<NavigationCommand> control = new Property<>(innerInstance, (byte) 0x0D, "control", PropertyMode.TRANSIENT,
	                                                                                    EnumSet.of(Target.COBIJS, Target.MOBILE),
	                                                                                    Access.WRITE_ONLY,
	                                                                                    Converters.NavigationCommandConverter,
	                                                                                    null,
	                                                                                    Serializers.NavigationCommandSerializer);

	/**
	 * Style of the navigation map.
	 */
	public static final Property<MapStyle> mapStyle = new Property<>(innerInstance, (byte) 0x0E, "mapStyle", PropertyMode.STATE,
	                                                                        EnumSet.of(Target.MOBILE),
	                                                                        Access.READ_ONLY,
	                                                                        Converters.MapStyleConverter,
	                                                                        null,
	                                                                        Serializers.MapStyleSerializer);

	/**
	 * Style of the navigation map on night mode.
	 */
	public static final Property<MapNightStyle> mapNightStyle = new Property<>(innerInstance, (byte) 0x0F, "mapNightStyle", PropertyMode.STATE,
	                                                                 EnumSet.of(Target.MOBILE),
	                                                                 Access.READ_ONLY,
	                                                                 Converters.MapNightStyleConverter,
	                                                                 null,
	                                                                 Serializers.MapNightStyleSerializer);

	/**
	 * Night mode configuration of the map.
	 */
	public static final Property<AutoMode> nightModeConfig = new Property<>(innerInstance, (byte) 0x10, "nightModeConfig", PropertyMode.STATE,
	                                                                                     EnumSet.of(Target.MOBILE),
	                                                                                     Access.READ_ONLY,
	                                                                                     Converters.AutoModeConverter,
	                                                                                     null,
	                                                                                     Serializers.AutoModeSerializer);

	/**
	 * Indicates if the guidance during navigation is enabled.
	 */
	public static final Property<Boolean> guidanceEnabled = new Property<>(innerInstance, (byte) 0x11, "guidanceEnabled", PropertyMode.STATE,
	                                                                       EnumSet.of(Target.MOBILE),
	                                                                       Access.READ_ONLY,
	                                                                       Converters.BooleanConverter,
	                                                                       null,
	                                                                       Serializers.BooleanSerializer);

	/**
	 * User clean bookmarks.
	 */
	public static final Property<BookmarkCollection> bookmarks = new Property<>(innerInstance, (byte) 0x12, "bookmarks", PropertyMode.STATE,
                                                                             EnumSet.of(Target.MOBILE),
                                                                             Access.READ_ONLY,
                                                                                             Converters.BookmarkCollectionConverter,
                                                                                             ConvertersV2.BookmarkCollectionConverter,
                                                                                             Serializers.BookmarkCollectionSerializer);

	/**
	 * Exposes the single instance to callers. Because the field is private and final, it cannot be
	 * reassigned, and every call yields the identical object.
	 */
	public static NavigationService channel(){
		// No lazy creation or locking is needed. Calling this static method triggers class
		// initialization, which the JVM completes once before the method body runs, so the field
		// is already set.
		return innerInstance;
	}

	/**
	 * Private so that no code outside the class can create a second navigation channel. The only
	 * call is the innerInstance initializer above.
	 */
	private NavigationService() {
		// Fixes this channel's identity for the Channel superclass: channel id 0x12, the name
		// navigationService and Subject.PHONE as producer. The producer is written here as a
		// constant, not taken as a constructor parameter the way RearLight takes it.
		super((byte)0x12, "navigationService", Subject.PHONE);
	}

	/**
	 * Returns every descriptor declared above, seventeen in all, in declaration order. In this
	 * class that is also ascending id order: 0x00 to 0x03, then 0x05, then 0x07 to 0x12, with 0x04
	 * and 0x06 absent. A new Property field appears here only if it is added to this list by hand,
	 * because the compiler does not check that the list is complete.
	 */
	@Override
	public List<Property> properties() {
		// Arrays.asList wraps the fresh varargs array created for each call, so each caller gets
		// its own fixed-size list. set replaces an element only in that caller's list, while add
		// or remove throw UnsupportedOperationException. The elements are the shared static
		// descriptor objects themselves, not copies.
		return Arrays.asList(
				provider,
				version,
				roadName,
				roadType,
				route,
				geocodingProvider,
				offlineMode,
				eta,
				distanceToDestination,
				status,
				displayMode,
				control,
				mapStyle,
				mapNightStyle,
				nightModeConfig,
				guidanceEnabled,
				bookmarks
		);
	}
}
