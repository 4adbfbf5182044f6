/*
 * Implements INavigationService mostly by delegating to the navigation plugin, and mirrors
 * progress onto the gateway's NavigationService properties: status, route, ETA, distance to
 * destination and road name. Its own NavigationListener, registered with the plugin in the
 * constructor, turns plugin events into gateway notifications. Read requests for status, ETA and
 * distance are answered from the plugin's current route and last NavigationInfo. As a
 * NavigationPluginListener it speaks new advice through TTS and, once the library is initialized,
 * recalculates any current route. Route-selection listeners are told whenever setCurrentRoute
 * accepts a route.
 */
package bike.cobi.domain.services.navigation;

import android.support.annotation.Nullable;

import bike.cobi.domain.entities.WeakListenerSet;
import bike.cobi.domain.entities.callbacks.WaitForObjectCallback;
import bike.cobi.domain.entities.geo.Coordinate;
import bike.cobi.domain.entities.geo.Route;
import bike.cobi.domain.entities.geo.RouteMode;
import bike.cobi.domain.plugins.IPreferencesPlugin;
import bike.cobi.domain.plugins.IRoutingPlugin;
import bike.cobi.domain.plugins.ITTSPlugin;
import bike.cobi.domain.plugins.PreferenceStorage;
import bike.cobi.domain.plugins.intelligence.IIntelligencePlugin;
import bike.cobi.domain.plugins.navigation.INavigationPlugin;
import bike.cobi.domain.plugins.navigation.NavigationPluginListener;
import bike.cobi.domain.services.TimeService;
import bike.cobi.domain.services.routing.IRoutingService;
import bike.cobi.domain.services.routing.RoutingError;
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway;
import bike.cobi.domain.spec.protocol.types.enums.NavigationStatus;
import bike.cobi.lib.logger.Log;

import io.reactivex.Single;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Singleton;

import kotlin.Unit;

@Singleton
public class NavigationService implements INavigationService, NavigationPluginListener {
    private static final String TAG = "NavigationService";
    /**
     * Used when the speak-advice preference has never been stored, so advice is spoken by default.
     */
    private static final Boolean DEFAULT_SHOULD_SPEAK_ADVISOR = true;

    private final INavigationPlugin navigationPlugin;
    private final IRoutingPlugin routingPlugin;
    private final IPreferencesPlugin preferencesPlugin;
    private final ITTSPlugin ttsPlugin;
    private final IIntelligencePlugin intelligencePlugin;
    private final TimeService timeService;
    private final MixedGateway gateway;

    private final WeakListenerSet<INavigationServiceListener> navigationServiceListeners = new WeakListenerSet<>();
    private final WeakListenerSet<IRouteSelectionListener> routeListeners = new WeakListenerSet<>();

    /**
     * Created in a field initializer, before the constructor assigns gateway. It reads gateway
     * only when an event arrives, which can happen only after the constructor has registered it.
     */
    private NavigationListener navigationListener = new AbstractNavigationListener() {
        @Override
        public void onNavigationStarted(Route route) {
            // A null route sends nothing, leaving the previous status on the gateway.
            if (route == null) {
                return;
            }

            gateway.notify(bike.cobi.domain.spec.protocol.NavigationService.status, NavigationStatus.NAVIGATING);
            gateway.notify(bike.cobi.domain.spec.protocol.NavigationService.route, RouteMapperKt.toCobiBusRoute(route));
        }

        @Override
        public void onDestinationReached() {
            // The super calls reach AbstractNavigationListener's empty bodies and change nothing.
            super.onDestinationReached();

            gateway.notify(bike.cobi.domain.spec.protocol.NavigationService.status, NavigationStatus.NONE);
        }

        @Override
        public void onDestinationAborted() {
            super.onDestinationAborted();

            // An aborted destination is reported the same way as a reached one, with status NONE.
            onDestinationReached();
        }

        @Override
        public void onUpdateNavigationState(int distanceToAdvice, double distanceToDestination, long remainingTimeInSecs, String road) {
            // ETA comes from the plugin's last NavigationInfo remaining time, not from
            // remainingTimeInSecs. It is sent as whole epoch seconds, and the distance is sent as
            // a float.
            gateway.notify(bike.cobi.domain.spec.protocol.NavigationService.eta, (int) getEstimatedTimeOfArrivalInSecs());
            gateway.notify(bike.cobi.domain.spec.protocol.NavigationService.distanceToDestination, (float) distanceToDestination);
            gateway.notify(bike.cobi.domain.spec.protocol.NavigationService.roadName, road);
        }

        @Override
        public void onFreeDriveUpdated(String roadName) {
            gateway.notify(bike.cobi.domain.spec.protocol.NavigationService.roadName, roadName);
        }

        @Override
        public void onReroutingStarted() {
            super.onReroutingStarted();

            // Status stays CALCULATING while a new route is worked out and returns to NAVIGATING
            // when rerouting finishes.
            gateway.notify(bike.cobi.domain.spec.protocol.NavigationService.status, NavigationStatus.CALCULATING);
        }

        @Override
        public void onReroutingFinished(Route route) {
            super.onReroutingFinished(route);

            gateway.notify(bike.cobi.domain.spec.protocol.NavigationService.status, NavigationStatus.NAVIGATING);
        }
    };

