/*
 * Connects the app to the Komoot external API. It lists a user's bike tours as Routes, loads one
 * tour's full coordinate list, exchanges an authorization code or refresh token for OAuth tokens,
 * and uploads recorded tracks. The constructor builds two Retrofit clients: one for the tour API,
 * which attaches the stored bearer token, and one for the auth server, which attaches the client
 * credentials. Both deliver callbacks on one single-thread executor. Tokens, user id and account
 * name live in the IAuthProvider user data, which the interceptor, isAuthenticated, refreshToken,
 * authenticate and deauthorize read or write. A tour request answered 401 with an expired-token
 * body triggers refreshToken and is then re-sent as a clone.
 */
package bike.cobi.plugin.track.provider.komoot;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Base64;

import bike.cobi.domain.entities.ErrorResponse;
import bike.cobi.domain.entities.callbacks.NetworkCallback;
import bike.cobi.domain.entities.callbacks.WaitForObjectCallback;
import bike.cobi.domain.entities.geo.Coordinate;
import bike.cobi.domain.entities.geo.Route;
import bike.cobi.domain.entities.geo.RouteMode;
import bike.cobi.domain.entities.geo.Track;
import bike.cobi.domain.entities.hub.BikeType;
import bike.cobi.domain.plugins.ICOBIHubSettingsPlugin;
import bike.cobi.domain.plugins.IPeripheralBookmarkingPlugin;
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier;
import bike.cobi.domain.services.preferences.DevPreferencesService;
import bike.cobi.domain.services.track.KomootNetworkRequestFailure;
import bike.cobi.domain.services.track.KomootNotAuthenticated;
import bike.cobi.domain.services.track.KomootUnableToRefreshToken;
import bike.cobi.domain.services.track.KomootUnauthorizedResponse;
import bike.cobi.domain.services.track.TrackProvider;
import bike.cobi.domain.services.track.UnableToInsertMessageToKomootTour;
import bike.cobi.domain.services.track.UnknownKomootRequestError;
import bike.cobi.domain.services.track.UploadTrackResult;
import bike.cobi.domain.services.track.persistence.CobiTrack;
import bike.cobi.domain.spec.protocol.definitions.Message;
import bike.cobi.domain.utils.CollectionUtil;
import bike.cobi.domain.utils.TextUtils;
import bike.cobi.lib.logger.Log;
import bike.cobi.plugin.track.IAuthProvider;
import bike.cobi.plugin.track.KomootTourConverter;
import bike.cobi.plugin.track.provider.AbstractRouteProvider;
import bike.cobi.plugin.track.provider.RouteUploader;
import bike.cobi.plugin.track.provider.komoot.entities.Item;
import bike.cobi.plugin.track.provider.komoot.entities.KomootTokenResponse;
import bike.cobi.plugin.track.provider.komoot.entities.Path;
import bike.cobi.plugin.track.provider.komoot.entities.StartPoint;
import bike.cobi.plugin.track.provider.komoot.entities.Tour;
import bike.cobi.plugin.track.provider.komoot.entities.Tours;
import bike.cobi.plugin.track.provider.strava.UploadTrackCallback;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.Single;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.inject.Provider;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Route provider whose public Single methods wrap callback-based private helpers, and whose inner
 * Uploader turns recorded messages into a tour for upload.
 */
public class KomootRouteProvider extends AbstractRouteProvider {

    private static final String TAG = KomootRouteProvider.class.getSimpleName();

    private static final String DATA_TYPE_HEADER = "Accept";
    /**
     * Media type sent as the Accept header on every tour API request, asking for the HAL form of
     * JSON.
     */
    private static final String DATA_TYPE_VALUE = "application/hal+json";
    private static final String USER_AGENT_HEADER = "User-Agent";
    /**
     * In getRoutes, a tour whose type equals this value is marked PLANNED, and any other type
     * becomes RECORDED.
     */
    private static final Tour.Type TOUR_TYPE_PLANNED = Tour.Type.TOUR_PLANNED;

