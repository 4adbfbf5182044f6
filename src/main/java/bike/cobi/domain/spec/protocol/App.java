/*
 * Declares the phone-side app channel of the protocol as one shared instance plus a fixed table of
 * typed properties. Each property is bound to that instance with a byte id, a symbol, a mode, the
 * set of targets it applies to, an access level, two converters and a serializer. Static
 * initialisation builds innerInstance first and then every property in textual order, so each
 * property constructor receives the already built channel. Callers reach the channel through
 * channel() or toChannel(), which return the same object, and reach the properties as static
 * fields or as a list from properties(). The error properties are also exposed through the
 * ErrorProvider methods, so generic error code can find them without knowing this channel's ids.
 */
package bike.cobi.domain.spec.protocol;

import bike.cobi.domain.spec.converter.Converters;
import bike.cobi.domain.spec.converter.ConvertersV2;
import bike.cobi.domain.spec.converter.Serializers;
import bike.cobi.domain.spec.protocol.definitions.Access;
import bike.cobi.domain.spec.protocol.definitions.Channel;
import bike.cobi.domain.spec.protocol.definitions.ErrorProvider;
import bike.cobi.domain.spec.protocol.definitions.Property;
import bike.cobi.domain.spec.protocol.definitions.PropertyMode;
import bike.cobi.domain.spec.protocol.definitions.Subject;
import bike.cobi.domain.spec.protocol.definitions.Target;
import bike.cobi.domain.spec.protocol.types.bitfields.RideTrackingServices;
import bike.cobi.domain.spec.protocol.types.enums.AppMode;
import bike.cobi.domain.spec.protocol.types.enums.ThumbControllerMappingOverride;
import bike.cobi.domain.spec.protocol.types.enums.TourStatus;
import bike.cobi.domain.spec.protocol.types.structs.ContactData;
import bike.cobi.domain.spec.protocol.types.structs.ErrorCodeControl;
import bike.cobi.domain.spec.protocol.types.structs.ErrorCodeStream;
import bike.cobi.domain.spec.protocol.types.structs.Placemark;
import bike.cobi.domain.spec.protocol.types.structs.ReadLaterItem;
import bike.cobi.domain.spec.protocol.types.structs.TextToSpeechContent;
import bike.cobi.domain.spec.protocol.types.structs.Theme;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * Of the thirty properties, only tourStatus is READ_WRITE; errorsControl, textToSpeech, readLater
 * and clockVisible are WRITE_ONLY and the rest are READ_ONLY. Six use PropertyMode.TRANSIENT
 * (errorsStream, errorsControl, textToSpeech, readLater, contact, clockVisible) and the others use
 * STATE. Every Boolean property, along with appMode, tourStatus, tourRidingDuration,
 * errorsControl, the two mapping overrides and rideTrackingServices, passes null in the
 * ConvertersV2 slot, while string properties and structs such as theme or contact pass a V2
 * converter.
 */
public final class App extends Channel implements ErrorProvider {

    /**
     * Must stay above the property fields: Java runs static initialisers in textual order, so a
     * property declared before this line would be built with a null channel. Id 2, symbol "app"
     * and Subject.PHONE identify the channel; the property ids below run from 0 to 29 with no
     * gaps, matching the ordinal comments.
     */
    private static final App innerInstance = new App((byte) 2, "app", Subject.PHONE);

