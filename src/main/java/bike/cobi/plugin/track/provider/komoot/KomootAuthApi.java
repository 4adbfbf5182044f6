/*
 * Retrofit interface for the Komoot OAuth token endpoint, covering the authorization-code exchange
 * and the token refresh.
 */
package bike.cobi.plugin.track.provider.komoot;

import bike.cobi.plugin.track.provider.komoot.entities.KomootTokenResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface KomootAuthApi {

    String CLIENT_ID = "client_id";
    String CLIENT_SECRET = "client_secret";
    String CODE = "code";
    String GRANT_TYPE = "grant_type";
    String REDIRECT_URI = "redirect_uri";
    String REFRESH_TOKEN = "refresh_token";

    /**
     * The caller supplies the grant type, which has to match the authorization-code flow together
     * with the code and redirect URI.
     */
    @FormUrlEncoded
    @POST("/oauth/token")
    Call<KomootTokenResponse> getOAuthToken(
            @Field(CLIENT_ID) String clientId,
            @Field(CLIENT_SECRET) String clientSecret,
            @Field(CODE) String code,
            @Field(GRANT_TYPE) String grantType,
            @Field(REDIRECT_URI) String redirectUri
    );

    /**
     * Posts to the same path as getOAuthToken, but sends the refresh token in place of a code and
     * redirect URI.
     */
    @FormUrlEncoded
    @POST("/oauth/token")
    Call<KomootTokenResponse> refreshOAuthToken(
            @Field(CLIENT_ID) String clientId,
            @Field(CLIENT_SECRET) String clientSecret,
            @Field(REFRESH_TOKEN) String refreshToken,
            @Field(GRANT_TYPE) String grantType
    );

}