    /**
     * Pattern Gson uses for Date fields on the tour API, with milliseconds and a numeric zone
     * offset.
     */
    private static final String KOMOOT_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
    /**
     * Sport values that isBikeTour accepts. Tours with any other sport are dropped from getRoutes.
     * Every non-empty sport string produced by Uploader.getSportType is in this list.
     */
    private static final List<String> BIKE_TOUR_TYPES = new ArrayList<String>() {{
        add("mtb");
        add("mtb_advanced");
        add("mtb_easy");
        add("racebike");
        add("touringbicycle");
        add("citybike");
    }};

    private final KomootApi api;
    private final KomootAuthApi authApi;
    private final String userAgent;
    private final IAuthProvider authProvider;
    private final ICOBIHubSettingsPlugin hubSettingsPlugin;
    private final IPeripheralBookmarkingPlugin bookmarkingPlugin;
    private final Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;
    /**
     * Set while authenticate or refreshToken has a token call in flight, so a second token call is
     * not started. It is cleared in that call's response and failure callbacks.
     */
    private boolean isAuthenticationInProgress = false;
    private final DevPreferencesService devPreferencesService;
    /**
     * Retrofit delivers the callbacks of both API clients on this single thread, so response
     * handlers run one after another.
     */
    private final Executor KOMOOT_EXECUTOR = Executors.newSingleThreadExecutor();

    /**
     * The API clients are built here and read okHttpClientBuilderProvider and userAgent, so those
     * fields must be assigned before the build calls. devPreferencesService is only read later,
     * during upload.
     */
    public KomootRouteProvider(IAuthProvider authProvider,
                               ICOBIHubSettingsPlugin hubSettingsPlugin,
                               IPeripheralBookmarkingPlugin bookmarkingPlugin,
                               String userAgent, Provider<OkHttpClient.Builder> okHttpClientBuilderProvider,
                               DevPreferencesService devPreferencesService) {
        this.authProvider = authProvider;
        this.hubSettingsPlugin = hubSettingsPlugin;
        this.bookmarkingPlugin = bookmarkingPlugin;
        this.userAgent = userAgent;
        this.okHttpClientBuilderProvider = okHttpClientBuilderProvider;
        this.api = buildKomootApi();
        this.authApi = buildKomootAuthApi();
        this.devPreferencesService = devPreferencesService;
    }

