/*
 * Base fragment for the navigation screens. It shows turn advice as a distance, unit, street name,
 * advice image and progress arc, starts route calculations, and shows a flag when the destination
 * is reached. In onResume it registers as a NavigationListener while location is enabled and
 * removes itself in onPause. A location-availability observer toggles that registration through
 * GpsAvailabilityRunnable. Most view changes from listener callbacks are posted with runOnUIThread
 * and a SafeRunnable. Route requests run in a RouteCalculationTask that owns a progress dialog and
 * a routing callback; the latest is kept in calculateRouteTask and destroyed in onPause.
 */
package bike.cobi.app.presentation.modules.navigation;

import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bike.cobi.app.R;
import bike.cobi.app.injection.InjectionManager;
import bike.cobi.app.presentation.modules.RidingStateAwareFragment;
import bike.cobi.app.presentation.modules.navigation.view.NavigationSvgIcons;
import bike.cobi.app.presentation.modules.navigation.view.SvgBikeAnnotation;
import bike.cobi.app.presentation.setupguide.hub.ViewModelFactory;
import bike.cobi.app.presentation.utils.ViewUtil;
import bike.cobi.app.presentation.widgets.fragment.BaseFragment;
import bike.cobi.app.presentation.widgets.view.CircularImageView;
import bike.cobi.app.presentation.widgets.view.CompassView;
import bike.cobi.app.presentation.widgets.view.PercentageArcView;
import bike.cobi.coreviewmodels.navigation.MapViewModel;
import bike.cobi.domain.entities.callbacks.WaitForObjectCallback;
import bike.cobi.domain.entities.geo.Coordinate;
import bike.cobi.domain.entities.geo.Route;
import bike.cobi.domain.entities.geo.RouteMode;
import bike.cobi.domain.entities.profile.IUser;
import bike.cobi.domain.entities.theming.Theme;
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier;
import bike.cobi.domain.plugins.location.ILocationPlugin;
import bike.cobi.domain.services.modules.NavigationModule;
import bike.cobi.domain.services.navigation.INavigationService;
import bike.cobi.domain.services.navigation.NavigationListener;
import bike.cobi.domain.services.peripherals.COBIHubSettingsService;
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService;
import bike.cobi.domain.services.routing.IRoutingService;
import bike.cobi.domain.services.routing.RoutingError;
import bike.cobi.domain.services.user.IUserService;
import bike.cobi.domain.spec.dataplatform.AppGateway;
import bike.cobi.domain.spec.dataplatform.definitions.PropertyObserver;
import bike.cobi.domain.spec.protocol.Mobile;
import bike.cobi.lib.logger.Log;
import bike.cobi.util.UnitConverter;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;

