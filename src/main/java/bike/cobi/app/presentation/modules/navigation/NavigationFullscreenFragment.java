/*
 * Fullscreen map screen that lets the user plan, pick and follow bike routes. setState drives a
 * state machine over MapState values. Each state decides which buttons, tabs, route details, menu
 * items and search panel are visible, and whether navigationService is paused or running. A long
 * press or a search result goes through calculateRouteOptions into a loading state. The inherited
 * calculation then reports back through onMultipleRouteCalculationFinished, which builds one tab
 * per route and selects the first one. onSelectRouteClick hands the chosen route to the service on
 * a background thread. Thumb-controller actions zoom or switch between 2D and 3D, and recognised
 * riding activity switches automatically to turn-by-turn or free-drive. The inherited fields
 * routes, selectedAlternativeRoute, activeNavigationRoute and pauseNavigation are shared by all of
 * these paths.
 */
package bike.cobi.app.presentation.modules.navigation;

import android.arch.lifecycle.ViewModelProviders;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import bike.cobi.app.R;
import bike.cobi.app.databinding.FragmentNavigationFullscreenBinding;
import bike.cobi.app.infrastructure.utils.AddressUtil;
import bike.cobi.app.infrastructure.utils.EnumResUtil;
import bike.cobi.app.presentation.modules.ModuleDisplayMode;
import bike.cobi.app.presentation.modules.navigation.view.DestinationFavoriteButton;
import bike.cobi.app.presentation.modules.navigation.view.IMapSurfaceCreatedListener;
import bike.cobi.app.presentation.setupguide.hub.ViewModelFactory;
import bike.cobi.app.presentation.utils.AnimationUtil;
import bike.cobi.app.presentation.utils.ViewUtil;
import bike.cobi.app.presentation.widgets.view.CobiLoader;
import bike.cobi.app.presentation.widgets.view.ModuleIndicatorView;
import bike.cobi.app.presentation.widgets.view.RoundedCobiButton;
import bike.cobi.coreviewmodels.navigation.MapCompassViewModel;
import bike.cobi.domain.entities.geo.Coordinate;
import bike.cobi.domain.entities.geo.Route;
import bike.cobi.domain.entities.geo.RouteMode;
import bike.cobi.domain.entities.profile.IUser;
import bike.cobi.domain.services.intelligence.IIntelligenceService;
import bike.cobi.domain.services.intelligence.IntelligenceMode;
import bike.cobi.domain.services.intelligence.listener.DeviceOrientation;
import bike.cobi.domain.services.peripherals.ExternalInterfaceListener;
import bike.cobi.domain.services.preferences.IPreferencesService;
import bike.cobi.domain.services.user.IUserService;
import bike.cobi.domain.spec.protocol.types.enums.ActivityType;
import bike.cobi.domain.spec.protocol.types.enums.ExternalInterfaceAction;
import bike.cobi.lib.logger.Log;
import bike.cobi.util.UnitConverter;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.skobbler.ngx.map.SKMapSettings;

