/*
 * Shows a navigation card with the bookmarked hub's last known address, the rider's distance to
 * the hub, and the current route's destination, distance and ETA. onResume captures the active hub
 * and registers listeners and AppGateway observers, and onPause removes them again. Every callback
 * funnels into updateUI, which reads service state on the IO scheduler and then posts view changes
 * to the UI thread, including an icon bitmap built asynchronously. When the connected hub changes
 * and a non-static route starts more than 100 m from the hub's last known location, the route is
 * recalculated from there. A hub address that has not yet been geocoded is requested through
 * GeocodeCallback and persisted back into the hub settings.
 */
package bike.cobi.app.presentation.modules.navigation;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bike.cobi.app.R;
import bike.cobi.app.infrastructure.utils.AddressUtil;
import bike.cobi.app.presentation.modules.ModuleFragment;
import bike.cobi.app.presentation.modules.navigation.view.NavigationSvgIcons;
import bike.cobi.app.presentation.utils.ViewUtil;
import bike.cobi.domain.entities.callbacks.WaitForObjectCallback;
import bike.cobi.domain.entities.connectivity.device.heartrate.IHeartRateMonitor;
import bike.cobi.domain.entities.connectivity.device.hub.ICOBIHub;
import bike.cobi.domain.entities.connectivity.device.rearlight.ICOBIRearLight;
import bike.cobi.domain.entities.connectivity.device.speedcadence.ICadenceSensor;
import bike.cobi.domain.entities.connectivity.device.speedcadence.ISpeedSensor;
import bike.cobi.domain.entities.geo.Coordinate;
import bike.cobi.domain.entities.geo.Route;
import bike.cobi.domain.entities.geo.RouteMode;
import bike.cobi.domain.entities.theming.Theme;
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier;
import bike.cobi.domain.plugins.location.ILocationPlugin;
import bike.cobi.domain.services.geocode.IGeocodeService;
import bike.cobi.domain.services.intelligence.IIntelligenceService;
import bike.cobi.domain.services.modules.NavigationModule;
import bike.cobi.domain.services.navigation.AbstractNavigationListener;
import bike.cobi.domain.services.navigation.INavigationService;
import bike.cobi.domain.services.navigation.INavigationServiceListener;
import bike.cobi.domain.services.navigation.IRouteSelectionListener;
import bike.cobi.domain.services.navigation.NavigationListener;
import bike.cobi.domain.services.peripherals.COBIHubSettingsService;
import bike.cobi.domain.services.peripherals.IPeripheralStateListener;
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService;
import bike.cobi.domain.services.routing.IRoutingService;
import bike.cobi.domain.services.routing.RoutingError;
import bike.cobi.domain.services.user.IUserService;
import bike.cobi.domain.spec.dataplatform.AppGateway;
import bike.cobi.domain.spec.dataplatform.definitions.PropertyObserver;
import bike.cobi.domain.spec.protocol.Mobile;
import bike.cobi.domain.spec.protocol.types.structs.Location;
import bike.cobi.domain.utils.CollectionUtil;
import bike.cobi.domain.utils.CoordinateUtil;
import bike.cobi.lib.logger.Log;
import bike.cobi.util.UnitConverter;

import butterknife.BindView;

import io.reactivex.Completable;

import java.lang.ref.WeakReference;
import java.util.List;

import javax.inject.Inject;

/**
 * The fragment registers itself for route-selection and hub-connection callbacks in onResume and
 * unregisters in onPause.
 */