import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public abstract class NavigationFragment extends RidingStateAwareFragment<NavigationModule> implements NavigationListener {

    private static final String TAG = NavigationFragment.class.getSimpleName();
    /**
     * Distance in meters below which the advisor arc starts filling; it is also the distance the
     * arc's progress is measured against.
     */
    private static final int MIN_ADVISOR_DISTANCE = Integer.parseInt("100");
    /**
     * Marks startDistance as unset, which happens once an advice point is reached at distance 0.
     */
    private static final int START_DISTANCE_UNDEFINED = -1;
    /**
     * Delay passed to runOnUIThread before destinationReachedCallback clears the arrival flag.
     */
    private static final long DESTINATION_REACHED_FLAG_DELAY = 4000;

    private final boolean START_ADVISOR_FROM_FIXED_DISTANCE = true;
    @Inject MapViewHandler mapViewHandler;
    /**
     * Nullable because a layout may lack this view; showDestinationReachedFlag checks for it.
     */
    @Nullable @BindView(R.id.tv_at_destination) TextView atDestinationTextView;
    @BindView(R.id.tv_navigation_compass_direction) TextView navigationCompassDirectionView;
    @Inject INavigationService navigationService;
    @Inject IUserService userManager;

    @BindView(R.id.tv_navigation_unit) TextView navigationUnitTextView;
    @BindView(R.id.tv_navigation_compass_bearing) TextView navigationCompassBearingView;
    @BindView(R.id.arc_compass) CompassView compassArc;
    @BindView(R.id.arc_advisor) PercentageArcView advisorArc;
    @BindView(R.id.iv_advisor_img) CircularImageView advisorImageView;
    @BindView(R.id.tv_navigation_distance) TextView navigationDistanceTextView;
    @Inject IRoutingService routingService;
    @Inject COBIHubSettingsService hubSettingsService;
    @BindView(R.id.tv_streetname) TextView streetNameTextView;
    @Inject UnitConverter unitConverter;
    @Inject PeripheralBookmarkingService peripheralBookmarkingService;
    @Inject ILocationPlugin locationPlugin;
    @BindView(R.id.arc_container) View containerArc;
    @Inject LastVisualAdviceCache lastVisualAdviceCache;
    @Inject ViewModelFactory viewModelFactory;

    /**
     * False until the first state update after a route starts. That first update decides advisor
     * and info visibility.
     */
    protected boolean initialNavigationStateReceived;
    /**
     * Alternatives from the last multi-route calculation; starts empty and is replaced by
     * onMultipleRouteCalculationFinished.
     */
    protected ArrayList<Route> routes;
    /* The current route */
    protected Route activeNavigationRoute;
    /* The destination whose route is being calculated */
    protected Coordinate destinationBeingCalculated;
    /**
     * Route picked among the alternatives. It is cleared whenever a new calculation starts and
     * when the arrival reset runs.
     */
    protected Route selectedAlternativeRoute;
    /**
     * While true, destination-reached and navigation-started events are ignored.
     */
    protected boolean pauseNavigation;
    /**
     * Screen mode. It is UNKNOWN until onViewCreated calls setInitialState, and again after
     * onDestroyView.
     */
    protected MapState state;
    /**
     * Latest routing request; each new request replaces it, and cancelCalculateRouteTask destroys
     * and clears it.
     */
    protected RouteCalculationTask calculateRouteTask;
    /**
     * Reference distance for the advisor arc. Each update sets it to MIN_ADVISOR_DISTANCE, and it
     * becomes START_DISTANCE_UNDEFINED when distanceToAdvice is 0.
     */
    protected int startDistance;
    /**
     * Kept so a new routing error can close a still-open error dialog first.
     */
    private MaterialDialog errorDialog;

    /**
     * Flag icon in the active theme's colors. It is null until first built and is rebuilt on each
     * theme change.
     */
    private Bitmap destinationReachedFlag;
    /**
     * Built in onCreate and reused, so cancelUIThreadTask can remove the very instance that was
     * posted.
     */
    private SafeRunnable destinationReachedCallback;

    public NavigationFragment() {
        state = MapState.UNKNOWN;
        routes = new ArrayList<>();
        startDistance = START_DISTANCE_UNDEFINED;
    }

    /**
     * Two facts pick the mode: whether a route is active, and whether the fragment is in dashboard
     * or experience. For example, an active route in dashboard gives TURNBYTURN, and no route
     * outside it gives MAP_WITH_SEARCH_BAR.
     */
    private void setInitialState() {
        if (activeNavigationRoute != null) {
            setState(isInDashboardOrExperience() ? MapState.TURNBYTURN : MapState.ROUTE_ACTIVE);
        } else {
            setState(isInDashboardOrExperience() ? MapState.FREEDRIVE : MapState.MAP_WITH_SEARCH_BAR);
        }
    }

    private void showAdvisorImage() {
        Log.v(TAG, "showAdvisorImage");
        // Waits until the view has been measured, so the loader renders at the view's real width
        // and height instead of the zero size seen before layout.
        ViewUtil.runOnViewMeasured(advisorImageView, () -> {
            int targetWidth = advisorImageView.getWidth();
            int targetHeight = advisorImageView.getHeight();
            // The thread-pool executor lets this task run alongside other AsyncTasks instead of
            // queueing behind them on the default serial executor.
            new AdvisorImageLoader(this, targetWidth, targetHeight).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        });
    }

    private void showDestinationReachedFlag(Bitmap flag) {
        // Drops any reset still pending from an earlier arrival, so the new flag gets the full
        // delay.
        cancelUIThreadTask(destinationReachedCallback);

        advisorImageView.setImageBitmap(flag);
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.bounce_scale_alpha);
        advisorImageView.startAnimation(animation);
        // A full arc and a distance of "0" mark arrival, and the distance labels replace the
        // compass labels.
        advisorArc.setProgress(100.0f);
        navigationDistanceTextView.setText("0");
        toggleNavigationInfoVisibility(true);
        streetNameTextView.setText("");

        // Move the street name text below the at-destination text, if present
        if (atDestinationTextView != null) {
            atDestinationTextView.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams streetNameTextViewLayoutParams = (RelativeLayout.LayoutParams) streetNameTextView.getLayoutParams();
            streetNameTextViewLayoutParams.addRule(RelativeLayout.BELOW, R.id.tv_at_destination);
            streetNameTextView.setLayoutParams(streetNameTextViewLayoutParams);
        }

        // Schedules the reset that removes the flag after DESTINATION_REACHED_FLAG_DELAY.
        runOnUIThread(destinationReachedCallback, DESTINATION_REACHED_FLAG_DELAY);
    }

    private void updateDestinationReachedFlag(Theme theme) {
        // No follow-up action; this only refreshes the stored flag.
        updateDestinationReachedFlag(theme, null);
    }

    /**
     * Starts a calculation for the given route from getRouteStartLocation and shows the
     * destination pin and a progress dialog. The task keeps this route so a retry calls this
     * method again with the same input.
     */
    protected void calculateRouteFromPoints(Route route) {

        Coordinate start = getRouteStartLocation();
        selectedAlternativeRoute = null;
        destinationBeingCalculated = route.getDestination();
        mapViewHandler.addDestinationAnnotation(route.getDestination());
        MaterialDialog progressDialog = showLoading();

        calculateRouteTask = new RouteCalculationTask() {
            @Override
            void executeAction() {
                // The routing service gets only a weak reference to the callback; the task's
                // callback field is what keeps it alive.
                routingService.calculateRouteFromPoints(start, route, new WeakReference<>(callback));
            }

            @Override
            MaterialDialog getProgressDialog() {
                return progressDialog;
            }

            @Override
            void tryAgain() {
                calculateRouteFromPoints(route);
            }
        };

        calculateRouteTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Asks for fastest, shortest and quietest routes in one call. The results reach
     * onMultipleRouteCalculationFinished through the task's callback.
     */
    void calculateRouteOptions(Coordinate destination) {
        Log.d(TAG, "calculateRouteOptions > destination: " + destination);

        Coordinate start = getRouteStartLocation();

        // Returns without showing a pin or dialog when there is no known start, no destination, or
        // the fragment is not attached.
        if (start == null || destination == null || !isAdded()) {
            Log.e(TAG, "Could not start route calculation for start: " + start + " and destination: " + destination);
            return;
        }

        selectedAlternativeRoute = null;
        destinationBeingCalculated = destination;
        mapViewHandler.addDestinationAnnotation(destination);
        MaterialDialog progressDialog = showLoading();

        calculateRouteTask = new RouteCalculationTask() {
            @Override
            void executeAction() {
                routingService.calculateRouteForAllModes(start, destination, new WeakReference<>(callback), RouteMode.FASTEST, RouteMode.SHORTEST, RouteMode.QUIETEST);
            }

            @Override
            MaterialDialog getProgressDialog() {
                return progressDialog;
            }

            @Override
            void tryAgain() {
                calculateRouteOptions(destination);
            }
        };

        calculateRouteTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    protected abstract void setStreetName(int distance, String streetName);

    protected void cancelCalculateRouteTask() {

        if (calculateRouteTask != null) {
            // destroy dismisses the dialog and clears destinationBeingCalculated before the field
            // is dropped.
            calculateRouteTask.destroy();
            calculateRouteTask = null;
        }
    }

    /**
     * The success flag is unused here; an override can react to the outcome.
     */
    protected void dismissLoading(MaterialDialog progressDialog, boolean isRouteCalculationSuccess) {
        progressDialog.dismiss();
    }

    public Route getActiveNavigationRoute() {
        return activeNavigationRoute;
    }

    /**
     * Prefers the hub of the bike selected on the map and falls back to the active hub. It returns
     * null when neither exists. The result is the hub's last known location.
     */
    public Coordinate getRouteStartLocation() {

        SvgBikeAnnotation selectedBike = mapViewHandler.getSelectedBike();
        if (selectedBike == null) {
            PeripheralIdentifier peripheralIdentifier = peripheralBookmarkingService.getActiveCOBIHub();
            return peripheralIdentifier != null ? hubSettingsService.getLastKnownLocation(peripheralIdentifier) : null;
        }
        return hubSettingsService.getLastKnownLocation(selectedBike.getHub());
    }

    ArrayList<Route> getRoutes() {
        return routes;
    }

    @Nullable
    public Route getSelectedAlternativeRoute() {
        return selectedAlternativeRoute;
    }

    protected void goToKomoot() {
    }

    public Coordinate getSelectedAlternativeRouteDestination() {
        // A pending calculation's destination takes priority over the chosen alternative's
        // destination; the result is null when neither is set.
        return destinationBeingCalculated != null ? destinationBeingCalculated : (selectedAlternativeRoute != null ? selectedAlternativeRoute.getDestination() : null);
    }

    MapState getState() {
        return state;
    }

    protected boolean isAvailable() {
        // Location being enabled gates listener registration, visibility changes and every
        // navigation-state update.
        return locationPlugin.checkEnabled(false);
    }

    public boolean isInExperienceState() {
        // Only FREEDRIVE and TURNBYTURN count as experience states.
        return this.state == MapState.FREEDRIVE || this.state == MapState.TURNBYTURN;
    }

    @Override
    public void onActiveThemeChanged(Theme theme) {
        super.onActiveThemeChanged(theme);
        // Rebuilds the flag so it matches the new theme's colors.
        updateDestinationReachedFlag(theme);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Injection has to come first, because navigationService is read just below.
        InjectionManager.injectModules(this);
        super.onCreate(savedInstanceState);
        // Picks up a route that is already running when the fragment is created.
        activeNavigationRoute = navigationService.getCurrentRoute();

        destinationReachedCallback = new SafeRunnable() {
            @Override
            public void safeRun() {
                // Clears both the active and the alternative route, empties the advisor, shows the
                // arrived text, then lets subclasses react.
                activeNavigationRoute = null;
                selectedAlternativeRoute = null;
                advisorImageView.setImageBitmap(null);
                advisorArc.setProgress(0.0f);
                toggleNavigationInfoVisibility(false);
                streetNameTextView.setText(R.string.navigation_arrived);
                onDestinationReachedFinished();
            }
        };
    }

    @CallSuper
    protected void onDestinationReachedFinished() {
        // optional override
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        final View view = super.onCreateView(inflater, container, savedInstanceState);
        // Passes the inflated view to the map handler along with the subclass hooks for the map
        // container, reuse of an existing map view, and map visibility.
        mapViewHandler.onCreateView(view, getMapContainerLayout(view), this, ignoreMapViewIfExists(), shouldShowMap());
        return view;
    }

    @Override
    public void onDestinationAborted() {
        // Resets immediately, with no delay and without posting to the UI thread.
        destinationReachedCallback.run();
    }

    @Override
    public void onDestinationReached() {

        if (pauseNavigation) {
            return;
        }

        BaseFragment.SafeRunnable showFlagRunnable = new BaseFragment.SafeRunnable() {
            @Override
            public void safeRun() {
                showDestinationReachedFlag(destinationReachedFlag);
            }
        };

        if (destinationReachedFlag == null) {
            // generate flag on the fly when destination is reached
            updateDestinationReachedFlag(themeService.getActiveThemeSync(), showFlagRunnable);
            return;
        }

        // If the flag already exists, it is shown on the UI thread right away.
        runOnUIThread(showFlagRunnable);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener is removed before the handler tears down its map, and the mode returns to
        // UNKNOWN for the next view.
        mapViewHandler.removeMapViewListener();
        mapViewHandler.onDestroyView(this);
        state = MapState.UNKNOWN;
    }

    @Override
    public void onFreeDriveUpdated(String roadName) {
        // Free drive has no advice point, so distance 0 is passed along with the road name.
        setStreetName(0, roadName);
    }

    protected void onGpsDisabled() {
        // Stops navigation updates while location is off; onGpsEnabled registers again.
        navigationService.removeNavigationListener(this);
    }

    protected void onGpsEnabled() {

        navigationService.addNavigationListener(this);
        // The advisor and distance labels show only with an active route. The image loads only if
        // visual advice has already arrived.
        setAdvisorVisibility(activeNavigationRoute != null);
        toggleNavigationInfoVisibility(activeNavigationRoute != null);
        if (activeNavigationRoute != null && navigationService.getLastNavigationInfo().isVisualAdviceReceived()) {
            showAdvisorImage();
        }
    }

    @CallSuper
    void onMultipleRouteCalculationFinished(List<Route> routes) {
        // Stores the routing service's list as the current alternatives.
        this.routes = (ArrayList<Route>) routes;
    }

    @Override
    public void onNavigationStarted(Route route) {

        if (pauseNavigation) {
            return;
        }
        activeNavigationRoute = route;
        // Makes the next state update decide advisor visibility again for the new route.
        initialNavigationStateReceived = false;
    }

    @Override
    public void onPause() {

        // Mirrors onResume: the listener and observer are removed, and any running calculation is
        // destroyed along with its dialog.
        navigationService.removeNavigationListener(this);
        AppGateway.removeObserver(Mobile.locationAvailability, locationAvailabilityPropertyObserver);
        cancelCalculateRouteTask();
        super.onPause();
    }

    @Override
    public void onReroutingFinished(Route newRoute) {

        runOnUIThread(new BaseFragment.SafeRunnable() {
            @Override
            public void safeRun() {
                activeNavigationRoute = newRoute;
                // The image comes back and the rerouting loader goes away once the new route is in
                // place.
                ViewUtil.setVisibility(advisorImageView, true);
                toggleReroutingLoader(false);
                streetNameTextView.setText("");
            }
        });
    }

    @Override
    public void onReroutingStarted() {

        SafeRunnable rerouteRunnable = new SafeRunnable() {
            @Override
            public void safeRun() {
                ViewUtil.setVisibility(advisorImageView, false);
                toggleReroutingLoader(true);
                // The arc empties while rerouting, and the subclass shows its own rerouting text.
                advisorArc.setProgress(0.0f, false);
                setReroutingText();
            }
        };

        runOnUIThread(rerouteRunnable);
    }

    protected abstract void setReroutingText();

    @Override
    public void onResume() {

        super.onResume();
        // The listener registers only while location is enabled. The observer always registers so
        // it can react when location returns.
        if (isAvailable()) {
            navigationService.addNavigationListener(this);
        }
        AppGateway.addObserver(Mobile.locationAvailability, locationAvailabilityPropertyObserver);
        if (isInDashboardOrExperience()) {
            if (isAvailable()) {
                // While navigation is not running, the route is re-read from the service and
                // visibility follows it. While it runs, the field kept up by listener callbacks is
                // used.
                if (!navigationService.isNavigationRunning()) {
                    activeNavigationRoute = navigationService.getCurrentRoute();
                    setAdvisorVisibility(activeNavigationRoute != null);
                    toggleNavigationInfoVisibility(activeNavigationRoute != null);
                }
                if (activeNavigationRoute != null && navigationService.getLastNavigationInfo().isVisualAdviceReceived()) {
                    showAdvisorImage();
                }
            } else {
                // With location off in dashboard or experience, makes sure no listener remains.
                onGpsDisabled();
            }
        }
    }

    @CallSuper
    public void onRouteCalculationFailed() {
        // Clears the pending destination so getSelectedAlternativeRouteDestination falls back to
        // the selected route.
        destinationBeingCalculated = null;
    }

    @Override
    public void onUpdateNavigationState(final int distanceToAdvice, final double distanceToDestination, long eta, final String streetName) {

        // Updates are dropped while location is disabled.
        if (!isAvailable()) {
            return;
        }

        // Visibility is set once per route, on its first update, from the service's current route.
        if (!initialNavigationStateReceived) {
            initialNavigationStateReceived = true;
            setAdvisorVisibility(navigationService.getCurrentRoute() != null);
            toggleNavigationInfoVisibility(navigationService.getCurrentRoute() != null);
        }

        runOnUIThread(new BaseFragment.SafeRunnable() {
            @Override
            public void safeRun() {
                // Arc progress is the share of the last 100 m already covered. For example, a
                // distanceToAdvice of 25 gives (1 - 25/100) * 100 = 75, and 100 or more gives 0.
                if (distanceToAdvice < MIN_ADVISOR_DISTANCE) {
                    startDistance = MIN_ADVISOR_DISTANCE;
                    advisorArc.setProgress((int) ((1 - ((float) distanceToAdvice) / startDistance) * 100));
                } else {
                    advisorArc.setProgress(0.0f);
                    startDistance = MIN_ADVISOR_DISTANCE;
                }

                if (distanceToAdvice == 0) {
                    startDistance = START_DISTANCE_UNDEFINED;
                }

                // Number and unit label come from the same meter value and the user's distance
                // unit, so they match.
                IUser myUser = userManager.getMyUser();

                String distanceString = unitConverter.getNavigationDistanceFromMeters(distanceToAdvice, myUser.getDistanceUnit(), false);
                navigationDistanceTextView.setText(distanceString);

                String unitString = unitConverter.getNavigationDistanceUnitFromMeters(distanceToAdvice, myUser.getDistanceUnit(), false);
                navigationUnitTextView.setText(unitString);

                // The raw distance is passed so a subclass can shape the street label by how near
                // the advice point is.
                setStreetName(distanceToAdvice, streetName);
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        // The mode is chosen after the base view setup, using the route captured in onCreate.
        setInitialState();
        // The view model is scoped to this fragment. Its observers follow the view lifecycle, so
        // they stop with the view and are added again for each new one.
        MapViewModel mapViewModel = ViewModelProviders.of(this, viewModelFactory).get(MapViewModel.class);
        mapViewModel.getCurrentCoordinate().observe(getViewLifecycleOwner(), coordinate -> {
            mapViewHandler.updateCoordinate(coordinate);
        });
        mapViewModel.getCurrentAltitude().observe(getViewLifecycleOwner(), altitude -> {
            mapViewHandler.updateAltitude(altitude);
        });
    }

    @Override
    public void onVisualAdviceChanged() {
        // Each advice change starts a new loader; the loader's cache avoids rendering the same
        // descriptor twice.
        showAdvisorImage();
    }

    /**
     * Registered in onResume and removed in onPause, so availability changes are handled only
     * while the fragment is resumed.
     */
    private final PropertyObserver<Boolean> locationAvailabilityPropertyObserver =
            bLocationAvailable -> runOnUIThread(new GpsAvailabilityRunnable(this, bLocationAvailable));

    protected void setAdvisorVisibility(final boolean shouldShowAdvisor) {

        // Leaves visibility as it is while location is disabled.
        if (!isAvailable()) {
            return;
        }

        runOnUIThread(new SafeRunnable() {
            @Override
            public void safeRun() {
                toggleAdvisorVisibility(shouldShowAdvisor);
            }
        });
    }

    protected void setLoadingProgress(MaterialDialog progressDialog, double progress) {
        // Scales progress by the number of route modes and rounds up, matching the dialog maximum
        // from showLoading. For example, with 3 modes, 0.5 gives ceil(1.5) = 2.
        progressDialog.setProgress((int) Math.ceil(progress * RouteMode.values().length));
    }

    protected void setState(MapState state) {
        this.state = state;
    }

    protected MaterialDialog showLoading() {
        // A determinate dialog whose maximum is the number of route modes; its text shows
        // done/total and a percentage.
        return new MaterialDialog.Builder(requireContext())
                .progress(false, RouteMode.values().length, true)
                .progressNumberFormat("%1d/%2d")
                .progressPercentFormat(NumberFormat.getPercentInstance())
                .show();
    }

    protected boolean shouldShowMap() {
        return false;
    }

    protected boolean ignoreMapViewIfExists() {
        return false;
    }

    protected void toggleAdvisorVisibility(boolean shouldShow) {

        boolean visualAdviceReceived = navigationService.getLastNavigationInfo().isVisualAdviceReceived();
        // The compass and the advisor arc take turns. With no visual advice yet, the rerouting
        // loader stands in for the image.
        compassArc.setVisibility(shouldShow ? View.INVISIBLE : View.VISIBLE);
        ViewUtil.setVisibility(advisorArc, shouldShow);
        ViewUtil.setVisibility(advisorImageView, shouldShow && visualAdviceReceived);
        toggleReroutingLoader(shouldShow && !visualAdviceReceived);
    }

    protected void toggleCompassInfoLabelsVisibility(boolean visible) {
        navigationCompassDirectionView.setVisibility(visible ? View.VISIBLE : View.GONE);
        navigationCompassBearingView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void toggleNavigationInfoLabelsVisibility(boolean visible) {
        navigationDistanceTextView.setVisibility(visible ? View.VISIBLE : View.GONE);
        navigationUnitTextView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void toggleNavigationInfoVisibility(boolean visible) {
        toggleNavigationInfoLabelsVisibility(visible);
        // Distance labels and compass labels are shown alternately, never together.
        toggleCompassInfoLabelsVisibility(!visible);
    }

    protected abstract void toggleReroutingLoader(boolean shouldShowLoader);

    @Nullable
    protected FrameLayout getMapContainerLayout(final View view) {
        return null;
    }

    private void updateDestinationReachedFlag(Theme theme, @Nullable Runnable runWhenFlagIsRegenerated) {
        // Renders the flag asynchronously in the theme's base and accent colors. On success it
        // stores the bitmap and only then runs the follow-up. On failure the previous flag,
        // possibly null, stays.
        new NavigationSvgIcons.BitmapBuilder(NavigationSvgIcons.IconId.ADVISE_FLAG)
                .setPrimaryColor(theme.getBaseColor())
                .setSecondaryColor(theme.getAccentColor())
                .build(new WaitForObjectCallback<Bitmap>() {

            @Override
            public void finished(Bitmap flag) {
                destinationReachedFlag = flag;
                if (runWhenFlagIsRegenerated != null) {
                    runWhenFlagIsRegenerated.run();
                }
            }

            @Override
            public void failed() {
            }
        });
    }

    /**
     * One routing request. doInBackground calls executeAction, which hands callback to the routing
     * service. The callback then dismisses the dialog and either delivers the routes or shows an
     * error dialog. Each creator supplies the request, the dialog and the retry.
     */
    private abstract class RouteCalculationTask extends AsyncTask<Void, Void, Void> {

        protected IRoutingService.RoutingCallback<List<Route>> callback;

        private void init() {
            callback = new IRoutingService.RoutingCallback<List<Route>>() {
                @Override
                public void failed(final RoutingError error) {

                    // Results that arrive after the fragment detaches, or after destroy, are
                    // dropped.
                    if (!isAdded() || isCancelled()) {
                        return;
                    }
                    dismissLoading(getProgressDialog(), false);
                    destinationBeingCalculated = null;
                    runOnUIThread(new SafeRunnable() {
                        @Override
                        public void safeRun() {
                            int titleResourceId;
                            int messageResourceId;
                            boolean allowRetry;

                            // Each error sets a title, a message and whether retry is offered; any
                            // other error gets the generic text with retry.
                            switch (error) {
                                case SAME_START_AND_DESTINATION:
                                    titleResourceId = R.string.route_error_same_start_dest_title;
                                    messageResourceId = R.string.route_error_same_start_dest_text;
                                    allowRetry = false;
                                    break;

                                case INVALID_START:
                                    titleResourceId = R.string.route_error_invalid_start_title;
                                    messageResourceId = R.string.route_error_invalid_start_dest_text;
                                    allowRetry = false;
                                    break;

                                case INVALID_DESTINATION:
                                    titleResourceId = R.string.route_error_invalid_dest_title;
                                    messageResourceId = R.string.route_error_invalid_start_dest_text;
                                    allowRetry = false;
                                    break;

                                case ROUTE_CANNOT_BE_CALCULATED:
                                    titleResourceId = R.string.route_error_route_cannot_be_calculated_title;
                                    messageResourceId = R.string.route_error_route_cannot_be_calculated_text;
                                    allowRetry = true;
                                    break;

                                case ROUTE_CANNOT_BE_CALCULATED_STATIC:
                                    titleResourceId = R.string.komoot_route_cannot_be_caculated_alert_title;
                                    messageResourceId = R.string.komoot_route_cannot_be_caculated_alert_message;
                                    allowRetry = false;
                                    break;

                                case OFFLINE:
                                    titleResourceId = R.string.route_error_offline_title;
                                    messageResourceId = R.string.route_error_offline_text;
                                    allowRetry = true;
                                    break;

                                default:
                                    titleResourceId = R.string.route_error_generic_title;
                                    messageResourceId = R.string.route_error_generic_text;
                                    allowRetry = true;
                                    break;
                            }

                            MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(requireContext())
                                    .title(titleResourceId)
                                    .content(messageResourceId);

                            // This error gets a single OK that calls goToKomoot, and it is checked
                            // before the retry rule.
                            if (error == RoutingError.ROUTE_CANNOT_BE_CALCULATED_STATIC) {
                                dialogBuilder.positiveText(android.R.string.ok).onPositive((dialog, which) -> goToKomoot());
                            } else if (allowRetry) {
                                dialogBuilder
                                        .positiveText(R.string.button_retry)
                                        .negativeText(android.R.string.cancel)
                                        .onPositive((dialog, which) -> {
                                            Log.i(TAG, "calculateRouteOptions > failed > retry clicked");
                                            // Retry builds a fresh task with the same input
                                            // through the creator's tryAgain.
                                            tryAgain();
                                        });
                            } else {
                                dialogBuilder.negativeText(android.R.string.ok);
                            }

                            // Only one error dialog stays open at a time.
                            if (errorDialog != null && errorDialog.isShowing()) {
                                errorDialog.dismiss();
                            }

                            errorDialog = dialogBuilder.show();
                        }
                    });
                }

                @Override
                public void onProgress(final double progress) {

                    // Only attachment is checked here, not cancellation.
                    if (!isAdded()) {
                        return;
                    }
                    setLoadingProgress(getProgressDialog(), progress);
                }

                @Override
                public void finished(List<Route> routes) {

                    if (!isAdded() || isCancelled()) {
                        return;
                    }
                    dismissLoading(getProgressDialog(), true);
                    // The dialog closes before the routes are handed on, and then the pending
                    // destination is cleared.
                    onMultipleRouteCalculationFinished(routes);
                    destinationBeingCalculated = null;
                }
            };
        }

        private RouteCalculationTask() {
            // callback must exist before execute, because executeAction reads it on the worker
            // thread.
            init();
        }

        abstract void executeAction();

        abstract MaterialDialog getProgressDialog();

        abstract void tryAgain();

        @Override
        protected Void doInBackground(final Void... params) {
            executeAction();
            return null;
        }

        private void destroy() {
            // cancel(true) makes isCancelled true, so the callback ignores late results. Nulling
            // the field releases the strong reference. The progress dialog, if any, is dismissed and
            // the pending destination cleared, since no later result will do so.
            cancel(true);
            if (getProgressDialog() != null) {
                getProgressDialog().dismiss();
            }
            destinationBeingCalculated = null;
            callback = null;
        }
    }
}
