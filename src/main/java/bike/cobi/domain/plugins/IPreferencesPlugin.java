/*
 * Defines the key names and the typed read, write and observe contract for app preferences, where
 * every call names the PreferenceStorage to act on along with a string key. Readers take a default
 * for the caller's fallback and writers take boxed values. contains and the two observe methods
 * let callers check for stored values or react to them without polling. Keys are plain strings,
 * and what identifies a stored value is the string value of each constant, not its Java name.
 */
package bike.cobi.domain.plugins;

import com.gojuno.koptional.Optional;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IPreferencesPlugin {
    /**
     * Only long, integer, string and boolean setters exist, so key material stored through this
     * interface under these keys has to be encoded into one of those types, such as a string.
     */
    String KEY_RSA_PUBLIC_KEY = "KEY_RSA_PUBLIC_KEY";
    String KEY_RSA_PRIVATE_KEY = "KEY_RSA_PRIVATE_KEY";
    String KEY_CONTACTS_SHOW_DIALOGUE = "KEY_CONTACTS_SHOW_DIALOGUE";
    String KEY_CONTACTS_SHOW_EXPLANATION = "KEY_CONTACTS_SHOW_EXPLANATION";
    String KEY_SELECTED_WHEEL_MODULE_ID = "KEY_SELECTED_WHEEL_MODULE_ID";
    String KEY_LIGHT_MODE = "KEY_LIGHT_MODE";
    String KEY_ECO_MODE = "KEY_ECO_MODE";
    String KEY_SPEED_SOURCE = "KEY_SPEED_SOURCE";
    String KEY_DASHBOARD_ORIENTATION = "KEY_DASHBOARD_ORIENTATION";
    String KEY_SHOULD_SPEAK = "KEY_SHOULD_SPEAK";
    String KEY_SHOULD_SPEAK_DRIVE_MODE_CHANGE = "KEY_SHOULD_SPEAK_DRIVE_MODE_CHANGE";
    String KEY_SHOULD_SPEAK_WHEEL_CHANGE = "KEY_SHOULD_SPEAK_WHEEL_CHANGE";
    String KEY_SHOULD_SPEAK_ADVISOR = "KEY_SHOULD_SPEAK_ADVISOR";
    String KEY_SHOULD_NOT_SHOW_BRANDING_PROMOTION_SCREEN = "KEY_SHOULD_NOT_SHOW_BRANDING_PROMOTION_SCREEN";
    String KEY_PERSPECTIVE = "KEY_PERSPECTIVE";
    String KEY_LAST_CONTACT_ID = "KEY_LAST_CONTACT_ID";
    String KEY_GCM_REG_ID = "KEY_GCM_REG_ID";

    String KEY_NEW_CONNECTION_BAR_CLICKED = "KEY_NEW_CONNECTION_BAR_CLICKED";
    String KEY_NEW_BIKE_DETECTED_SCREEN_HANDLED = "KEY_NEW_BIKE_DETECTED_SCREEN_HANDLED";

    String KEY_LAST_HUB_FW_VERSION_WAS_SHOWN = "KEY_LAST_HUB_FW_VERSION_WAS_SHOWN";
    String KEY_LAST_REAR_LIGHTS_FW_VERSION_WAS_SHOWN = "KEY_LAST_REAR_LIGHTS_FW_VERSION_WAS_SHOWN";

    String KEY_MAP_NIGHT_MODE = "KEY_MAP_NIGHT_MODE";

    String KEY_MAP_DAY_STYLE = "KEY_MAP_DAY_STYLE";
    String KEY_CHARGING_MODE = "KEY_CHARGING_MODE";
    String KEY_TRACK_UPLOAD_USE_CELLULAR = "KEY_TRACK_UPLOAD_USE_CELLULAR";
    String KEY_USE_OFFLINE_MAPS_ONLY = "KEY_USE_OFFLINE_MAPS_ONLY";

    String KEY_IS_SIMULATING_OUTDATED_MAP_VERSIONS = "KEY_IS_SIMULATING_OUTDATED_MAP_VERSIONS";

    String KEY_TRAFFIC_WARNING_ACKNOWLEDGED = "KEY_TRAFFIC_WARNING_ACKNOWLEDGED";
    String KEY_US_TRAFFIC_WARNING_ACKNOWLEDGED = "KEY_US_TRAFFIC_WARNING_ACKNOWLEDGED";

    String KEY_DEBUGSETTINGS_USE_MOCK_API = "KEY_DEBUGSETTINGS_USE_MOCK_API";
    /**
     * Like every key, this one is looked up by its string value, which here differs from the
     * constant name; renaming the constant is harmless, but editing the string would leave values
     * saved under the old string unread.
     */
    String KEY_DEBUGSETTINGS_BYPASS_REQUIREMENTS = "KEY_DEBUGSETTINGS_BYPASS_REQUIREMETNS";
    String KEY_DEBUGSETTINGS_MOCK_APP_UPDATE_REQUIRED = "KEY_DEBUGSETTINGS_MOCK_APP_UPDATE_REQUIRED";
    String KEY_DEBUGSETTINGS_MOCK_FIRMWARE_UPDATE = "KEY_DEBUGSETTINGS_MOCK_FIRMWARE_UPDATE";
    String KEY_DEBUGSETTINGS_MOCK_FIRMWARE_UPDATE_REQUIRED = "KEY_DEBUGSETTINGS_MOCK_FIRMWARE_UPDATE_REQUIRED";
    String KEY_DEBUGSETTINGS_FIRMWARE_LOCATION = "KEY_DEBUGSETTINGS_FIRMWARE_LOCATION";
    String KEY_DEBUGSETTINGS_GAZELLE_SIMULATION = "KEY_DEBUGSETTINGS_GAZELLE_SIMULATION";
    String KEY_DEBUGSETTINGS_CONSUMED_BATTERY = "KEY_DEBUGSETTINGS_CONSUMED_BATTERY";
    String KEY_DEBUGSETTINGS_SPEED_SIMULATION = "KEY_DEBUGSETTINGS_SPEED_SIMULATION";
    String KEY_DEBUGSETTINGS_TBT_SIMULATION = "KEY_DEBUGSETTINGS_TBT_SIMULATION";
    String KEY_DEBUGSETTINGS_OVERRIDE_MAP_ZOOMING = "KEY_DEBUGSETTINGS_OVERRIDE_MAP_ZOOMING";
    String KEY_DEBUGSETTINGS_FPS_COUNTER = "KEY_DEBUGSETTINGS_FPS_COUNTER";
    String KEY_DEBUGSETTINGS_OVERRIDE_RIDE_ACTIVITY = "KEY_DEBUGSETTINGS_OVERRIDE_RIDE_ACTIVITY";
    String KEY_DEBUGSETTINGS_DONT_SKIP_REARLIGHT_DISCOVERY = "KEY_DEBUGSETTINGS_DONT_SKIP_REARLIGHT_DISCOVERY";
    String KEY_DEBUGSETTINGS_HUB_PRESSURE = "KEY_DEBUGSETTINGS_HUB_PRESSURE";
    String KEY_DEBUGSETTINGS_STOP_TRACK_RECORDING_WHEN_STANDING = "KEY_DEBUGSETTINGS_STOP_TRACK_RECORDING_WHEN_STANDING";
    String KEY_DEBUGSETTINGS_LOWPASS_PRESSURE = "KEY_DEBUGSETTINGS_LOWPASS_PRESSURE";
    String KEY_DEBUGSETTINGS_COBI_TRACK_PATH_TO_MOCK_LOCATION = "KEY_DEBUGSETTINGS_COBI_TRACK_PATH_TO_MOCK_LOCATION";
    String KEY_DEBUGSETTINGS_WRITE_SKOBBLER_LOGS_TO_FILE = "KEY_DEBUGSETTINGS_WRITE_SKOBBLER_LOGS_TO_FILE";
    String KEY_DEBUGSETTINGS_CRASH_ON_LOGOUT = "KEY_DEBUGSETTINGS_CRASH_ON_LOGOUT";
    String KEY_DEBUGSETTINGS_FAST_SETUP_GUIDE = "KEY_DEBUGSETTINGS_FAST_SETUP_GUIDE";
    String KEY_DEBUGSETTINGS_PHOTON_SERVICE = "KEY_DEBUGSETTINGS_PHOTON_SERVICE";
    String KEY_DEBUGSETTINGS_PINCODE_SIMULATION = "KEY_DEBUGSETTINGS_PINCODE_SIMULATION";
    String KEY_DEBUGSETTINGS_STORE_FINISHED_TRACKS = "KEY_DEBUGSETTINGS_STORE_FINISHED_TRACKS";
    String KEY_DEBUGSETTINGS_ADVISOR_CONFIG = "KEY_DEBUGSETTINGS_ADVISOR_CONFIG";
    String KEY_DEBUGSETTINGS_MOCK_SPEED_CADENCE_SENSOR = "KEY_DEBUGSETTINGS_MOCK_SPEED_CADENCE_SENSOR";
    String KEY_DEBUGSETTINGS_MOCK_HEART_RATE_SENSOR = "KEY_DEBUGSETTINGS_MOCK_HEART_RATE_SENSOR";
    String KEY_DEBUGSETTINGS_MOCK_WEATHER = "KEY_DEBUGSETTINGS_MOCK_WEATHER";
    String KEY_DEBUGSETTINGS_CUSTOM_DOMAIN = "KEY_DEBUGSETTINGS_CUSTOM_DOMAIN";
    String KEY_DEBUGSETTINGS_DOMAIN = "KEY_DEBUGSETTINGS_DOMAIN";
    String KEY_DEBUGSETTINGS_SIMULATED_HUB = "KEY_DEBUGSETTINGS_SIMULATED_HUB";

    String KEY_RIDE_DIAGNOSTICS = "KEY_RIDE_DIAGNOSTICS";
    String KEY_PRIVACY_CAPTURE_ALL_DATA = "KEY_PRIVACY_CAPTURE_ALL_DATA";

    String KEY_SETUP_GUIDE_COMPLETED = "KEY_SETUP_GUIDE_COMPLETED";
    String KEY_SETUP_GUIDE_HUB_COMPLETED = "KEY_SETUP_GUIDE_HUB_COMPLETED";

    String KEY_FITNESS_CAROUSEL_LAST_INDEX = "KEY_FITNESS_CAROUSEL_LAST_INDEX";

    String KEY_CRASH_REPORTING_ENABLED = "KEY_CRASH_REPORTING_ENABLED";
    String KEY_ANALYTICS_ENABLED = "KEY_ANALYTICS_ENABLED";

    String KEY_CONNECT_GOOGLE_FIT = "KEY_CONNECT_GOOGLE_FIT";
    String KEY_STRAVASETINGS_AUTO_UPLOAD = "KEY_STRAVASETINGS_AUTO_UPLOAD";
    String KEY_SIMULATE_STRAVA_FAILURE = "KEY_SIMULATE_STRAVA_FAILURE";
    String KEY_SIMULATE_KOMOOT_FAILURE = "KEY_SIMULATE_KOMOOT_FAILURE";

    String KEY_HUB_STATUS_SIMULATION = "KEY_HUB_STATUS_SIMULATION";
    String KEY_USER_IS_DEVELOPER = "KEY_USER_IS_DEVELOPER";
    String KEY_BUS_MESSAGE_VERIFICATION = "KEY_BUS_MESSAGE_VERIFICATION";

    String KEY_TC_MAPPING_ENGINE_CONTROL_IN_FITNESS = "KEY_TC_MAPPING_ENGINE_CONTROL_IN_FITNESS";
    String KEY_TC_MAPPING_ENGINE_CONTROL_IN_NAVIGATION = "KEY_TC_MAPPING_ENGINE_CONTROL_IN_NAVIGATION";


    /**
     * Takes a single storage, so clearing several storages needs one call per storage.
     */
    void clear(PreferenceStorage storageMode);

    /**
     * Readers return boxed Long, Integer and String, so a null default may come back as null;
     * unboxing the result straight into a primitive is only sound with a non-null default. No key
     * is bound to a value type here; the getter a caller picks decides how it is read.
     */
    Long getLongPreference(PreferenceStorage storage, String key, Long defaultValue);

    Integer getIntegerPreference(PreferenceStorage storage, String key, Integer defaultValue);

    String getStringPreference(PreferenceStorage storage, String key, String defaultValue);

    /**
     * Returns a primitive boolean while taking a Boolean default, so the caller always receives
     * true or false, never null.
     */
    boolean getBooleanPreference(PreferenceStorage storage, String key, Boolean defaultValue);

    /**
     * Each setter pairs with the getter of the same type; there is no generic setter, so a key
     * should be written and read through the same pair.
     */
    void setLongPreference(PreferenceStorage storage, String key, Long value);

    void setIntegerPreference(PreferenceStorage storage, String key, Integer value);

    void setStringPreference(PreferenceStorage storage, String key, String value);

    void setBooleanPreference(PreferenceStorage storage, String key, Boolean value);

    /**
     * Wraps values in Optional because RxJava 2 observables cannot emit null, so a null default or
     * missing value can still be delivered as an empty Optional.
     */
    Observable<Optional<String>> observeStringPreference(@NotNull PreferenceStorage storage, @NotNull String key, @Nullable String defaultValue);

    /**
     * Takes no key, so subscribers are not narrowed to a single key and have to filter the emitted
     * strings themselves.
     */
    Observable<String> observePreferenceChanges(PreferenceStorage storage);

    /**
     * Lets callers tell a key that was never written apart from one stored with the same value as
     * the default a getter would return.
     */
    boolean contains(PreferenceStorage storage, String key);
}
