/*
 * Resolves addresses to coordinates and coordinates to addresses on top of two geocode plugins.
 * Forward lookups go to the primary plugin, biased by the last known position when there is one,
 * and fall back once to the secondary plugin on failure or an empty answer. Reverse lookups are
 * merged per coordinate: concurrent requests share one handler in a map, which retries up to three
 * times one second apart on a shared Timer before failing all waiting callbacks. Plugins get only
 * weak references, so the list and map hold the in-flight callbacks strongly.
 */
package bike.cobi.domain.services.geocode;

import android.support.annotation.NonNull;

import bike.cobi.domain.entities.WeakListenerSet;
import bike.cobi.domain.entities.callbacks.WaitForObjectCallback;
import bike.cobi.domain.entities.geo.Coordinate;
import bike.cobi.domain.plugins.IGeocodePlugin;
import bike.cobi.domain.plugins.intelligence.IIntelligencePlugin;
import bike.cobi.domain.utils.CollectionUtil;
import bike.cobi.domain.utils.WeakReferenceCallbackUtil;
import bike.cobi.lib.logger.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Singleton;

@Singleton
public class GeocodeService implements IGeocodeService {
	private static final String TAG = GeocodeService.class.getSimpleName();

	/**
	 * Cap for forward searches only; reverse lookups use the caller's maxResults.
	 */
	private static final int MAX_SEARCH_RESULTS = 20;

	/**
	 * Timer to trigger repeated geocoding attempts
	 */
	private final Timer retryTimer = new Timer();

	////////////
	// Fields
	////////////

	private final List<WaitForObjectCallback<List<Coordinate>>> geocodeCallbackList = new ArrayList<>();
	/**
	 * Keyed by getKeyFromCoordinate; an entry lives from the first request for a coordinate until
	 * success or final failure, and every access locks on the map itself.
	 */
	private final Map<String, ReverseGeocodeCallbackHandler> reverseGeocodeCallbackMap = new HashMap<>();

	private final IGeocodePlugin primaryGeocodePlugin;
	private final IGeocodePlugin secondaryGeoCodePlugin;
	private final IIntelligencePlugin intelligencePlugin;

	////////////////
	// Constructor
	////////////////

	/**
	 * Creates a geocode service instance.
	 *
	 * @param primaryGeocodePlugin the {@link IGeocodePlugin} which is primarily used for geocoding.
	 * @param secondaryGeocodePlugin the {@link IGeocodePlugin} which is used as a fallback when the primary {@link IGeocodePlugin} fails.
	 */
	public GeocodeService(final IIntelligencePlugin intelligencePlugin, final IGeocodePlugin primaryGeocodePlugin, final IGeocodePlugin secondaryGeocodePlugin) {
		this.intelligencePlugin = intelligencePlugin;
		this.primaryGeocodePlugin = primaryGeocodePlugin;
		this.secondaryGeoCodePlugin = secondaryGeocodePlugin;
	}

	/**
	 * Example: lat 52.5, lng 13.4 gives "52.5,13.4"; coordinates must print identically through
	 * String.valueOf to share one lookup.
	 */
	private String getKeyFromCoordinate(final Coordinate coordinate) {
		// Separator keeps different lat/lng pairs from producing the same key
		return String.valueOf(coordinate.getLat()) + "," + String.valueOf(coordinate.getLng());
	}

	/**
	 * The new WeakReference alone would not keep the handler alive; the map entry does.
	 */
	private void reverseGeocode(final Coordinate coordinate, final int maxResults, final ReverseGeocodeCallbackHandler callback) {
		primaryGeocodePlugin.getFromLocation(coordinate.getLat(), coordinate.getLng(), maxResults, new WeakReference<WaitForObjectCallback<List<Coordinate>>>(callback));
	}