import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class NavigationFullscreenFragment extends NavigationFragment implements ExternalInterfaceListener {

    private static final String TAG = NavigationFullscreenFragment.class.getSimpleName();

    /**
     * Zoom levels added or removed per controller button press.
     */
    private static final float ZOOM_INTERVAL = 1f;

    /**
     * Milliseconds the toolbar and overlays stay visible after a tap or touch release before
     * hideComponentsWithTimer hides them.
     */
    private static final int MAPVIEW_HIDE_COMPONENTS_DELAY = 2000;

    @OnClick(R.id.discardRoute)
    public void onDiscardRouteClick() {
        // Clears the pause flag and cancels any pending calculation before aborting, so a late
        // calculation result cannot bring the discarded route back.
        Log.i(TAG, "onDiscardRouteClick");

        pauseNavigation = false;
        cancelCalculateRouteTask();
        navigationService.abortNavigation();

        // Only layouts without inline route-detail views put the route summary into the toolbar
        // title (see updateRouteDetails), so only those need the title reset.
        if (routeDetailsTitle == null || routeDetailsSummary == null) {
            setToolbarTitle(getString(R.string.title_activity_module_navigation));
        }
    }

    /**
     * Title starts as the first address line of the coordinate; a STATIC route uses its track name
     * instead. With the inline detail views present, title and a coloured distance/ETA summary go
     * there. Otherwise, when a toolbar exists, title and ETA text are joined into the toolbar
     * title.
     */
    private void updateRouteDetails(Coordinate coordinate) {
        String title = AddressUtil.getFirstAddressLine(coordinate);
        String htmlSummary = "";
        IUser currentUser = userManager.getMyUser();

        if (selectedAlternativeRoute != null && RouteMode.STATIC.equals(selectedAlternativeRoute.getRouteMode())) {
            title = selectedAlternativeRoute.getTrack().getName();
        }

        if (routeDetailsTitle != null && routeDetailsSummary != null) {
            routeDetailsTitle.setText(title);

            if (selectedAlternativeRoute != null) {
                String distance = unitConverter.getNavigationDistanceFromMeters(selectedAlternativeRoute.getDistance(), currentUser.getDistanceUnit(), true);
                // Route duration is multiplied by 1000 before formatting; a duration of 600 is
                // passed as 600000.
                String eta = " (" + unitConverter.humanReadableETA(selectedAlternativeRoute.getDuration() * 1000) + ")";
                SpannableString routeDetailString = new SpannableString(distance + eta);

                ForegroundColorSpan greyForegroundColorSpan = new ForegroundColorSpan(ViewUtil.getColor(R.color.cobiTarmacDark));
                ForegroundColorSpan lightForegroundColorSpan = new ForegroundColorSpan(ViewUtil.getColor(R.color.cobiDarkGray));
                // The two spans split the text at the end of the distance part. For a 6-character
                // distance, the first colour covers characters 0 to 6 and the second covers the
                // bracketed ETA from 6 to the end.
                routeDetailString.setSpan(greyForegroundColorSpan, 0, distance.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                routeDetailString.setSpan(lightForegroundColorSpan, distance.length(), routeDetailString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                routeDetailsSummary.setText(routeDetailString);

            } else {
                // clear detail text
                routeDetailsSummary.setText("");
            }
        } else if (fragmentToolbar != null) {
            // With no selected route the toolbar shows only the address followed by a space.
            htmlSummary = selectedAlternativeRoute != null ? unitConverter.getETAToolbar(selectedAlternativeRoute.getDistance(), selectedAlternativeRoute.getDuration(), currentUser.getDistanceUnit()) : "";
            setToolbarTitle(title + " " + htmlSummary);
        }
    }

    /**
     * Uses the destination of the currently selected alternative route and leaves the views
     * unchanged when there is none.
     */
    private void updateRouteDetails() {
        Coordinate coordinate = getSelectedAlternativeRouteDestination();
        if (coordinate == null) {
            return;
        }
        updateRouteDetails(coordinate);
    }

    /**
     * Map gesture callbacks that start route calculation, switch to edit mode, or show and hide
     * the overlay components.
     */
    protected MapViewListener mapViewListener = new MapViewListener() {

        @Override
        public void onMapLongPress(@NotNull Coordinate coordinate) {
            Log.i(TAG, "long-pressed on map, calculate route to: " + coordinate.getLat() + ", " + coordinate.getLng() + " | activeNavigationRoute: " + activeNavigationRoute);
            // A new calculation is allowed only with no active route, no selected alternative and
            // not in free-drive; otherwise the press is only logged.
            if (activeNavigationRoute == null && getSelectedAlternativeRouteDestination() == null && getState() != MapState.FREEDRIVE) {
                calculateRouteOptions(coordinate);
            } else {
                Log.w(TAG, "onLongPress > we have still an active route, no new calculation allowed");
            }
        }

        @Override
        public void onMapSingleTap() {
            // In experience mode the one tap shall lead to the edit mode.
            if (isInDashboardOrExperience() && isInExperienceState()) {
                switchToEditMode();
            } else if (isToolbarFullyHidden()) {
                animateComponents(true);
            } else if (isToolbarFullyShown()) {
                hideComponentsWithTimer(MAPVIEW_HIDE_COMPONENTS_DELAY);
            }
        }

        @Override
        public void onMapActionDown() {
            // Touching down hides the overlays so the map can be dragged, except while riding.
            if (isInDashboardOrExperience() && isInExperienceState()) {
                switchToEditMode();
            } else if (!isRiding()) {
                animateComponents(false);
            }

        }

        @Override
        public void onMapActionUp() {
            // Every release schedules the overlays to hide after the delay.
            hideComponentsWithTimer(MAPVIEW_HIDE_COMPONENTS_DELAY);
        }

        @Override
        public void onMapRotation(float aMapBearing) {
            // Forwards the map bearing to the compass view model, which rotates the compass icon.
            mapCompassViewModel.updateMapCompass(aMapBearing);
        }
    };

    @BindView(R.id.discardRoute)
    RoundedCobiButton discardRoute;

    @BindView(R.id.selectRoute)
    RoundedCobiButton selectRoute;

    @BindView(R.id.routeDetails)
    ViewGroup routeDetails;

    @BindView(R.id.navigation_loading_icon)
    CobiLoader reRoutingLoader;

    @BindView(R.id.ll_navigation_advice)
    ViewGroup ll_navigation_advice;

    @BindView(R.id.map_compass)
    ImageView mapCompassView;
    @BindView(R.id.advisor_container)
    View advisorContainer;
    @BindView(R.id.compass_container)
    View compassContainer;

    /**
     * These three views are absent in some layouts; their null checks decide whether route details
     * go inline or into the toolbar.
     */
    @Nullable
    @BindView(R.id.routeDetailsTitle)
    TextView routeDetailsTitle;

    @Nullable
    @BindView(R.id.routeDetailsSummary)
    TextView routeDetailsSummary;

    @Nullable
    @BindView(R.id.routeDetailsFav)
    DestinationFavoriteButton routeDetailsFav;

    @Inject
    ViewModelFactory viewModelFactory;

    @Inject
    IIntelligenceService intelligenceService;

    @Inject
    IUserService userManager;

    @Inject
    UnitConverter unitConverter;

    @Inject
    IPreferencesService preferencesService;

    /**
     * Last riding state seen by onActivityRecognized; used to detect changes and to decide whether
     * the street name is shown.
     */
    private boolean currentlyRiding;

    /**
     * Deferred route-details animation, registered at most once when setState runs before the map
     * surface exists; cleared in onDestroy.
     */
    private IMapSurfaceCreatedListener mapSurfaceListener;

    /**
     * These flags are set by setState and read by onCreateOptionsMenu after invalidateOptionsMenu;
     * setState resets them to false on each change.
     */
    private boolean showEditMenuItem;
    private boolean showFavoriteMenuItem;
    protected boolean showKomootMenuItem;
    /**
     * String resource for the edit menu item title; -1 keeps the title from the menu resource.
     */
    private int editMenuText = -1;

    /**
     * Set by onDestinationAborted, read and reset by onDestinationReachedFinished to choose the
     * next state.
     */
    private boolean destinationAborted;

    /**
     * True while the street label's slide-out runs, so updateStreetNameVisibility does not start
     * it twice.
     */
    private boolean isStreetNameHiding;

    private String currentStreetName;

    /**
     * Child search fragment, looked up in onViewCreated and dropped in onDestroyView; setState
     * uses it without a null check.
     */
    private NavigationSearchFragment navigationSearchFragment;

    /**
     * Assigned in onViewCreated; map rotation callbacks feed it the bearing.
     */
    private MapCompassViewModel mapCompassViewModel;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_navigation_fullscreen;
    }

    @Override
    protected int getToolbarTitleResId() {
        return R.string.title_activity_module_navigation;
    }

    @Override
    protected boolean shouldShowMap() {
        return true;
    }

    @Override
    protected FrameLayout getMapContainerLayout(View view) {
        return view.findViewById(R.id.fl_mapviewholder);

    }

    @Override
    protected void toggleReroutingLoader(boolean show) {
        // Shows the inline loader while a new route is being calculated after leaving the route.
        ViewUtil.setVisibility(reRoutingLoader, show);
    }

    @Override
    protected void toggleAdvisorVisibility(boolean show) {
        // The advisor and the compass share a spot on screen, so showing one always hides the
        // other.
        ViewUtil.setVisibility(advisorContainer, show);
        ViewUtil.setVisibility(compassContainer, !show);
    }

    @Override
    public boolean onBackPressed() {
        // Returns true when the press was handled here. Route states discard or resume, the search
        // bar closes to free-drive in the dashboard/experience view, and fullscreen search
        // collapses to the bar. Any other case goes to the base class.
        Log.v(TAG, "onBackPressed > state: " + state);

        // Before the fragment is available, no state handling is attempted.
        if (!isAvailable()) {
            return super.onBackPressed();
        }

        if (state == MapState.ROUTE_ALTERNATIVES) {
            onDiscardRouteClick();
            return true;
        } else if (state == MapState.ROUTE_ACTIVE) {
            onSelectRouteClick();
            return true;
        } else if (state == MapState.MAP_WITH_SEARCH_BAR) {

            if (isInDashboardOrExperience()) {
                setState(MapState.FREEDRIVE);
                return true;
            } else {
                return super.onBackPressed();
            }


        } else if ( state == MapState.SEARCH_FULLSCREEN) {
            // The search fragment gets the first chance to consume the press; only if it declines
            // does the search collapse back to the bar.
            if(!navigationSearchFragment.onBackPressed()) {
                setState(MapState.MAP_WITH_SEARCH_BAR);
            }
            return true;
        }

        return super.onBackPressed();
    }

    @Override
    public boolean onUpPressed() {
        // Unlike back, the route states return isInDashboardOrExperience(). Outside that view the
        // up event still propagates after the route has been discarded or resumed.
        if (state == MapState.ROUTE_ALTERNATIVES) {
            onDiscardRouteClick();
            return isInDashboardOrExperience();
        } else if (state == MapState.ROUTE_ACTIVE) {
            onSelectRouteClick();
            return isInDashboardOrExperience();
        } else if (state == MapState.MAP_WITH_SEARCH_BAR) {
            if (isInDashboardOrExperience()) {
                setState(MapState.FREEDRIVE);
                return true;
            }
            return false;
        } else if ( state == MapState.SEARCH_FULLSCREEN) {
            // Up from fullscreen search goes straight to free-drive in the dashboard/experience
            // view, skipping the search-bar state that back would use.
            if (isInDashboardOrExperience()) {
                navigationSearchFragment.onUpPressed();
                setState(MapState.FREEDRIVE);
            } else {
                navigationSearchFragment.onUpPressed();
                setState(MapState.MAP_WITH_SEARCH_BAR);
            }
            return true;
        }
        return super.onUpPressed();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        // Resolved before super.onViewCreated, so that any setState reached from there finds the
        // search fragment set.
        navigationSearchFragment = (NavigationSearchFragment) getChildFragmentManager().findFragmentById(R.id.search_fragment);

        super.onViewCreated(view, savedInstanceState);

        // All three view models come from the same factory and are scoped to this fragment.
        CompassViewModel compassViewModel = ViewModelProviders.of(this, viewModelFactory).get(CompassViewModel.class);
        DestinationDetailsViewModel destinationDetailsViewModel = ViewModelProviders.of(this, viewModelFactory).get(DestinationDetailsViewModel.class);
        mapCompassViewModel = ViewModelProviders.of(this, viewModelFactory).get(MapCompassViewModel.class);

        // Handles the request to point the map north by animating both the compass icon and the
        // map bearing.
        mapCompassViewModel.getAlignMapDirectionNorth().observe(getViewLifecycleOwner(), unit -> {
            // The compass is disabled during the animation and re-enabled in the end action, so
            // taps cannot start overlapping animations.
            mapCompassView.setEnabled(false);

            // Rotates to whichever of 0 or 360 degrees is nearer; a rotation of 270 animates up to
            // 360, and 90 animates down to 0.
            int finalAngle = mapCompassView.getRotation() > 180f ? 360 : 0;
            mapCompassView.animate()
                    .rotation(finalAngle)
                    .withEndAction(() -> mapCompassView.setEnabled(true))
                    .start();

            mapViewHandler.animateMapBearingNorth();
        });

        FragmentNavigationFullscreenBinding binding = FragmentNavigationFullscreenBinding.bind(view);
        // A lifecycle owner is needed for the binding to observe the view models' LiveData.
        binding.setLifecycleOwner(this);
        binding.setCompassViewModel(compassViewModel);
        binding.setDestinationDetailsViewModel(destinationDetailsViewModel);
        binding.setMapCompassViewModel(mapCompassViewModel);

        // The riding (experience) display keeps its own zoom; only other states start at the
        // default level.
        if (!isInExperienceState()) {
            mapViewHandler.setZoom(MapViewHandler.DEFAULT_ZOOM_LEVEL);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mapViewHandler.onResume();

        // The map needs high-priority location updates while this screen is visible.
        intelligenceService.setMode(IntelligenceMode.LOCATION_PRIO_HIGH);
    }

    @Override
    public void onPause() {
        // The map view is paused before the fragment's own pause handling.
        mapViewHandler.onPause();

        super.onPause();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Registered after the base view is created, so gestures reach mapViewListener.
        mapViewHandler.addMapViewListener(mapViewListener);

        // Outside experience mode, with a full toolbar and tab layout, they are recoloured white
        // for the map background.
        if (displayMode != ModuleDisplayMode.EXPERIENCE && fragmentToolbar != null && fragmentToolbarTitle != null && fragmentTabLayout != null) {
            fragmentToolbarTitle.setTextColor(getResources().getColor(R.color.cobiWhite));
            fragmentToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
            fragmentTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.cobiWhite));
            fragmentTabLayout.setTabTextColors(getResources().getColor(R.color.text_lightAlpha20), getResources().getColor(R.color.text_light));

        }

        return view;
    }

    @Override
    public void onDestroy() {
        // Removes the deferred surface callback set in setState, so it cannot run against a
        // destroyed fragment.
        mapViewHandler.setMapSurfaceListener(null);
        super.onDestroy();
    }

    @OnClick(R.id.selectRoute)
    public void onSelectRouteClick() {
        Log.i(TAG, "onSelectRouteClick");

        // Clears pause before the route is handed over, so setState and onNavigationStarted treat
        // navigation as running.
        pauseNavigation = false;

        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                // The start location and the service calls run on the AsyncTask thread pool, off
                // the UI thread. If there is no selected route or no start location, nothing is
                // set.
                Coordinate start = getRouteStartLocation();

                if (selectedAlternativeRoute != null && start != null) {
                    selectedAlternativeRoute.setStart(start);
                    navigationService.setCurrentRoute(selectedAlternativeRoute);

                    // Outside the dashboard/experience view, the route is only stored as current
                    // and not started.
                    if (isInDashboardOrExperience()) {
                        navigationService.startNavigation();
                    }
                }

                return null;
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


        // In overview mode the activity closes right away without waiting for the background task.
        if (displayMode == ModuleDisplayMode.OVERVIEW) {
            requireActivity().finish();
        }
    }

    @Override
    void onMultipleRouteCalculationFinished(List<Route> calculatedRoutes) {
        super.onMultipleRouteCalculationFinished(calculatedRoutes);
        // update state on UI Thread
        runOnUIThread(new SafeRunnable() {
            @Override
            public void safeRun() {
                // Tabs are rebuilt before the state change because ROUTE_ALTERNATIVES selects
                // index 0, and tab positions are used as indexes into routes.
                initTabs();
                setState(MapState.ROUTE_ALTERNATIVES);
            }
        });
    }

    @Override
    protected void goToKomoot() {
        navigationSearchFragment.onKomootClick();
    }

    /**
     * Destination for the favourite menu item, kept only when the layout has no inline favourite
     * button.
     */
    private Coordinate calculatedDestination;

    @Override
    public void calculateRouteOptions(Coordinate destination) {
        // Route details show the tapped address right away, before any route exists, and the
        // loading state comes before the inherited calculation starts.
        updateRouteDetails(destination);
        setState(MapState.ROUTE_ALTERNATIVES_LOADING);
        super.calculateRouteOptions(destination);

        // The destination goes to the inline favourite button when present, else to
        // calculatedDestination for the menu.
        if (routeDetailsFav != null) {
            routeDetailsFav.setDestination(destination);
        } else {
            calculatedDestination = destination;
        }
    }

    @Override
    public void calculateRouteFromPoints(Route route) {
        // Unlike calculateRouteOptions, details come from the currently selected route's
        // destination, not from the passed route; with no selection this is skipped.
        updateRouteDetails();
        setState(MapState.ROUTE_ALTERNATIVES_LOADING);
        super.calculateRouteFromPoints(route);

        if (routeDetailsFav != null) {
            routeDetailsFav.setDestination(route.getDestination());
        } else {
            calculatedDestination = route.getDestination();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is always inflated; item visibility comes from the flags set in setState.
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.menu_navigation, menu);
        MenuItem editItem = menu.findItem(R.id.menu_edit);
        MenuItem favoriteItem = menu.findItem(R.id.menu_favorite);
        MenuItem komootItem = menu.findItem(R.id.menu_komoot);

        // Only experience mode shows edit and favourite. The favourite icon reflects whether
        // calculatedDestination is stored as a favourite, and is off when that field is null.
        if (displayMode == ModuleDisplayMode.EXPERIENCE) {
            editItem.setVisible(showEditMenuItem);
            favoriteItem.setVisible(showFavoriteMenuItem);
            komootItem.setVisible(showKomootMenuItem);
            if (showFavoriteMenuItem) {
                boolean isFavorite = calculatedDestination != null && navigationService.isFavorite(calculatedDestination);
                favoriteItem.setIcon(ViewUtil.getDrawable(isFavorite ? R.drawable.ic_favorite_menu_item_on : R.drawable.ic_favorite_menu_item_off));
            }
            if (editMenuText != -1) {
                editItem.setTitle(editMenuText);
            }
        } else {
            editItem.setVisible(false);
            favoriteItem.setVisible(false);
            komootItem.setVisible(showKomootMenuItem);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_edit:
                switchToEditMode();
                return true;
            case R.id.menu_favorite:
                // Without a calculated destination the press is consumed and nothing changes.
                if (calculatedDestination != null) {
                    if (navigationService.isFavorite(calculatedDestination)) {
                        navigationService.unmarkDestinationAsFavorite(calculatedDestination);
                    } else {
                        navigationService.markDestinationAsFavorite(calculatedDestination);
                    }
                    getActivity().invalidateOptionsMenu();
                }
                return true;
            case R.id.menu_komoot:
                try {
                    // Throws NameNotFoundException when the package is not installed, which sends
                    // control to the store link below.
                    getActivity().getPackageManager().getPackageInfo("de.komoot.android", PackageManager.GET_ACTIVITIES);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("komoot://www.komoot.de/plan"));
                    startActivity(intent);
                } catch (PackageManager.NameNotFoundException | ActivityNotFoundException e) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=de.komoot.android"));
                    startActivity(intent);
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Leaves the riding display for the planning view: the active route's details if one exists,
     * otherwise the map with search bar.
     */
    private void switchToEditMode() {
        if (activeNavigationRoute != null) {
            setState(MapState.ROUTE_ACTIVE);
        } else {
            setState(MapState.MAP_WITH_SEARCH_BAR);
        }
    }

    @Override
    protected void setLoadingProgress(MaterialDialog dialog, double progress) {
        // do nothing inline loading is used
    }

    @Override
    protected void dismissLoading(MaterialDialog dialog, boolean success) {
        // update state on UI Thread
        runOnUIThread(new SafeRunnable() {
            @Override
            public void safeRun() {
                if (success) {
                    selectRoute.toggleLoading(false);
                } else {
                    onDiscardRouteClick();
                }
            }
        });
    }

    @Override
    protected MaterialDialog showLoading() {
        // update state on UI Thread
        runOnUIThread(new SafeRunnable() {
            @Override
            public void safeRun() {
                selectRoute.toggleLoading(true);
            }
        });
        return null;
    }

    @Override
    public void animateComponents(boolean show) {
        // The tab layout animates only with more than one alternative. Route details animate only
        // in the two route states. Navigation advice is only ever shown here, never hidden. The
        // search bar follows the overlays only in the search-bar state.
        super.animateComponents(show);

        if (state == MapState.ROUTE_ALTERNATIVES && routes.size() > 1) {
            animateTabLayout(show);
        }

        if (state == MapState.ROUTE_ALTERNATIVES || state == MapState.ROUTE_ACTIVE) {
            animateRouteDetails(show);
        }

        if (isInExperienceState() && show) {
            animateNavigationAdvice(true);
        }

        if (MapState.MAP_WITH_SEARCH_BAR == state && navigationSearchFragment != null ) {
            navigationSearchFragment.toggleSearchBar(show);
        }
    }

    /**
     * Tab label is the display name of the route mode; without a tab layout nothing is added.
     */
    private void addRouteModeTab(RouteMode routeMode) {
        if (fragmentTabLayout == null) {
            return;
        }

        fragmentTabLayout.addTab(fragmentTabLayout.newTab().setText(EnumResUtil.getName(routeMode)));
    }

    private void initTabs() {
        if (fragmentTabLayout == null) {
            return;
        }

        // Tabs and listener are replaced on every rebuild, one tab per route in list order, so a
        // tab's position is the index passed to setSelectedRoute.
        fragmentTabLayout.removeAllTabs();
        fragmentTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.v(TAG, "OnTabSelectedListener > onTabSelected > tab: " + tab.getText());
                // update selected route on tab selection and pan to position
                setSelectedRoute(tab.getPosition(), true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        if (routes != null) {
            for (Route route : routes) {
                addRouteModeTab(route.getRouteMode());
            }
        }
    }

    @Override
    protected void setState(MapState newState) {
        Log.d(TAG, "setState > state: " + newState + " | displayMode: " + displayMode);

        if (!isAdded() || state == newState){
            return;
        }

        pauseNavigation = false;
        showEditMenuItem = false;
        showFavoriteMenuItem = false;
        showKomootMenuItem = false;
        state = newState;

        boolean showLoc = false;
        boolean showRouteDetails = false;
        boolean showTabLayout = false;

        switch (state) {
            case ROUTE_ALTERNATIVES:
                // No break: ROUTE_ALTERNATIVES selects the first route and refreshes details, then
                // continues into the loading case to share its button and flag setup.
                setSelectedRoute(0, false);
                updateRouteDetails();
            case ROUTE_ALTERNATIVES_LOADING:
                showTabLayout = routes.size() > 1;
                // Overview mode uses a longer select label than the other modes.
                selectRoute.setText(displayMode == ModuleDisplayMode.OVERVIEW ? R.string.selectRoute : R.string.select);
                pauseNavigation = true;
                // Static routes cannot be marked as favourites, so the button is hidden for them.
                showFavoriteMenuItem = selectedAlternativeRoute != null && selectedAlternativeRoute.getRouteMode() != RouteMode.STATIC;
                discardRoute.setText(R.string.discard);

                showRouteDetails = true;
                showLoc = true;
                break;
            case ROUTE_ACTIVE:
                // Entering ROUTE_ACTIVE needs activeNavigationRoute to be non-null;
                // switchToEditMode, the caller shown here, checks that.
                showFavoriteMenuItem = activeNavigationRoute.getRouteMode() != RouteMode.STATIC;
                routes.clear();
                // The list gets the active route only when its start has an id.
                // selectedAlternativeRoute is set either way, and setSelectedRoute(0) does nothing
                // on an empty list.
                if (activeNavigationRoute.getStart() != null && activeNavigationRoute.getStart().getId() != null) {
                    routes.add(activeNavigationRoute);
                }
                selectedAlternativeRoute = activeNavigationRoute;
                setSelectedRoute(0, false);
                updateRouteDetails();
                if (routeDetailsFav != null) {
                    routeDetailsFav.setDestination(activeNavigationRoute.getDestination());
                } else {
                    calculatedDestination = activeNavigationRoute.getDestination();
                }

                selectRoute.setText(R.string.resume);
                pauseNavigation = true;
                discardRoute.setText(R.string.endRoute);

                showRouteDetails = true;
                showLoc = true;
                break;
            case SEARCH_FULLSCREEN:
                pauseNavigation = true;
                break;
            case MAP_WITH_SEARCH_BAR:
                showLoc = true;
                pauseNavigation = true;
                routes.clear();
                break;
            // The riding states show an edit item: Info in turn-by-turn and Plan in free-drive.
            case TURNBYTURN:
                showEditMenuItem = true;
                editMenuText = R.string.action_info;
                break;
            case FREEDRIVE:
                showEditMenuItem = true;
                editMenuText = R.string.action_plan;
                routes.clear();
                break;
        }

        // The search panel is closed to a bar in the search-bar state, hidden in every other state
        // except fullscreen search, which keeps its current state.
        if (state == MapState.MAP_WITH_SEARCH_BAR) {
            navigationSearchFragment.setState(NavigationSearchFragment.State.CLOSED);
        } else if (state != MapState.SEARCH_FULLSCREEN){
            navigationSearchFragment.setState(NavigationSearchFragment.State.HIDDEN);
        }

        if (routeDetailsFav != null) {
            ViewUtil.setVisibilityUiThread(routeDetailsFav, showFavoriteMenuItem);
        }

        // Only the dashboard/experience view controls the service: planning states stop navigation
        // and all others start it if it is not already running.
        if (isInDashboardOrExperience()) {
            if (pauseNavigation) {
                navigationService.stopNavigation();
            } else if (!navigationService.isNavigationRunning() && isInDashboardOrExperience()) {
                navigationService.startNavigation();
            }
        }

        mapViewHandler.setMapLocatorsVisibility(showLoc, intelligenceService.getLastKnownCoordinate());
        updateStreetNameVisibility();

        requireActivity().invalidateOptionsMenu();

        // Advisor and distance info are visible whenever the service has a current route, whatever
        // the state.
        setAdvisorVisibility(navigationService.getCurrentRoute() != null);
        toggleNavigationInfoVisibility(navigationService.getCurrentRoute() != null);
        mapViewHandler.setMapState(newState);

        animateTabLayout(showTabLayout);
        animateNavigationAdvice(isInExperienceState());

        // Without a map view yet, the route-details animation waits for the surface. Only the
        // first such call registers; later ones keep the flag captured by that first call.
        if (mapViewHandler.getMapView() != null) {
            animateRouteDetails(showRouteDetails);
        } else if (mapSurfaceListener == null) {
            boolean finalShowRouteDetails = showRouteDetails;
            mapSurfaceListener = () -> animateRouteDetails(finalShowRouteDetails);
            mapViewHandler.setMapSurfaceListener(mapSurfaceListener);
        }
    }

    private void animateNavigationAdvice(boolean show) {
        AnimationUtil.slideAnimation(ll_navigation_advice, show, AnimationUtil.SlideDirection.BOTTOM);
    }

    private void animateRouteDetails(boolean show) {
        AnimationUtil.slideAnimation(routeDetails, show, AnimationUtil.SlideDirection.BOTTOM);
    }

    private void setSelectedRoute(final int index, boolean panTo) {
        // An index beyond the list is ignored; index 0 on an empty list leaves the selection
        // unchanged.
        if (routes.size() <= index) {
            return;
        }

        selectedAlternativeRoute = routes.get(index);
        updateRouteDetails();

        // Only tab selection pans; the selection made inside setState does not move the map.
        if (panTo) {
            mapViewHandler.updateAndCenterSelectedRoute();
        }
    }

    @Override
    public void onRouteCalculationFailed() {
        super.onRouteCalculationFailed();
        // Selection is cleared first, so the search-bar state does not show stale route details or
        // favourite state.
        selectedAlternativeRoute = null;
        setState(MapState.MAP_WITH_SEARCH_BAR);
    }

    @Override
    protected void onModuleExternalInterfaceAction(ExternalInterfaceAction externalInterfaceAction) {
        super.onModuleExternalInterfaceAction(externalInterfaceAction);

        // Without a map view, controller actions do nothing beyond the inherited handling.
        if (mapViewHandler.getMapView() == null) {
            return;
        }

        // The zoom is rounded up to a whole level. At 14.3 it counts as 15, so UP asks for 16,
        // capped at MAX_ZOOM_LEVEL.
        float currentZoom = (float) Math.ceil(mapViewHandler.getMapView().getZoomLevel());

        switch (externalInterfaceAction) {
            case UP:
            case RIGHT:
                // UP and RIGHT zoom in. The top indicator is hidden once this step reaches the
                // maximum; at 15 with a maximum of 16 it is hidden after this press.
                if (currentZoom < MapViewHandler.MAX_ZOOM_LEVEL){
                    mapViewHandler.setZoom(Math.min(currentZoom + ZOOM_INTERVAL, MapViewHandler.MAX_ZOOM_LEVEL));
                }

                if (currentZoom + ZOOM_INTERVAL >= MapViewHandler.MAX_ZOOM_LEVEL) {
                    hideIndicator(ModuleIndicatorView.INDICATOR_TOP);
                }

                break;
            case DOWN:
            case LEFT:
                // DOWN and LEFT zoom out, floored at a minimum that is lower or higher depending
                // on whether the riding display is shown.
                float minZoom = isInExperienceState() ? MapViewHandler.MIN_ZOOM_LEVEL_EXPERIENCE : MapViewHandler.MIN_ZOOM_LEVEL_EDIT;
                if (currentZoom > minZoom) {
                    mapViewHandler.setZoom(Math.max(currentZoom - ZOOM_INTERVAL, minZoom));
                }

                if (currentZoom - ZOOM_INTERVAL <= minZoom) {
                    hideIndicator(ModuleIndicatorView.INDICATOR_BOTTOM);
                }
                break;
            case SELECT:
                // SELECT toggles between 2D and 3D only in free-drive and turn-by-turn; other
                // states ignore it.
                if (state != MapState.FREEDRIVE && state != MapState.TURNBYTURN) {
                    break;
                }

                mapViewHandler.setMapDisplayMode(mapViewHandler.getMapDisplayMode() == SKMapSettings.SKMapDisplayMode.MODE_2D ? SKMapSettings.SKMapDisplayMode.MODE_3D : SKMapSettings.SKMapDisplayMode.MODE_2D);
                break;

            default:
                //nothing
        }
    }

    private void hideIndicator(final int indicator) {
        // Posted to the UI thread and skipped when the indicator view does not exist.
        runOnUIThread(new SafeRunnable() {
            @Override
            public void safeRun() {
                if (moduleIndicatorView != null) {
                    moduleIndicatorView.toggleSingleIndicator(false, indicator);
                }
            }
        });
    }

    @Override
    public void onDeviceOrientationRecognized(DeviceOrientation deviceOrientation) {
        // ignored
    }

    @Override
    public void onActivityRecognized(ActivityType activityType, boolean simulated) {
        super.onActivityRecognized(activityType, simulated);

        if (!isInDashboardOrExperience()) {
            return;
        }

        // update module based on activity on UI Thread
        runOnUIThread(new SafeRunnable() {
            @Override
            public void safeRun() {
                if (currentlyRiding == (activityType == ActivityType.RIDING)) {
                    return;
                }
                currentlyRiding = activityType == ActivityType.RIDING;

                if (currentlyRiding) {
                    if (activeNavigationRoute != null) {
                        if (getState() == MapState.ROUTE_ALTERNATIVES || getState() == MapState.ROUTE_ACTIVE) {
                            onSelectRouteClick();
                        }
                        setState(MapState.TURNBYTURN);
                    } else {
                        if (getState() == MapState.ROUTE_ALTERNATIVES) {
                            onDiscardRouteClick();
                        }
                        setState(MapState.FREEDRIVE);
                    }
                }

                updateStreetNameVisibility();
            }
        });
    }

    @Override
    protected void setStreetName(int distanceToManeuver, final String streetName) {
        // More than 20 m before the next maneuver the name is replaced by an empty string. For
        // example, a distance of 25 clears the name, so the toolbar falls back to the module title
        // and the street label gets hidden.
        final String displayName = distanceToManeuver > Integer.parseInt("20") ? "" : streetName;

        // The label text is updated only for non-empty names, so it keeps its last text while
        // sliding out.
        currentStreetName = displayName;
        setToolbarTitle(!TextUtils.isEmpty(displayName) ? currentStreetName : getString(R.string.title_activity_module_navigation));

        if (!TextUtils.isEmpty(currentStreetName)) {
            streetNameTextView.setText(currentStreetName);
        }

        updateStreetNameVisibility();
    }

    private void toggleStreetName(boolean show) {
        AnimationUtil.slideAnimation(streetNameTextView, show, AnimationUtil.SlideDirection.TOP);
    }

    @Override
    protected void setReroutingText() {
        // Both the street label and the unit field show the rerouting text, and the distance is
        // cleared.
        streetNameTextView.setText(R.string.rerouting_calculating);
        navigationDistanceTextView.setText("");
        navigationUnitTextView.setText(getString(R.string.rerouting_calculating));
    }

    @Override
    public void onNavigationStarted(final Route route) {
        super.onNavigationStarted(route);

        // While paused (the planning states), starting navigation does not leave the planning
        // view.
        if (pauseNavigation) {
            return;
        }

        runOnUIThread(new SafeRunnable() {
            @Override
            public void safeRun() {
                // The active route is checked again on the UI thread because it can be cleared
                // before this runs.
                if (activeNavigationRoute == null) {
                    return;
                }
                setState(MapState.TURNBYTURN);
            }
        });
    }

    private void updateStreetNameVisibility() {
        // The label is shown only with a non-empty name, while riding, in turn-by-turn or
        // free-drive. Otherwise a slide-out starts once, and the hiding flag is cleared when the
        // view has reached GONE.
        if (TextUtils.isEmpty(currentStreetName)
                || !currentlyRiding
                || !(state == MapState.TURNBYTURN || state == MapState.FREEDRIVE)) {


            if (streetNameTextView.getVisibility() == View.VISIBLE && !isStreetNameHiding) {
                isStreetNameHiding = true;
                toggleStreetName(false);
            } else if (streetNameTextView.getVisibility() == View.GONE) {
                isStreetNameHiding = false;
            }
            return;
        }

        if (streetNameTextView.getVisibility() == View.VISIBLE) {
            // nothing to do
            return;
        }

        // Made visible before the slide-in so the animation starts from a shown view.
        streetNameTextView.setVisibility(View.VISIBLE);
        isStreetNameHiding = false;
        toggleStreetName(true);
    }

    @Override
    protected void toggleNavigationInfoVisibility(boolean show) {
        // Distance/unit text and the compass direction/bearing views are mutually exclusive.
        int navigationTextViewVisibility = show ? View.VISIBLE : View.GONE;
        int compassIndicatorVisibility = show ? View.GONE : View.VISIBLE;
        navigationDistanceTextView.setVisibility(navigationTextViewVisibility);
        navigationUnitTextView.setVisibility(navigationTextViewVisibility);
        navigationCompassDirectionView.setVisibility(compassIndicatorVisibility);
        navigationCompassBearingView.setVisibility(compassIndicatorVisibility);

    }

    @Override
    protected void logEnterEventToAnalytics() {
        // Analytics events are logged only when entering or leaving the riding display.
        if (isInExperienceState()) {
            analyticsService.logEvent("module_ex_entered_nav");
        }
    }


    @Override
    protected void logLeaveEventToAnalytics() {
        if (isInExperienceState()) {
            analyticsService.logEvent("module_ex_nav_left");
        }
    }

    @Override
    protected boolean shouldOverrideThumbControllerMapping() {
        // Inverts the stored preference; when unset it reads false, so the mapping is overridden.
        return !preferencesService.getBooleanPreference("KEY_TC_MAPPING_ENGINE_CONTROL_IN_NAVIGATION", false);
    }

    @Override
    public void onDestinationAborted() {
        // Set before the inherited handling; onDestinationReachedFinished uses it to choose the
        // search bar instead of free-drive.
        destinationAborted = true;
        super.onDestinationAborted();
    }

    @Override
    public void onDestinationReached() {
        super.onDestinationReached();
        // The arrival label replaces the distance until onDestinationReachedFinished hides it
        // again.
        navigationDistanceTextView.setText("");
        navigationUnitTextView.setVisibility(View.GONE);
        atDestinationTextView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestinationReachedFinished() {
        super.onDestinationReachedFinished();

        // An aborted destination returns to planning, a reached one to free-drive; the flag is
        // reset for the next route.
        setState(destinationAborted ? MapState.MAP_WITH_SEARCH_BAR : MapState.FREEDRIVE);
        destinationAborted = false;
        atDestinationTextView.setVisibility(View.GONE);
    }

    @Override
    protected void onGpsDisabled() {
        super.onGpsDisabled();

        // Without GPS the screen is left through the activity's back handling.
        requireActivity().onBackPressed();
    }

    public void setSearchActivated(boolean activated) {
        // Only the search-bar state moves to fullscreen search; other calls are ignored.
        if (activated && state == MapState.MAP_WITH_SEARCH_BAR){
            setState(MapState.SEARCH_FULLSCREEN);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Dropped together with the view; onViewCreated looks it up again when the view is
        // recreated.
        navigationSearchFragment = null;
    }
}
