/*
 * Declares a route calculation service fed with Job objects, which carry start and end
 * coordinates, optional waypoints, route modes and a callback for the resulting list of routes.
 * Jobs can be run directly or added to a queue; other calls force a reroute, start another
 * calculation, or update state for a location and user.
 */
package bike.cobi.domain.plugins;

import android.support.annotation.Nullable;

import bike.cobi.domain.entities.geo.Coordinate;
import bike.cobi.domain.entities.geo.Route;
import bike.cobi.domain.entities.geo.RouteMode;
import bike.cobi.domain.entities.geo.Track;
import bike.cobi.domain.entities.profile.IUser;
import bike.cobi.domain.services.routing.IRoutingService;

import java.lang.ref.WeakReference;
import java.util.List;

public interface IRoutingPlugin {


    void calculateRoute(Job job);

    class Job {
        private final Coordinate from;
        private final Coordinate to;
        /**
         * Held weakly so a pending job does not keep its callback alive; once the referent is
         * collected, getCallback yields null.
         */
        private final WeakReference<IRoutingService.RoutingCallback<List<Route>>> callback;

        private final RouteMode[] modes;
        private final Track waypoints;

        /**
         * Modes arrive as varargs, so passing none gives an empty array rather than null; the
         * array is stored and returned as is, without copying.
         */
        public Job(Coordinate from, Coordinate to, WeakReference<IRoutingService.RoutingCallback<List<Route>>> callback, Track waypoints, RouteMode... mode) {
            this.from = from;
            this.to = to;
            this.callback = callback;
            this.modes = mode;
            this.waypoints = waypoints;
        }

        @Nullable
        public IRoutingService.RoutingCallback<List<Route>> getCallback() {
            return callback != null ? callback.get() : null;
        }

        public Coordinate getFrom() {
            return from;
        }

        public RouteMode[] getModes() {
            return modes;
        }

        public Coordinate getTo() {
            return to;
        }

        @Nullable
        public Track getWaypoints() {
            return waypoints;
        }
    }

    void addJobToQueue(Job job);

    void forceReroute();

    void calculateNextRoute();

    void updatePersistenceForLocation(Coordinate location, IUser currentUser, boolean isAsleep, boolean shouldCalculateOnlyFirstMode);
}
