/*
 * Holds the fixed strings of the OAuth token exchange: request parameter names, grant type values,
 * error codes and templates for the Authorization header. It holds values only, with no behavior.
 */
package bike.cobi.lib.oauth.constants;

public class OAuthConstants {

    public static final String OAUTH_USERNAME = "username";

    public static final String OAUTH_PASSWORD = "password";

    public static final String OAUTH_GRANT_TYPE = "grant_type";

    /**
     * Has the same value as OAUTH_PASSWORD, since the parameter name and grant type are both
     * "password".
     */
    public static final String OAUTH_GRANT_TYPE_PASSWORD = "password";

    public static final String OAUTH_GRANT_TYPE_REFRESH_TOKEN = "refresh_token";

    public static final String OAUTH_GRANT_TYPE_CODE = "authorization_code";

    public static final String OAUTH_ERROR_INVALID_CLIENT = "invalid_client";

    public static final String OAUTH_ERROR_INVALID_TOKEN = "invalid_token";

    public static final String OAUTH_ERROR_SERVER_ERROR = "server_error";

    public static final String OAUTH_ERROR_INVALID_REQUEST = "invalid_request";

    public static final String OAUTH_ERROR_INVALID_GRANT = "invalid_grant";

    public static final String OAUTH_AUTHORIZATION = "Authorization";

    public static final String OAUTH_CLIENT_ID = "client_id";

    public static final String OAUTH_CLIENT_SECRET = "client_secret";

    public static final String OAUTH_REFRESH_TOKEN = "refresh_token";

    public static final String OAUTH_TOKEN = "token";

    /**
     * The trailing space lets a token be appended directly after the scheme.
     */
    public static final String OAUTH_AUTHORIZATION_PREFIX_BEARER = "Bearer ";

    /**
     * This is a String.format template in which %1s has minimum width 1, so a non-empty argument
     * is inserted unchanged, for example "abc" gives "Basic abc".
     */
    public static final String OAUTH_AUTHORIZATION_HEADER = "Basic %1s";

    /**
     * Joins two values with a colon, for example "id" and "secret" give "id:secret".
     */
    public static final String OAUTH_AUTHORIZATION_HEADER_CONTENT = "%1s:%2s";
}
