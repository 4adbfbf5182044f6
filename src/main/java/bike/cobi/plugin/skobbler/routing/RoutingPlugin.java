/*
 * Runs route calculations on the Skobbler route engine and reports the results to each job's
 * callback; it also keeps stored locations up to date. Jobs are queued by addJobToQueue, and
 * calculateNextRoute starts the head of the queue only when no job is current. calculateRoute
 * configures the engine, registers this object as its listener and schedules a 15-second timeout.
 * Engine callbacks either collect route infos or record an error code. onAllRoutesCompleted runs
 * from the engine or from the timeout: it turns the collected infos into deduplicated Routes,
 * reports success or failure, resets the per-job state and starts the next queued job.
 */
package bike.cobi.plugin.skobbler.routing;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import bike.cobi.domain.entities.geo.Coordinate;
import bike.cobi.domain.entities.geo.ILocation;
import bike.cobi.domain.entities.geo.Route;
import bike.cobi.domain.entities.geo.RouteMode;
import bike.cobi.domain.entities.geo.Track;
import bike.cobi.domain.entities.profile.IUser;
import bike.cobi.domain.plugins.IRoutingPlugin;
import bike.cobi.domain.services.routing.RoutingError;
import bike.cobi.lib.dao.provider.LocationsProvider;
import bike.cobi.lib.logger.Log;
import bike.cobi.plugin.skobbler.util.CoordinateConverter;
import bike.cobi.plugin.skobbler.util.RouteConverter;
import bike.cobi.plugin.skobbler.util.TrackConverter;