	@Override
	public void getAddressesByCoordinate(final Coordinate coordinate, final int maxResults, final @NonNull WeakReference<WaitForObjectCallback<List<Coordinate>>> callbackWeakReference) {
		ReverseGeocodeCallbackHandler reverseGeocodeCallback;
		final String key = getKeyFromCoordinate(coordinate);
		// Lookup and insert happen under one lock, so two simultaneous calls for the same
		// coordinate start only one plugin request. The key ignores maxResults, so a joining
		// caller receives results sized for the first request.
		synchronized (reverseGeocodeCallbackMap) {
			reverseGeocodeCallback = reverseGeocodeCallbackMap.get(key);
			if (reverseGeocodeCallback != null) {
				Log.v(TAG, "There is already a reverse geocoding in progress for this coordinate: " + coordinate + ", adding as listener for result");
				// Because this runs under the map lock and the handler removes itself from the map
				// before notifying, a joined callback is always added before notification.
				reverseGeocodeCallback.addChildCallback(callbackWeakReference);
				return;
			}

			Log.v(TAG, "A new reverse geocoding is starting as there are no ongoing geocoding for this coordinate: " + coordinate);
			reverseGeocodeCallback = new ReverseGeocodeCallbackHandler(coordinate, maxResults, callbackWeakReference);
			reverseGeocodeCallbackMap.put(key, reverseGeocodeCallback);
		}

		// Issued outside the lock, so the map lock is not held during the plugin call.
		reverseGeocode(coordinate, maxResults, reverseGeocodeCallback);
	}

	@Override
	public void getCoordinatesByString(final String addressString, final @NonNull WeakReference<WaitForObjectCallback<List<Coordinate>>> callbackWeakReference) {
		final Coordinate currentCoordinate = intelligencePlugin.getLastKnownCoordinate();
		final PrimaryGeocodeCallback primaryGeocodeCallback = new PrimaryGeocodeCallback(addressString, callbackWeakReference);
		// Added before the request so a callback that arrives immediately finds itself in the list
		// to remove.
		geocodeCallbackList.add(primaryGeocodeCallback);
		if (currentCoordinate == null) {
			primaryGeocodePlugin.getFromLocationName(addressString, MAX_SEARCH_RESULTS, new WeakReference<WaitForObjectCallback<List<Coordinate>>>(primaryGeocodeCallback));
		}
		else {
			primaryGeocodePlugin.getFromLocationNameAndCurrentLocation(addressString, currentCoordinate.getLat(), currentCoordinate.getLng(), MAX_SEARCH_RESULTS, new
          WeakReference<WaitForObjectCallback<List<Coordinate>>>(primaryGeocodeCallback));
		}
	}

	/**
	 * Handles the primary answer: non-empty results go straight to the caller, while failure or an
	 * empty list starts the secondary search.
	 */
	private class PrimaryGeocodeCallback implements WaitForObjectCallback<List<Coordinate>> {
		private final String addressString;
		private final WeakReference<WaitForObjectCallback<List<Coordinate>>> callbackRef;
		private final Coordinate currentCoordinate;

		private PrimaryGeocodeCallback(final String addressString, final WeakReference<WaitForObjectCallback<List<Coordinate>>> callbackRef) {
			this.addressString = addressString;
			this.callbackRef = callbackRef;
			// This position, not the one read in getCoordinatesByString, decides which form of
			// secondary request is made.
			this.currentCoordinate = intelligencePlugin.getLastKnownCoordinate();
		}

		public void failed() {
			geocodeCallbackList.remove(this);

			requestSecondaryGeocoder();
		}

		public void requestSecondaryGeocoder() {
			// When the primary geocoder has no results, we try geocoding with the secondary geocoder
			Log.w(TAG, "primary geocoder returned nothing, trying secondary...");
			final SecondaryGeocodeCallback secondaryGeocode = new SecondaryGeocodeCallback(callbackRef);
			geocodeCallbackList.add(secondaryGeocode);

			if (currentCoordinate == null) {
				secondaryGeoCodePlugin.getFromLocationName(addressString, MAX_SEARCH_RESULTS, new WeakReference<WaitForObjectCallback<List<Coordinate>>>(secondaryGeocode));
			}
			else {
				secondaryGeoCodePlugin.getFromLocationNameAndCurrentLocation(addressString, currentCoordinate.getLat(), currentCoordinate.getLng(), MAX_SEARCH_RESULTS, new
            WeakReference<WaitForObjectCallback<List<Coordinate>>>(secondaryGeocode));
			}
		}