    /**
     * Kept in a field because onLibraryInitialized passes it only inside a WeakReference; without
     * this strong reference it could be collected before routing reports back.
     */
    private IRoutingService.RoutingCallback<List<Route>> initialRoutingCallback = new IRoutingService.RoutingCallback<List<Route>>() {
        @Override
        public void finished(List<Route> result) {
        }

        @Override
        public void failed(RoutingError error) {
            // A failed recalculation stops navigation; success and progress need no action here.
            navigationPlugin.abortNavigation();
        }

        @Override
        public void onProgress(double progressPercentage) {
        }
    };

    /**
     * Absolute arrival time as epoch seconds: the current time plus the remaining seconds. With 90
     * s remaining, the calendar moves 90 s ahead, and its millis divided by 1000 give a value with
     * a fractional part that callers truncate with an int cast.
     */
    private double getEstimatedTimeOfArrivalInSecs() {
        Calendar now = timeService.getCurrentTimeCalendar();

        now.add(Calendar.SECOND, getTimeToDestinationInSecs());

        return now.getTimeInMillis() / 1000D;
    }

    public NavigationService(INavigationPlugin navigationPlugin,
                             IRoutingPlugin routingPlugin,
                             ITTSPlugin ttsPlugin,
                             IPreferencesPlugin preferencesPlugin,
                             IIntelligencePlugin intelligencePlugin,
                             MixedGateway gateway,
                             TimeService timeService) {
        this.navigationPlugin = navigationPlugin;
        this.routingPlugin = routingPlugin;
        this.preferencesPlugin = preferencesPlugin;
        this.ttsPlugin = ttsPlugin;
        this.intelligencePlugin = intelligencePlugin;
        this.gateway = gateway;
        this.timeService = timeService;

        // Subscribe to listener
        navigationPlugin.addNavigationListener(navigationListener);
        // Registers this service for library, rerouting and advice callbacks. Like the listener
        // above, this happens only after every field is assigned.
        navigationPlugin.addNavigationPluginListener(this);

        // Answers each status read from the current state. A route with valid last info gives
        // NAVIGATING, a route whose info is not yet valid gives CALCULATING, and no route gives
        // NONE.
        this.gateway.observeReadMessages(bike.cobi.domain.spec.protocol.NavigationService.status)
                .subscribe(m -> {
                    if (getCurrentRoute() != null) {
                        if (navigationPlugin.getLastNavigationInfo().isValid()) {
                            this.gateway.notify(bike.cobi.domain.spec.protocol.NavigationService.status, NavigationStatus.NAVIGATING);
                        } else {
                            this.gateway.notify(bike.cobi.domain.spec.protocol.NavigationService.status, NavigationStatus.CALCULATING);
                        }
                    } else {
                        this.gateway.notify(bike.cobi.domain.spec.protocol.NavigationService.status, NavigationStatus.NONE);
                    }
                });

        // ETA and distance reads are answered with freshly computed values. Distance is the last
        // NavigationInfo's integer metres converted to float.
        this.gateway.observeReadMessages(bike.cobi.domain.spec.protocol.NavigationService.eta)
                .subscribe(m -> this.gateway.notify(bike.cobi.domain.spec.protocol.NavigationService.eta, (int) getEstimatedTimeOfArrivalInSecs()));

        this.gateway.observeReadMessages(bike.cobi.domain.spec.protocol.NavigationService.distanceToDestination)
                .subscribe(m -> this.gateway.notify(bike.cobi.domain.spec.protocol.NavigationService.distanceToDestination, (float) getLastNavigationInfo().getDistanceToDestination()));
    }

