/*
 * Provides geocoding on the Skobbler SDK and reports results to a weakly referenced callback
 * through WeakReferenceCallbackUtil. A coordinate lookup runs a synchronous reverse geocode on the
 * IO scheduler and gives at most one converted Coordinate, or a failure. A name lookup starts an
 * SDK one-line search, online or offline depending on network availability. A search that cannot
 * start fails at once; otherwise a per-search listener later passes the converted results to
 * notifyFinished.
 */
package bike.cobi.plugin.skobbler.geocode;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import bike.cobi.domain.entities.callbacks.WaitForObjectCallback;
import bike.cobi.domain.entities.geo.Coordinate;
import bike.cobi.domain.plugins.IGeocodePlugin;
import bike.cobi.domain.plugins.connectivity.IConnectivityStatus;
import bike.cobi.domain.utils.CollectionUtil;
import bike.cobi.domain.utils.CoordinateUtil;
import bike.cobi.domain.utils.WeakReferenceCallbackUtil;
import bike.cobi.lib.logger.Log;
import bike.cobi.plugin.skobbler.util.CoordinateConverter;
import bike.cobi.rx.SchedulerFactory;

import com.skobbler.ngx.SKCoordinate;
import com.skobbler.ngx.reversegeocode.SKReverseGeocoderManager;
import com.skobbler.ngx.search.SKOnelineSearchSettings;
import com.skobbler.ngx.search.SKSearchListener;
import com.skobbler.ngx.search.SKSearchManager;
import com.skobbler.ngx.search.SKSearchResult;
import com.skobbler.ngx.search.SKSearchStatus;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

public class SkobblerGeocodePlugin implements IGeocodePlugin {

    private static final String TAG = SkobblerGeocodePlugin.class.getSimpleName();

    private final IConnectivityStatus connectivityStatus;
    private final SchedulerFactory schedulerFactory;


    public SkobblerGeocodePlugin(IConnectivityStatus connectivityStatus, SchedulerFactory schedulerFactory) {
        this.connectivityStatus = connectivityStatus;
        this.schedulerFactory = schedulerFactory;
    }

    /**
     * Runs on the thread that calls it. getFromLocation uses the IO scheduler for this. The list
     * stays null if the SDK returns nothing or the result has no address info.
     */
    private void geoCode(SKCoordinate geoCodeCoordinate, WeakReference<WaitForObjectCallback<List<bike.cobi.domain.entities.geo.Coordinate>>> callback) {
        List<bike.cobi.domain.entities.geo.Coordinate> coordinateList = null;
        SKSearchResult skSearchResult = SKReverseGeocoderManager.getInstance().reverseGeocodePosition(geoCodeCoordinate);
        if (skSearchResult != null) {
            final bike.cobi.domain.entities.geo.Coordinate result = CoordinateConverter.fromSKSearchResult(skSearchResult);
            if (CoordinateUtil.hasAddressInfo(result)) {
                coordinateList = Collections.singletonList(result);
            } else {
                Log.e(TAG, "no address info received!");
            }
        } else {
            Log.e(TAG, "no result received!");
        }
        // The list is null on either error branch above and holds one element on success.
        if (CollectionUtil.isEmpty(coordinateList)) {
            WeakReferenceCallbackUtil.notifyFailed(callback);
        } else {
            WeakReferenceCallbackUtil.notifyFinished(coordinateList, callback);
        }
    }

    /**
     * Binds the listener to one caller's callback. Every result list, including an empty one, is
     * converted and sent as finished, so a search with no hits is not reported as a failure.
     */
    private SKSearchListener getSearchListener(@NonNull WeakReference<WaitForObjectCallback<List<bike.cobi.domain.entities.geo.Coordinate>>> callback) {
        return new SKSearchListener() {
            @Override
            public void onReceivedSearchResults(List<SKSearchResult> searchResults, boolean isOffline) {
                Log.d(TAG, "search returned " + searchResults.size() + " results");
                WeakReferenceCallbackUtil.notifyFinished(CoordinateConverter.fromSKSearchResultList(searchResults), callback);
            }
        };
    }

    /**
     * Each call creates its own SKSearchManager with its own listener, so concurrent searches do
     * not share state.
     */
    private void searchTermOneLine(String term, int resultsNumber, @Nullable SKCoordinate geoCodeCoordinate, @NonNull WeakReference<WaitForObjectCallback<List<bike.cobi.domain.entities.geo.Coordinate>>> callback) {
        SKSearchManager skSearchManager = new SKSearchManager(getSearchListener(callback));
        SKOnelineSearchSettings skOnelineSearchSettings = new SKOnelineSearchSettings(term, connectivityStatus.isNetworkAvailable() ? SKSearchManager.SKSearchMode.ONLINE : SKSearchManager.SKSearchMode.OFFLINE); // use OFFLINE if no connection
        // A null coordinate gives a search with no position, as used by getFromLocationName.
        if (geoCodeCoordinate != null) skOnelineSearchSettings.setGpsCoordinates(geoCodeCoordinate);
        skOnelineSearchSettings.setSearchResultsNumber(resultsNumber);
        skOnelineSearchSettings.setOnlineGeocoder(SKOnelineSearchSettings.SKGeocoderType.MAP_SEARCH_OSM);
        SKSearchStatus status = skSearchManager.onelineSearch(skOnelineSearchSettings);
        // This only catches a search that failed to start. On success nothing is sent here, and
        // the listener delivers the outcome.
        if (status != SKSearchStatus.SK_SEARCH_NO_ERROR) {
            Log.e(TAG, status.name());
            WeakReferenceCallbackUtil.notifyFailed(callback);
        }
    }

    @Override
    public void getFromLocation(double latitude, double longitude, int maxResults, @NonNull WeakReference<WaitForObjectCallback<List<bike.cobi.domain.entities.geo.Coordinate>>> callback) {
        // The reverse geocode returns its result directly, so it is moved off the caller's thread
        // onto the IO scheduler.
        schedulerFactory.getIo().scheduleDirect(() -> geoCode(CoordinateConverter.toSKCoordinate(latitude, longitude), callback));
    }

    @Override
    public void getFromLocationName(String locationName, int maxResults, @NonNull WeakReference<WaitForObjectCallback<List<bike.cobi.domain.entities.geo.Coordinate>>> callback) {
        // Unlike getFromLocation, this starts the search on the caller's thread.
        searchTermOneLine(locationName, maxResults, null, callback);
    }

    @Override
    public void getFromLocationNameAndCurrentLocation(String locationName, double lat, double lon, int maxResults, @NonNull WeakReference<WaitForObjectCallback<List<Coordinate>>> callback) {
        // The caller's position is passed as GPS coordinates in the search settings.
        searchTermOneLine(locationName, maxResults, CoordinateConverter.toSKCoordinate(lat, lon), callback);
    }
}
