/*
 * Connects a Skobbler map surface to the navigation screen and keeps the map in line with the
 * screen's state. The constructor builds one surface listener and waits for the maps engine to
 * initialize before creating the map view holder. onCreateView stores the fragment and attaches
 * that holder to the fragment's frame layout. The surface-created callback, which is replayed
 * later if the fragment was not yet added, fetches the map settings and applies the fragment's
 * state. setMapState then drives display mode, zoom limits, heading, centering, bike and
 * destination annotations, the compass and the locator buttons. GPS fixes arrive through
 * updateCoordinate and retry any pending centering or heading request; onDestroyView clears the
 * state tied to the matching fragment.
 */
package bike.cobi.app.presentation.modules.navigation;

import android.animation.LayoutTransition;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import bike.cobi.app.R;
import bike.cobi.app.injection.InjectionManager;
import bike.cobi.app.presentation.modules.navigation.view.IMapSurfaceCreatedListener;
import bike.cobi.app.presentation.modules.navigation.view.Locator;
import bike.cobi.app.presentation.modules.navigation.view.NavigationSvgIcons;
import bike.cobi.app.presentation.modules.navigation.view.SvgAnnotation;
import bike.cobi.app.presentation.modules.navigation.view.SvgBikeAnnotation;
import bike.cobi.app.presentation.modules.navigation.view.SvgDestinationAnnotation;
import bike.cobi.app.presentation.utils.ViewUtil;
import bike.cobi.domain.entities.callbacks.WaitForObjectCallback;
import bike.cobi.domain.entities.geo.Coordinate;
import bike.cobi.domain.entities.geo.CoordinateBoundary;
import bike.cobi.domain.entities.geo.Route;
import bike.cobi.domain.entities.theming.Theme;
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier;
import bike.cobi.domain.services.navigation.INavigationService;
import bike.cobi.domain.services.navigation.MapStylingService;
import bike.cobi.domain.services.peripherals.COBIHubSettingsService;
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService;
import bike.cobi.domain.services.routing.IRoutingService;
import bike.cobi.domain.services.theming.ThemeService;
import bike.cobi.domain.utils.CollectionUtil;
import bike.cobi.domain.utils.CoordinateUtil;
import bike.cobi.domain.utils.LocationUtils;
import bike.cobi.lib.logger.Log;
import bike.cobi.plugin.androidUtils.utils.UiThreadUtil;
import bike.cobi.plugin.skobbler.util.CoordinateConverter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.skobbler.ngx.SKCoordinate;
import com.skobbler.ngx.SKMaps;
import com.skobbler.ngx.map.SKAnimationSettings;
import com.skobbler.ngx.map.SKAnnotation;
import com.skobbler.ngx.map.SKMapSettings;
import com.skobbler.ngx.map.SKMapSurfaceView;
import com.skobbler.ngx.map.SKMapViewHolder;
import com.skobbler.ngx.map.SKMapViewStyle;
import com.skobbler.ngx.map.SKScreenPoint;
import com.skobbler.ngx.positioner.SKPosition;
import com.skobbler.ngx.positioner.SKPositionerManager;
import com.skobbler.ngx.routing.SKRouteManager;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class MapViewHandler {
    public static final float MAX_ZOOM_LEVEL = 19f;
    static final float DEFAULT_ZOOM_LEVEL = 16f;
    /**
     * Lower zoom limit while the state is FREEDRIVE or TURNBYTURN; every other state uses
     * MIN_ZOOM_LEVEL_EDIT. The upper limit is always MAX_ZOOM_LEVEL (see updateZoomSettings).
     */
    static final float MIN_ZOOM_LEVEL_EXPERIENCE = 14f;
    static final float MIN_ZOOM_LEVEL_EDIT = 3f;
    private static final String TAG = "MapViewHandler";
    /**
     * Degree ranges that centerRoute uses to treat a route's start-to-destination bearing as
     * vertical, so it can pick the matching top and bottom padding dimensions.
     */
    private static final float BEARING_STRAIGHT_DOWN_MIN = 140f;
    private static final float BEARING_STRAIGHT_DOWN_MAX = 220f;
    private static final float BEARING_STRAIGHT_UP_MIN = -40f;
    private static final float BEARING_STRAIGHT_UP_MAX = 40f;
    /**
     * Duration of the animated turn to north in animateMapBearingNorth, its only use.
     */
    private static final int MAP_ANIMATION_MS = 200;
    /**
     * Invoked by setMapSettings with the fragment-added flag, the follower flag, the current
     * settings and the last stored display mode. It reports the chosen display mode back through a
     * callback.
     */
    private final ConfigureMapSettings configureMapSettings;

    @Nullable
    @BindView(R.id.map_compass)
    View viewCompass;

    @Nullable
    @BindView(R.id.locatorButtons)
    ViewGroup locatorButtons;

    /**
     * Last requested zoom. updateZoomSettings reapplies it after changing the zoom limits, and it
     * survives while no map view exists.
     */
    private float zoomLevel = DEFAULT_ZOOM_LEVEL;
    private SKMapSurfaceBaseListener mapSurfaceListener;
    private IMapSurfaceCreatedListener mapSurfaceCreatedListener;
    private SKMapViewHolder mapViewHolder;
    /**
     * Only written by setMapDisplayMode while in follower mode, then passed back into
     * configureMapSettings.
     */
    private SKMapSettings.SKMapDisplayMode displayMode;
    /**
     * True once setMapBikeAnnotationsVisibility(true) has run, so a repeated show first removes
     * the existing annotations instead of duplicating them.
     */
    private boolean bikeAnnotationsVisible;
    private final List<SvgBikeAnnotation> bikeAnnotations = new ArrayList<>();
    private final ArrayList<Locator> locators = new ArrayList<>();
    private SvgDestinationAnnotation destinationAnnotation;
    private SKMapSettings mapSettings;
    private SvgBikeAnnotation selectedBike;
    @Nullable
    private NavigationFragment mNavigationFragment;
    /**
     * One-shot requests set by setMapState. Each is cleared only when its method actually runs, so
     * a request made before a GPS position or a map view exists is kept until updateCoordinate
     * retries it.
     */
    private boolean centerMapRequested;
    private boolean initHeadingRequested;
    private FrameLayout frameLayoutMapViewholder;
    /**
     * Set when the surface was created before the fragment was added; addMapViewToLayout then
     * replays onSurfaceCreated.
     */
    private boolean shouldCallSurfaceCreated;
    /**
     * Id of the static route last force-rerouted, so recreating the surface for the same route
     * does not reroute it again.
     */
    private Integer lastForceReroutedRouteId;
    /**
     * Kept as a field so that onResume adds, and onPause removes, the same listener instance.
     */
    private MapStylingService.IMapStylingListener mapStylingListener = this::updateMapStyle;

    /**
     * Last position passed to updateCoordinate. Centering on the current position waits until this
     * is non-null.
     */
    private SKPosition currentPosition;

    private final IRoutingService routingService;
    private final INavigationService navigationService;
    private final COBIHubSettingsService hubSettingsService;
    private final ThemeService themeService;
    private final PeripheralBookmarkingService peripheralBookmarkingService;
    private final MapStylingService mapStylingService;
    private final Context context;
    private MapViewListener mapViewListener;


    /**
     * Dependencies are stored as given. The map view holder is not created here but once
     * navigationService signals that maps are initialized, so getMapView() returns null until
     * then.
     */
    public MapViewHandler(Application context,
                          INavigationService navigationService,
                          COBIHubSettingsService hubSettingsService,
                          ThemeService themeService,
                          PeripheralBookmarkingService peripheralBookmarkingService,
                          IRoutingService routingService,
                          MapStylingService mapStylingService,
                          ConfigureMapSettings configureMapSettings) {
        // One listener object covers every holder callback role registered in initMapViewHolder,
        // and it also receives the deferred onSurfaceCreated replay.
        mapSurfaceListener = new SKMapSurfaceBaseListener() {
            @Override
            public void onActionPan() {
                // A pan while the fragment's state is TURNBYTURN or FREEDRIVE is logged as
                // unexpected and otherwise ignored.
                if (isFollowerMode()) {
                    Log.wtf(TAG, "onActionPan is called during state: " + mNavigationFragment.getState());
                    return;
                }

                updateCompassAndLocators();
                // While navigation runs, a heading mode other than NONE keeps the map locked to
                // the route. Switching it to NONE lets the user pan freely.
                if (navigationService.isNavigationRunning() && mapSettings != null && mapSettings.getHeadingMode() != SKMapSettings.SKHeadingMode.NONE) {
                    Log.d(TAG, "MapSurfaceListener > onActionPan > navigationOnProgress and MapFollowerMode not set to NONE (pan disabled) -> setting to NONE now so we can pan");
                    mapSettings.setHeadingMode(SKMapSettings.SKHeadingMode.NONE);
                }
            }

            @Override
            public void onAnnotationSelected(SKAnnotation skAnnotation) {
                Log.v(TAG, "MapSurfaceListener > onAnnotationSelected > skAnnotation: " + skAnnotation);
                // Matches by reference against each bike's wrapped SKAnnotation. Every bike is
                // checked, and only a matching one becomes selected.
                for (SvgBikeAnnotation a : bikeAnnotations) {
                    if (a.getAnnotation() == skAnnotation) {
                        setSelectedBike(a);
                    }
                }
            }


            @Override
            public void onLongPress(SKScreenPoint skScreenPoint) {
                if (getMapView() == null) {
                    return;
                }

                if (mapViewListener != null) {
                    // Converts the pressed screen point into an SK map coordinate, then into the
                    // domain Coordinate that the listener receives.
                    Coordinate mapPosition = CoordinateConverter.fromSKCoordinate(getMapView().pointToCoordinate(skScreenPoint));
                    mapViewListener.onMapLongPress(mapPosition);
                }
            }

            @Override
            public void onMapActionDown(SKScreenPoint screenPoint) {
                if (mapViewListener != null) {
                    mapViewListener.onMapActionDown();
                }
            }

            @Override
            public void onMapActionUp(SKScreenPoint mapPoint) {
                if (mapViewListener != null) {
                    mapViewListener.onMapActionUp();
                }
            }

            @Override
            public void onRotateMap() {
                if (getMapView() != null && mapViewListener != null) {

                    //Get rotation value
                    float bearing = getMapView().getMapBearing();
                    mapViewListener.onMapRotation(bearing);
                }
            }

            @Override
            public void onSingleTap(SKScreenPoint skScreenPoint) {
                if (mapViewListener != null) {
                    mapViewListener.onMapSingleTap();
                }
            }

            @Override
            public void onSurfaceCreated(SKMapViewHolder skMapViewHolder) {
                Log.v(TAG, "MapSurfaceListener > onSurfaceCreated");

                // Most of the work below needs the fragment, for example
                // mNavigationFragment.getState(). If the fragment is not added yet, the call is
                // deferred and replayed by addMapViewToLayout.
                if (!isNavigationFragmentAdded()) {
                    Log.w(TAG, "fragment not added yet, calling onSurfaceCreated() again when addMapViewToLayout() is called next.");
                    shouldCallSurfaceCreated = true;
                    return;
                }
                shouldCallSurfaceCreated = false;

                getMapView().setBackgroundColor(ViewUtil.getColor(android.R.color.transparent));
                updateMapStyle();
                if (mapSurfaceCreatedListener != null) {
                    mapSurfaceCreatedListener.onMapSurfaceCreated();
                }

                // needs to be set after mapSurfaceView is set
                mapSettings = getMapView().getMapSettings();

                // Must follow the mapSettings assignment, because setMapState returns early
                // through isFullyInitialized while mapSettings is null.
                setMapState(mNavigationFragment.getState());

                Route staticRoute = navigationService.getCurrentRoute();

                // Example: a static route with id 5 is rerouted on first render and 5 is stored. A
                // later surface for id 5 is skipped, while a route with id 6 triggers another
                // reroute.
                if (navigationService.hasStaticRoute() && (lastForceReroutedRouteId == null || staticRoute.getId() != lastForceReroutedRouteId)) {
                    Log.v(TAG, "onSurfaceCreated > force rerouting static route only first time it's rendered on map.");
                    lastForceReroutedRouteId = staticRoute.getId();
                    routingService.forceReroute();
                }
            }

        };

        this.routingService = routingService;
        this.navigationService = navigationService;
        this.hubSettingsService = hubSettingsService;
        this.themeService = themeService;
        this.mapStylingService = mapStylingService;
        this.peripheralBookmarkingService = peripheralBookmarkingService;

        this.context = context;
        this.configureMapSettings = configureMapSettings;

        // Holder creation is deferred to this subscription, so views and listeners are wired only
        // after the maps engine is ready.
        navigationService.whenMapsInitialized().subscribe((v) -> initMapViewHolder(context));
    }

    /**
     * Creates a bike annotation for one hub and records it even when it cannot yet be drawn. The
     * add runnable passed to setSelected puts it on the map only when the handler is fully
     * initialized and bike annotations should show. The active hub's annotation becomes
     * selectedBike.
     */
    private void addBikeAnnotation(PeripheralIdentifier runtimeHubIdentifier) {
        if (getMapView() == null) {
            return;
        }

        SvgBikeAnnotation annotation = new SvgBikeAnnotation(this, hubSettingsService, themeService, runtimeHubIdentifier);
        bikeAnnotations.add(annotation);

        boolean isSelectedHub = runtimeHubIdentifier.equals(peripheralBookmarkingService.getActiveCOBIHub());
        if (isSelectedHub) {
            selectedBike = annotation;
        }

        annotation.setSelected(isSelectedHub, getRunnableAddAnnotation(annotation, true));
        // Raises the annotation's view above its siblings.
        annotation.getAnnotation().getAnnotationView().getView().bringToFront();
    }

    /**
     * Builds a locator button for a bookmarked hub. The pin bitmap is themed with the hub's base
     * color and bike type and is produced asynchronously. If the bitmap is null or the holder is
     * gone when it arrives, no locator is created. The locator reads the hub's last known location
     * afresh on every getLocation call.
     */
    private void addBikeLocator(final PeripheralIdentifier runtimeHubIdentifier) {
        if (!peripheralBookmarkingService.isBookmarked(runtimeHubIdentifier)) {
            return;
        }

        Theme theme = themeService.getThemeForHubSync(runtimeHubIdentifier);
        new NavigationSvgIcons.BitmapBuilder(NavigationSvgIcons.IconId.MAP_LOCATOR)
                .setPrimaryColor(theme.getBaseColor())
                .setBikeType(hubSettingsService.getBikeType(runtimeHubIdentifier))
                .build(new WaitForObjectCallback<Bitmap>() {

                    @Override
                    public void finished(Bitmap pin) {
                        if (pin == null || mapViewHolder == null) {
                            return;
                        }
                        Locator locator = new Locator(MapViewHandler.this, pin) {
                            @Override
                            public Coordinate getLocation() {
                                return hubSettingsService.getLastKnownLocation(runtimeHubIdentifier);
                            }
                        };

                        if (locatorButtons != null) {
                            // Bike locators are always on top.
                            locatorButtons.addView(locator.getView(), 0);
                        }

                        // Inserted at the head of the list so that locators stays in the same
                        // order as the views in locatorButtons.
                        locators.add(0, locator);
                    }

                    @Override
                    public void failed() {
                    }
                });
    }

    /**
     * Attaches the shared map view holder to the current fragment's frame only when that frame has
     * no child yet. An Android view can have only one parent, so the holder is first removed from
     * any earlier parent. If the frame already has a child and the surface callback was deferred,
     * the callback is replayed instead. Nothing happens until both the frame and the holder exist,
     * so either initMapViewHolder or onCreateView can complete the attachment.
     */
    private void addMapViewToLayout() {
        Log.v(TAG, "addMapViewToLayout :: frameLayoutMapViewholder: " + frameLayoutMapViewholder + ", mapViewHolder: " + mapViewHolder);
        if (frameLayoutMapViewholder != null && mapViewHolder != null) {
            Log.v(TAG, "addMapViewToLayout :: validated!");
            if (frameLayoutMapViewholder.getChildAt(0) == null) {
                Log.v(TAG, "addMapViewToLayout :: layout of fragment: " + mNavigationFragment + " not owning the mapViewHolder yet.");
                if (mapViewHolder.getParent() != null) {
                    Log.v(TAG, "addMapViewToLayout :: mapViewHolder already added to another parent: " + mapViewHolder.getParent() + ". Removing it from there.");
                    ((ViewGroup) mapViewHolder.getParent()).removeView(mapViewHolder);
                }
                Log.v(TAG, "addMapViewToLayout :: mapViewHolder gets added to layout of fragment: " + mNavigationFragment);
                frameLayoutMapViewholder.addView(mapViewHolder);
            } else if (shouldCallSurfaceCreated) {
                Log.w(TAG, "addMapViewToLayout :: mapViewHolder already added to fragment: " + mNavigationFragment + ". calling onSurfaceCreated().");
                mapSurfaceListener.onSurfaceCreated(mapViewHolder);
            }
        }
    }

    /**
     * Adds the my-location locator. Unlike the bike locators, its location is the coordinate
     * captured at call time, and it is appended after them.
     */
    private void addMyLocationLocator(final Coordinate lastKnownCoordinate) {
        new NavigationSvgIcons.BitmapBuilder(NavigationSvgIcons.IconId.MAP_LOCATOR)
                .setShowActualLocation(true)
                .build(new WaitForObjectCallback<Bitmap>() {
                    @Override
                    public void finished(Bitmap actualLocation) {
                        if (actualLocation == null || mapViewHolder == null) {
                            return;
                        }
                        Locator locator = new Locator(MapViewHandler.this, actualLocation) {
                            @Override
                            public Coordinate getLocation() {
                                return lastKnownCoordinate;
                            }
                        };

                        if (locatorButtons != null) {
                            locatorButtons.addView(locator.getView());
                        }

                        locators.add(locator);
                    }

                    @Override
                    public void failed() {
                    }
                });
    }

    /**
     * Runs a pending centering request at the current zoom without animation. The request is
     * consumed only when a position and a map view both exist; otherwise it stays pending for the
     * next updateCoordinate.
     */
    private void centerMapOnCurrentPositionIfRequested() {
        Log.v(TAG, "centerMapOnCurrentPositionIfRequested: centerMapRequested = " + centerMapRequested);
        if (!centerMapRequested || currentPosition == null || getMapView() == null) {
            return;
        }
        centerMapRequested = false;
        Log.v(TAG, "centerMapOnCurrentPositionIfRequested :: validated!");
        getMapView().centerOnCurrentPosition(getMapView().getZoomLevel(), false, 0);
        updateCompassAndLocators();
    }

    /**
     * Fits the map to the bounding box of the route's track coordinates. In WHEEL and EXPERIENCE
     * display modes, the top and bottom paddings depend on whether the start-to-destination
     * bearing is roughly vertical. All other modes use one vertical padding for both edges. It
     * does nothing without a map, track or fragment.
     */
    private void centerRoute(Route route) {
        if (getMapView() == null || route == null || route.getTrack() == null || mNavigationFragment == null) {
            return;
        }

        CoordinateBoundary boundary = CoordinateUtil.calculateBoundaryFromCoordinates(route.getTrack().getCoordinateList());

        int horizontalPadding = ViewUtil.getDimensionPixelSize(R.dimen.route_boundingbox_padding_horizontal);

        switch (mNavigationFragment.getModuleDisplayMode()) {
            case WHEEL:
            case EXPERIENCE:
                float[] results = new float[2];
                // results[1] is read as the bearing from start to destination, in degrees.
                LocationUtils.distanceBetween(route.getStart().getLat(), route.getStart().getLng(), route.getDestination().getLat(), route.getDestination().getLng(), results);
                float bearing = results[1];
                int paddingDownEdge;
                int paddingUpperEdge;
                // A bearing in (140, 220] (as -180..180: (140, 180] or [-180, -140]) or (-40, 40]
                // counts as vertical. For example, 10° uses the straightDown paddings and 90° uses
                // leftToRight.
                if ((bearing > BEARING_STRAIGHT_DOWN_MIN && bearing <= BEARING_STRAIGHT_DOWN_MAX) || bearing <= BEARING_STRAIGHT_DOWN_MAX - 360f ||
                    (bearing > BEARING_STRAIGHT_UP_MIN && bearing <= BEARING_STRAIGHT_UP_MAX)) {
                    // when the route bearing is straight up (or down)
                    paddingUpperEdge = ViewUtil.getDimensionPixelSize(R.dimen.route_boundingbox_landscape_padding_top_straightDown);
                    paddingDownEdge = ViewUtil.getDimensionPixelSize(R.dimen.route_boundingbox_landscape_padding_bottom_straightDown);
                } else {
                    // default case
                    paddingUpperEdge = ViewUtil.getDimensionPixelSize(R.dimen.route_boundingbox_landscape_padding_top_leftToRight);
                    paddingDownEdge = ViewUtil.getDimensionPixelSize(R.dimen.route_boundingbox_landscape_padding_bottom_leftToRight);
                }

                // For example, a bearing of -150 passes the second test (-150 <= -140) and takes
                // the straightDown paddings. A bearing of 45 fails all three tests and takes
                // leftToRight.
                Log.v(TAG, "centerRoute > bearing: " + bearing + " | paddingTop: " + paddingUpperEdge + " | paddingBottom: " + paddingDownEdge);
                getMapView().fitBoundingBox(
                        bike.cobi.app.infrastructure.utils.geo.CoordinateUtil.convertBoundaryToSKBoundingBox(boundary),
                        horizontalPadding, horizontalPadding,
                        paddingDownEdge,
                        paddingUpperEdge
                );
                break;
            default:
                int paddingVertical = ViewUtil.getDimensionPixelSize(R.dimen.route_boundingbox_portrait_padding_vertical);
                Log.v(TAG, "centerRoute in portrait");
                getMapView().fitBoundingBox(
                        bike.cobi.app.infrastructure.utils.geo.CoordinateUtil.convertBoundaryToSKBoundingBox(boundary),
                        horizontalPadding, horizontalPadding,
                        paddingVertical,
                        paddingVertical);
                break;
        }
    }

    /**
     * Marks the annotation as not added before deleting it by unique id, so a later add runnable
     * will add it to the map again. The flag is reset even when no map view exists.
     */
    private void deleteAnnotation(SvgAnnotation svgAnnotation) {
        svgAnnotation.setAdded(false);
        if (getMapView() != null) {
            getMapView().deleteAnnotation(svgAnnotation.getAnnotation().getUniqueID());
        }
    }

    /**
     * Builds the callback that shows an annotation once its bitmap is ready. It adds the
     * annotation at most once while the added flag is set. After that it calls updateAnnotation on
     * every run, so a regenerated bitmap is redrawn. Nothing happens before full initialization,
     * or while the relevant annotation kind should be hidden.
     */
    private Runnable getRunnableAddAnnotation(final SvgAnnotation annotation, final boolean isBikeAnnotation) {
        return () -> {
            if (!isFullyInitialized()) {
                return;
            }

            if ((isBikeAnnotation && shouldShowBikeAnnotations()) || (!isBikeAnnotation && shouldShowDestinationAnnotation())) {
                if (!annotation.isAdded()) {
                    annotation.setAdded(true);
                    getMapView().addAnnotation(annotation.getAnnotation(), SKAnimationSettings.ANIMATION_NONE);
                }
                getMapView().updateAnnotation(annotation.getAnnotation());
            }
        };
    }

    /**
     * Runs a pending heading request by turning the map, without animation, to the heading of the
     * positioner's current GPS position rather than the currentPosition field. The request stays
     * pending while no position or map view exists.
     */
    private void initHeadingInNavigationMode() {
        Log.v(TAG, "initHeadingInNavigationMode: initHeadingRequested = " + initHeadingRequested);
        if (!initHeadingRequested) {
            return;
        }

        SKPosition currentPosition = SKPositionerManager.getInstance().getCurrentGPSPosition(true);

        if (currentPosition == null || getMapView() == null) {
            return;
        }
        initHeadingRequested = false;
        Log.v(TAG, "initHeadingInNavigationMode :: validated!");
        getMapView().animateToBearing((float) currentPosition.getHeading(), false, 0);
    }

    /**
     * Registers the single surface listener for every callback role. If a fragment frame is
     * already waiting, attaching is posted to the UI thread because it changes the view hierarchy.
     */
    private void initMapViewHolder(Context context) {
        mapViewHolder = new SKMapViewHolder(context);

        mapViewHolder.setPanListener(mapSurfaceListener);
        mapViewHolder.setMapSurfaceCreatedListener(mapSurfaceListener);
        mapViewHolder.setZoomListener(mapSurfaceListener);
        mapViewHolder.setMapActionListener(mapSurfaceListener);
        mapViewHolder.setMapTapListener(mapSurfaceListener);
        mapViewHolder.setMapAnnotationListener(mapSurfaceListener);
        mapViewHolder.setInternationalisationListener(mapSurfaceListener);

        if (frameLayoutMapViewholder != null) {
            UiThreadUtil.runOnUiThread(() -> addMapViewToLayout());
        }
    }

    /**
     * Follower mode means the fragment's current state is TURNBYTURN or FREEDRIVE. Without a
     * fragment it is false.
     */
    private boolean isFollowerMode() {
        if (mNavigationFragment == null) {
            return false;
        }

        MapState state = this.mNavigationFragment.getState();
        return state == MapState.TURNBYTURN || state == MapState.FREEDRIVE;
    }

    /**
     * Gate used before any work that needs the fragment, the map settings and the surface
     * together.
     */
    private boolean isFullyInitialized() {
        return isNavigationFragmentAdded() && mapSettings != null && getMapView() != null;
    }

    private boolean isInExperienceState(MapState state) {
        return state == MapState.FREEDRIVE ||
                state == MapState.TURNBYTURN;
    }

    private boolean isNavigationFragmentAdded() {
        return mNavigationFragment != null && mNavigationFragment.isAdded();
    }

    /**
     * Removes the destination annotation from the map and drops it. If the handler is not fully
     * initialized, the annotation is kept.
     */
    private void removeDestinationAnnotation() {
        if ((destinationAnnotation == null) || !isFullyInitialized()) {
            return;
        }
        deleteAnnotation(destinationAnnotation);
        SvgDestinationAnnotation.clearAnnotationCount();
        destinationAnnotation = null;
    }

    /**
     * ROUTE heading in follower mode, NONE otherwise. mapSettings must be non-null;
     * setMapDisplayMode checks this before calling.
     */
    private void setHeadingMode() {
        SKMapSettings.SKHeadingMode newHeadingMode = isFollowerMode() ? SKMapSettings.SKHeadingMode.ROUTE : SKMapSettings.SKHeadingMode.NONE;
        mapSettings.setHeadingMode(newHeadingMode);
        Log.d(TAG, "setHeadingMode > newHeadingMode: " + newHeadingMode);
    }

    /**
     * Showing while already visible first recurses with false to delete and clear the existing
     * annotations, then adds one per bookmarked hub. For example, two bookmarked hubs shown twice
     * still leave two annotations, not four. Hiding deletes them from the map only if a map view
     * exists, but always clears the list.
     */
    private void setMapBikeAnnotationsVisibility(boolean visible) {
        if (visible) {
            if (bikeAnnotationsVisible) {
                setMapBikeAnnotationsVisibility(!visible);
            }

            for (PeripheralIdentifier runtimeHubIdentifier : peripheralBookmarkingService.getBookmarkedCOBIHubs()) {
                addBikeAnnotation(runtimeHubIdentifier);
            }
        } else {
            if (getMapView() != null) {
                for (SvgBikeAnnotation bikeAnnotation : bikeAnnotations) {
                    deleteAnnotation(bikeAnnotation);
                }
            }
            SvgBikeAnnotation.clearAnnotationCount();
            bikeAnnotations.clear();
        }

        bikeAnnotationsVisible = visible;
    }

    /**
     * Lets configureMapSettings decide the map settings. The display mode it chooses is applied
     * through setMapDisplayMode, which also updates the heading mode.
     */
    private void setMapSettings() {
        configureMapSettings.invoke(isNavigationFragmentAdded(), isFollowerMode(), mapSettings, displayMode, mapDisplayMode -> {
            setMapDisplayMode(mapDisplayMode);
            return Unit.INSTANCE;
        });
    }

    /**
     * Skipped until the fragment is added and settings exist. updateZoomSettings still stores and
     * applies the zoom afterwards.
     */
    private void setMapZoomLimits(float min, float max) {
        if (!isNavigationFragmentAdded() || mapSettings == null) {
            return;
        }
        Log.d(TAG, "setMapZoomLimits > min: " + min + " | max: " + max);
        mapSettings.setZoomLimits(min, max);
    }

    /**
     * Keeps at most one selected bike. Reselecting the current one is a no-op; otherwise the
     * previous one is deselected first.
     */
    private void setSelectedBike(SvgBikeAnnotation bikeAnnotation) {
        if (selectedBike == bikeAnnotation) {
            return;
        }

        if (selectedBike != null) {
            Log.v(TAG, "setSelectedBike > unselecting previous bike");
            selectedBike.setSelected(false);
        }

        Log.v(TAG, "setSelectedBike > selecting new bike");
        bikeAnnotation.setSelected(true);
        selectedBike = bikeAnnotation;
    }

    /**
     * Bikes are hidden during turn-by-turn and free-drive states.
     */
    private boolean shouldShowBikeAnnotations() {
        return !isFollowerMode();
    }

    /**
     * A destination is shown when the fragment has any route alternatives or an active navigation
     * route.
     */
    private boolean shouldShowDestinationAnnotation() {
        if (mNavigationFragment == null) {
            return false;
        }

        return !CollectionUtil.isEmpty(mNavigationFragment.getRoutes()) || mNavigationFragment.getActiveNavigationRoute() != null;
    }

    /**
     * Shows the compass only when the map is rotated and the fragment is not in an experience
     * state. The needle is counter-rotated by the map bearing, so a bearing of 30 gives a rotation
     * of 330.
     */
    private void showCompass(boolean rotated, float bearing) {
        if (mNavigationFragment == null || viewCompass == null) {
            return;
        }

        MapState state = mNavigationFragment.getState();
        boolean compassVisibility = rotated && !isInExperienceState(state);
        ViewUtil.setVisibility(viewCompass, compassVisibility);

        if (compassVisibility && viewCompass.isEnabled()) {
            viewCompass.setRotation(360 - bearing);
        }
    }

    /**
     * Applies the engine's current map style only when mapStylingService.updateMapStyle() returns
     * true. Without a map view nothing is asked of the service.
     */
    private void updateMapStyle() {
        SKMapSurfaceView mapView = getMapView();
        if (mapView == null) {
            return;
        }

        if (mapStylingService.updateMapStyle()) {
            SKMapViewStyle currentStyle = SKMaps.getInstance().getMapInitSettings().getCurrentMapViewStyle();
            Log.v(TAG, "Changing map style to " + currentStyle.getStyleFileName());
            mapView.getMapSettings().setMapStyle(currentStyle);
        }
    }

    /**
     * Example: TURNBYTURN limits zoom to 14..19, MAP_WITH_SEARCH_BAR to 3..19. The stored zoom is
     * then applied again.
     */
    private void updateZoomSettings(MapState state) {
        float minZoom = isInExperienceState(state) ? MIN_ZOOM_LEVEL_EXPERIENCE : MIN_ZOOM_LEVEL_EDIT;

        setMapZoomLimits(minZoom, MAX_ZOOM_LEVEL);
        setZoom(zoomLevel);
    }

    /**
     * Themes the destination pin with the selected bike's hub, or with the active hub when no bike
     * is selected, and gives up if neither exists. The pin is drawn by the add runnable once
     * generateBitmap has produced the bitmap.
     */
    void addDestinationAnnotation(Coordinate coordinate) {
        PeripheralIdentifier selectedHubIdentifier;
        if (selectedBike == null) {
            Log.v(TAG, "bike annotation is not added, getting active hub as selected");
            selectedHubIdentifier = peripheralBookmarkingService.getActiveCOBIHub();
        } else {
            selectedHubIdentifier = selectedBike.getHub();
        }

        if (selectedHubIdentifier == null) {
            Log.e(TAG, "addDestinationAnnotation > selectedHubIdentifier is null");
            return;
        }

        SvgDestinationAnnotation.clearAnnotationCount();
        destinationAnnotation = new SvgDestinationAnnotation(this, coordinate);
        destinationAnnotation.generateBitmap(themeService.getThemeForHubSync(selectedHubIdentifier), getRunnableAddAnnotation(destinationAnnotation, false));
        destinationAnnotation.getAnnotation().getAnnotationView().getView().bringToFront();
    }

    void addMapViewListener(MapViewListener mapViewListener) {
        this.mapViewListener = mapViewListener;
    }

    /**
     * Turns the map back to north, animated over MAP_ANIMATION_MS.
     */
    void animateMapBearingNorth() {
        if (getMapView() == null) {
            return;
        }
        getMapView().animateToBearing(0, true, MAP_ANIMATION_MS);
    }

    public void centerMapOnPositionSmooth(SKCoordinate position, int duration) {
        if (getMapView() == null) {
            return;
        }
        getMapView().animateToLocation(position, duration);
    }

    public Context getContext() {
        return context;
    }

    SKMapSettings.SKMapDisplayMode getMapDisplayMode() {
        return mapSettings != null ? mapSettings.getMapDisplayMode() : null;
    }

    @Nullable
    SKMapSurfaceView getMapView() {
        return mapViewHolder != null ? mapViewHolder.getMapSurfaceView() : null;
    }

    SvgBikeAnnotation getSelectedBike() {
        return selectedBike;
    }

    /**
     * Reports true when there is no map view. Otherwise it projects the coordinate onto the screen
     * and checks it against the view bounds, so a point exactly on an edge still counts as
     * visible.
     */
    public boolean isOutOfSight(Coordinate position) {
        SKMapSurfaceView mapView = getMapView();
        if (mapView == null) {
            return true;
        }
        SKCoordinate c = CoordinateConverter.toSKCoordinate(position);
        SKScreenPoint p = getMapView().coordinateToPoint(c);
        return p.getX() < 0 || p.getX() > getMapView().getWidth() ||
                p.getY() < 0 || p.getY() > getMapView().getHeight();
    }

    /**
     * @param ignoreCalledAgain True to skip initialization when the navigation fragment is already added.
     */
    public void onCreateView(View baseView, FrameLayout mapViewHolder, NavigationFragment fragment, boolean ignoreCalledAgain, final boolean withMap) {
        // Order matters: views are bound and the fragment is stored before addMapViewToLayout, so
        // a replayed onSurfaceCreated sees the fragment as added.
        Log.v(TAG, "onCreateView with fragment: " + fragment + " and options ignoreIfExists: " + ignoreCalledAgain + ", showMap: " + withMap);
        if (ignoreCalledAgain && isNavigationFragmentAdded()) {
            return;
        }
        Log.v(TAG, "onCreateView with fragment: " + fragment + " validated! Initializing!");
        InjectionManager.injectModules(this);
        ButterKnife.bind(this, baseView);

        updateMapStyle();

        mNavigationFragment = fragment;

        if (locatorButtons != null) {
            // Animates locator buttons as they are added and removed. Parent containers do not
            // animate along with them.
            LayoutTransition transition = new LayoutTransition();
            transition.setAnimateParentHierarchy(false);
            locatorButtons.setLayoutTransition(transition);
        }

        // attach the map view holder to the supplied layout
        frameLayoutMapViewholder = mapViewHolder;
        addMapViewToLayout();
    }

    /**
     * Calls from a fragment other than the current one are ignored. Annotations and locators are
     * removed while the map still exists, then the fragment-bound references are dropped. Clearing
     * the frame detaches the holder so the next onCreateView can attach it to a new layout.
     */
    public void onDestroyView(NavigationFragment fragment) {
        Log.v(TAG, "onDestroyView with fragment: " + fragment);
        if (mNavigationFragment != fragment) {
            return;
        }
        Log.v(TAG, "onDestroyView with fragment: " + fragment + " validated! Destroying view!");

        if (getMapView() != null) {
            setMapBikeAnnotationsVisibility(false);
            setMapLocatorsVisibility(false, null);
            removeDestinationAnnotation();
        }
        mNavigationFragment = null;

        selectedBike = null;
        locatorButtons = null;
        viewCompass = null;
        mapSettings = null;

        if (frameLayoutMapViewholder != null) {
            frameLayoutMapViewholder.removeAllViews();
            frameLayoutMapViewholder = null;
        }
    }

    /**
     * Forwards pause to the holder and annotations, and stops listening for map style changes.
     */
    public void onPause() {
        Log.v(TAG, "onPause > mapViewHolderInitialized: " + (mapViewHolder != null));

        if (mapViewHolder != null) {
            mapViewHolder.onPause();
        }
        for (SvgBikeAnnotation a : bikeAnnotations) {
            a.onPause();
        }
        if (destinationAnnotation != null) {
            destinationAnnotation.onPause();
        }
        mapStylingService.removeMapStyleListener(mapStylingListener);
    }

    /**
     * Resumes the holder and annotations, then listens for style changes and applies the style
     * once, covering any change made while paused.
     */
    public void onResume() {
        Log.v(TAG, "onResume > mapViewHolderInitialized: " + (mapViewHolder != null));
        if (mapViewHolder != null) {
            mapViewHolder.onResume();
        }

        for (SvgBikeAnnotation a : bikeAnnotations) {
            a.onResume();
        }
        if (destinationAnnotation != null) {
            destinationAnnotation.onResume();
        }
        mapStylingService.addMapStyleListener(mapStylingListener);
        updateMapStyle();
    }

    void removeMapViewListener() {
        mapViewListener = null;
    }

    /**
     * Needs map settings and does nothing without them. The mode is applied and the heading mode
     * refreshed in every case, but the mode is remembered in displayMode only in follower mode.
     */
    void setMapDisplayMode(SKMapSettings.SKMapDisplayMode displayMode) {
        Log.v(TAG, "setMapDisplayMode > mode: " + displayMode);
        if (mapSettings == null) {
            return;
        }

        mapSettings.setMapDisplayMode(displayMode);
        setHeadingMode();
        if (!isFollowerMode()) {
            return;
        }

        this.displayMode = displayMode;
    }

    /**
     * Showing rebuilds the whole set: any existing buttons are cleared, then one locator is
     * requested per bookmarked hub plus the my-location locator. Bike locators arrive
     * asynchronously and are inserted at the front. Hiding empties both the views and the list.
     */
    synchronized void setMapLocatorsVisibility(boolean visible, Coordinate myLastKnownLocation) {
        if (peripheralBookmarkingService == null) {
            return;
        }

        if (visible) {
            if (locatorButtons != null && locatorButtons.getChildCount() > 0) {
                locators.clear();
                locatorButtons.removeAllViews();
                Log.wtf(TAG, "setMapLocatorsVisibility > trying to set visible but we already have locators!!");
            }

            for (PeripheralIdentifier runtimeHubIdentifier : peripheralBookmarkingService.getBookmarkedCOBIHubs()) {
                addBikeLocator(runtimeHubIdentifier);
            }
            addMyLocationLocator(myLastKnownLocation);

        } else {
            if (locatorButtons != null) {
                locatorButtons.removeAllViews();
            }
            locators.clear();
        }
    }

    /**
     * Applies a map state once the handler is fully initialized; UNKNOWN and
     * ROUTE_ALTERNATIVES_LOADING are ignored. Both one-shot requests are reset, then set again
     * according to the state. The steps then run in order: settings, zoom, centering, heading,
     * route fitting, bike annotations, destination, and finally compass and locators.
     */
    void setMapState(MapState state) {
        if (!isFullyInitialized() || state == MapState.UNKNOWN || state == MapState.ROUTE_ALTERNATIVES_LOADING) {
            return;
        }
        Log.v(TAG, "setMapState > state: " + state);

        centerMapRequested = false;
        initHeadingRequested = false;

        boolean shouldCenterRoute = false;
        switch (state) {
            case MAP_WITH_SEARCH_BAR:
                centerMapRequested = true;
                break;
            case ROUTE_ALTERNATIVES:
            case ROUTE_ACTIVE:
                shouldCenterRoute = true;
                break;
            case TURNBYTURN:
            case FREEDRIVE:
                // isFollowerMode reads the fragment's own state, not the state argument. The
                // heading is initialized only when the fragment is not already in TURNBYTURN or
                // FREEDRIVE.
                if (!isFollowerMode()) {
                    initHeadingRequested = true;
                }
                break;
        }


        // SET THE DISPLAY SETTINGS
        setMapSettings();
        updateZoomSettings(state);
        centerMapOnCurrentPositionIfRequested();
        initHeadingInNavigationMode();

        if (shouldCenterRoute) {
            updateAndCenterSelectedRoute();
        }

        setMapBikeAnnotationsVisibility(shouldShowBikeAnnotations());

        if (mNavigationFragment != null && shouldShowDestinationAnnotation()) {
            // The destination comes from the active navigation route if there is one, otherwise
            // from the selected alternative route.
            addDestinationAnnotation(mNavigationFragment.getActiveNavigationRoute() != null ? mNavigationFragment.getActiveNavigationRoute().getDestination() : mNavigationFragment.getSelectedAlternativeRouteDestination());
        } else {
            removeDestinationAnnotation();
        }

        updateCompassAndLocators();
    }

    void setMapSurfaceListener(IMapSurfaceCreatedListener mapSurfaceCreatedListener) {
        this.mapSurfaceCreatedListener = mapSurfaceCreatedListener;
    }

    /**
     * Stores the zoom even without a map view, so updateZoomSettings can apply it later.
     */
    public void setZoom(float zoom) {
        zoomLevel = zoom;

        if (getMapView() != null) {
            getMapView().setZoom(zoom);
        }
    }

    void updateAltitude(Double altitude){
        if (currentPosition != null){
            currentPosition.setAltitude(altitude);
        }
    }

    /**
     * Fits the map to the fragment's selected alternative route and makes it the engine's current
     * route by its id.
     */
    void updateAndCenterSelectedRoute() {
        if (mNavigationFragment == null) {
            return;
        }

        Route selectedRoute = mNavigationFragment.getSelectedAlternativeRoute();
        if (selectedRoute != null) {
            centerRoute(selectedRoute);
            SKRouteManager.getInstance().setCurrentRouteByUniqueId(selectedRoute.getId());
        }
    }

    /**
     * Runs on the UI thread because it touches views. A bearing strictly between 1 and 359 counts
     * as rotated, so 0.5 or 359.5 hides the compass. Each locator is then updated.
     */
    public void updateCompassAndLocators() {
        UiThreadUtil.runOnUiThread(() -> {
            if (!isFullyInitialized()) {
                return;
            }

            float bearing = getMapView().getMapBearing();
            showCompass(bearing > 1 && bearing < 359, bearing);

            for (Locator locator : locators) {
                locator.update();
            }
        });
    }

    /**
     * Converts the fix, logs a warning when horizontal accuracy exceeds 90, and reports it to the
     * positioner. It then retries any pending centering or heading request, which may have been
     * waiting for a first position.
     */
    void updateCoordinate(Coordinate coordinate) {
        Log.v(TAG, "onCoordinateRecognized > reportNewGPSPosition: " + coordinate);
        currentPosition = CoordinateConverter.toSkPosition(coordinate);

        if (currentPosition.getHorizontalAccuracy() > 90) {
            Log.w(TAG, "locationPropertyObserver with bad hAcc: " + currentPosition.toString());
        }
        SKPositionerManager.getInstance().reportNewGPSPosition(currentPosition);
        centerMapOnCurrentPositionIfRequested();
        initHeadingInNavigationMode();
    }
}
