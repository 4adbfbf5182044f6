/*
 * Declares the Retrofit description of the Photon HTTP endpoints: reverse lookup by latitude and
 * longitude, text search, and text search biased toward a position. Each method returns a Call
 * that the plugin enqueues, and the Gson converter decodes the response into PhotonResponse.
 */
package bike.cobi.plugin.geocode.photon;

import bike.cobi.plugin.geocode.photon.entities.PhotonResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PhotonApi {

    @GET("/reverse")
    Call<PhotonResponse> reverse(@Query("lat") double lati, @Query("lon") double longi, @Query("lang") String lang, @Query("limit") int limit);

    @GET("/api")
    Call<PhotonResponse> search(@Query("q") String query, @Query("lang") String lang, @Query("limit") int limit);

    @GET("/api")
    Call<PhotonResponse> searchForPosition(@Query("q") String query, @Query("lat") double latBias, @Query("lon") double longiBias, @Query("lang") String lang, @Query("limit") int limit);

}
