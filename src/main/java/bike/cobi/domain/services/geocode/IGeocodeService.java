/*
 * Asynchronous geocoding in both directions, with results delivered through weakly referenced
 * callbacks; callers must keep their callback strongly reachable until it fires.
 */
package bike.cobi.domain.services.geocode;

import android.support.annotation.NonNull;

import bike.cobi.domain.entities.callbacks.WaitForObjectCallback;
import bike.cobi.domain.entities.geo.Coordinate;

import java.lang.ref.WeakReference;
import java.util.List;

public interface IGeocodeService {


	void getCoordinatesByString(String addressString, final @NonNull WeakReference<WaitForObjectCallback<List<Coordinate>>> callbackWeakReference);

	void getAddressesByCoordinate(Coordinate coordinate, int maxAddresses, final @NonNull WeakReference<WaitForObjectCallback<List<Coordinate>>> callbackWeakReference);
}