import com.skobbler.ngx.positioner.SKPosition;
import com.skobbler.ngx.routing.SKRouteAlternativeSettings;
import com.skobbler.ngx.routing.SKRouteInfo;
import com.skobbler.ngx.routing.SKRouteJsonAnswer;
import com.skobbler.ngx.routing.SKRouteListener;
import com.skobbler.ngx.routing.SKRouteManager;
import com.skobbler.ngx.routing.SKRouteSettings;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class RoutingPlugin implements IRoutingPlugin,
        SKRouteListener {

    /**
     * Delay in seconds before the scheduled fallback calls onAllRoutesCompleted for a job that is
     * still pending.
     */
    private static final int ROUTE_CALCULATION_TIMEOUT = 15;

    private static final String TAG = RoutingPlugin.class.getSimpleName();

    private final LocationsProvider locationsProvider;

    private final SKRouteManager skRouteManager;

    /**
     * Route infos collected for the current job. They are guarded by their own lock because engine
     * callbacks add to the list while onAllRoutesCompleted reads and clears it.
     */
    private final List<SKRouteInfo> routeInfoList = new ArrayList<>();

    private final Queue<Job> routeCalculationQueue = new LinkedList<>();

    /**
     * Job whose results are pending, or null when idle. calculateNextRoute checks for null, and
     * the timeout task compares against it by identity.
     */
    private Job currentJob;

    private ScheduledFuture timeOutFuture;

    private ScheduledExecutorService timeOutExecutor;

    /**
     * Last error the engine signalled for the current job. It is used only when no route infos
     * were collected, and a null value maps to INTERNAL_ERROR.
     */
    private SKRouteListener.SKRoutingErrorCode receivedErrorCode;

    public RoutingPlugin(LocationsProvider locationsProvider) {
        this.locationsProvider = locationsProvider;
        this.skRouteManager = SKRouteManager.getInstance();
        // A single scheduler thread runs the timeout tasks of all jobs.
        timeOutExecutor = Executors.newSingleThreadScheduledExecutor();
    }

    @Nullable
    private Route createRoute(SKRouteInfo skRouteInfo) {
        Log.d(TAG, "createRoute > mode: " + skRouteInfo.getMode());
        List skRouteCoordinates = this.skRouteManager.getCoordinatesForRouteByUniqueId(skRouteInfo.getRouteID());
        boolean isStaticRoute = false;
        Track track = TrackConverter.fromSKCoordinates(skRouteCoordinates);
        // Only the first requested mode is checked here. For a static job with waypoints, the
        // job's own waypoint track replaces the engine coordinates and the mode becomes STATIC.
        if (this.currentJob != null && this.currentJob.getModes()[0] == RouteMode.STATIC && this.currentJob.getWaypoints() != null) {
            Log.d(TAG, "creating route from calculation with waypoints");
            isStaticRoute = true;
            track = this.currentJob.getWaypoints();
        }

        if(track == null){
            Log.wtf(TAG, "Calculated track is null! routeId: "+skRouteInfo.getRouteID() + " || coordinates: "+skRouteCoordinates);
            return null;
        }

        Route route;
        try {
            // Otherwise the engine's integer mode is turned back into an SKRouteMode and then into
            // the domain RouteMode.
            route = new Route(skRouteInfo.getRouteID(),
                    this.currentJob.getFrom(),
                    this.currentJob.getTo(),
                    track,
                    isStaticRoute ? RouteMode.STATIC : RouteConverter.fromSKRouteMode(SKRouteSettings.SKRouteMode.forInt(skRouteInfo.getMode().getValue())),
                    skRouteInfo.getEstimatedTime(),
                    skRouteInfo.getDistance());
        } catch (IllegalArgumentException iae){
            Log.e(TAG, "createRoute > IllegalArgumentException > " + iae);
            return null;
        }
        return route;
    }

    /**
     * Converts every collected info in order, skipping null results and duplicates. For example,
     * with three infos where the second matches the first in distance, duration and track, two
     * routes are returned.
     */
    private List<Route> createRoutes() {
        ArrayList<Route> routes = new ArrayList<>();
        synchronized (this.routeInfoList) {
            for (SKRouteInfo skRouteInfo : this.routeInfoList) {
                Route route = createRoute(skRouteInfo);
                if (route != null && (routes.size() < 1 || !isRouteAlreadyAdded(routes, route))) {
                    routes.add(route);
                }
            }
        }
        return routes;
    }

    private void increaseUsageCount(ILocation location) {
        this.locationsProvider.setUsageCounter(location, location.getUsageCounter() + 1);
        this.locationsProvider.setLastUseDate(location, new Date());
    }

    /**
     * A route counts as already added when an existing route has the same distance and duration
     * and a non-null track equal to the new route's track.
     */
    private boolean isRouteAlreadyAdded(ArrayList<Route> routes, @NonNull Route route) {
        for (Route r : routes) {
            if (r.getDistance() == route.getDistance()
                    && r.getDuration() == route.getDuration()
                    && r.getTrack() != null &&
                    r.getTrack().equals(route.getTrack())) {
                return true;
            }
        }
        return false;
    }

    /**
     * True if any requested mode is STATIC; a job with no modes gives false.
     */
    private boolean isStaticRouteMode(Job job) {
        for (RouteMode routeMode : job.getModes()) {
            if (routeMode == RouteMode.STATIC) {
                return true;
            }
        }
        return false;
    }

    /**
     * Translates engine error codes into domain errors. ROUTE_CANNOT_BE_CALCULATED gets a static
     * variant, both offline codes become OFFLINE, and null or any unlisted code becomes
     * INTERNAL_ERROR.
     */
    private RoutingError mapSkobblerRoutingError(SKRoutingErrorCode routingErrorCode, boolean isStaticRouteModeRequested) {

        if(routingErrorCode == null){
            return RoutingError.INTERNAL_ERROR;
        }

        switch (routingErrorCode) {
            case NO_RESULTS_FOUND:
                return RoutingError.NO_RESULTS_FOUND;
            case SAME_START_AND_DESTINATION:
                return RoutingError.SAME_START_AND_DESTINATION;
            case INVALID_START:
                return RoutingError.INVALID_START;
            case INVALID_DESTINATION:
                return RoutingError.INVALID_DESTINATION;
            case ROUTE_CANNOT_BE_CALCULATED:
                if (isStaticRouteModeRequested) {
                    return RoutingError.ROUTE_CANNOT_BE_CALCULATED_STATIC;
                } else {
                    return RoutingError.ROUTE_CANNOT_BE_CALCULATED;
                }
            case INVALID_VIA_POINT:
                return RoutingError.INVALID_VIA_POINT;
            case APP_OFFLINE:
            case INTERNET_IS_TURNED_OFF:
                return RoutingError.OFFLINE;
            default:
                return RoutingError.INTERNAL_ERROR;
        }
    }

    @Override
    public synchronized void addJobToQueue(Job regularTrackJob) {
        if (regularTrackJob == null) {
            return;
        }

        this.routeCalculationQueue.add(regularTrackJob);
    }

    @Override
    public synchronized void calculateNextRoute() {
        // Jobs are taken first in, first out, and only while no job is pending, so a running
        // calculation is never replaced from the queue.
        if (this.currentJob == null && this.routeCalculationQueue.size() != 0) {
            this.currentJob = this.routeCalculationQueue.poll();
            calculateRoute(currentJob);
        }
    }

    @Override
    public void calculateRoute(final Job job) {

        // Engine completion and failure callbacks for this calculation are delivered to this
        // object.
        this.skRouteManager.setRouteListener(this);

        currentJob = job;

        ArrayList<SKRouteSettings.SKRouteMode> skRouteModes;
        boolean isStaticRouteMode = isStaticRouteMode(job);

        SKRouteSettings routeSettings = new SKRouteSettings();
        routeSettings.setRequestExtendedPoints(false);
        routeSettings.setRouteExposed(true); // this will keep the calculated route in skobbler cache and thus allow us to retrieve it later with method: skRouteManager.getCoordinatesForRouteByUniqueId(skRouteInfo.getRouteID())
        routeSettings.setUseRoadSlopes(true);
        routeSettings.getRouteRestrictions().setHighWaysAvoided(true);
        routeSettings.getRouteRestrictions().setFerriesAvoided(true);
        routeSettings.getRouteRestrictions().setBicycleCarryAvoided(true);

        // In non-static mode the first requested mode is the primary route and each further mode
        // becomes an alternative with the same restrictions and slope setting. For modes [A, B, C]
        // the primary is A, the alternatives are B and C, and at most 3 routes are requested.
        // Static jobs use BICYCLE_SHORTEST.
        if (!isStaticRouteMode) {
            skRouteModes = new ArrayList<>();
            for (RouteMode routeMode : job.getModes()) {
                skRouteModes.add(RouteConverter.toSKRouteMode(routeMode));
            }
            Log.v(TAG, "Job > execute > skRouteModes: " + skRouteModes);
            // Requires at least one mode; an empty mode list makes this get(0) throw.
            routeSettings.setRouteMode(skRouteModes.get(0));
            ArrayList<SKRouteAlternativeSettings> alternativesSettings = new ArrayList<>();
            for (int i = 1; i < skRouteModes.size(); i++) {
                SKRouteAlternativeSettings tempAltSettings = new SKRouteAlternativeSettings(skRouteModes.get(i));
                tempAltSettings.setRouteRestrictions(routeSettings.getRouteRestrictions());
                tempAltSettings.setRoadSlopesUsed(routeSettings.isUseRoadSlopes());
                alternativesSettings.add(tempAltSettings);
            }
            routeSettings.setAlternativeRouteModes(alternativesSettings);
            int numberOfRoutesToBeReturned = alternativesSettings.size() + 1;
            routeSettings.setMaximumReturnedRoutes(numberOfRoutesToBeReturned);
            routeSettings.setFilterAlternatives(true);
        } else {
            routeSettings.setRouteMode(SKRouteSettings.SKRouteMode.BICYCLE_SHORTEST);
        }

        // start point
        routeSettings.setStartCoordinate(CoordinateConverter.toSKCoordinate(job.getFrom()));

        // finish point
        routeSettings.setDestinationCoordinate(CoordinateConverter.toSKCoordinate(job.getTo()));

        // clear previously calculated routes from the cache
        this.skRouteManager.clearAllRoutesFromCache();

        // The waypoint calculation is used only for static jobs with a non-empty waypoint list.
        // Every other job gets a plain start-to-destination calculation.
        if(!isStaticRouteMode || job.getWaypoints() == null || job.getWaypoints().getCoordinateList().isEmpty()) {
            // calculate route
            this.skRouteManager.calculateRoute(routeSettings);
        } else {
            Log.d(TAG, "calculating route from waypoints");
            List<SKPosition> skPositions = new ArrayList<>();
            for(Coordinate waypoint: job.getWaypoints().getCoordinateList()){
                skPositions.add(CoordinateConverter.toSkPosition(waypoint));
            }

            // calculate the new route
            this.skRouteManager.calculateRouteWithPoints(skPositions, routeSettings);
        }

        // Fallback if the engine never reports completion. After 15 seconds onAllRoutesCompleted
        // runs on the executor thread, but only while this job is still pending.
        timeOutFuture = timeOutExecutor.schedule(new Runnable() {
            @Override
            public void run() {
                synchronized (RoutingPlugin.this) {
                    // The identity check keeps a timeout left over from an earlier job from
                    // completing a later one. Locking on the plugin matches the synchronized
                    // onAllRoutesCompleted.
                    if (currentJob == job) {
                        onAllRoutesCompleted();
                    }
                }
            }
        }, ROUTE_CALCULATION_TIMEOUT, TimeUnit.SECONDS);
    }

    @Override
    public void forceReroute() {
        this.skRouteManager.forceReroute();
    }

    @Override
    public synchronized void onAllRoutesCompleted() {
        if (this.timeOutFuture != null) {
            this.timeOutFuture.cancel(true);
            this.timeOutFuture = null;
        }

        synchronized (this.routeInfoList) {
            if (this.routeInfoList.size() != 0) {
                if (this.currentJob != null && this.currentJob.getCallback() != null) {
                    List<Route> routes = createRoutes();
                    if (routes.isEmpty()) {
                        this.receivedErrorCode = SKRoutingErrorCode.ROUTE_CANNOT_BE_CALCULATED;
                        this.currentJob.getCallback().failed(mapSkobblerRoutingError(this.receivedErrorCode, isStaticRouteMode(currentJob)));
                    } else {
                        this.currentJob.getCallback().finished(routes);
                        if (isStaticRouteMode(this.currentJob)) {
                            forceReroute();
                        }
                    }
                }
            } else {
                if(this.currentJob != null && this.currentJob.getCallback() != null){
                    this.currentJob.getCallback().failed(mapSkobblerRoutingError(this.receivedErrorCode, isStaticRouteMode(this.currentJob)));
                }
            }
            this.routeInfoList.clear();
        }
        // Per-job state is reset before calculateNextRoute, which starts the next job only when
        // currentJob is null.
        this.currentJob = null;
        this.receivedErrorCode = null;

        calculateNextRoute();
    }

    @Override
    public void onRouteCalculationCompleted(SKRouteInfo skRouteInfo) {
        // Results without a downloaded corridor are neither collected nor reported as progress.
        if(!skRouteInfo.isCorridorDownloaded()){ // only routes with a downloaded corridor are collected
            return;
        }

        synchronized (this.routeInfoList) {
            this.routeInfoList.add(skRouteInfo);
            if (this.currentJob != null && this.currentJob.getCallback() != null) {
                // Progress is the number of collected routes divided by the number of requested
                // modes; for example, 2 routes out of 3 modes reports about 0.667.
                this.currentJob.getCallback().onProgress(this.routeInfoList.size() / (double) this.currentJob.getModes().length);
            }
        }
    }

    @Override
    public void onRouteCalculationFailed(SKRoutingErrorCode skRoutingErrorCode) {
        Log.e(TAG, "onRouteCalculationFailed > skRoutingErrorCode: " + skRoutingErrorCode);
        // The code is only stored here; it is reported when onAllRoutesCompleted finds nothing
        // collected. A later failure overwrites an earlier one.
        this.receivedErrorCode = skRoutingErrorCode;
    }

    @Override
    public void updatePersistenceForLocation(Coordinate coordinate, IUser activeUser, boolean isFavourite, boolean isDeparture) {

        if(coordinate == null){
            return;
        }

        ILocation coordinatePersisted = coordinate.getId() != null ? this.locationsProvider.getLocationByID(coordinate.getId()) : null;


        if (coordinatePersisted == null) {
            coordinatePersisted = this.locationsProvider.getLocationByCoordinate(coordinate);
            if (coordinatePersisted == null) {
                Log.d(TAG, "updatePersistenceForLocation > no persisted location found, creating new one.");
                coordinatePersisted = this.locationsProvider.createRecentDestination(activeUser, coordinate.getName(), coordinate.getLat(), coordinate.getLng(), coordinate.getStreet(), coordinate.getHouseNumber(), coordinate.getPostCode(), coordinate.getCity(), coordinate.getState(), coordinate.getCountry(), false, new ArrayList<>(), isDeparture ? new Date() : null);
                coordinate.setId(coordinatePersisted.getId());
                this.locationsProvider.setUsageCounter(coordinatePersisted, 1);
            } else {
                Log.v(TAG, "updatePersistenceForLocation > found location by coordinates. updating fields");
            }
        } else {
            Log.v(TAG, "updatePersistenceForLocation > found location by ID. updating fields");
        }

        coordinate.setId(coordinatePersisted.getId());

        this.locationsProvider.updateName(coordinatePersisted, coordinate.getName());
        this.locationsProvider.updateAddress(coordinatePersisted, coordinate.getStreet(), coordinate.getHouseNumber(), coordinate.getPostCode(), coordinate.getCity(), coordinate.getState(), coordinate.getCountry());

        if (isFavourite) {
            increaseUsageCount(coordinatePersisted);
        }

    }

    @Override
    public void onServerLikeRouteCalculationCompleted(SKRouteJsonAnswer skRouteJsonAnswer) {

    }

    @Override
    public void onOnlineRouteComputationHanging(int i) {
        Log.w(TAG, "onOnlineRouteComputationHanging > status: " + i);
        // A hanging online computation is recorded as NO_RESULTS_FOUND, so a job that then
        // completes without routes fails with that error.
        this.receivedErrorCode = SKRouteListener.SKRoutingErrorCode.NO_RESULTS_FOUND;
    }
}
