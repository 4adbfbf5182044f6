/*
 * Starts route calculations by checking that start and destination exist, storing the destination
 * through the routing plugin, and then queueing a job and asking the plugin to calculate the next
 * route. When the destination has no address info yet, the address is looked up first with the
 * primary geocoder and, if that still gives no address info, with the secondary one. Each step
 * ends in a Boolean callback, and routing goes ahead whether the lookup succeeded or failed. The
 * plugins only get weak references to the geocode callbacks, so the service keeps them alive in a
 * shared list until they answer. The read methods turn the current user's stored locations into
 * Coordinates.
 */
package bike.cobi.domain.services.routing;

import bike.cobi.domain.entities.callbacks.WaitForObjectCallback;
import bike.cobi.domain.entities.geo.Coordinate;
import bike.cobi.domain.entities.geo.ILocation;
import bike.cobi.domain.entities.geo.Route;
import bike.cobi.domain.entities.geo.RouteMode;
import bike.cobi.domain.entities.profile.IUser;
import bike.cobi.domain.plugins.IGeocodePlugin;
import bike.cobi.domain.plugins.IRoutingPlugin;
import bike.cobi.domain.plugins.IUserPlugin;
import bike.cobi.domain.utils.CollectionUtil;
import bike.cobi.domain.utils.CoordinateUtil;
import bike.cobi.lib.logger.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RoutingService implements IRoutingService {

    private static final String TAG = RoutingService.class.getSimpleName();

    private final IRoutingPlugin routingPlugin;
    private final IUserPlugin userPlugin;
    private final IGeocodePlugin primaryGeocodePlugin;
    private final IGeocodePlugin secondaryGeocodePlugin;

    /**
     * Holds strong references to pending geocode callbacks, because the geocode plugins only
     * receive WeakReferences and could otherwise see them collected before answering. Each
     * callback removes itself in finished or failed.
     */
    private final List<WaitForObjectCallback<List<Coordinate>>> geocodeCallbackList = new ArrayList<>();

    public RoutingService(IRoutingPlugin routingPlugin, IUserPlugin userPlugin, IGeocodePlugin primaryGeocodePlugin,
                          IGeocodePlugin secondaryGeocodePlugin) {
        this.routingPlugin = routingPlugin;
        this.userPlugin = userPlugin;
        this.primaryGeocodePlugin = primaryGeocodePlugin;
        this.secondaryGeocodePlugin = secondaryGeocodePlugin;
    }

    /**
     * The start is checked first, so when both points are null only INVALID_START is reported. If
     * the callback reference is null or already cleared, the method still returns false but
     * reports nothing.
     */
    private boolean isRouteValid(final Coordinate from, final Coordinate to, WeakReference<RoutingCallback<List<Route>>> callback) {
        // Check if route is of any use at all
        if (from == null) {
            if (callback != null && callback.get() != null) {
                callback.get().failed(RoutingError.INVALID_START);
            }
            return false;
        }
        if (to == null) {
            if (callback != null && callback.get() != null) {
                callback.get().failed(RoutingError.INVALID_DESTINATION);
            }
            return false;
        }

        return true;
    }

    /**
     * The destination is stored once before any lookup. The callback then finishes right away when
     * address info is already there, or later from a geocode callback. A lookup failure reaches
     * the callback as failed().
     */
    private void updatePersistenceForLocation(final Coordinate destination, final boolean addToRecentDestinations,
                                              final WaitForObjectCallback<Boolean> callback) {
        // update coordinates
        routingPlugin.updatePersistenceForLocation(destination, userPlugin.getUser(),
                addToRecentDestinations, addToRecentDestinations);

        // either finish because we have an address name already or try to get addition address name info via geocoding api
        if (CoordinateUtil.hasAddressInfo(destination)) {
            // The destination is stored again with false in the first flag position, the same call
            // the geocode callbacks make once an address is known.
            routingPlugin.updatePersistenceForLocation(destination, userPlugin.getUser(),
                    false, addToRecentDestinations);
            callback.finished(true);
        } else {
            // get address name via primary geocode service
            PrimaryGeocodeCallback geocodeCallback =
                    new PrimaryGeocodeCallback(destination, addToRecentDestinations, callback);
            // The callback is added before the request is made, so a reply that arrives
            // synchronously can still remove it. In the other order, that callback would stay in
            // the list for good.
            geocodeCallbackList.add(geocodeCallback);
            // Only the first element of the reply is used later, by writeAddressToCoordinate.
            primaryGeocodePlugin.getFromLocation(destination.getLat(), destination.getLng(), 1,
                    new WeakReference<WaitForObjectCallback<List<Coordinate>>>(geocodeCallback));
        }

    }

    @Override
    public void calculateRoute(final Coordinate from, final Coordinate to, final boolean addToRecentDestinations,
                               final RouteMode routeMode, final WeakReference<RoutingCallback<List<Route>>> callback) {
        Log.d(TAG, "calculateRoute > from: " + from + " | to: " + to);
        // On invalid input the method returns before anything is stored or queued.
        if (!isRouteValid(from, to, callback)) {
            return;
        }

        // The Boolean result is ignored, and failed() calls finished(false), so a failed address
        // lookup never blocks routing. It only leaves the stored destination without an address.
        updatePersistenceForLocation(to, addToRecentDestinations, new WaitForObjectCallback<Boolean>() {
            @Override
            public void finished(Boolean data) {
                // The job is queued with no track (null) and one mode. calculateNextRoute must
                // follow, or the job only sits in the queue.
                routingPlugin.addJobToQueue(new IRoutingPlugin.Job(from, to, callback, null, routeMode));
                routingPlugin.calculateNextRoute();
            }

            @Override
            public void failed() {
                finished(false);
            }
        });
    }

    @Override
    public void calculateRouteForAllModes(final Coordinate from, final Coordinate to,
                                          final WeakReference<RoutingCallback<List<Route>>> callback,
                                          final RouteMode ... routeModes) {
        Log.d(TAG, "calculateRouteForAllModes > from: " + from + " | to: " + to);
        if (!isRouteValid(from, to, callback)) {
            return;
        }

        // Unlike calculateRoute, this always passes true as addToRecentDestinations.
        updatePersistenceForLocation(to, true, new WaitForObjectCallback<Boolean>() {
            @Override
            public void finished(Boolean data) {
                // The varargs routeModes go in as one array in a single job. Calling with no modes
                // passes an empty array.
                routingPlugin.addJobToQueue(new IRoutingPlugin.Job(from, to, callback, null, routeModes));
                routingPlugin.calculateNextRoute();
            }

            @Override
            public void failed() {
                finished(false);
            }
        });
    }

    @Override
    public void calculateRouteFromPoints(final Coordinate from, final Route routeDetails,
                                         final WeakReference<RoutingCallback<List<Route>>> callback) {
        // routeDetails must be non-null, since only its destination is validated.
        Log.d(TAG, "calculateRoute > from: " + from + " | to: " + routeDetails.getDestination());
        if (!isRouteValid(from, routeDetails.getDestination(), callback)) {
            return;
        }

        // The destination is stored with addToRecentDestinations false.
        updatePersistenceForLocation(routeDetails.getDestination(), false, new WaitForObjectCallback<Boolean>() {
            @Override
            public void finished(Boolean data) {
                // The job carries the track taken from routeDetails and is fixed to
                // RouteMode.STATIC, whatever mode the route had.
                routingPlugin.addJobToQueue(
                        new IRoutingPlugin.Job(from, routeDetails.getDestination(), callback, routeDetails.getTrack(),
                                RouteMode.STATIC));
                routingPlugin.calculateNextRoute();
            }

            @Override
            public void failed() {
                finished(false);
            }
        });
    }

    @Override
    public void forceReroute() {
        routingPlugin.forceReroute();
    }

    @Override
    public List<Coordinate> getFavoriteDestinations() {
        // Returns an empty list when there is no user. The favorites list and its entries are used
        // without null checks, so both must be non-null.
        List<Coordinate> result = new ArrayList<>();
        IUser user = userPlugin.getUser();
        if (user != null) {
            for (ILocation location : user.getFavoriteDestinations()) {
                result.add(CoordinateUtil.getCoordinateFromLocation(location));
            }
        }
        return result;
    }

    @Override
    public List<Coordinate> getRecentDestinations() {
        List<Coordinate> result = new ArrayList<>();
        IUser user = userPlugin.getUser();
        // A missing list and null entries are skipped, so the result may be shorter than the
        // stored list.
        if (user != null && user.getRecentDestinations() != null) {
            for (ILocation location : user.getRecentDestinations()) {
                if (location != null) {
                    result.add(CoordinateUtil.getCoordinateFromLocation(location));
                }
            }
        }
        return result;
    }

    @Override
    public List<Coordinate> getTopDestinations(int limit) {
        List<Coordinate> result = new ArrayList<>();
        IUser user = userPlugin.getUser();
        if (user != null) {
            List<? extends ILocation> recents = user.getRecentDestinations();
            // This sorts in place in descending order of usage counter, because rhs is compared to
            // lhs. For example, counters 3, 7 and 5 become 7, 5, 3.
            Collections.sort(recents, new Comparator<ILocation>() {
                @Override
                public int compare(ILocation lhs, ILocation rhs) {
                    return rhs.getUsageCounter().compareTo(lhs.getUsageCounter());
                }
            });
            // return sorted results
            for (int i = 0; i < limit && i < recents.size(); i++) {
                result.add(CoordinateUtil.getCoordinateFromLocation(recents.get(i)));
            }
        }
        return result;
    }

    /**
     * Last fallback for an address. It finishes with true after storing the first result even if
     * that result still carries no address info.
     */
    private class SecondaryGeocodeCallback implements WaitForObjectCallback<List<Coordinate>> {

        private final Coordinate destination;
        private final boolean addToRecentDestinations;
        private final WaitForObjectCallback<Boolean> callback;

        private SecondaryGeocodeCallback(Coordinate destination, boolean addToRecentDestinations,
                                         WaitForObjectCallback<Boolean> callback) {
            this.destination = destination;
            this.addToRecentDestinations = addToRecentDestinations;
            this.callback = callback;
        }

        @Override
        public void finished(List<Coordinate> data) {
            // we got our result -> remove callback
            geocodeCallbackList.remove(this);

            // A null or empty reply counts as failure, which the route methods treat like success.
            if (CollectionUtil.isEmpty(data)) {
                callback.failed();
            } else {
                // Only the first geocode result is copied into the destination, so the Coordinate
                // passed by the caller is changed.
                CoordinateUtil.writeAddressToCoordinate(destination, data.get(0));
                routingPlugin.updatePersistenceForLocation(destination, userPlugin.getUser(), false, addToRecentDestinations);
                callback.finished(true);
            }
        }

        @Override
        public void failed() {
            // we got our result -> remove callback
            geocodeCallbackList.remove(this);

            callback.failed();
        }
    }

    /**
     * First address lookup. It finishes directly when its result gives address info and otherwise
     * hands the same Boolean callback to a SecondaryGeocodeCallback.
     */
    private class PrimaryGeocodeCallback implements WaitForObjectCallback<List<Coordinate>> {

        private final Coordinate destination;
        private final boolean addToRecentDestinations;
        private final WaitForObjectCallback<Boolean> callback;

        private PrimaryGeocodeCallback(Coordinate destination, boolean addToRecentDestinations,
                                         WaitForObjectCallback<Boolean> callback) {
            this.destination = destination;
            this.addToRecentDestinations = addToRecentDestinations;
            this.callback = callback;
        }

        @Override
        public void finished(List<Coordinate> data) {
            // we got our result -> remove callback
            geocodeCallbackList.remove(this);

            // An empty primary reply fails at once, without trying the secondary geocoder.
            if (CollectionUtil.isEmpty(data)) {
                callback.failed();

            } else {
                // get address name from primary geocoding callback result
                CoordinateUtil.writeAddressToCoordinate(destination, data.get(0));

                // if we can return now -> do it
                if (CoordinateUtil.hasAddressInfo(destination)) {
                    routingPlugin.updatePersistenceForLocation(destination, userPlugin.getUser(),
                            false, addToRecentDestinations);
                    callback.finished(true);

                } else {
                    // get address name via secondary geocode service
                    SecondaryGeocodeCallback geocodeCallback = new SecondaryGeocodeCallback(
                            destination, addToRecentDestinations, callback);
                    // As in updatePersistenceForLocation, the callback is registered before the
                    // request so a synchronous reply can unregister it.
                    geocodeCallbackList.add(geocodeCallback);
                    secondaryGeocodePlugin.getFromLocation(destination.getLat(), destination.getLng(), 1,
                            new WeakReference<WaitForObjectCallback<List<Coordinate>>>(geocodeCallback));
                }
            }
        }

        @Override
        public void failed() {
            // we got our result -> remove callback
            geocodeCallbackList.remove(this);

            callback.failed();
        }
    }
}