		public void finished(final List<Coordinate> results) {
			geocodeCallbackList.remove(this);
			if (!CollectionUtil.isEmpty(results)) {
				// Primary geocoder returned results, so we notify the caller.
				WeakReferenceCallbackUtil.notifyFinished(results, callbackRef);
			}
			else {
				requestSecondaryGeocoder();
			}
		}
	}

	/**
	 * Last step of the chain: whatever the secondary plugin reports, including an empty list, is
	 * passed to the caller with no further fallback.
	 */
	private class SecondaryGeocodeCallback implements WaitForObjectCallback<List<Coordinate>> {
		private final WeakReference<WaitForObjectCallback<List<Coordinate>>> callbackRef;

		private SecondaryGeocodeCallback(final WeakReference<WaitForObjectCallback<List<Coordinate>>> callbackRef) {
			this.callbackRef = callbackRef;
		}

		public void failed() {
			geocodeCallbackList.remove(this);
			WeakReferenceCallbackUtil.notifyFailed(callbackRef);
		}

		public void finished(final List<Coordinate> results) {
			geocodeCallbackList.remove(this);
			WeakReferenceCallbackUtil.notifyFinished(results, callbackRef);
		}
	}

	/**
	 * Shared by every caller waiting on one coordinate; it is both the plugin callback and the
	 * point where results fan out.
	 */
	private class ReverseGeocodeCallbackHandler implements WaitForObjectCallback<List<Coordinate>> {
		private final WeakListenerSet<WaitForObjectCallback<List<Coordinate>>> callbacks = new WeakListenerSet<>();
		private final Coordinate coordinate;
		private final int maxResults;

		/**
		 * Trace: failures one to three raise retryCount from 0 to 3 and each schedules a retry, so
		 * the fourth failure gives up after four attempts and at least three seconds of delay.
		 */
		private int retryCount;
		private static final int GEOCODE_RETRY_DELAY = 1000;
		private static final int GEOCODE_RETRY_COUNT = 3;

		private ReverseGeocodeCallbackHandler(final Coordinate coordinate, final int maxResults, final WeakReference<WaitForObjectCallback<List<Coordinate>>> callbackRef) {
			callbacks.add(callbackRef.get());
			this.coordinate = coordinate;
			this.maxResults = maxResults;
			this.retryCount = 0;
		}

		private void addChildCallback(final WeakReference<WaitForObjectCallback<List<Coordinate>>> callbackRef) {
			// Same lock as notification, so an add cannot interleave with the notify loop.
			synchronized (this) {
				callbacks.add(callbackRef.get());
			}
		}

		@Override
		public void failed() {
			Log.e(TAG, " failed!");
			if (retryCount < GEOCODE_RETRY_COUNT) {
				retryCount++;
				retryDelayed();
			}
			else {
				synchronized (reverseGeocodeCallbackMap) {
					// Removed before notifying, so a request for this coordinate after this point
					// starts a fresh lookup instead of joining a finished one.
					reverseGeocodeCallbackMap.remove(getKeyFromCoordinate(coordinate));
				}
				synchronized (this) {
					WeakReferenceCallbackUtil.notifyAllFailed(callbacks);
				}
			}
		}

		@Override
		public void finished(final List<Coordinate> coordinates) {
			// An empty answer counts as a failure and goes through the retry path.
			if (CollectionUtil.isEmpty(coordinates)) {
				failed();
			}
			else {
				Log.v(TAG, " finished");
				synchronized (reverseGeocodeCallbackMap) {
					reverseGeocodeCallbackMap.remove(getKeyFromCoordinate(coordinate));
				}
				synchronized (this) {
					WeakReferenceCallbackUtil.notifyAllFinished(coordinates, callbacks);
				}
			}
		}

		private void retryDelayed() {
			Log.v(TAG, "ReverseGeocodeCallback retrying...");
			// java.util.Timer runs tasks on one background thread, so retried plugin calls are
			// made from that thread, not the original caller's.
			retryTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					reverseGeocode(coordinate, maxResults, ReverseGeocodeCallbackHandler.this);
				}
			}, GEOCODE_RETRY_DELAY);
		}
	}
}
