/*
 * Declares forward and reverse geocoding lookups that pass a list of coordinates, capped by
 * maxResults, to a callback held through a WeakReference.
 */
package bike.cobi.domain.plugins;

import android.support.annotation.NonNull;

import bike.cobi.domain.entities.callbacks.WaitForObjectCallback;
import bike.cobi.domain.entities.geo.Coordinate;

import java.lang.ref.WeakReference;
import java.util.List;

public interface IGeocodePlugin {

    /**
     * Because the reference is weak, the callback can be collected before the results arrive.
     */
    void getFromLocation(double latitude, double longitude, int maxResults, @NonNull WeakReference<WaitForObjectCallback<List<Coordinate>>> waitForMessageCompletionFunction);

    void getFromLocationName(String locationName, int maxResults, @NonNull WeakReference<WaitForObjectCallback<List<Coordinate>>> waitForMessageCompletionFunction);

    /**
     * Takes longitude before latitude, the reverse of getFromLocation.
     */
    void getFromLocationNameAndCurrentLocation(String locationName, double currentLongitude, double currentLatitude, int maxResults, @NonNull WeakReference<WaitForObjectCallback<List<Coordinate>>> waitForMessageCompletionFunction);
}
