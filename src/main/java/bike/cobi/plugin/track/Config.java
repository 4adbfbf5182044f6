/*
 * String constants shared across the Track plugin: the service endpoints, the client credentials
 * and accuracy limits for each provider, the keys for stored account data, and the name template
 * for uploaded tracks.
 */
package bike.cobi.plugin.track;

/**
 * Global configuration constants for the Track plugin
 */
public final class Config {

    public static final String KOMOOT_AUTH_ENDPOINT = "https://auth.komoot.de";
    public static final String KOMOOT_API_ENDPOINT = "https://external-api.komoot.de";

    /**
     * Client credentials for the Komoot OAuth token requests, sent as the client_id and
     * client_secret form fields.
     */
    public static final String KOMOOT_CLIENT_ID = "KOMOOT_CLIENT_ID_PLACEHOLDER";
    public static final String KOMOOT_CLIENT_SECRET = "KOMOOT_CLIENT_SECRET_PLACEHOLDER";

    /**
     * Locations whose horizontal accuracy is strictly greater than this are dropped by
     * KomootTourConverter, so 100 is kept and 100.5 is not.
     */
    public static final int KOMOOT_LOCATION_HACCURACY_MIN = 100;

    public static final String STRAVA_API_ENDPOINT = "https://www.strava.com";

    public static final String STRAVA_CLIENT_ID = "STRAVA_CLIENT_ID_PLACEHOLDER";
    public static final String STRAVA_CLIENT_SECRET = "STRAVA_CLIENT_SECRET_PLACEHOLDER";

    public static final int STRAVA_LOCATION_HACCURACY_MIN = 100;

    /**
     * Each account data key has a value identical to its constant name.
     */
    public static final String ACCOUNT_DATA_KEY_KOMOOT_OAUTH_TOKEN = "ACCOUNT_DATA_KEY_KOMOOT_OAUTH_TOKEN";
    public static final String ACCOUNT_DATA_KEY_KOMOOT_OAUTH_REFRESH_TOKEN = "ACCOUNT_DATA_KEY_KOMOOT_OAUTH_REFRESH_TOKEN";
    public static final String ACCOUNT_DATA_KEY_KOMOOT_USER_ID = "ACCOUNT_DATA_KEY_KOMOOT_USER_ID";
    public static final String ACCOUNT_DATA_KEY_KOMOOT_USER_NAME = "ACCOUNT_DATA_KEY_KOMOOT_USER_NAME";

    public static final String ACCOUNT_DATA_KEY_STRAVA_OAUTH_TOKEN = "ACCOUNT_DATA_KEY_STRAVA_OAUTH_TOKEN";
    public static final String ACCOUNT_DATA_KEY_STRAVA_EMAIL = "ACCOUNT_DATA_KEY_STRAVA_EMAIL";

    /**
     * Takes three positional arguments, in the order KomootTourConverter passes them: day of week,
     * short date, short time.
     */
    public static final String TRACK_UPLOAD_NAME_TEMPLATE = "COBI.Bike %1$s, %2$s - %3$s";

    /**
     * Private so the class holds only constants and is never instantiated.
     */
    private Config() {

    }
}