    /* ordinal 0 */
    public static final Property<String> applicationName = new Property<>(innerInstance, (byte) 0, "applicationName", PropertyMode.STATE, EnumSet.of(Target.MOBILE, Target.NRF51, Target.EAIR_SOC_APP), Access.READ_ONLY, Converters.StringUtf8Converter, ConvertersV2.StringUtf8Converter, Serializers.StringUtf8Serializer);
    /* ordinal 1 */
    public static final Property<String> version = new Property<>(innerInstance, (byte) 1, "version", PropertyMode.STATE, EnumSet.of(Target.MOBILE), Access.READ_ONLY, Converters.StringUtf8Converter, ConvertersV2.StringUtf8Converter, Serializers.StringUtf8Serializer);
    /* ordinal 2 */
    public static final Property<String> namespace = new Property<>(innerInstance, (byte) 2, "namespace", PropertyMode.STATE, EnumSet.of(Target.MOBILE), Access.READ_ONLY, Converters.StringUtf8Converter, ConvertersV2.StringUtf8Converter, Serializers.StringUtf8Serializer);
    /* ordinal 3 */
    public static final Property<String> developer = new Property<>(innerInstance, (byte) 3, "developer", PropertyMode.STATE, EnumSet.of(Target.MOBILE), Access.READ_ONLY, Converters.StringUtf8Converter, ConvertersV2.StringUtf8Converter, Serializers.StringUtf8Serializer);
    /* ordinal 4 */
    public static final Property<ErrorCodeStream> errorsStream = new Property<>(innerInstance, (byte) 4, "errorsStream", PropertyMode.TRANSIENT, EnumSet.of(Target.MOBILE), Access.READ_ONLY, Converters.ErrorCodeStreamConverter, ConvertersV2.ErrorCodeStreamConverter, Serializers.ErrorCodeStreamSerializer);
    /* ordinal 5 */
    public static final Property<String> appSection = new Property<>(innerInstance, (byte) 5, "appSection", PropertyMode.STATE, EnumSet.of(Target.MOBILE), Access.READ_ONLY, Converters.StringUtf8Converter, ConvertersV2.StringUtf8Converter, Serializers.StringUtf8Serializer);
    /* ordinal 6 */
    public static final Property<AppMode> appMode = new Property<>(innerInstance, (byte) 6, "appMode", PropertyMode.STATE, EnumSet.of(Target.MOBILE), Access.READ_ONLY, Converters.AppModeConverter, null, Serializers.AppModeSerializer);
    /* ordinal 7 */
    public static final Property<Theme> theme = new Property<>(innerInstance, (byte) 7, "theme", PropertyMode.STATE, EnumSet.of(Target.MOBILE, Target.COBIJS), Access.READ_ONLY, Converters.ThemeConverter, ConvertersV2.ThemeConverter, Serializers.ThemeSerializer);
    /* ordinal 8 */
    @Deprecated
    public static final Property<TourStatus> tourStatus = new Property<>(innerInstance, (byte) 8, "tourStatus", PropertyMode.STATE, EnumSet.of(Target.MOBILE), Access.READ_WRITE, Converters.TourStatusConverter, null, Serializers.TourStatusSerializer);
    /* ordinal 9 */
    @Deprecated
    public static final Property<Long> tourRidingDuration = new Property<>(innerInstance, (byte) 9, "tourRidingDuration", PropertyMode.STATE, EnumSet.of(Target.MOBILE), Access.READ_ONLY, Converters.Uint32Converter, null, Serializers.Uint32Serializer);
    /* ordinal 10 */
    public static final Property<ErrorCodeControl> errorsControl = new Property<>(innerInstance, (byte) 10, "errorsControl", PropertyMode.TRANSIENT, EnumSet.of(Target.MOBILE), Access.WRITE_ONLY, Converters.ErrorCodeControlConverter, null, Serializers.ErrorCodeControlSerializer);
    /* ordinal 11 */
    public static final Property<TextToSpeechContent> textToSpeech = new Property<>(innerInstance, (byte) 11, "textToSpeech", PropertyMode.TRANSIENT, EnumSet.of(Target.MOBILE, Target.COBIJS), Access.WRITE_ONLY, Converters.TextToSpeechContentConverter, ConvertersV2.TextToSpeechContentConverter, Serializers.TextToSpeechContentSerializer);
    /* ordinal 12 */
    public static final Property<ReadLaterItem> readLater = new Property<>(innerInstance, (byte) 12, "readLater", PropertyMode.TRANSIENT, EnumSet.of(Target.MOBILE, Target.COBIJS), Access.WRITE_ONLY, Converters.ReadLaterItemConverter, ConvertersV2.ReadLaterItemConverter, Serializers.ReadLaterItemSerializer);
    /* ordinal 13 */
    public static final Property<String> language = new Property<>(innerInstance, (byte) 13, "language", PropertyMode.STATE, EnumSet.of(Target.MOBILE, Target.COBIJS), Access.READ_ONLY, Converters.StringUtf8Converter, ConvertersV2.StringUtf8Converter, Serializers.StringUtf8Serializer);
    /* ordinal 14 */
    public static final Property<ContactData> contact = new Property<>(innerInstance, (byte) 14, "contact", PropertyMode.TRANSIENT, EnumSet.of(Target.MOBILE, Target.COBIJS), Access.READ_ONLY, Converters.ContactDataConverter, ConvertersV2.ContactDataConverter, Serializers.ContactDataSerializer);
    /* ordinal 15 */
    public static final Property<Boolean> touchInteractionEnabled = new Property<>(innerInstance, (byte) 15, "touchInteractionEnabled", PropertyMode.STATE, EnumSet.of(Target.MOBILE, Target.COBIJS), Access.READ_ONLY, Converters.BooleanConverter, null, Serializers.BooleanSerializer);
    /* ordinal 16 */
    public static final Property<Placemark> hubLocation = new Property<>(innerInstance, (byte) 16, "hubLocation", PropertyMode.STATE, EnumSet.of(Target.MOBILE, Target.COBIJS), Access.READ_ONLY, Converters.PlacemarkConverter, ConvertersV2.PlacemarkConverter, Serializers.PlacemarkSerializer);
    /* ordinal 17 */
    public static final Property<Boolean> clockVisible = new Property<>(innerInstance, (byte) 17, "clockVisible", PropertyMode.TRANSIENT, EnumSet.of(Target.MOBILE, Target.COBIJS), Access.WRITE_ONLY, Converters.BooleanConverter, null, Serializers.BooleanSerializer);
    /* ordinal 18 */
    public static final Property<Boolean> isDark = new Property<>(innerInstance, (byte) 18, "isDark", PropertyMode.STATE, EnumSet.of(Target.MOBILE, Target.COBIJS), Access.READ_ONLY, Converters.BooleanConverter, null, Serializers.BooleanSerializer);
    /* ordinal 19 */
    public static final Property<Boolean> voiceFeedbackEnabled = new Property<>(innerInstance, (byte) 19, "voiceFeedbackEnabled", PropertyMode.STATE, EnumSet.of(Target.MOBILE), Access.READ_ONLY, Converters.BooleanConverter, null, Serializers.BooleanSerializer);
    /* ordinal 20 */
    public static final Property<Boolean> uploadTracksOnlyOnWifi = new Property<>(innerInstance, (byte) 20, "uploadTracksOnlyOnWifi", PropertyMode.STATE, EnumSet.of(Target.MOBILE), Access.READ_ONLY, Converters.BooleanConverter, null, Serializers.BooleanSerializer);
    /* ordinal 21 */
    public static final Property<Boolean> smartScreenEnabled = new Property<>(innerInstance, (byte) 21, "smartScreenEnabled", PropertyMode.STATE, EnumSet.of(Target.MOBILE), Access.READ_ONLY, Converters.BooleanConverter, null, Serializers.BooleanSerializer);
    /* ordinal 22 */
    public static final Property<ThumbControllerMappingOverride> navigationMapping = new Property<>(innerInstance, (byte) 22, "navigationMapping", PropertyMode.STATE, EnumSet.of(Target.MOBILE), Access.READ_ONLY, Converters.ThumbControllerMappingOverrideConverter, null, Serializers.ThumbControllerMappingOverrideSerializer);
    /* ordinal 23 */
    public static final Property<ThumbControllerMappingOverride> fitnessMapping = new Property<>(innerInstance, (byte) 23, "fitnessMapping", PropertyMode.STATE, EnumSet.of(Target.MOBILE), Access.READ_ONLY, Converters.ThumbControllerMappingOverrideConverter, null, Serializers.ThumbControllerMappingOverrideSerializer);
    /* ordinal 24 */
    public static final Property<Set<RideTrackingServices>> rideTrackingServices = new Property<>(innerInstance, (byte) 24, "rideTrackingServices", PropertyMode.STATE, EnumSet.of(Target.MOBILE), Access.READ_ONLY, Converters.RideTrackingServicesConverter, null, Serializers.RideTrackingServicesSerializer);
    /* ordinal 25 */
    public static final Property<Boolean> rideDiagnosticsEnabled = new Property<>(innerInstance, (byte) 25, "rideDiagnosticsEnabled", PropertyMode.STATE, EnumSet.of(Target.MOBILE), Access.READ_ONLY, Converters.BooleanConverter, null, Serializers.BooleanSerializer);
    /* ordinal 26 */
    public static final Property<Boolean> showModuleErrors = new Property<>(innerInstance, (byte) 26, "showModuleErrors", PropertyMode.STATE, EnumSet.of(Target.MOBILE), Access.READ_ONLY, Converters.BooleanConverter, null, Serializers.BooleanSerializer);
    /* ordinal 27 */
    public static final Property<Boolean> analyticsEnabled = new Property<>(innerInstance, (byte) 27, "analyticsEnabled", PropertyMode.STATE, EnumSet.of(Target.MOBILE), Access.READ_ONLY, Converters.BooleanConverter, null, Serializers.BooleanSerializer);
    /* ordinal 28 */
    public static final Property<Boolean> crashReportingEnabled = new Property<>(innerInstance, (byte) 28, "crashReportingEnabled", PropertyMode.STATE, EnumSet.of(Target.MOBILE), Access.READ_ONLY, Converters.BooleanConverter, null, Serializers.BooleanSerializer);
    /* ordinal 29 */
    public static final Property<Boolean> isHubConnected = new Property<>(innerInstance, (byte) 29, "isHubConnected", PropertyMode.STATE, EnumSet.of(Target.MOBILE, Target.COBIJS), Access.READ_ONLY, Converters.BooleanConverter, null, Serializers.BooleanSerializer);