    @Override
    public void abortNavigation() {
        navigationPlugin.abortNavigation();
    }

    @Override
    public void addNavigationListener(NavigationListener listener) {
        navigationPlugin.addNavigationListener(listener);
    }

    @Override
    public void addNavigationServiceListener(INavigationServiceListener listener) {
        navigationServiceListeners.add(listener);
    }

    @Override
    public void addRouteSelectionListener(IRouteSelectionListener listener) {
        // The new listener is called at once with the current route, which may be null, so it need
        // not wait for the next setCurrentRoute.
        routeListeners.add(listener);

        if (listener != null) {
            listener.onCurrentRouteChanged(getCurrentRoute());
        }
    }

    @Override
    public void addToRecents(Coordinate latLng, @Nullable Date lastUseDate) {
        // A missing date records the use as now; removeFromRecents passes null to the same plugin
        // call instead.
        lastUseDate = lastUseDate != null ? lastUseDate : new Date();
        navigationPlugin.setLastUseDate(latLng, lastUseDate);
    }

    @Override
    public void clearCache() {
        navigationPlugin.clearCache();
    }

    @Override
    @Nullable
    public Route getCurrentRoute() {
        return navigationPlugin.getCurrentRoute();
    }

    @Override
    public NavigationInfo getLastNavigationInfo() {
        return navigationPlugin.getLastNavigationInfo();
    }

    @Override
    public int getTimeToDestinationInSecs() {
        return navigationPlugin.getLastNavigationInfo().getRemainingTime();
    }

    @Override
    public String getVisualAdviceImage() {
        return navigationPlugin.getVisualAdviceImage();
    }

    @Override
    public boolean hasStaticRoute() {
        // False when no route is set; otherwise true only for RouteMode.STATIC.
        return getCurrentRoute() != null && getCurrentRoute().getRouteMode() == RouteMode.STATIC;
    }

    @Override
    public void initializeAsync(WeakReference<WaitForObjectCallback<Boolean>> callback) {
        navigationPlugin.initializeAsync(callback);
    }

    @Override
    public boolean initializeNavigationLibrary() {
        return navigationPlugin.initializeNavigationLibrary();
    }

    /**
     * Returns whether the coordinate is in the favorites
     */
    @Override
    public boolean isFavorite(Coordinate latLng) {
        return navigationPlugin.isFavorite(latLng);
    }

    @Override
    public boolean isNavigationRunning() {
        return navigationPlugin.isNavigationRunning();
    }

    @Override
    public boolean isTurnByTurnNavigationRunning() {
        // Depends only on whether a route is set, unlike isNavigationRunning, which asks the
        // plugin.
        return getCurrentRoute() != null;
    }

    @Override
    public void markDestinationAsFavorite(Coordinate destinationCoordinate) {
        navigationPlugin.markDestinationAsFavorite(destinationCoordinate);
    }

    @Override
    public void markDestinationAsHome(Coordinate destinationCoordinate) {
        navigationPlugin.markDestinationAsHome(destinationCoordinate);
    }

    @Override
    public void onLibraryInitialized() {
        // Service listeners hear about initialization before any route recalculation is started.
        navigationServiceListeners.callAll(INavigationServiceListener::onLibraryInitialized);

        Route route = getCurrentRoute();
        // A current route known to the plugin when the library comes up is recalculated with its
        // own start, destination, track and mode. A failure aborts navigation through
        // initialRoutingCallback.
        if (route != null) {
            routingPlugin.calculateRoute(new IRoutingPlugin.Job(
                            route.getStart(),
                            route.getDestination(),
                            new WeakReference<>(initialRoutingCallback),
                            route.getTrack(),
                            route.getRouteMode()
                    )
            );
        }
    }

