/*
 * Token endpoint response whose public field names match the JSON keys directly, so it needs no
 * annotations.
 */
package bike.cobi.plugin.track.provider.komoot.entities;

public class KomootTokenResponse {

    public String access_token;
    public String refresh_token;
    public String token_type;
    /**
     * Kept as a String, so the caller must parse it before using it as a number.
     */
    public String expires_in;
    public String username;
}
