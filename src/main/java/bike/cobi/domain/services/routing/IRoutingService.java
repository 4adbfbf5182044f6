package bike.cobi.domain.services.routing;

import bike.cobi.domain.entities.callbacks.WaitForObjectCallbackWithProgress;
import bike.cobi.domain.entities.geo.Coordinate;
import bike.cobi.domain.entities.geo.Route;
import bike.cobi.domain.entities.geo.RouteMode;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Callbacks arrive as WeakReferences. A caller must keep its own strong reference, or results and
 * errors can be dropped once the callback is collected.
 */
public interface IRoutingService {

    /**
     * Calculates a route.
     *
     * @param from Start
     * @param to   Destination
     * @param routeMode the route mode
     */
    void calculateRoute(Coordinate from, Coordinate to, boolean addToRecentDestinations,
                        RouteMode routeMode, WeakReference<RoutingCallback<List<Route>>> callback);

    /**
     * Calculates a route for all modes.
     *
     * @param from Start
     * @param to   Destination
     * @param routeModes the route modes to calculate
     */
    void calculateRouteForAllModes(Coordinate from, Coordinate to, WeakReference<RoutingCallback<List<Route>>> callback,
                                   RouteMode ... routeModes);

    /**
     * Calculates a route.
     *
     * @param from          Start
     * @param routeDetails route details
     */
    void calculateRouteFromPoints(Coordinate from, Route routeDetails, WeakReference<RoutingCallback<List<Route>>> callback);

    void forceReroute();

    /**
     * Mapping the no-argument failed() to INTERNAL_ERROR means a failure reported without a reason
     * still reaches failed(RoutingError).
     */
    abstract class RoutingCallback<L> implements WaitForObjectCallbackWithProgress<List<Route>> {

        public abstract void failed(RoutingError error);

        @Override
        public void failed() {
            failed(RoutingError.INTERNAL_ERROR);
        }

    }

    List<Coordinate> getFavoriteDestinations();

    List<Coordinate> getRecentDestinations();

    /**
     * No entries are returned when limit is zero or negative.
     */
    List<Coordinate> getTopDestinations(int limit);

}