    /**
     * Rerouting status is sent by navigationListener, so this plugin callback has nothing to do.
     */
    @Override
    public void onReroutingFinished(Route route) {
    }

    @Override
    public void onSignalNewAdviceWithInstruction(String instruction) {
        // Speaks only when the preference allows it (true by default), the intelligence plugin has
        // a location, and navigation is running. Otherwise the instruction is only logged.
        final boolean shouldSpeakAdvice = preferencesPlugin.getBooleanPreference(PreferenceStorage.REGULAR, "KEY_SHOULD_SPEAK_ADVISOR", DEFAULT_SHOULD_SPEAK_ADVISOR);
        Log.v(TAG, "onSignalNewAdviceWithInstruction > shouldSpeakAdvice: " + shouldSpeakAdvice + " | instruction: " + instruction);
        if (shouldSpeakAdvice && intelligencePlugin.isLocationAvailable()) {
            if (isNavigationRunning()) {
                ttsPlugin.speak(instruction);
            }
        }
    }

    /**
     * Remove the coordinate from the last used places.
     */
    @Override
    public void removeFromRecents(Coordinate latLng) {
        navigationPlugin.setLastUseDate(latLng, null);
    }

    @Override
    public void removeNavigationListener(NavigationListener listener) {
        navigationPlugin.removeNavigationListener(listener);
    }

    @Override
    public void removeNavigationServiceListener(INavigationServiceListener listener) {
        navigationServiceListeners.remove(listener);
    }

    @Override
    public void removeRouteSelectionListener(IRouteSelectionListener listener) {
        routeListeners.remove(listener);
    }

    @Override
    public void setAdvisorType(AdvisorType type) {
        navigationPlugin.setAdvisorType(type);
    }

    @Override
    public void setConnectivityMode(boolean connectivityMode) {
        navigationPlugin.setConnectivityMode(connectivityMode);
    }

    @Override
    public void setCurrentRoute(Route route) {
        // A null route is ignored: nothing is persisted, the plugin is not changed, and listeners
        // are not told.
        if (route == null) {
            return;
        }

        // A route without a track is logged and rejected before anything is persisted or changed.
        if (route.getTrack() == null) {
            Log.wtf(TAG, "setCurrentRoute > track is null! RouteId: " + route.getId());

            return;
        }

        // Persist the route
        navigationPlugin.persistNavigationRoute(
                route.getStart(),
                route.getDestination(),
                route.getTrack(),
                route.getRouteMode().ordinal(),
                route.getDuration(),
                route.getDistance()
        );

        // Route-selection listeners are called only after the plugin has both persisted the route
        // and taken it as current.
        navigationPlugin.setCurrentRoute(route);

        // Pass the route to all listeners
        routeListeners.callAll(l -> l.onCurrentRouteChanged(route));
    }

    @Override
    public void startNavigation() {
        Log.d(TAG, "startNavigation");

        // The status sent right after starting is CALCULATING with a route and NONE without.
        // navigationListener switches it to NAVIGATING once the plugin reports that navigation has
        // started.
        this.navigationPlugin.setAdvicesAndStartNavigation();

        if (getCurrentRoute() != null) {
            gateway.notify(bike.cobi.domain.spec.protocol.NavigationService.status, NavigationStatus.CALCULATING);
        } else {
            gateway.notify(bike.cobi.domain.spec.protocol.NavigationService.status, NavigationStatus.NONE);
        }
    }

    @Override
    public void stopNavigation() {
        Log.d(TAG, "stopNavigation");
        // The plugin stops asynchronously, and no gateway status is sent from here.
        navigationPlugin.stopNavigationAsync();
    }

    @Override
    public void unmarkDestinationAsFavorite(Coordinate destinationCoordinate) {
        navigationPlugin.unmarkDestinationAsFavorite(destinationCoordinate);
    }

    @Override
    public void unmarkDestinationAsHome(Coordinate destinationCoordinate) {
        navigationPlugin.unmarkDestinationAsHome(destinationCoordinate);
    }

    @Override
    public Single<Unit> whenMapsInitialized() {
        return navigationPlugin.whenMapsInitialized();
    }

}
