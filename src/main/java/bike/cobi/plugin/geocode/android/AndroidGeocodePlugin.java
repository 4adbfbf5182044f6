/*
 * Geocodes coordinates to addresses and place names to coordinates with the platform Geocoder,
 * doing the blocking lookups off the calling thread. Each request creates an anonymous
 * GeocodeAsyncTask whose fetchAddress makes the Geocoder call. All tasks go to one single-thread
 * executor, so lookups run one at a time in submission order. The background step turns the
 * Address results into Coordinate objects via convertAddress, and onPostExecute reports success or
 * failure through the weakly referenced callback. When no Geocoder backend is present, the
 * callback is failed at once and no task is scheduled.
 */
package bike.cobi.plugin.geocode.android;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.support.annotation.NonNull;

import bike.cobi.domain.entities.callbacks.WaitForObjectCallback;
import bike.cobi.domain.entities.geo.Coordinate;
import bike.cobi.domain.plugins.ISecondaryGeocodePlugin;
import bike.cobi.domain.utils.WeakReferenceCallbackUtil;
import bike.cobi.lib.logger.Log;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Plugin which uses the geocoder from android
 * to geocode addresses
 */

public class AndroidGeocodePlugin implements ISecondaryGeocodePlugin {

    private static final String TAG = "AndroidGeocodePlugin";
    /**
     * Shared by every task, but the tasks only use it from the single executor thread, so calls to
     * it never overlap.
     */
    private Geocoder geocoder;
    private Executor geoCodeExecutor;

    public AndroidGeocodePlugin(Context context) {
        geocoder = new Geocoder(context);
        // A single worker thread queues requests behind each other; a slow lookup delays every
        // request submitted after it.
        geoCodeExecutor = Executors.newSingleThreadExecutor();
    }

    /**
     * Converts an Address from Androids geocode library to an Coordinate
     */
    private List<Coordinate> convertAddress(List<Address> addressList) {
        List<Coordinate> adresses = new ArrayList<>();

        // A null result from the Geocoder becomes an empty list, which the callback receives as a
        // successful, empty answer rather than a failure.
        if (addressList == null) {
            return adresses;
        }

        for (Address a : addressList) {
            // Address getters that have no data pass their values through unchanged; the country
            // field is filled from the country code, not the country name.
            adresses.add(
                    new Coordinate.Builder(a.getLatitude(), a.getLongitude())
                            .setStreet(a.getThoroughfare())
                            .setHouseNumber(a.getSubThoroughfare())
                            .setPostCode(a.getPostalCode())
                            .setCity(a.getLocality())
                            .setState(a.getAdminArea())
                            .setCountry(a.getCountryCode())
                            .build()
            );
        }

        return adresses;
    }

    @Override
    public void getFromLocation(final double latitude, final double longitude, final int maxResults, @NonNull WeakReference<WaitForObjectCallback<List<Coordinate>>> callback) {
        // Without a Geocoder backend the lookups cannot produce results, so the request fails
        // straight away.
        if (Geocoder.isPresent()) {
            new GeocodeAsyncTask(callback) {
                @Override
                protected List<Address> fetchAddress() throws IOException {
                    return geocoder.getFromLocation(latitude, longitude, maxResults);
                }
            }.executeOnExecutor(geoCodeExecutor);
        } else {
            Log.e(TAG, "getFromLocation > Geocoder not present");
            // The failure is delivered synchronously on the caller's thread, whereas a success or
            // failure from the task arrives later through onPostExecute.
            WeakReferenceCallbackUtil.notifyFailed(callback);
        }
    }

    @Override
    public void getFromLocationName(final String locationName, final int maxResults, @NonNull WeakReference<WaitForObjectCallback<List<Coordinate>>> callback) {
        if (Geocoder.isPresent()) {
            new GeocodeAsyncTask(callback) {
                @Override
                protected List<Address> fetchAddress() throws IOException {
                    return geocoder.getFromLocationName(locationName, maxResults);
                }
            }.executeOnExecutor(geoCodeExecutor);
        } else {
            Log.e(TAG, "getFromLocationName > Geocoder not present");
            WeakReferenceCallbackUtil.notifyFailed(callback);
        }
    }

    @Override
    public void getFromLocationNameAndCurrentLocation(String locationName, double currentLat, double currentLng, final int maxResults, @NonNull WeakReference<WaitForObjectCallback<List<Coordinate>>> callback) {
        // The current position is ignored here, and results are not ordered by distance to it.
        getFromLocationName(locationName, maxResults, callback);
    }

    private abstract class GeocodeAsyncTask extends AsyncTask<Void, Void, List<Coordinate>> {

        final WeakReference<WaitForObjectCallback<List<Coordinate>>> callback;
        /**
         * Set on the background thread and read in onPostExecute. It separates an IOException,
         * which fails the callback, from a normal empty list, which is reported as finished.
         */
        boolean callbackFailed;

        GeocodeAsyncTask(WeakReference<WaitForObjectCallback<List<Coordinate>>> callback) {
            this.callback = callback;
        }

        @Override
        protected List<Coordinate> doInBackground(Void... params) {
            try {
                // fetchAddress is the only request-specific step; conversion and callback delivery
                // are shared by both lookup kinds.
                return convertAddress(fetchAddress());
            } catch (IOException e) {
                Log.e(TAG, "getFromLocation > IOException: " + e);
                callbackFailed = true;
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<Coordinate> coordinates) {
            if (callbackFailed) {
                WeakReferenceCallbackUtil.notifyFailed(callback);
            } else {
                WeakReferenceCallbackUtil.notifyFinished(coordinates, callback);
            }
        }

        /**
         * Runs on the executor thread and may block on network or disk I/O.
         */
        protected abstract List<Address> fetchAddress() throws IOException;
    }
}