    /**
     * Builds the tour API client. Gson maps camelCase fields to snake_case JSON names and parses
     * dates with KOMOOT_DATE_FORMAT.
     */
    private KomootApi buildKomootApi() {
        final Gson gson = new GsonBuilder()
                .setDateFormat(KOMOOT_DATE_FORMAT)
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();

        OkHttpClient.Builder httpClient = okHttpClientBuilderProvider.get();

        // The token is read for each request, not once at build time, so a token stored by
        // authenticate or refreshToken is used by the next request, including a clone retried
        // after a refresh. With no stored token the request is sent without an Authorization
        // header.
        httpClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(@NonNull Interceptor.Chain chain) throws IOException {
                String token = getTokenFromAccount();
                if (token != null) {
                    return chain.proceed(chain.request().newBuilder().addHeader("Authorization", "Bearer " + token).build());
                } else {
                    return chain.proceed(chain.request());
                }
            }
        });

        // Adds the Accept and User-Agent headers to each tour API request before it proceeds.
        httpClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(@NonNull Interceptor.Chain chain) throws IOException {
                final Request original = chain.request();
                Request.Builder builder = original.newBuilder();
                builder = builder.addHeader(DATA_TYPE_HEADER, DATA_TYPE_VALUE).build().newBuilder();
                builder.addHeader(USER_AGENT_HEADER, userAgent);
                return chain.proceed(builder.build());
            }
        });

        // Callbacks of enqueued calls run on KOMOOT_EXECUTOR rather than on Retrofit's default
        // callback executor.
        return new Retrofit.Builder()
                .client(httpClient.build())
                .baseUrl("https://external-api.komoot.de")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .callbackExecutor(KOMOOT_EXECUTOR)
                .build()
                .create(KomootApi.class);
    }

    /**
     * Builds the auth server client, with snake_case field naming and no date format.
     */
    private KomootAuthApi buildKomootAuthApi() {
        final Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();

        OkHttpClient.Builder httpClient = okHttpClientBuilderProvider.get();
        httpClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {

                // Joins client id and secret as id:secret. The 1 and 2 in the format are minimum
                // widths, so longer values pass through unchanged.
                byte[] asByte = String.format("%1s:%2s", "YOUR_KOMOOT_CLIENT_ID", "YOUR_KOMOOT_CLIENT_SECRET").getBytes();
                // NO_WRAP keeps the Base64 text on one line, because a header value must not
                // contain line breaks.
                final String encodedLogin = Base64.encodeToString(asByte, Base64.NO_WRAP);

                // Every auth API call, both code exchange and refresh, carries HTTP Basic
                // authentication with the client credentials.
                Request newRequest = chain.request().newBuilder()
                        .addHeader("Authorization", String.format("Basic %1s", encodedLogin))
                        .build();
                return chain.proceed(newRequest);
            }
        });

        return new Retrofit.Builder()
                .client(httpClient.build())
                .baseUrl("https://auth.komoot.de")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .callbackExecutor(KOMOOT_EXECUTOR)
                .build()
                .create(KomootAuthApi.class);
    }

    /**
     * use executeAuthorizedWithUploadTrackCallback
     */
    @Deprecated
    private <T> void executeAuthorized(final Call<T> request, final NetworkCallback<T> callback) {
        // Sends the call only when an access token is stored; otherwise it reports failed without
        // sending anything. A success passes the body to finished. A 401 whose body says the
        // access token expired runs refreshToken and, once that finishes, sends a clone, because a
        // Retrofit Call can be executed only once. Any other 401 becomes UNAUTHORIZED, other HTTP
        // errors become GENERAL_ERROR, and transport failures become NETWORK_ERROR.
        if (isAuthenticated()) {
            request.enqueue(new Callback<T>() {
                @Override
                public void onResponse(Call<T> call, retrofit2.Response<T> response) {
                    if (response.isSuccessful()) {
                        Log.d(TAG, "request for " + call.request().url() + " successful");
                        callback.finished(response.body());
                    } else if (response.code() == 401) /* unauthorized */ {
                        try {
                            ResponseBody responseBody = response.errorBody();
                            // A null or non-JSON error body, or a missing key, throws inside this
                            // try and is reported below as UNAUTHORIZED.
                            JSONObject errorObject = new JSONObject(responseBody.string());
                            String error = errorObject.getString("error");
                            String errorDescription = errorObject.getString("error_description");

                            // Example: error invalid_token with a description starting with Access
                            // token expired leads to a refresh, while invalid_token with any other
                            // description is reported as UNAUTHORIZED.
                            if (error.startsWith("invalid_token") && errorDescription.startsWith("Access token expired")) {
                                Log.w(TAG, "token expired! trying to get a new one...");
                                refreshToken(new WaitForObjectCallback<Boolean>() {
                                    @Override
                                    public void failed() {
                                        callback.failed();
                                    }

                                    @Override
                                    public void finished(Boolean result) {
                                        Log.i(TAG, "token refreshed, trying again...");
                                        // The retry goes back through this method, so it checks
                                        // the stored token again and handles a further 401 the
                                        // same way.
                                        executeAuthorized(request.clone(), callback);
                                    }
                                });
                            } else {
                                Log.e(TAG, "unknown error " + error);
                                callback.onErrorResponse(ErrorResponse.UNAUTHORIZED);
                            }

                        } catch (Exception e) {
                            Log.wtf(TAG, "error parsing error response");
                            callback.onErrorResponse(ErrorResponse.UNAUTHORIZED);
                        }
                    } else {
                        Log.e(TAG, "request " + request.request().url() + " returned error code " + response.code());
                        callback.onErrorResponse(ErrorResponse.GENERAL_ERROR);
                    }
                }

                @Override
                public void onFailure(Call<T> call, Throwable t) {
                    Log.e(TAG, "request " + request.request().url() + " failed: " + t.getMessage());
                    callback.onErrorResponse(ErrorResponse.NETWORK_ERROR);
                }
            });
        } else {
            Log.e(TAG, "not authorized, ignoring request");
            callback.failed();
        }
    }

    private <T> void executeAuthorizedWithUploadTrackCallback(
            final Call<T> requestCall,
            final UploadTrackCallback callback
    ) {
        // Follows the same authorization and refresh flow as executeAuthorized, but reports each
        // outcome to the callback as an UploadTrackResult with its own failure cause. The URL is
        // read once here so both the HTTP-error and network-failure causes can name it.
        final HttpUrl requestUrl = requestCall.request().url();

        if (isAuthenticated()) {
            requestCall.enqueue(new Callback<T>() {
                @Override
                public void onResponse(Call<T> call, retrofit2.Response<T> response) {
                    int responseCode = response.code();
                    if (response.isSuccessful()) {
                        // Any 2xx code counts as success, and the response body is not read.
                        callback.invoke(UploadTrackResult.Success.INSTANCE);
                    } else if (responseCode == 401) /* unauthorized */ {
                        ResponseBody responseBody = response.errorBody();
                        // A 401 without an error body is reported as NoErrorBody carrying the
                        // status code.
                        if (responseBody == null) {
                            callback.invoke(new UploadTrackResult.Failure(
                                    new KomootUnauthorizedResponse.NoErrorBody(responseCode)));
                        } else {
                            String errorBodyAsString;

                            try {
                                // string() consumes the body, so it is read once here and the same
                                // text is reused for parsing and for the failure causes below.
                                errorBodyAsString = responseBody.string();
                            } catch (IOException ignored) {
                                callback.invoke(new UploadTrackResult.Failure(
                                        KomootUnauthorizedResponse.UngettableErrorBody.INSTANCE));
                                // Returning here stops the JSON parsing below, which has no body
                                // text to work on.
                                return;
                            }

                            try {
                                JSONObject errorObject = new JSONObject(errorBodyAsString);

                                String error = errorObject.getString("error");
                                String errorDescription = errorObject.getString("error_description");

                                // The refresh path is taken only when both the error code and the
                                // description match. Other JSON 401 bodies fall to WeirdErrorBody.
                                if (error.startsWith("invalid_token") &&
                                        errorDescription.startsWith("Access token expired")
                                ) {
                                    refreshToken(new WaitForObjectCallback<Boolean>() {
                                        @Override
                                        public void finished(Boolean result) {
                                            // Retries with a clone of the answered call. The
                                            // recursive call checks isAuthenticated again, so if
                                            // no token is stored at that point the result is
                                            // KomootNotAuthenticated.
                                            executeAuthorizedWithUploadTrackCallback(call.clone(), callback);
                                        }

                                        @Override
                                        public void failed() {
                                            // The refresh failed, whether from a network error, a
                                            // rejected refresh token or another status code.
                                            callback.invoke(new UploadTrackResult.Failure(KomootUnableToRefreshToken.INSTANCE));
                                        }
                                    });
                                } else {
                                    // A 401 JSON body with any other error is reported with its
                                    // raw text.
                                    UploadTrackResult.Failure unexpectedError = new UploadTrackResult.Failure(
                                            new KomootUnauthorizedResponse.WeirdErrorBody(errorBodyAsString));
                                    callback.invoke(unexpectedError);
                                }
                            } catch (JSONException exception) {
                                UploadTrackResult.Failure jsonError = new UploadTrackResult.Failure(
                                        new KomootUnauthorizedResponse.MalformedJsonErrorBody(errorBodyAsString));
                                callback.invoke(jsonError);
                            }
                        }
                    } else {
                        // Every failing code other than 401 ends here. For example, a 500 gives
                        // UnknownKomootRequestError(500, url).
                        callback.invoke(new UploadTrackResult.Failure(
                                new UnknownKomootRequestError(responseCode, requestUrl)
                        ));
                    }
                }

                @Override
                public void onFailure(Call<T> call, Throwable t) {
                    // Transport-level failures, with no HTTP response, keep the URL and the
                    // throwable.
                    KomootNetworkRequestFailure networkFailure = new KomootNetworkRequestFailure(requestUrl, t);
                    callback.invoke(new UploadTrackResult.Failure(networkFailure));
                }
            });
        } else {
            // No access token is stored, so nothing is sent.
            callback.invoke(new UploadTrackResult.Failure(KomootNotAuthenticated.INSTANCE));
        }
    }

    private String getAccountID() {
        // User id stored by setAccessToken from the username in the token response; it is passed
        // to getPlannedTours.
        return authProvider.getUserData("ACCOUNT_DATA_KEY_KOMOOT_USER_ID");
    }

    /**
     * @param code authorization code
     */
    private void getOAuthToken(String code, Callback<KomootTokenResponse> callback) {
        // Exchanges the authorization code using grant type authorization_code. Under OAuth 2.0
        // the redirect URI sent here has to match the one used to obtain the code. The callback
        // runs on KOMOOT_EXECUTOR.
        authApi.getOAuthToken(
                "YOUR_KOMOOT_CLIENT_ID",
                "YOUR_KOMOOT_CLIENT_SECRET",
                code,
                "authorization_code",
                "cobikomoot://localhost"
        ).enqueue(callback);
    }

    @Nullable
    private String getRefreshTokenFromAccount() {
        // Null when no account has been stored or after deauthorize has cleared it.
        return authProvider.getUserData("ACCOUNT_DATA_KEY_KOMOOT_OAUTH_REFRESH_TOKEN");
    }

    /**
     * get route details for a tour id (track)
     */
    private void getRouteDetails(final Route route, final NetworkCallback<Route> callback) {
        // The tour id comes from the given Route. On success the Tour becomes a Track that begins
        // with the start point and then holds every embedded coordinate, each keeping its altitude
        // when present. The Track's first coordinate is built without altitude, while the start
        // coordinate passed to Route carries the start point's altitude if it has one.
        Call<Tour> request = api.getTourDetails(String.valueOf(route.getId()));
        executeAuthorized(request, new NetworkCallback<Tour>() {
            @Override
            public void failed() {
                callback.failed();
            }

            @Override
            public void onErrorResponse(ErrorResponse error) {
                callback.onErrorResponse(error);
            }

            @Override
            public void finished(Tour tour) {
                Track track = new Track();
                track.setName(tour.getName());
                // The description holds the tour id as text.
                track.setDescription(String.valueOf(tour.getId()));

                StartPoint startPoint = tour.getStartPoint();

                track.addCoordinate(new Coordinate.Builder(startPoint.getLat(), startPoint.getLng()).build());

                // Stays null for a tour with no embedded coordinates, and the Route then gets a
                // null end point.
                Coordinate lastPoint = null;
                for (Item item : tour.getEmbedded().getCoordinates().getItems()) {
                    Coordinate.Builder builder = new Coordinate.Builder(item.getLat(), item.getLng());
                    Double altitude = item.getAlt();
                    if (altitude != null) builder.setAltitude(altitude);
                    lastPoint = builder.build();
                    track.addCoordinate(lastPoint);
                }

                Coordinate.Builder builder = new Coordinate.Builder(startPoint.getLat(), startPoint.getLng());
                Double altitude = startPoint.getAlt();
                if (altitude != null) builder.setAltitude(altitude);

                // intValue truncates duration and distance to int; for example, a distance of
                // 1234.9 becomes 1234.
                Route route = new Route(tour.getId().intValue(), builder.build(), lastPoint, track, RouteMode.STATIC,
                        tour.getDuration().intValue(), tour.getDistance().intValue());

                callback.finished(route);
            }
        });
    }

    private void getRoutes(final NetworkCallback<List<Route>> callback) {
        // Requests the planned tours of the stored account id and turns each bike tour with a path
        // into a Route.
        Call<Tours> request = api.getPlannedTours(getAccountID());
        executeAuthorized(request, new NetworkCallback<Tours>() {

            @Override
            public void failed() {
                callback.failed();
            }

            @Override
            public void onErrorResponse(ErrorResponse error) {
                callback.onErrorResponse(error);
            }

            @Override
            public void finished(Tours tours) {
                List<Route> items = new ArrayList<>();
                // A response without embedded tours yields an empty list rather than an error.
                if (tours.getEmbedded() != null && tours.getEmbedded().getTours() != null) {
                    for (Tour tour : tours.getEmbedded().getTours()) {
                        // Tours that are not bike sports or that have no path are skipped.
                        if (isBikeTour(tour) && tour.getPath() != null) {
                            Track track = new Track();
                            track.setName(tour.getName());

                            StartPoint startPoint = tour.getStartPoint();

                            Coordinate.Builder builder = new Coordinate.Builder(startPoint.getLat(), startPoint.getLng());
                            Double alt = startPoint.getAlt();
                            if (alt != null) builder.setAltitude(alt);
                            track.addCoordinate(builder.build());

                            Coordinate lastCoordinate = null;
                            // Path points are added without altitude. lastCoordinate stays null
                            // for an empty path.
                            for (Path point : tour.getPath()) {
                                lastCoordinate = new Coordinate.Builder(point.getLocation().getLat(), point.getLocation().getLng()).build();
                                track.addCoordinate(lastCoordinate);
                            }

                            // builder is built a second time, so the route's start coordinate
                            // equals the track's first coordinate, altitude included.
                            Route route = new Route(tour.getId().intValue(), builder.build(), lastCoordinate, track, RouteMode.STATIC,
                                    tour.getDuration().intValue(), tour.getDistance().intValue());

                            if (TOUR_TYPE_PLANNED.equals(tour.getType())) {
                                route.setType(Route.RouteType.PLANNED);
                            } else {
                                route.setType(Route.RouteType.RECORDED);
                            }

                            items.add(route);

                            // Each kept tour overwrites the stored account name, so the creator of
                            // the last kept tour is the one that remains.
                            setAccountName(tour.getEmbedded().getCreator().getDisplayName());
                        }
                    }
                }

                callback.finished(items);
            }
        });
    }

    @Nullable
    private String getTokenFromAccount() {
        // Access token read by the request interceptor and by isAuthenticated, and replaced by
        // refreshToken.
        return authProvider.getUserData("ACCOUNT_DATA_KEY_KOMOOT_OAUTH_TOKEN");
    }

    /**
     * check if the tour has one of the bike sport types
     */
    private boolean isBikeTour(Tour tour) {
        // Example: the sport mtb_easy passes, while an empty sport or a value outside
        // BIKE_TOUR_TYPES, such as hike, yields false.
        return !TextUtils.isEmpty(tour.getSport()) && BIKE_TOUR_TYPES.contains(tour.getSport());
    }

    /**
     * refresh access token so the caller can repeat its call afterwards
     */
    private void refreshToken(final WaitForObjectCallback<Boolean> callback) {
        // Only one refresh is sent at a time. If one is already in flight, the callback gets
        // finished(true) at once, so the caller retries immediately with whatever token is stored
        // at that moment.
        Log.d(TAG, "refreshing token with refresh_token");

        if (!isAuthenticationInProgress) {
            isAuthenticationInProgress = true;
            // Sends the stored refresh token with grant type refresh_token. The client credentials
            // travel in the form fields here and also in the Basic header added by the auth
            // interceptor.
            authApi.refreshOAuthToken(
                    "YOUR_KOMOOT_CLIENT_ID",
                    "YOUR_KOMOOT_CLIENT_SECRET",
                    getRefreshTokenFromAccount(),
                    "refresh_token"
            ).enqueue(new Callback<KomootTokenResponse>() {
                @Override
                public void onFailure(Call<KomootTokenResponse> call, Throwable t) {
                    Log.e(TAG, "refreshToken > onFailure");
                    isAuthenticationInProgress = false;
                    callback.failed();
                }

                @Override
                public void onResponse(Call<KomootTokenResponse> call, retrofit2.Response<KomootTokenResponse> response) {
                    // Only a 200 stores the new access token; the refresh token already stored is
                    // kept. A 401 here means the refresh token itself was rejected, so the whole
                    // account is cleared. Other codes report failed without clearing the account.
                    if (response.code() == 200) {
                        Log.d(TAG, "successful, new token received");
                        authProvider.setUserData("ACCOUNT_DATA_KEY_KOMOOT_OAUTH_TOKEN", response.body().access_token);
                        callback.finished(true);
                    } else if (response.code() == 401) {
                        Log.e(TAG, "refreshToken failed! logging out from komoot.");
                        // Passing null to deauthorize clears the stored keys without a callback,
                        // so isAuthenticated is false afterwards.
                        deauthorize(null);
                        callback.failed();
                    } else {
                        Log.e(TAG, "refreshToken failed with code " + response.code());
                        callback.failed();
                    }
                    // The flag is cleared for every response code, and on failure above, so a
                    // later refresh can start.
                    isAuthenticationInProgress = false;
                }
            });
        } else {
            Log.d(TAG, "token refresh already in progress, so just enqueueing the request again");
            callback.finished(true);
        }
    }

    /**
     * Writes the user id, access token and refresh token together. deauthorize passes nulls to
     * clear all three.
     */
    private void setAccessToken(String accountId, String token, String refresh_token) {
        Log.v(TAG, "setAccessToken > userID: " + accountId);
        authProvider.setUserData("ACCOUNT_DATA_KEY_KOMOOT_USER_ID", accountId);
        authProvider.setUserData("ACCOUNT_DATA_KEY_KOMOOT_OAUTH_TOKEN", token);
        authProvider.setUserData("ACCOUNT_DATA_KEY_KOMOOT_OAUTH_REFRESH_TOKEN", refresh_token);
    }

    private void setAccountName(String name) {
        // Display name stored under its own key; getRoutes fills it from tour creators and
        // deauthorize clears it.
        authProvider.setUserData("ACCOUNT_DATA_KEY_KOMOOT_USER_NAME", name);
    }

    @Override
    public void authenticate(final String authorization_code, final NetworkCallback<Boolean> callback) {
        // Exchanges an authorization code for tokens. If a token call is already in flight,
        // nothing is sent and the callback is not called. On success the username, access token
        // and refresh token are stored. A non-2xx response reports finished(false), and a
        // transport failure reports failed. callback may be null.
        Log.d(TAG, "authenticating with code");
        if (!isAuthenticationInProgress) {
            isAuthenticationInProgress = true;
            getOAuthToken(authorization_code, new Callback<KomootTokenResponse>() {
                @Override
                public void onFailure(Call<KomootTokenResponse> call, Throwable t) {
                    if (callback != null)
                        callback.failed();
                    isAuthenticationInProgress = false;
                }

                @Override
                public void onResponse(Call<KomootTokenResponse> call, retrofit2.Response<KomootTokenResponse> response) {
                    if (response.isSuccessful()) {
                        Log.i(TAG, "authenticate successful");
                        setAccessToken(response.body().username, response.body().access_token, response.body().refresh_token);
                        if (callback != null)
                            callback.finished(true);
                    } else {
                        if (callback != null)
                            callback.finished(false);
                    }
                    // Cleared after the callback on both branches, so a later authenticate or
                    // refreshToken can proceed.
                    isAuthenticationInProgress = false;
                }
            });
        }
    }

    @Override
    protected @NonNull RouteUploader createUploader(
            @NonNull final CobiTrack track,
            @NonNull final UploadTrackCallback callback
    ) {
        // Each upload gets its own Uploader, which shares this provider's tour API client.
        return new Uploader(api, hubSettingsPlugin, bookmarkingPlugin, track, callback);
    }

    /**
     * Collects the messages of one recorded track into a Komoot tour and sends it. onMessageRead
     * and upload both lock on the converter, so a tour is not read for upload while a message is
     * being inserted.
     */
    class Uploader extends RouteUploader{
        private final KomootApi api;
        private final ICOBIHubSettingsPlugin hubSettingsPlugin;
        private final IPeripheralBookmarkingPlugin bookmarkingPlugin;
        final KomootTourConverter tourConverter;

        Uploader(
                KomootApi api,
                ICOBIHubSettingsPlugin hubSettingsPlugin,
                IPeripheralBookmarkingPlugin bookmarkingPlugin,
                final CobiTrack track,
                final UploadTrackCallback callback
        ) {
            super(track, callback);
            this.api = api;
            this.hubSettingsPlugin = hubSettingsPlugin;
            this.bookmarkingPlugin = bookmarkingPlugin;

            // The sport type is fixed at construction from the hub's bike type, so the plugin
            // fields that getBikeType reads must be assigned before this line.
            this.tourConverter = new KomootTourConverter(getSportType());
        }

        @Nullable
        private BikeType getBikeType() {
            // Only the first bookmarked hub is consulted. With no bookmarks the result is null.
            List<PeripheralIdentifier> identifiers = bookmarkingPlugin.getBookmarkedCOBIHubs();
            if(!CollectionUtil.isEmpty(identifiers)) {
                return hubSettingsPlugin.getBikeType(identifiers.get(0));
            }
            else {
                return null;
            }
        }

        @NotNull
        private String getSportType() {
            BikeType bikeType = getBikeType();
            // An unknown bike type gives an empty sport string.
            if (bikeType == null) {
                return "";
            }
            // Example: ROAD maps to racebike, and any type other than MTB, ROAD or TREKKING falls
            // through to citybike.
            switch(bikeType) {
                case MTB:
                    return "mtb";
                case ROAD:
                    return "racebike";
                case TREKKING:
                    return "touringbicycle";
                default:
                    return "citybike";
            }
        }

        @Override
        public <T> void onMessageRead(@NonNull Message<T> message, long timestamp) {
            // The superclass handles the message first. The message is then added under the
            // converter lock, and one the converter rejects is reported through notifyFailed with
            // UnableToInsertMessageToKomootTour.
            super.onMessageRead(message, timestamp);
            synchronized (tourConverter) {
                if(!tourConverter.insertMessageToKomootTour(message, timestamp)) {
                    notifyFailed(UnableToInsertMessageToKomootTour.INSTANCE);
                }
            }
        }

        @Override
        protected void upload() {
            synchronized (tourConverter) {
                Call<?> upload;
                // When the developer preference is on, the tour goes to the
                // uploadTourButWillAlwaysFailDueToTestingPurpose call instead of uploadTour.
                if (devPreferencesService.shouldSimulateKomootFailure()) {
                    upload = api.uploadTourButWillAlwaysFailDueToTestingPurpose(tourConverter.getTour());
                } else {
                    upload = api.uploadTour(tourConverter.getTour());
                }
                // Only building and enqueuing the call happens under the lock. The result arrives
                // later on KOMOOT_EXECUTOR: Success calls notifySuccess, and any other result is
                // treated as a Failure whose cause goes to notifyFailed.
                executeAuthorizedWithUploadTrackCallback(upload, result -> {
                    if (result instanceof UploadTrackResult.Success) {
                        notifySuccess();
                    } else {
                        notifyFailed(((UploadTrackResult.Failure) result).getCause());
                    }
                });
            }
        }
    }

    @Override
    public void deauthorize(NetworkCallback<Boolean> callback) {
        // Clears the user id, both tokens and the account name locally; no request is sent to the
        // server.
        setAccessToken(null, null, null);
        setAccountName(null);
        if(callback != null) {
            // The callback, if given, gets true.
            callback.finished(true);
        }
    }

    @Override
    public @NonNull
    TrackProvider getId() {
        return TrackProvider.KOMOOT;
    }

    @Override
    public boolean isAuthenticated() {
        // Only the presence of an access token is checked, so an expired token still counts until
        // a 401 triggers a refresh.
        return getTokenFromAccount() != null;
    }

    @Override
    public @NonNull
    Single<List<Route>> getRoutes() {
        // The request is sent when the Single is subscribed, and each subscription sends its own
        // request. failed becomes a plain Exception, and an error response becomes an Exception
        // whose message is the ErrorResponse name, for example NETWORK_ERROR.
        return Single.create(emitter -> {
            getRoutes(new NetworkCallback<List<Route>>() {

                @Override
                public void failed() {
                    emitter.onError(new Exception());
                }

                @Override
                public void onErrorResponse(@NonNull ErrorResponse error) {
                    emitter.onError(new Exception(error.name()));
                }

                @Override
                public void finished(@NonNull List<Route> routes) {
                    emitter.onSuccess(routes);
                }
            });
        });
    }

    @Override
    public @NonNull
    Single<Route> getRouteDetails(@NonNull Route route) {
        // Uses the same callback-to-Single mapping as getRoutes, sending one details request per
        // subscription.
        return Single.create(emitter -> {
            getRouteDetails(route, new NetworkCallback<Route>() {
                @Override
                public void failed() {
                    emitter.onError(new Exception());
                }

                @Override
                public void onErrorResponse(@NonNull ErrorResponse error) {
                    emitter.onError(new Exception(error.name()));
                }

                @Override
                public void finished(@NonNull Route route) {
                    emitter.onSuccess(route);
                }
            });
        });
    }


    @Override
    public boolean supportsUpload() {
        // Uploads are made through the Uploader returned by createUploader.
        return true;
    }

}
