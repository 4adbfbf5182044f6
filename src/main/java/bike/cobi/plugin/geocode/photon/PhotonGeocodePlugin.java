/*
 * Geocodes through the Photon web service, using Retrofit over a caller-supplied OkHttp builder.
 * The constructor builds the API once, and each public method enqueues one asynchronous request.
 * Responses come back on a dedicated single-thread executor and go through a shared path: a
 * successful HTTP response is parsed into Coordinate objects, and an empty result, an HTTP error
 * or a transport failure fails the weakly referenced callback. The position-biased search also
 * sorts its results by straight-line distance from the given position before delivering them.
 */
package bike.cobi.plugin.geocode.photon;

import android.location.Location;
import android.support.annotation.NonNull;

import bike.cobi.domain.entities.callbacks.WaitForObjectCallback;
import bike.cobi.domain.entities.geo.Coordinate;
import bike.cobi.domain.plugins.IGeocodePlugin;
import bike.cobi.domain.utils.CollectionUtil;
import bike.cobi.domain.utils.WeakReferenceCallbackUtil;
import bike.cobi.plugin.geocode.photon.entities.Feature;
import bike.cobi.plugin.geocode.photon.entities.Geometry;
import bike.cobi.plugin.geocode.photon.entities.PhotonResponse;
import bike.cobi.plugin.geocode.photon.entities.Properties;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PhotonGeocodePlugin implements IGeocodePlugin {


    private static final String PHOTON_ENDPOINT = "https://photon.komoot.de";
    /**
     * Read once when the class loads, so a locale change made later while the app is running does
     * not alter the requested language.
     */
    private static final String DEFAUT_LANG = Locale.getDefault().getLanguage();

    private final OkHttpClient.Builder okHttpClientBuilder;
    private final PhotonApi mAPI;

    public PhotonGeocodePlugin(OkHttpClient.Builder okHttpClientBuilder) {
        this.okHttpClientBuilder = okHttpClientBuilder;
        mAPI = buildPhotonApi();
    }


    private PhotonApi buildPhotonApi() {
        // This policy maps camel-case fields to underscore names; the entity fields also carry
        // explicit SerializedName annotations for the same names.
        Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
        return new Retrofit.Builder()
                .client(okHttpClientBuilder.build())
                .baseUrl(PHOTON_ENDPOINT)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .callbackExecutor(Executors.newSingleThreadExecutor())
                .build()
                .create(PhotonApi.class);
    }

    private void handlePhotonResponse(Response<PhotonResponse> photonResponse, WeakReference<WaitForObjectCallback<List<Coordinate>>> callback) {
        if (photonResponse.isSuccessful()) {
            // An empty feature list counts as failure, so callers never receive an empty success
            // from this plugin.
            if (!CollectionUtil.isEmpty(parsePhotonResponseToAddressList(photonResponse.body()))) {
                WeakReferenceCallbackUtil.notifyFinished(parsePhotonResponseToAddressList(photonResponse.body()), callback);
            } else {
                WeakReferenceCallbackUtil.notifyFailed(callback);
            }
        } else {
            WeakReferenceCallbackUtil.notifyFailed(callback);
        }
    }

    private List<Coordinate> parsePhotonResponseToAddressList(PhotonResponse response) {
        List<Coordinate> coordinateList = new ArrayList<>();
        // Geometry stores coordinates as [longitude, latitude], so its getLatitude reads index 1
        // and getLongitude reads index 0.
        for (Feature feature : response.getFeatures()) {
            Geometry coordsInformations = feature.getGeometry();
            Properties coordPlaceInformations = feature.getProperties();
            String street = coordPlaceInformations.getStreet();
            coordinateList.add(new Coordinate.Builder(coordsInformations.getLatitude(), coordsInformations.getLongitude())
                    .setStreet(street != null ? street : coordPlaceInformations.getName())
                    .setHouseNumber(coordPlaceInformations.getHousenumber())
                    .setPostCode(coordPlaceInformations.getPostcode())
                    .setCity(coordPlaceInformations.getCity())
                    .setState(coordPlaceInformations.getState())
                    .setCountry(coordPlaceInformations.getCountry())
                    .build());
        }

        return coordinateList;
    }

    @Override
    public void getFromLocation(double latitude, double longitude, int maxResults, @NonNull final WeakReference<WaitForObjectCallback<List<Coordinate>>> callback) {

        mAPI.reverse(latitude, longitude, DEFAUT_LANG, maxResults)
                .enqueue(new Callback<PhotonResponse>() {
                    @Override
                    public void onResponse(Call<PhotonResponse> call, Response<PhotonResponse> photonResponse) {
                        handlePhotonResponse(photonResponse, callback);
                    }

                    @Override
                    public void onFailure(Call<PhotonResponse> call, Throwable t) {
                        // Network errors and conversion failures both end here; the Throwable is
                        // discarded.
                        WeakReferenceCallbackUtil.notifyFailed(callback);
                    }
                });
    }

    @Override
    public void getFromLocationName(String locationName, int maxResults, @NonNull final WeakReference<WaitForObjectCallback<List<Coordinate>>> callback) {
        mAPI.search(locationName, DEFAUT_LANG, maxResults)
                .enqueue(new Callback<PhotonResponse>() {
                    @Override
                    public void onResponse(Call<PhotonResponse> call, Response<PhotonResponse> photonResponse) {
                        handlePhotonResponse(photonResponse, callback);
                    }

                    @Override
                    public void onFailure(Call<PhotonResponse> call, Throwable t) {
                        WeakReferenceCallbackUtil.notifyFailed(callback);
                    }
                });
    }

    @Override
    public void getFromLocationNameAndCurrentLocation(final String locationName, final double currentLat, final double currentLng, int maxResults, @NonNull final WeakReference<WaitForObjectCallback<List<Coordinate>>> callback) {
        // The position is sent as a bias for the search, and the results are then re-sorted on the
        // device by exact distance.
        mAPI.searchForPosition(locationName, currentLat, currentLng, DEFAUT_LANG, maxResults)
                .enqueue(new Callback<PhotonResponse>() {
                    @Override
                    public void onResponse(Call<PhotonResponse> call, Response<PhotonResponse> response) {
                        if (response.isSuccessful()) {
                            List<Coordinate> answer = parsePhotonResponseToAddressList(response.body());
                            if (CollectionUtil.isEmpty(answer)) {
                                WeakReferenceCallbackUtil.notifyFailed(callback);
                            } else {
                                final Map<Coordinate, Float> distanceMap = new HashMap<>();
                                // Location.distanceBetween writes the distance in metres into
                                // results[0], so one array is reused for every coordinate.
                                float[] results = new float[1];
                                for (Coordinate coordinate : answer) {
                                    Location.distanceBetween(currentLat, currentLng, coordinate.getLat(), coordinate.getLng(), results);
                                    distanceMap.put(coordinate, results[0]);
                                }


                                // Sorts in ascending order, nearest first. For example, results
                                // 1200 m and 300 m away come out with the 300 m one first.
                                Collections.sort(answer, new Comparator<Coordinate>() {
                                    @Override
                                    public int compare(Coordinate o1, Coordinate o2) {
                                        Float distanceO1 = distanceMap.get(o1);
                                        Float distanceO2 = distanceMap.get(o2);
                                        return Float.compare(distanceO1, distanceO2);
                                    }
                                });


                                // The list delivered is the same list that was parsed, now sorted
                                // in place.
                                WeakReferenceCallbackUtil.notifyFinished(answer, callback);

                            }
                        } else {
                            WeakReferenceCallbackUtil.notifyFailed(callback);
                        }
                    }

                    @Override
                    public void onFailure(Call<PhotonResponse> call, Throwable t) {
                        WeakReferenceCallbackUtil.notifyFailed(callback);
                    }
                });
    }
}