    /**
     * Private, so no other class can create an App and the instance in innerInstance stays the
     * only one.
     */
    private App(byte id, String symbol, Subject subject) {
        // The id, symbol and subject go to Channel unchanged.
        super(id, symbol, subject);
    }

    /**
     * Static entry point to the shared channel; it returns the same reference on every call.
     */
    public static App channel() {
        return innerInstance;
    }

    /**
     * ErrorProvider hook that hands back the WRITE_ONLY, TRANSIENT property with id 10. Generic
     * error handling can send control messages through it without knowing App's id layout.
     */
    @Override
    public Property<ErrorCodeControl> errorsControl() {
        return errorsControl;
    }

    /**
     * Counterpart for incoming errors, the READ_ONLY, TRANSIENT stream with id 4. Battery puts the
     * same roles at ids 7 and 5, so these ids cannot be assumed across channels.
     */
    @Override
    public Property<ErrorCodeStream> errorsStream() {
        return errorsStream;
    }

    /**
     * Returns the shared instance, which for the only App object is the receiver itself. Code that
     * holds only the ErrorProvider view can use it to get back to the Channel.
     */
    @Override
    public Channel toChannel() {
        return innerInstance;
    }

    /**
     * Builds a new array and wraps it in a fixed-size list on each call. Callers cannot add or
     * remove entries, and a set() only changes this call's array, never the static fields.
     */
    @Override
    public List<Property> properties() {
        // Entries follow id order, so position i holds the property with id i; for example, index
        // 8 is the deprecated tourStatus and index 29 is isHubConnected. A property added above
        // must also be added here in the same position, or nothing that walks this list will see
        // it.
        return Arrays.asList(new Property[]{
                applicationName,
                version,
                namespace,
                developer,
                errorsStream,
                appSection,
                appMode,
                theme,
                tourStatus,
                tourRidingDuration,
                errorsControl,
                textToSpeech,
                readLater,
                language,
                contact,
                touchInteractionEnabled,
                hubLocation,
                clockVisible,
                isDark,
                voiceFeedbackEnabled,
                uploadTracksOnlyOnWifi,
                smartScreenEnabled,
                navigationMapping,
                fitnessMapping,
                rideTrackingServices,
                rideDiagnosticsEnabled,
                showModuleErrors,
                analyticsEnabled,
                crashReportingEnabled,
                isHubConnected
        });
    }
}
