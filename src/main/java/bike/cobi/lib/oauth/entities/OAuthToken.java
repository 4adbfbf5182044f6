/*
 * Carries the fields of an OAuth token, which are set only through the constructor and read
 * through getters, since no setter exists. The snake_case field names match the JSON keys, @Expose
 * marks each field for Gson, and Serializable lets the whole object be stored or passed on.
 */
package bike.cobi.lib.oauth.entities;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * This class has all the information that is needed from the OAuth token.
 */
public class OAuthToken implements Serializable {

    @Expose
    private String token_type;

    @Expose
    private String access_token;

    @Expose
    private String refresh_token;

    @Expose
    private int expires_in;

    @Expose
    private String email;

    public OAuthToken(String token_type, String access_token, String refresh_token, int expires_in, String email) {
        this.token_type = token_type;
        this.access_token = access_token;
        this.refresh_token = refresh_token;
        this.expires_in = expires_in;
        this.email = email;
    }

    public String getAccessToken() {
        return access_token;
    }

    public String getEmail() {
        return email;
    }

    public int getExpiresIn() {
        return expires_in;
    }

    public String getRefreshToken() {
        return refresh_token;
    }

    public String getTokenType() {
        return token_type;
    }
}