public class NavigationCardFragment extends ModuleFragment<NavigationModule> implements
        IRouteSelectionListener, IPeripheralStateListener {

    /**
     * Compared with a strict greater-than, so a start 100 m away does not trigger recalculation
     * but 101 m does.
     */
    private static final int ROUTE_RECALCULATE_THRESHOLD_METERS = 100;
    static final String TAG = "NavigationCardFragment";
    private final NavigationSvgIcons.IconId iconId = NavigationSvgIcons.IconId.WIDGET_ICON;

    @BindView(R.id.icon)
    ImageView icon;

    @BindView(R.id.distance)
    TextView distance;

    @BindView(R.id.locationName)
    TextView locationName;

    @BindView(R.id.locationDesc)
    TextView locationDesc;

    @BindView(R.id.destinationName)
    TextView destinationName;

    @BindView(R.id.destinationDesc)
    TextView destinationDesc;

    /**
     * Loader view that is shown whenever location is unavailable and hidden otherwise.
     */
    @BindView(R.id.nogps_cobi_loader)
    View noGPSCobiLoader;

    /**
     * The injected fields are filled by the inject adapter and are null until injection has run.
     */
    @Inject
    IIntelligenceService intelligenceService;

    @Inject
    ILocationPlugin locationPlugin;

    @Inject
    INavigationService navigationService;

    @Inject
    COBIHubSettingsService hubSettingsService;

    @Inject
    PeripheralBookmarkingService peripheralBookmarkingService;

    @Inject
    IUserService userService;

    @Inject
    IRoutingService routingService;

    @Inject
    IGeocodeService geocodeService;

    @Inject
    UnitConverter unitConverter;

    /**
     * Only the aborted-destination event is handled, and it triggers a full refresh.
     */
    private NavigationListener navigationListener = new AbstractNavigationListener() {
        @Override
        public void onDestinationAborted() {
            updateUI();
        }
    };

    /**
     * Location updates only redraw the distance-to-hub text when no route is active, no hub is
     * connected and location is enabled. The location is converted with the current time as its
     * timestamp and drawn on the UI thread.
     */
    private PropertyObserver<Location> locationPropertyObserver = new PropertyObserver<Location>() {
        @Override
        public void onValue(Location location) {
            if (location != null && shouldShowDistanceToHub()) {
                runOnUIThread(new SafeRunnable() {
                    @Override
                    public void safeRun() {
                        showDistanceToHub(CoordinateUtil.getCoordinateFromLocation(location, System.currentTimeMillis()));
                    }
                });
            }
        }
    };

    /**
     * Any availability value triggers a full refresh, because updateUI queries isAvailable itself
     * rather than using the value passed in.
     */
    private PropertyObserver<Boolean> locationAvailabilityPropertyObserver = new PropertyObserver<Boolean>() {
        @Override
        public void onValue(Boolean aBoolean) {
            updateUI();
        }
    };


    /**
     * Unregisters itself after the first initialization callback, so it refreshes at most once per
     * registration, and onResume registers it again.
     */
    private INavigationServiceListener navigationServiceListener = new INavigationServiceListener() {
        @Override
        public void onLibraryInitialized() {
            updateUI();
            navigationService.removeNavigationServiceListener(navigationServiceListener);
        }
    };

    /**
     * Used to re-calculate the route when the connected hub changes.
     */
    private IRoutingService.RoutingCallback<List<Route>> routingCallback;

    /**
     * The active bookmarked hub, captured in onResume. updateUI does nothing while it is null or
     * no longer bookmarked.
     */
    PeripheralIdentifier hub;
    /**
     * Kept as a field because the geocode service receives only a WeakReference to it. onPause
     * nulls it, after which the pending callback can be collected.
     */
    GeocodeCallback geocodeCallback;
    /**
     * Written by updateUI: it starts at the minimum card icon height, is raised to the maximum
     * when a route is shown, and is applied once the bitmap is ready.
     */
    int iconHeight;

    public NavigationCardFragment() {
        super();

        // Created once in the constructor and held as a field, since calculateRoute only receives
        // a WeakReference to it.
        routingCallback = new IRoutingService.RoutingCallback<List<Route>>() {
            @Override
            public void onProgress(double percent) {

            }

            @Override
            public void failed(RoutingError error) {
                Log.w(TAG, "onConnectedCOBIHubChanged > failed calculateRoute()");
            }

            @Override
            public void finished(List<Route> result) {
                // A null or empty route list is handled as a failure, which logs a warning.
                // Otherwise the first route becomes the current route.
                if (CollectionUtil.isEmpty(result)) {
                    failed(null);
                    return;
                }
                Log.d(TAG, "onConnectedCOBIHubChanged > finished calculateRoute()");
                navigationService.setCurrentRoute(result.get(0));
            }
        };
    }

    @Override
    protected int getLayoutID() {
        return R.layout.card_navigation;
    }

    /**
     * Only hub connection changes matter to this card, so the other peripheral callbacks are
     * empty.
     */
    @Override
    public void onAvailabilityChanged(boolean isAvailable) {
    }

    @Override
    public void onConnectedRearLightChanged(@Nullable ICOBIRearLight connectedRearLight) {
    }

    @Override
    public void onConnectedHeartRateSensorChanged(@Nullable IHeartRateMonitor monitor) {
    }

    @Override
    public void onConnectedSpeedSensorChanged(@Nullable ISpeedSensor speedSensor) {
    }

    @Override
    public void onConnectedCadenceSensorChanged(@Nullable ICadenceSensor cadenceSensor) {
    }

    /**
     * Location availability comes from the location plugin. It is queried at each use rather than
     * cached, so checks inside posted runnables see the current state.
     */
    final boolean isAvailable() {
        return locationPlugin.checkEnabled(false);
    }

    /**
     * Posts to the main scheduler so it can be called from callback threads, and checks
     * availability again when the task runs.
     */
    final void setLocationFieldsForCoordinate(Coordinate coordinate) {
         schedulerFactory.getMain().scheduleDirect(() -> {
            if (isAvailable()) {
                locationName.setText(AddressUtil.getFirstAddressLine(coordinate));
                locationDesc.setText(AddressUtil.getSecondAddressLine(coordinate));
            }
        });
    }

    /**
     * Returns false for a missing route, a static route, a missing coordinate or coordinate id, or
     * a coordinate equal to the route start. For example, a hub 150 m from the start gives true,
     * and one 80 m away gives false.
     */
    private boolean shouldRecalculateRoute(Route activeRoute, Coordinate currentCoordinate) {
        if (activeRoute == null || activeRoute.getRouteMode() == RouteMode.STATIC || currentCoordinate == null ||
                currentCoordinate.getId() == null || currentCoordinate.equals(activeRoute.getStart())) {
            return false;
        }

        int metersFromRouteStart = bike.cobi.app.infrastructure.utils.geo.CoordinateUtil.getMetersBetweenCoordinates(activeRoute.getStart(), currentCoordinate);
        Log.v(TAG, "shouldRecalculateRoute > metersFromRouteStart: " + metersFromRouteStart);

        return (metersFromRouteStart > ROUTE_RECALCULATE_THRESHOLD_METERS);
    }

    /**
     * The distance-to-hub text is only wanted when there is no active route, no connected hub and
     * location is enabled.
     */
    private boolean shouldShowDistanceToHub() {
        return navigationService.getCurrentRoute() == null &&
                peripheralBookmarkingService.getConnectedCOBIHub() == null && isAvailable();
    }

    /**
     * Each missing input (rider location, bookmarked hub, or stored hub location) logs an error
     * and leaves the view untouched. Otherwise the meters between the hub's last known location
     * and the rider are formatted in the user's distance unit.
     */
    final void showDistanceToHub(Coordinate locationCoordinate) {

        if (locationCoordinate == null) {
            Log.e(TAG, "showDistanceToHub > no current location!");
            return;
        }

        if (hub == null || !peripheralBookmarkingService.isBookmarked(hub)) {
            Log.e(TAG, "showDistanceToHub > no bookmarked hub!");
            return;
        }

        Coordinate lastKnownLocation = hubSettingsService.getLastKnownLocation(hub);
        if (lastKnownLocation == null) {
            Log.e(TAG, "showDistanceToHub > no hub location!");
            return;
        }

        distance.setVisibility(View.VISIBLE);
        distance.setTextColor(ViewUtil.getColor(R.color.cobiDarkGray));
        distance.setText(getString(R.string.navigation_card_bike_location_distance_not_connected,
                unitConverter.getNavigationDistanceFromMeters(bike.cobi.app.infrastructure.utils.geo.CoordinateUtil.getMetersBetweenCoordinates(lastKnownLocation, locationCoordinate),
                        userService.getMyUser().getDistanceUnit(), true)));
    }

    /**
     * Only the location name text changes; the description, destination and loader are handled
     * through visibility alone.
     */
    final void showLocationNotAvailable() {
        locationName.setText(R.string.navigation_location_not_available);
        ViewUtil.setVisibility(locationDesc, false);
        ViewUtil.setVisibility(destinationName, false);
        ViewUtil.setVisibility(destinationDesc, false);
        ViewUtil.setVisibility(noGPSCobiLoader, true);
    }

    final void updateTextColor(int baseColor) {
        destinationName.setTextColor(baseColor);
    }

    /**
     * Service reads run inside a Completable on the IO scheduler. Views are changed only inside
     * the runOnUIThread runnable, and the subscription is added to viewSubscriptions.
     */
    private void updateUI() {
        Completable updateUICompletable = Completable.fromAction(() -> {
            if (hub != null && peripheralBookmarkingService.isBookmarked(hub)) {
                Log.v(TAG, "updateUI");

                // The icon starts checked and showing the hub's bike type. Both are cleared later
                // if location is unavailable.
                final NavigationSvgIcons.BitmapBuilder builder = new NavigationSvgIcons.BitmapBuilder(iconId).setIsChecked(true);
                // Default height for a card with no destination. The route branch replaces it with
                // the maximum height.
                iconHeight = (int) getResources().getDimension(R.dimen.module_cards_min_icon_height);
                // The theme is read synchronously here because this block already runs off the UI
                // thread.
                final Theme hubTheme = themeService.getThemeForHubSync(hub);

                final int baseColor = hubTheme.getBaseColor();
                builder.setPrimaryColor(baseColor).setSecondaryColor(hubTheme.getAccentColor())
                        .setBikeType(hubSettingsService.getBikeType(hub));
                final Coordinate lastKnownLocation = hubSettingsService.getLastKnownLocation(hub);
                final Coordinate lastKnownCoordinate = intelligenceService.getLastKnownCoordinate();
                final Route currentRoute = navigationService.getCurrentRoute();

                runOnUIThread(new SafeRunnable() {
                    @Override
                    public void safeRun() {
                        updateTextColor(baseColor);
                        // A stored hub location that already carries address info is shown
                        // directly. Otherwise one geocoding result is requested, and
                        // GeocodeCallback fills the fields later.
                        if (lastKnownLocation != null) {
                            if (CoordinateUtil.hasAddressInfo(lastKnownLocation)) {
                                Log.d(TAG, "filling UI with already geocoded information");
                                setLocationFieldsForCoordinate(lastKnownLocation);
                            } else {
                                Log.d(TAG, "getting new geocoding for hub location");
                                geocodeCallback = new GeocodeCallback(hub, lastKnownLocation);
                                geocodeService.getAddressesByCoordinate(lastKnownLocation, 1, new WeakReference<WaitForObjectCallback<List<Coordinate>>>(geocodeCallback));
                            }
                        }

                        // The destination block needs both an active route and available location.
                        // Otherwise the card shows the bike's location state.
                        if (currentRoute != null && isAvailable()) {

                            ViewUtil.setVisibility(destinationName, true);
                            ViewUtil.setVisibility(destinationDesc, true);

                            Coordinate destinationCoordinate = currentRoute.getDestination();
                            // Static routes are labelled with their track name, and all other
                            // routes with the destination's first address line.
                            destinationName.setText(currentRoute.getRouteMode() == RouteMode.STATIC ?
                                    currentRoute.getTrack().getName() : AddressUtil.getFirstAddressLine(destinationCoordinate));
                            destinationDesc.setText(AddressUtil.getSecondAddressLine(destinationCoordinate));

                            iconHeight = (int) getResources().getDimension(R.dimen.module_cards_max_icon_height);
                            builder.setShowDestination(true);

                            String distanceString = unitConverter.getNavigationDistanceFromMeters(currentRoute.getDistance(),
                                    userService.getMyUser().getDistanceUnit(), true);
                            // The route duration is multiplied by 1000 before formatting, so 600
                            // becomes 600000.
                            String eta = unitConverter.humanReadableETA(currentRoute.getDuration() * 1000);
                            // Builds text such as "5 km (20 min)". The distance part, from 0 to
                            // distanceString.length(), is coloured dark, and the bracketed ETA
                            // after it is grey.
                            SpannableString distanceSpan = new SpannableString(distanceString + " (" + eta + ")");
                            distanceSpan.setSpan(new ForegroundColorSpan(ViewUtil.getColor(R.color.cobiTarmacDark)), 0, distanceString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            distanceSpan.setSpan(new ForegroundColorSpan(ViewUtil.getColor(R.color.cobiDarkGray)), distanceString.length(), distanceSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            distance.setText(distanceSpan);

                        } else {
                            distance.setTextColor(ViewUtil.getColor(R.color.cobiDarkGray));

                            destinationName.setVisibility(View.GONE);
                            destinationDesc.setVisibility(View.GONE);

                            // With a connected hub, a fixed text replaces the computed distance.
                            // Otherwise the distance is computed from the intelligence service's
                            // last known coordinate.
                            if (peripheralBookmarkingService.getConnectedCOBIHub() != null) {
                                // only if a cobi hub is connected, show distance between rider and cobi directly
                                distance.setText(R.string.navigation_card_bike_location_distance_connected);
                            } else if (hub != null && lastKnownCoordinate != null) {
                                // otherwise calculate distance between rider and cobi based on cobi's last known location
                                showDistanceToHub(lastKnownCoordinate);
                            }
                        }

                        // These three visibilities are all driven by the availability at run time,
                        // so the loader and the distance never show together.
                        ViewUtil.setVisibility(locationDesc, isAvailable());
                        ViewUtil.setVisibility(distance, isAvailable());
                        ViewUtil.setVisibility(noGPSCobiLoader, !isAvailable());

                        // Without location, the icon is drawn unchecked and without a bike type.
                        if (!isAvailable())
                        {
                            builder.setBikeType(null);
                            builder.setIsChecked(false);
                        }

                        // The bitmap is built asynchronously. A build failure is ignored, so the
                        // icon keeps its previous image.
                        builder.build(new WaitForObjectCallback<Bitmap>() {
                            @Override
                            public void failed() {

                            }

                            @Override
                            public void finished(Bitmap bitmap) {
                                // The height written by updateUI is applied only here, together
                                // with the new bitmap.
                                icon.setImageBitmap(bitmap);
                                icon.getLayoutParams().height = iconHeight;
                                icon.requestLayout();

                                if (!isAvailable())
                                {
                                    // Runs after the bitmap arrives, so the not-available state
                                    // overrides the texts set earlier in this runnable.
                                    showLocationNotAvailable();
                                }
                            }

                        });
                    }
                });
            }
        }).subscribeOn(schedulerFactory.getIo());

        viewSubscriptions.add(updateUICompletable.subscribe());
    }

    /**
     * Always refreshes the card. Recalculation is only considered when a hub is connected, using
     * that hub's last known location as the candidate new start.
     */
    @Override
    public void onConnectedCOBIHubChanged(@Nullable ICOBIHub connectedHub) {
        Log.v(TAG, "connected hub changed");
        updateUI();

        if (connectedHub == null) {
            return;
        }

        Route activeRoute = navigationService.getCurrentRoute();
        Coordinate currentCoordinate = hubSettingsService.getLastKnownLocation(connectedHub.getPeripheralIdentifier());
        if (shouldRecalculateRoute(activeRoute, currentCoordinate)) {
            Log.i(TAG, "onConnectedCOBIHubChanged > setting current location as start and re-calculate route");
            // Keeps the destination and route mode and replaces only the start. The result is
            // handled by routingCallback.
            routingService.calculateRoute(currentCoordinate, activeRoute.getDestination(), false, activeRoute.getRouteMode(), new WeakReference<>(routingCallback));
        }
    }

    /**
     * Any change of the current route triggers a full refresh.
     */
    @Override
    public void onCurrentRouteChanged(Route cuurentRoute) {
        updateUI();
    }

    /**
     * Undoes every registration made in onResume, so no callbacks arrive while the fragment is
     * paused, and drops the pending geocode callback.
     */
    @Override
    public void onPause() {

        peripheralBookmarkingService.removeAutoConnectListener(this);
        navigationService.removeRouteSelectionListener(this);
        navigationService.removeNavigationListener(navigationListener);
        AppGateway.removeObserver(Mobile.location, locationPropertyObserver);
        AppGateway.removeObserver(Mobile.locationAvailability, locationAvailabilityPropertyObserver);
        navigationService.removeNavigationServiceListener(navigationServiceListener);
        geocodeCallback = null;
        super.onPause();
    }

    /**
     * hub must be captured before onConnectedCOBIHubChanged runs, because the updateUI call it
     * makes depends on hub. Each AppGateway read follows its addObserver, so the observer receives
     * the current value.
     */
    @Override
    public void onResume() {
        super.onResume();

        hub = peripheralBookmarkingService.getActiveCOBIHub();
        peripheralBookmarkingService.addAutoConnectListener(this);
        navigationService.addRouteSelectionListener(this);
        navigationService.addNavigationListener(navigationListener);
        onConnectedCOBIHubChanged(peripheralBookmarkingService.getConnectedCOBIHub());
        AppGateway.addObserver(Mobile.location, locationPropertyObserver);
        AppGateway.read(Mobile.location);
        AppGateway.addObserver(Mobile.locationAvailability, locationAvailabilityPropertyObserver);
        AppGateway.read(Mobile.locationAvailability);
        navigationService.addNavigationServiceListener(navigationServiceListener);
    }

    /**
     * Stores the hub identifier and coordinate from the time of the request, so the address is
     * saved for that hub even if the hub field changes later.
     */
    class GeocodeCallback implements WaitForObjectCallback<List<Coordinate>> {

        private final Coordinate location;

        private final PeripheralIdentifier cobi;

        GeocodeCallback(PeripheralIdentifier peripheralIdentifier, Coordinate location) {
            this.cobi = peripheralIdentifier;
            this.location = location;
        }

        @Override
        public void failed() {
            Log.w(TAG, "updateUI > getAddressesByCoordinate > cannot get a valid address for location.");
        }

        @Override
        public void finished(List<Coordinate> result) {
            // Results that arrive after the fragment has been detached are ignored.
            if (isAdded()) {
                if (CollectionUtil.isEmpty(result)) {
                    failed();
                    return;
                }

                Coordinate geocodeResult = result.get(0);

                // Writes the first result's address into the stored coordinate itself, then
                // persists it for the hub. Later updateUI calls therefore find address info and
                // skip geocoding.
                CoordinateUtil.writeAddressToCoordinate(location, geocodeResult);
                hubSettingsService.setLastKnownLocation(cobi, location);
                setLocationFieldsForCoordinate(location);
            }
        }
    }
}
