/*
 * Retrofit interface for the Komoot tour API: listing a user's unlocked planned tours, fetching
 * one tour with its coordinates embedded, and posting a tour for upload.
 */
package bike.cobi.plugin.track.provider.komoot;

import bike.cobi.plugin.track.provider.komoot.entities.Tour;
import bike.cobi.plugin.track.provider.komoot.entities.Tours;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface KomootApi {

    String USER_ID = "user_id";
    String TOUR_ID = "tour_id";

    /**
     * The query string does the filtering on the server, so only unlocked planned tours are
     * returned.
     */
    @GET("/v007/users/{user_id}/tours/?only_unlocked=true&type=tour_planned")
    Call<Tours> getPlannedTours(@Path(USER_ID) String userId);

    @GET("/v007/tours/{tour_id}?_embedded=coordinates")
    Call<Tour> getTourDetails(@Path(TOUR_ID) String tourId);

    /**
     * The header only declares a gzip body; the compression itself is not done by this interface.
     */
    @POST("/v007/tours/")
    @Headers("Content-Encoding: application/gzip")
    Call<Tour> uploadTour(@Body Tour tour);

    @POST("/v007/tourss/")
    @Headers("Content-Encoding: application/gzip")
    Call<Tour> uploadTourButWillAlwaysFailDueToTestingPurpose(@Body Tour tour);
}
