/*
 * Runs the ride dashboard: a left wheel of trip data, a right wheel of module fragments, a menu
 * button that drags up a ride summary, and a fullscreen "experience mode" for one module. Hub
 * properties arrive through AppGateway observers, and view models arrive through LiveData. Both
 * feed the shared state fields (menuButtonDragProgress, wheelWidth, isModuleActive,
 * isDashboardActive, gpsEnabled), and those changes are fanned out to RideSettingsListeners. Every
 * animated value funnels into updateAnimation, which recomputes translations, alphas and
 * visibilities of all wheel views from those fields. Thumb controller actions are routed first to
 * the smart screen, the traffic warning or a notification, and only then to the wheel, the
 * experience mode or the overlay fragment.
 */
package bike.cobi.app.presentation.dashboard;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.arch.lifecycle.ViewModelProviders;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.IntRange;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bike.cobi.app.ContextExtensionsKt;
import bike.cobi.app.R;
import bike.cobi.app.broadcastreceiver.PowerConnectionListener;
import bike.cobi.app.broadcastreceiver.PowerConnectionReceiver;
import bike.cobi.app.databinding.FragmentContactsWheelBinding;
import bike.cobi.app.databinding.FragmentDashboardBinding;
import bike.cobi.app.databinding.LayoutLegalWarningBinding;
import bike.cobi.app.databinding.LayoutLegalWarningUsBinding;
import bike.cobi.app.databinding.WheelDevkitBinding;
import bike.cobi.app.presentation.dashboard.ebike.WalkModeViewModel;
import bike.cobi.app.presentation.dashboard.sidebar.SidebarViewModel;
import bike.cobi.app.presentation.home.WeatherCardFragment;
import bike.cobi.app.presentation.modules.ExternalInterfaceActionHandler;
import bike.cobi.app.presentation.modules.ModuleDisplayMode;
import bike.cobi.app.presentation.modules.ModuleFragment;
import bike.cobi.app.presentation.modules.ModuleFragmentCreator;
import bike.cobi.app.presentation.modules.contacts.viewmodels.ContactsWheelViewModel;
import bike.cobi.app.presentation.modules.music.MusicFullscreenFragment;
import bike.cobi.app.presentation.modules.navigation.MapViewHandler;
import bike.cobi.app.presentation.settings.screens.ThumbControllerWebViewActivity;
import bike.cobi.app.presentation.setupguide.hub.ViewModelFactory;
import bike.cobi.app.presentation.utils.AnimationUtil;
import bike.cobi.app.presentation.utils.DashboardUtil;
import bike.cobi.app.presentation.utils.ViewUtil;
import bike.cobi.app.presentation.widgets.drawable.HexagonSegmentDrawable;
import bike.cobi.app.presentation.widgets.drawable.SvgAsset;
import bike.cobi.app.presentation.widgets.drawable.SvgId;
import bike.cobi.app.presentation.widgets.drawable.ThemedShapedDrawable;
import bike.cobi.app.presentation.widgets.fragment.BaseFragment;
import bike.cobi.app.presentation.widgets.fragment.HubListenerFragment;
import bike.cobi.app.presentation.widgets.view.DriveModeIndicatorView;
import bike.cobi.app.presentation.widgets.view.FpsCounterView;
import bike.cobi.app.presentation.widgets.view.IndicatorBarView;
import bike.cobi.app.presentation.widgets.view.LabeledDataView;
import bike.cobi.app.presentation.widgets.view.PercentTextView;
import bike.cobi.app.presentation.widgets.view.TransmissionControlLayout;
import bike.cobi.app.presentation.widgets.view.TurnSignalView;
import bike.cobi.app.presentation.widgets.view.UnitLayout;
import bike.cobi.app.presentation.widgets.view.WheelView;
import bike.cobi.dashboard.DashboardModuleViewModel;
import bike.cobi.dashboard.UserActivityViewModel;
import bike.cobi.domain.AppState;
import bike.cobi.domain.AppStateStoreExtensionsKt;
import bike.cobi.domain.entities.WeakListenerSet;
import bike.cobi.domain.entities.callbacks.WaitForObjectCallback;
import bike.cobi.domain.entities.connectivity.device.IPeripheral;
import bike.cobi.domain.entities.connectivity.device.hub.ICOBIHub;
import bike.cobi.domain.entities.geo.Route;
import bike.cobi.domain.entities.hub.EcoModeState;
import bike.cobi.domain.entities.hub.LightState;
import bike.cobi.domain.entities.profile.IUser;
import bike.cobi.domain.extension.ThumbControllerInterfaceIdExtensionsKt;
import bike.cobi.domain.plugins.ITTSPlugin;
import bike.cobi.domain.services.ebike.DriveMode;
import bike.cobi.domain.services.intelligence.IIntelligenceService;
import bike.cobi.domain.services.modules.ContactsModule;
import bike.cobi.domain.services.modules.DevKitModule;
import bike.cobi.domain.services.modules.FitnessModule;
import bike.cobi.domain.services.modules.Module;
import bike.cobi.domain.services.modules.MusicModule;
import bike.cobi.domain.services.modules.NavigationModule;
import bike.cobi.domain.services.navigation.AbstractNavigationListener;
import bike.cobi.domain.services.navigation.INavigationService;
import bike.cobi.domain.services.peripherals.COBIHubSettingsService;
import bike.cobi.domain.services.peripherals.ExternalInterfaceListener;
import bike.cobi.domain.services.peripherals.IAutomaticTransmissionService;
import bike.cobi.domain.services.peripherals.IErrorCodeService;
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService;
import bike.cobi.domain.services.peripherals.ThumbController;
import bike.cobi.domain.services.preferences.DevPreferencesService;
import bike.cobi.domain.services.preferences.IPreferencesService;
import bike.cobi.domain.services.tourstats.ITourStatsRecorderService;
import bike.cobi.domain.services.track.ITrackService;
import bike.cobi.domain.services.user.IUserService;
import bike.cobi.domain.spec.dataplatform.AppGateway;
import bike.cobi.domain.spec.dataplatform.definitions.PropertyObserver;
import bike.cobi.domain.spec.protocol.FrontLight;
import bike.cobi.domain.spec.protocol.Hub;
import bike.cobi.domain.spec.protocol.Mobile;
import bike.cobi.domain.spec.protocol.Motor;
import bike.cobi.domain.spec.protocol.RideService;
import bike.cobi.domain.spec.protocol.types.bitfields.EcoModeFeatures;
import bike.cobi.domain.spec.protocol.types.enums.ActivityType;
import bike.cobi.domain.spec.protocol.types.enums.EcoMode;
import bike.cobi.domain.spec.protocol.types.enums.ExternalInterfaceAction;
import bike.cobi.domain.spec.protocol.types.enums.FrontLightMode;
import bike.cobi.domain.spec.protocol.types.enums.RideLifecycleState;
import bike.cobi.domain.spec.protocol.types.structs.EcoModeConfig;
import bike.cobi.domain.spec.protocol.types.structs.FrontLightConfig;
import bike.cobi.domain.spec.protocol.types.structs.Location;
import bike.cobi.domain.utils.MathUtil;
import bike.cobi.lib.logger.Log;
import bike.cobi.plugin.androidUtils.utils.SmartScreenUtil;
import bike.cobi.plugin.androidUtils.utils.UiThreadUtil;
import bike.cobi.rxstatestore.IStore;
import bike.cobi.util.UnitConverter;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.gojuno.koptional.OptionalKt;

import io.reactivex.disposables.CompositeDisposable;

import java.util.EnumSet;
import java.util.List;

import javax.inject.Inject;

/**
 * Implements ExternalInterfaceListener for thumb controller actions, PowerConnectionListener for
 * phone charging, WheelListener for right wheel selection and DashboardListener for ride settings
 * listeners. Observers are registered in onResume and onViewCreated and removed again in onPause
 * and onDestroyView.
 */
public class DashboardFragment extends HubListenerFragment implements ExternalInterfaceListener, PowerConnectionListener,
        WheelView.WheelListener, DashboardListener {

    static final String TAG = "DashboardFragment";
    private static final String MODULE_FULLSCREEN_FRAGMENT = "MODULE_FULLSCREEN_FRAGMENT";
    private static final String OVERLAY_FRAGMENT = "OVERLAY_FRAGMENT";
    private static final String WEATHER_CARD_FRAGMENT = "WEATHER_CARD_FRAGMENT";

    /**
     * Bundle keys for onSaveInstanceState; onCreate reads the same five values back, so a
     * recreated fragment restarts in the same wheel, module and GPS state.
     */
    private static final String SAVED_IS_WEATHERCARD_ADDED = "savedIsWeatherCardAdded";
    private static final String SAVED_IS_DASHBOARD_ACTIVE = "savedIsDashboardActive";
    private static final String SAVED_IS_MODULE_ACTIVE = "savedIsModuleActive";
    private static final String SAVED_MENU_BUTTON_DRAG_PROGRESS = "savedMenuButtonDragProgress";
    private static final String SAVED_GPS_ENABLED = "savedGpsEnabled";

    /**
     * Compared against nextManeuverDistance in the navigation listener; a maneuver closer than 100
     * bumps the smart screen timer.
     */
    private static final int MIN_ADVISOR_DISTANCE = Integer.parseInt("100");
    /**
     * Lifetime of the overlay fragment in milliseconds; divided by 1000 it also gives the timer's
     * start value of 5.
     */
    private static final int OVERLAY_FRAGMENT_DURATION = 5000;
    private static final long WHEEL_ANALYTICS_DELAY = 2000;
    public static final int FULLSCREEN_ANIMATION_SHOW_DURATION = 200;
    public static final int FULLSCREEN_ANIMATION_HIDE_DURATION = 100;
    /**
     * A location update must arrive within 10000 ms, or gpsLostTimer fires and GPS is reported as
     * lost.
     */
    private static final int LOCATION_UPDATE_INTERVAL_THRESHOLD = 10000;
    private static final int RIDE_SUMMARY_ANIMATION_LENGTH = 600;
    /**
     * Delay after which hideTransmissionControlRunnable closes the transmission control, restarted
     * by resetTransmissionControlTimeout.
     */
    private static final int TRANSMISSION_CONTROL_TIMEOUT = 2000;
    private static final int WHEEL_ANIMATION_LENGTH = 500;
    /**
     * Upper bound of the drag range over which the fullscreen overlay alpha is computed in
     * updateAnimation.
     */
    private static final float END_RATIO_OF_WHEEL_ROTATION = 0.7f;
    /**
     * Width or drag progress below 0.3 only fades the status items; from 0.3 on the wheels start
     * to rotate out, see updateAnimation.
     */
    private static final float START_RATIO_OF_WHEEL_ROTATION = 0.3f;
    private static final float PERFORMANCE_BAR_INACTIVE_OPACITY = 0.2f;
    /**
     * Scale applied to the status bar fragment's view while riding; it returns to 1.0 otherwise.
     */
    private static final float STATUS_BAR_RIDING_SCALE = 1.23f;
    /**
     * Full alpha of the themed background drawable, scaled down as the wheels move out.
     */
    private static final int ALPHA_OPAQUE = 255;
    /**
     * Time the feedback text stays fully shown between slide-in and fade-out in
     * animateViewVerticallyAppear.
     */
    private static final int FEEDBACK_DURATION = 1000;
    private static final int FEEDBACK_FADE_DURATION = 200;
    /**
     * Only the first two trip data fields show a route icon while a route is active.
     */
    private static final int NUMBER_OF_DATA_FIELDS_WITH_ROUTE_ICON = 2;
    private static final boolean SHOW_FULLSCREEN_NOTIFICATIONS = false;
    private static final long UNAVAILABLE_MODULE_REBOUND_DURATION = 50L;
    private static final float UNAVAILABLE_MODULE_REBOUND_ENDX = 40.0f;

    private static final int NOTIFICATION_CHARGING = 0;
    private static final int NOTIFICATION_NOT_CHARGING = 1;
    private static final int NOTIFICATION_GPS_LOST = 2;
    private static final int NOTIFICATION_ECO_MODE = 3;

    @BindView(R.id.left_wheel)
    View leftWheel;
    @BindView(R.id.left_wheel_bg)
    View leftWheelBg;
    @BindView(R.id.leftWheelContent)
    View leftWheelContent;

    @BindView(R.id.menuButton)
    ViewGroup menuButton;
    /**
     * Last requested menu button visibility, used by setMenuButtonVisibility to skip a repeated
     * animated request.
     */
    private boolean menuButtonVisibility = false;
    /**
     * While true, updateAnimation follows wheelWidth alone and ignores menuButtonDragProgress, so
     * the bounce of an unclickable button does not move the wheels.
     */
    private boolean menuButtonDemo = false;

    @BindView(R.id.menu_left)
    View menuLeft;
    @BindView(R.id.menu_left_bg)
    View menuLeftBg;
    @BindView(R.id.right_wheel)
    WheelView modulesWheelView;

    @BindView(R.id.dashboard_root)
    ViewGroup rootView;

    @BindView(R.id.dashboard_experience_mode_cover)
    View fullscreenOverlay;
    @BindView(R.id.dashboard_fullscreen_fragment)
    View fullscreenFragmentContainer;

    /**
     * Four trip data fields in layout order; toggleTripDataIcon touches only the first two.
     */
    @BindViews({R.id.left_labeled_data1, R.id.left_labeled_data2, R.id.leftLabeledData3, R.id.left_labeled_data4})
    LabeledDataView[] tripDataFields;
    @BindView(R.id.left_labeled_data_speed_container)
    ViewGroup containerSpeedTripData;
    @BindView(R.id.transmissionControl)
    TransmissionControlLayout transmissionControl;
    @BindView(R.id.transmission_control_button)
    View transmissionControlButton;
    @BindView(R.id.iv_transmission_control_icon)
    ImageView transmissionControlIcon;
    @BindView(R.id.img_transmission_manufacturer)
    ImageView transmissionManufacturerLogo;
    @BindView(R.id.tv_cadence_desired)
    PercentTextView desiredCadence;
    @BindView(R.id.trip_data_cruise_control)
    ImageView imageViewTripDataCruiseControl;
    @BindView(R.id.trip_data_drive_mode)
    DriveModeIndicatorView viewTripDataDriveMode;
    @BindView(R.id.dashboard_turn_signal)
    TurnSignalView viewTurnSignal;

    @BindView(R.id.dashboard_vendor_logo)
    ImageView imageViewLogo;
    @BindView(R.id.indicator)
    IndicatorBarView indicator;

    @BindView(R.id.dashboard_notification_container)
    DashboardNotificationContainer containerDashboardNotification;

    @BindView(R.id.dashboard_feedback_container)
    View containerFeedback;
    @BindView(R.id.dashboard_feedback_textview)
    TextView textViewFeedback;
    @BindView(R.id.dashboard_feedback_icon)
    ImageView imageViewFeedback;
    /**
     * Drawable set on the feedback text when the charging state changes; its selected state
     * follows isCharging.
     */
    private Drawable chargingStates;

    @BindView(R.id.dashboard_ride_summary)
    View rideSummary;

    private int screenHeight;

    @BindView(R.id.gradient_bg)
    View gradientBg;
    @BindView(R.id.summary_bg)
    View summaryBg;

    /**
     * Animated by wheelWidthAnimator through the property name "wheelWidth": 0 means the wheels
     * are fully in, 1 fully out.
     */
    private float wheelWidth = 1f;
    private ObjectAnimator wheelWidthAnimator = ObjectAnimator.ofFloat(this, "wheelWidth", 0).setDuration(WHEEL_ANIMATION_LENGTH);

    /**
     * Drives setMenuButtonVisibilityProgress between 0 (hidden below the screen edge) and 1
     * (shown) in 400 ms.
     */
    private ObjectAnimator menuButtonVisibilityProgressAnimator = ObjectAnimator.ofFloat(this, "menuButtonVisibilityProgress", 0).setDuration(400);
    /**
     * Drives setMenuButtonDragProgress; its end values, interpolator and duration are replaced
     * before each start by the snap, bounce and summary animations.
     */
    private ObjectAnimator menuButtonDragProgressAnimator = ObjectAnimator.ofFloat(this, "menuButtonDragProgress", 0).setDuration(200);
    private boolean menuButtonClickable = true;

    @BindView(R.id.velocityUnit)
    UnitLayout velocityUnit;

    @BindView(R.id.phoneBattery)
    View phoneBattery;
    @BindView(R.id.phoneCharging)
    View phoneCharging;
    @BindView(R.id.time)
    View time;

    /**
     * Holds the current experience module; setExperienceModeFragment reads the previous one from
     * it before writing the new one.
     */
    @Inject
    IStore<AppState> appStateStore;
    @Inject
    ThumbController thumbController;
    @Inject
    UnitConverter unitConverter;
    @Inject
    IPreferencesService preferencesService;
    @Inject
    DevPreferencesService debugPreferenceService;
    @Inject
    IUserService userManager;
    @Inject
    ITourStatsRecorderService tourRecorderService;
    @Inject
    ITrackService trackManager;
    @Inject
    IIntelligenceService intelligenceService;
    @Inject
    INavigationService navigationService;
    @Inject
    MapViewHandler mapViewHandler;
    @Inject
    IAutomaticTransmissionService transmissionService;
    @Inject
    IErrorCodeService errorCodeService;
    @Inject
    ITTSPlugin ttsPlugin;
    @Inject
    PeripheralBookmarkingService peripheralBookmarkingService;
    @Inject
    COBIHubSettingsService hubSettingsService;
    @Inject
    ModuleFragmentCreator moduleFragmentCreator;
    @Inject
    ViewModelFactory viewModelFactory;

    private DriveModeViewModel driveModeViewModel;
    private DashboardTrafficWarningViewModel trafficWarningViewModel;
    private DashboardModuleViewModel moduleViewModel;

    private AnimatorSet overlayAnimation;

    private PowerConnectionReceiver powerConnectionReceiver;
    private boolean isWeatherCardAdded = false;

    /**
     * Receivers of ride setting changes (eco mode, light, GPS, riding, drive mode, charging,
     * voice); every change is delivered with callAll.
     */
    private WeakListenerSet<RideSettingsListener> rideSettingsListeners = new WeakListenerSet<>();

    private View viewStatusBarRoot;
    /**
     * Suppresses the spoken module name for the first wheel selection after the fragment is
     * created.
     */
    private boolean firstWheelModule = true;

    /**
     * Pending delayed analytics task of the last wheel selection, kept so a newer selection can
     * cancel it.
     */
    private SafeRunnable wheelAnalyticsSafeRunnable;
    /**
     * Fragment currently asked to be shown in experience mode, or null on the dashboard;
     * setExperienceModeFragment ignores a request for the same non-null fragment.
     */
    private ModuleFragment currentExperienceFragment;
    private ThemedShapedDrawable background;

    /**
     * Rx subscriptions of the view, such as the theme logo; disposed in onDestroyView.
     */
    private CompositeDisposable subscriptions = new CompositeDisposable();

    /**
     * Added to the drag animator by animateModuleToolbarIfExists(true), so the experience mode
     * toolbar is re-shown or hidden when the ride summary animation completes.
     */
    private Animator.AnimatorListener menuButtonListener = AnimationUtil.createAnimatorListener(new Runnable() {
        @Override
        public void run() {
            toggleModuleToolbar();
        }
    });

    /**
     * Turns the route icons of the trip data on while a route runs and off when it is aborted or
     * reached; reaching the destination and close maneuvers also keep the smart screen awake.
     */
    private AbstractNavigationListener navigationListener = new AbstractNavigationListener() {
        @Override
        public void onNavigationStarted(Route route) {
            toggleTripDataIcon(route != null);
        }

        @Override
        public void onDestinationAborted() {
            toggleTripDataIcon(false);
        }

        @Override
        public void onDestinationReached() {
            updateSmartScreenTimer(SmartScreenUtil.INTERACTION_PRIORITY_HIGH);
            toggleTripDataIcon(false);
        }

        @Override
        public void onUpdateNavigationState(int nextManeuverDistance, double remainingDistance, long remainingTime, String streetName) {
            // Only upcoming maneuvers nearer than MIN_ADVISOR_DISTANCE count as an interaction;
            // farther updates leave the screen timer alone.
            if (nextManeuverDistance < MIN_ADVISOR_DISTANCE) {
                updateSmartScreenTimer(SmartScreenUtil.INTERACTION_PRIORITY_MEDIUM);
            }
        }
    };

    /**
     * Callback to run after the wheels have moved back in; kept so entering experience mode can
     * discard it before it runs.
     */
    private Runnable afterWheelEnter;

    /**
     * Counts from 5 down to 0; displayFragmentOverlay sets its duration to 5000 ms, so the value
     * equals the seconds left, e.g. 2.5 halfway through.
     */
    private ValueAnimator overlayFragmentTimer = ValueAnimator.ofFloat(OVERLAY_FRAGMENT_DURATION / 1000, 0);
    private Runnable overlayFragmentRemover = new Runnable() {
        @Override
        public void run() {
            removeOverlayFragment();
        }
    };

    /**
     * Fired when no location arrived for LOCATION_UPDATE_INTERVAL_THRESHOLD; marks GPS as lost.
     */
    private Runnable gpsLostTimer = new Runnable() {
        @Override
        public void run() {
            toggleGpsStatus(false);
        }
    };

    /**
     * GPS state shown to listeners; starts true and is restored from the saved state.
     */
    private boolean gpsEnabled = true;

    /**
     * Cleared as soon as the hub reports any lifecycle state other than RIDING;
     * onActivityFinishing only writes RIDABLE back while it is still true.
     */
    private boolean isInRidingLifecycle = true;

    /**
     * Receives the speed in m/s on a hub thread and updates the speed display on the UI thread,
     * converted to the user's distance unit.
     */
    private PropertyObserver<Double> speedObserver = new PropertyObserver<Double>() {
        @Override
        public void onValue(final Double speed) {
            runOnUIThread(new SafeRunnable() {
                @Override
                public void safeRun() {
                    IUser myUser = userManager.getMyUser();
                    // Without a user there is no distance unit to convert into, so the value is
                    // dropped.
                    if (myUser == null) {
                        return;
                    }
                    Log.v(TAG, "speedObserver > m/s speed: " + speed);
                    // The fractional digit of the speed display is enabled only while a speed
                    // sensor is available.
                    velocityUnit.setFractionEnabled(intelligenceService.isSpeedSensorAvailable());
                    velocityUnit.setValue((float) unitConverter.convertVelocity(speed, myUser.getDistanceUnit()));
                }
            });
        }
    };

    /**
     * Acts as a watchdog: each location fix restores GPS if it was lost and restarts the 10 s lost
     * timer.
     */
    private PropertyObserver<Location> locationPropertyObserver = new PropertyObserver<Location>() {
        @Override
        public void onValue(Location value) {
            if (!gpsEnabled) {
                toggleGpsStatus(true);
            }
            // Cancelling before re-posting keeps a single pending timer; a fix at 0 s and at 8 s
            // pushes the loss to 18 s.
            UiThreadUtil.cancelCallback(gpsLostTimer);
            UiThreadUtil.runDelayed(gpsLostTimer, LOCATION_UPDATE_INTERVAL_THRESHOLD);
        }
    };

    /**
     * Any state other than RIDING ends the dashboard; this observer removes itself first, so only
     * the first such state exits.
     */
    private PropertyObserver<RideLifecycleState> lifecycleStatePropertyObserver = new PropertyObserver<RideLifecycleState>() {
        @Override
        public void onValue(RideLifecycleState lifecycleState) {
            isInRidingLifecycle = lifecycleState == RideLifecycleState.RIDING;
            if (!isInRidingLifecycle) {
                ICOBIHub connectedCOBIHub = peripheralBookmarkingService.getConnectedCOBIHub();
                // Only in state AWAY, and with a hub still connected, is the hub's auto wake-up
                // turned off.
                if (connectedCOBIHub != null && lifecycleState == RideLifecycleState.AWAY) {
                    connectedCOBIHub.setAutoWakeUp(false);
                }
                AppGateway.removeObserver(Hub.rideLifecycleState, this);
                exitDashboard();
            }
        }
    };
    /**
     * Forwards every eco mode configuration from the hub to the ride settings listeners.
     */
    private PropertyObserver<EcoModeConfig> ecoModeConfigPropertyObserver = new PropertyObserver<EcoModeConfig>() {
        @Override
        public void onValue(@NonNull final EcoModeConfig config) {
            // Values can still arrive after the fragment is detached; they are ignored then.
            if (!isAdded()) {
                return;
            }
            rideSettingsListeners.callAll(new WeakListenerSet.ListenerCaller<RideSettingsListener>() {
                @Override
                public void call(RideSettingsListener listener) {
                    listener.onEcoModeChanged(config);
                }
            });
        }
    };

    /**
     * A light configuration that is not automatic counts as a low-priority interaction; every
     * configuration goes on to the listeners.
     */
    private PropertyObserver<FrontLightConfig> frontLightConfigPropertyObserver = config -> {
        if (!config.automatic) {
            updateSmartScreenTimer(SmartScreenUtil.INTERACTION_PRIORITY_LOW);
        }
        rideSettingsListeners.callAll(listener -> listener.onLightModeChange(config));
    };

    /**
     * Follows the automatic transmission: it hides the control when the transmission becomes
     * unavailable, shows the button and cadence once initialized, and updates the cadence on
     * settings changes.
     */
    private IAutomaticTransmissionService.IAutomaticTransmissionListener transmissionListener = new IAutomaticTransmissionService.IAutomaticTransmissionListener() {
        @Override
        public void onAvailabilityChanged(boolean available) {
            // Only loss of availability is handled; becoming available shows nothing until
            // onInitializationCompleted.
            if (!available) {
                runOnUIThread(new SafeRunnable() {
                    @Override
                    public void safeRun() {
                        hideTransmissionControl();
                    }
                });
            }
        }

        @Override
        public void onInitializationCompleted() {
            Log.v(TAG, "setting transmission control button visibility to visible");
            runOnUIThread(new SafeRunnable() {
                @Override
                public void safeRun() {
                    ViewUtil.setVisibility(transmissionControlButton, true);
                    onSettingsUpdated();
                    // The manufacturer logo is rendered from an SVG asset asynchronously; a failed
                    // render leaves the image unchanged.
                    SvgAsset.getSvgAsset(SvgId.NUVINCI_LOGO).getBitmap(true, SvgAsset.ScaleMode.IP, new WaitForObjectCallback<Bitmap>() {
                        @Override
                        public void finished(Bitmap value) {
                            // The bitmap can arrive after the fragment was detached, when the view
                            // must not be touched.
                            if (isAdded()) {
                                transmissionManufacturerLogo.setImageBitmap(value);
                            }
                        }

                        @Override
                        public void failed() {
                            // intentionally blank
                        }
                    });
                }
            });
        }

        @Override
        public void onCalibrationNeeded() {
            // intentionally blank
        }

        @Override
        public void onCalibrationStarted() {
            // intentionally blank
        }

        @Override
        public void onCalibrationFinished() {
            // intentionally blank
        }

        @Override
        public void onCalibrationFailed() {
            // intentionally blank
        }

        // Called both from the service and directly from onInitializationCompleted, so the desired
        // cadence is shown right after initialization.
        @Override
        public void onSettingsUpdated() {
            runOnUIThread(new SafeRunnable() {
                @Override
                public void safeRun() {
                    desiredCadence.setText(String.valueOf(transmissionService.getDesiredCadence()));
                }
            });
        }
    };

    /**
     * Posted with TRANSMISSION_CONTROL_TIMEOUT by resetTransmissionControlTimeout and removed
     * again by hideTransmissionControl.
     */
    private Runnable hideTransmissionControlRunnable = new Runnable() {
        @Override
        public void run() {
            hideTransmissionControl();
        }
    };

    /**
     * 0 when the menu button rests at the bottom, 1 when the ride summary is fully pulled up; from
     * 0.5 on, isRidingSummaryShown is true.
     */
    private float menuButtonDragProgress;

    /**
     * Animated visibility of the menu button from 0 to 1; touches are consumed only when it is
     * above 0.99.
     */
    private float menuButtonVisibilityProgress;

    /**
     * True from the start of entering experience mode until the wheels are back in after leaving
     * it.
     */
    private boolean isModuleActive;

    /**
     * True while the wheels are shown on the dashboard; it decides whether the wheel content is
     * rotated or just slid and whether wheels are hidden at the end of an animation.
     */
    private boolean isDashboardActive;

    /**
     * Riding is read from the last activity type of the intelligence service, not from the ride
     * lifecycle state.
     */
    private boolean isRiding() {
        return (intelligenceService.getLastActivityType() == ActivityType.RIDING);
    }

    /**
     * The smart screen is used only on non-e-bikes and when the KEY_ECO_MODE preference is set,
     * defaulting to off.
     */
    private boolean isSmartScreenEnabled() {
        return !isEBike && preferencesService.getBooleanPreference("KEY_ECO_MODE", false);
    }

    /**
     * Restores the wheel, module, GPS and drag state so updateAnimation can redraw the same layout
     * after recreation.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setEnterTransition(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in));
        setEnterTransition(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out));
        if (savedInstanceState != null) {
            isWeatherCardAdded = savedInstanceState.getBoolean(SAVED_IS_WEATHERCARD_ADDED);
            isDashboardActive = savedInstanceState.getBoolean(SAVED_IS_DASHBOARD_ACTIVE);
            isModuleActive = savedInstanceState.getBoolean(SAVED_IS_MODULE_ACTIVE);
            gpsEnabled = savedInstanceState.getBoolean(SAVED_GPS_ENABLED);
            menuButtonDragProgress = savedInstanceState.getFloat(SAVED_MENU_BUTTON_DRAG_PROGRESS);
        }
    }

    /**
     * Undoes the observers and the transmission listener added in onViewCreated and releases the
     * wheel background drawable.
     */
    @Override
    public void onDestroyView() {
        subscriptions.dispose();
        AppGateway.removeObserver(Hub.rideLifecycleState, lifecycleStatePropertyObserver);
        AppGateway.removeObserver(Hub.ecoModeConfig, ecoModeConfigPropertyObserver);
        AppGateway.removeObserver(FrontLight.lightConfig, frontLightConfigPropertyObserver);
        transmissionService.removeListener(transmissionListener);
        // Dropping the background detaches the hexagon drawable set in onViewCreated from the
        // view.
        leftWheelBg.setBackground(null);
        super.onDestroyView();
    }

    /**
     * Losing the hub (null) ends the dashboard, because everything shown depends on it.
     */
    @Override
    public void onConnectedCOBIHubChanged(@Nullable ICOBIHub hub) {
        super.onConnectedCOBIHubChanged(hub);
        if (hub == null) {
            exitDashboard();
        }
    }

    /**
     * @param isCharging charging state of the phone battery.
     */
    @Override
    public void onConnectivityChanged(boolean isCharging) {
        // Charging broadcasts can arrive while the fragment is detached; nothing is updated then.
        if (getActivity() == null) {
            return;
        }
        rideSettingsListeners.callAll(new WeakListenerSet.ListenerCaller<RideSettingsListener>() {
            @Override
            public void call(RideSettingsListener listener) {
                listener.onMobileChargingChanged(isCharging);
            }
        });

        // Maps the state to NOTIFICATION_CHARGING (0) or NOTIFICATION_NOT_CHARGING (1).
        showFullscreenNotification(isCharging ?
                NOTIFICATION_CHARGING : NOTIFICATION_NOT_CHARGING);
        textViewFeedback.setCompoundDrawablesWithIntrinsicBounds(chargingStates, null, null, null);
        textViewFeedback.setText("");
        // The selected state lets the charging drawable show the charging or not-charging state.
        textViewFeedback.setSelected(isCharging);
        // A plugged-in phone slides the feedback in upwards, an unplugged one downwards.
        animateViewVerticallyAppear(textViewFeedback, isCharging);
    }

    /**
     * Fullscreen notifications are not shown, so this does nothing.
     */
    private void showFullscreenNotification(@IntRange(from = 0, to = 3) final int notificationCode) {
    }

    /**
     * Slides the view in vertically, keeps it shown for a second and fades it out again.
     *
     * @param view      the view to animate.
     * @param animateUp true if the view should slide in upwards.
     */
    private void animateViewVerticallyAppear(final View view, final boolean animateUp) {

        // Values run 0 to 1 to slide in and 1 to 2 to slide out, so a single update listener can
        // tell the phases apart by the value.
        ValueAnimator animateInAnimator = ValueAnimator.ofFloat(0f, 1f);
        ValueAnimator waitAndOutAnimator = ValueAnimator.ofFloat(1f, 2f);

        animateInAnimator.setDuration(500);
        waitAndOutAnimator.setDuration(500);

        // Shared by both animators; the same formulas cover the in and the out phase.
        ValueAnimator.AnimatorUpdateListener onAnimatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // With a height of 80 px: value 0 gives 80, value 1 gives 0, value 2 gives -80, so
                // the view keeps moving the same way as it leaves.
                float translationY = (1f - value) * view.getHeight();
                view.setTranslationY(animateUp ? translationY : -translationY);
                // Alpha rises to 1 and falls back: value 0.5 gives 0.5, 1 gives 1, 1.5 gives 0.5,
                // 2 gives 0.
                view.setAlpha(value <= 1f ? value : 2f - value);
                // The speed display dims while the feedback shows: feedback alpha 1 gives speed
                // alpha 1 - 0.8 = 0.2, and feedback alpha 0 restores 1.
                velocityUnit.setAlpha(1f - (value <= 1f ? value : 2f - value) * 0.8f);
                if (view.getVisibility() != View.VISIBLE) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        };
        animateInAnimator.addUpdateListener(onAnimatorUpdateListener);
        waitAndOutAnimator.addUpdateListener(onAnimatorUpdateListener);

        if (overlayAnimation != null) {
            // A running feedback animation is cancelled, so the next feedback starts from the
            // beginning on the same view. Each feedback gets a set of its own: a set keeps every
            // animator played into it and would replay the earlier feedbacks' animators too.
            overlayAnimation.cancel();
        }
        overlayAnimation = new AnimatorSet();

        overlayAnimation.play(animateInAnimator);
        // The out phase starts 500 + 1000 = 1500 ms after the set starts, so the feedback stays
        // for 1 s and the whole sequence takes 2000 ms.
        overlayAnimation.play(waitAndOutAnimator).after(animateInAnimator.getDuration() + FEEDBACK_DURATION);

        overlayAnimation.start();

    }

    /**
     * Registers observers and listeners and requests the current values from the hub.
     */
    @Override
    public void onResume() {
        super.onResume();

        // request the current values from the hub
        AppGateway.read(Motor.assistanceIndicator);
        AppGateway.read(Motor.autoMovementControl);
        AppGateway.read(FrontLight.lightConfig);
        AppGateway.read(Hub.ecoModeConfig);

        // The smart screen is switched on or off from the current preference each time the
        // fragment resumes, and onPause switches it off.
        SmartScreenUtil.setSmartScreenEnabled(getActivity(), isSmartScreenEnabled());
        updateSmartScreenTimer(SmartScreenUtil.INTERACTION_PRIORITY_MEDIUM);
        // A fresh receiver is created here but only registered once the wheels are in, or at once
        // when a module is active.
        powerConnectionReceiver = new PowerConnectionReceiver(this);

        // Registering before reading makes the read's answer reach the observer, so the display
        // has a value right away.
        AppGateway.addObserver(RideService.speed, speedObserver);
        AppGateway.read(RideService.speed);

        AppGateway.addObserver(Mobile.location, locationPropertyObserver);
        AppGateway.read(Mobile.location);

        // Both listeners are removed again in onPause.
        navigationService.addNavigationListener(navigationListener);

        thumbController.addVirtualThumbControllerListener(this);

        // wait until the layout is measured before animating
        ViewUtil.runOnViewMeasured(rootView, new Runnable() {
            @Override
            public void run() {

                // Registers the power receiver only after the entry animation, when the dashboard
                // is marked active.
                SafeRunnable onAnimationFinished = new SafeRunnable() {
                    @Override
                    public void safeRun() {
                        isDashboardActive = true;

                        registerPowerConnectionReceiver();
                    }
                };

                // Without an active module the wheels animate in; with one, the fullscreen
                // container is shown directly and the wheels stay out.
                if (!isModuleActive) {
                    animateIn(onAnimationFinished);

                    if (isRidingSummaryShown()) {
                        rideSummary.setVisibility(View.VISIBLE);
                        summaryBg.setVisibility(View.VISIBLE);
                    }
                } else {
                    // just show fullscreen stuff
                    toggleFullscreenContainerVisibility(true);
                    rideSummary.setVisibility(View.VISIBLE);
                    gradientBg.setVisibility(View.VISIBLE);
                    summaryBg.setVisibility(View.VISIBLE);

                    registerPowerConnectionReceiver();
                }
            }
        });

        // start our countdown for the gps being lost. our gps listener will reset the countdown
        UiThreadUtil.runDelayed(gpsLostTimer, LOCATION_UPDATE_INTERVAL_THRESHOLD);

        updateTripDataIcon();

        mapViewHandler.onResume();

        // Continues an overlay countdown that onPause paused, so the overlay keeps its remaining
        // time.
        overlayFragmentTimer.resume();
    }

    /**
     * The wheel animation callback that calls this can finish after onPause, so registering is
     * skipped unless the fragment is still resumed.
     */
    private void registerPowerConnectionReceiver() {
        if (isResumed()) {
            requireContext().getApplicationContext().registerReceiver(powerConnectionReceiver, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        } else {
            Log.e(TAG, "registerPowerConnectionReceiver> fragment is not resumed!");
        }
    }

    /**
     * Unregisters the observers and listeners registered in {@link #onResume()}.
     */
    @Override
    public void onPause() {
        super.onPause();

        // Turning the smart screen off here keeps the screen timer from acting while the dashboard
        // is not shown.
        SmartScreenUtil.setSmartScreenEnabled(getActivity(), false);

        UiThreadUtil.cancelCallback(gpsLostTimer);

        // Drops a pending end-of-animation callback, such as the power receiver registration from
        // onResume, so it does not run after the pause.
        wheelWidthAnimator.removeAllListeners();

        // Paused rather than cancelled so the overlay resumes with its remaining time in onResume.
        overlayFragmentTimer.pause();

        // Unregistering tolerates a receiver that was never registered, as when onPause comes
        // before the entry animation ended.
        ContextExtensionsKt.unregisterReceiverSafely(requireContext().getApplicationContext(), powerConnectionReceiver);

        AppGateway.removeObserver(RideService.speed, speedObserver);
        AppGateway.removeObserver(Mobile.location, locationPropertyObserver);

        navigationService.removeNavigationListener(navigationListener);

        thumbController.removeVirtualThumbControllerListener(this);

        // Only a finishing activity ends navigation, the ride state and the tour recording; a
        // plain pause keeps them running.
        if (getActivity().isFinishing()) {
            onActivityFinishing();
            // cancel overlay timer if finishing
            overlayFragmentTimer.cancel();
        }

        mapViewHandler.onPause();
    }

    /**
     * Stops a running navigation, sets the hub back to RIDABLE while still in the riding
     * lifecycle, and pauses tour recording.
     */
    private void onActivityFinishing() {
        if (navigationService.isNavigationRunning()) {
            navigationService.stopNavigation();
        }
        if (peripheralBookmarkingService.getConnectedCOBIHub() != null) {
            // After the hub left RIDING, for example to AWAY, its state is not overwritten.
            if (isInRidingLifecycle) {
                AppGateway.write(Hub.rideLifecycleState, RideLifecycleState.RIDABLE);
            }
        }
        tourRecorderService.pauseTourRecording();
    }

    @OnClick(R.id.right_wheel)
    void onRightWheelClicked() {
        toggleExperienceMode();
    }

    @OnClick(R.id.thumbcontroller_tutorial_button)
    void onThumbControllerTutorialClicked() {
        startActivity(ThumbControllerWebViewActivity.newIntent(getActivity()));
    }

    /**
     * Saves the five values restored in onCreate.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(SAVED_IS_WEATHERCARD_ADDED, isWeatherCardAdded);
        outState.putBoolean(SAVED_IS_DASHBOARD_ACTIVE, isDashboardActive);
        outState.putBoolean(SAVED_IS_MODULE_ACTIVE, isModuleActive);
        outState.putBoolean(SAVED_GPS_ENABLED, gpsEnabled);
        outState.putFloat(SAVED_MENU_BUTTON_DRAG_PROGRESS, menuButtonDragProgress);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_dashboard;
    }

    /**
     * Creates the view models through the injected factory, binds them to the layout and observes
     * their LiveData. The rest of the setup runs only when a hub is connected; otherwise the
     * dashboard exits at once.
     */
    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        driveModeViewModel = ViewModelProviders.of(this, viewModelFactory).get(DriveModeViewModel.class);
        trafficWarningViewModel = ViewModelProviders.of(this, viewModelFactory).get(DashboardTrafficWarningViewModel.class);
        moduleViewModel = ViewModelProviders.of(this, viewModelFactory).get(DashboardModuleViewModel.class);
        TurnSignalViewModel turnSignalViewModel = ViewModelProviders.of(this, viewModelFactory).get(TurnSignalViewModel.class);
        WalkModeViewModel walkModeViewModel = ViewModelProviders.of(this, viewModelFactory).get(WalkModeViewModel.class);
        PhoneBatteryViewModel phoneBatteryViewModel = ViewModelProviders.of(this, viewModelFactory).get(PhoneBatteryViewModel.class);
        AssistanceIndicatorViewModel assistanceIndicatorViewModel = ViewModelProviders.of(this, viewModelFactory).get(AssistanceIndicatorViewModel.class);
        CruiseModeViewModel cruiseModeViewModel = ViewModelProviders.of(this, viewModelFactory).get(CruiseModeViewModel.class);
        EndRideViewModel endRideViewModel = ViewModelProviders.of(this, viewModelFactory).get(EndRideViewModel.class);
        SidebarViewModel sidebarViewModel = ViewModelProviders.of(this, viewModelFactory).get(SidebarViewModel.class);
        UserActivityViewModel userActivityViewModel = ViewModelProviders.of(this, viewModelFactory).get(UserActivityViewModel.class);
        BikeBatteryViewModel bikeBatteryViewModel = ViewModelProviders.of(this, viewModelFactory).get(BikeBatteryViewModel.class);

        // The binding uses this fragment as lifecycle owner, so bound LiveData values update the
        // layout while the fragment is started.
        FragmentDashboardBinding binding = FragmentDashboardBinding.bind(view);
        binding.setLifecycleOwner(this);
        binding.setDriveModeViewModel(driveModeViewModel);
        binding.setWalkModeViewModel(walkModeViewModel);
        binding.setBikeBatteryViewModel(bikeBatteryViewModel);
        binding.setTrafficWarningViewModel(trafficWarningViewModel);
        binding.setPhoneBatteryViewModel(phoneBatteryViewModel);
        binding.setTurnSignalViewModel(turnSignalViewModel);
        binding.setAssistanceIndicatorViewModel(assistanceIndicatorViewModel);
        binding.setCruiseModeViewModel(cruiseModeViewModel);
        binding.setEndRideViewModel(endRideViewModel);
        binding.setSidebarViewModel(sidebarViewModel);
        binding.setDashboardModuleViewModel(moduleViewModel);

        setupLegalDisclaimer(binding.dashboardLegalWarning.getViewStub());

        // Drive mode changes show a feedback text and inform the listeners, see
        // onDriveModeChanged.
        driveModeViewModel.getActiveDriveMode().observe(getViewLifecycleOwner(), mode -> {
            onDriveModeChanged(mode);
        });
        moduleViewModel.getWheelModules().observe(getViewLifecycleOwner(), wheelModules -> {
            handleWheelModulesChange(wheelModules);
        });
        turnSignalViewModel.getSignalType().observe(getViewLifecycleOwner(), signalType -> {
            if (signalType == TurnSignalViewModel.SignalType.Left) {
                updateSmartScreenTimer(SmartScreenUtil.INTERACTION_PRIORITY_MEDIUM);
            } else if (signalType == TurnSignalViewModel.SignalType.Right) {
                updateSmartScreenTimer(SmartScreenUtil.INTERACTION_PRIORITY_MEDIUM);
            }
        });
        // The fourth sidebar slot's value is passed on to an overlay fragment that implements
        // OverlayUpdateListener, for example as a speed.
        sidebarViewModel.getFourthSlot().observe(getViewLifecycleOwner(), slot -> {
            OverlayUpdateListener overlayUpdateListener = getOverlayUpdateListener();

            if (slot != null && overlayUpdateListener != null) {
                overlayUpdateListener.onSpeedUpdate(slot.getValue());
            }
        });
        // Any emission of the pause intention exits the dashboard, whatever its value.
        endRideViewModel.getIntentionToPauseRide().observe(getViewLifecycleOwner(), pause -> {
            exitDashboard();
        });
        endRideViewModel.getIntentionToEndRide().observe(getViewLifecycleOwner(), end -> {
            if (end != null && end) {
                updateSmartScreenTimer(SmartScreenUtil.INTERACTION_PRIORITY_MEDIUM);
            }
        });
        // A null activity type is ignored; any other value updates the riding layout and keeps the
        // smart screen awake.
        userActivityViewModel.getActivityType().observe(getViewLifecycleOwner(), activityType -> {
            if (activityType != null) {
                boolean isRiding = activityType == ActivityType.RIDING;
                onRidingStateChanged(isRiding);
                updateSmartScreenTimer(SmartScreenUtil.INTERACTION_PRIORITY_HIGH);
            }
        });

        // Hub observers and the wheel setup need a connected hub; they are removed in
        // onDestroyView.
        if (peripheralBookmarkingService.getConnectedCOBIHub() != null) {
            AppGateway.addObserver(Hub.rideLifecycleState, lifecycleStatePropertyObserver);
            AppGateway.addObserver(Hub.ecoModeConfig, ecoModeConfigPropertyObserver);
            AppGateway.addObserver(FrontLight.lightConfig, frontLightConfigPropertyObserver);

            screenHeight = ViewUtil.getScreenHeight();

            rideSummary.setMinimumHeight(screenHeight);

            // The themed background is clipped and faded by updateAnimation as the wheels move.
            background = new ThemedShapedDrawable.Builder()
                    .setThemed(true)
                    .setShape(0)
                    .build();
            rootView.setBackground(background);
            rootView.setFocusable(true);
            rootView.setFocusableInTouchMode(true);

            HexagonSegmentDrawable leftLarge = new HexagonSegmentDrawable(HexagonSegmentDrawable.Segment.RIGHT, getResources().getDisplayMetrics().widthPixels);
            leftLarge.setColor(ViewUtil.getColor(R.color.cobiTarmac));
            leftWheelBg.setBackground(leftLarge);

            // Both backgrounds start one screen height below, out of sight, until updateAnimation
            // moves them with the drag progress.
            gradientBg.setTranslationY(screenHeight);
            summaryBg.setTranslationY(screenHeight);

            gradientBg.setBackground(ViewUtil.getDrawable(R.drawable.layered_cobi_surf));
            summaryBg.setBackgroundColor(ViewUtil.getColor(R.color.cobiSurf));

            initUnits();

            // The menu button handles its own drag gestures, see getMenuButtonTouchListener.
            menuButton.setOnTouchListener(getMenuButtonTouchListener());

            modulesWheelView.addListener(this);
            // The status bar view is scaled up while riding in onRidingStateChanged.
            viewStatusBarRoot = getChildFragmentManager().findFragmentById(R.id.statusbar_fragment).getView();

            chargingStates = ContextCompat.getDrawable(getActivity(), R.drawable.selector_charging);

            showLogoIfPresent();

            // Developer option: an FPS counter is laid over the whole dashboard.
            if (debugPreferenceService.getShowFpsCounter()) {
                FpsCounterView fpsCounterView = new FpsCounterView(getActivity());
                fpsCounterView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                ViewGroup parent = (ViewGroup) view;
                parent.addView(fpsCounterView);
            }
            updateSmartScreenTimer(SmartScreenUtil.INTERACTION_PRIORITY_HIGH);

            // Developer option: each touch on the left menu switches the simulated activity
            // between RIDING and NONE.
            if (debugPreferenceService.getOverrideRideActivity()) {
                menuLeft.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        ActivityType lastActivityType = intelligenceService.getLastActivityType();
                        // A last activity of null or RIDING simulates NONE; any other simulates
                        // RIDING.
                        ActivityType activityToSimulate =
                                (lastActivityType == null || lastActivityType == ActivityType.RIDING) ?
                                        ActivityType.NONE : ActivityType.RIDING;
                        intelligenceService.simulateActivity(activityToSimulate);
                        return false;
                    }
                });
            }

            // Ignored while riding and until the transmission is initialized; otherwise toggles
            // the control between shown and hidden.
            transmissionControlButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isRiding()) {
                        return;
                    }

                    if (transmissionService.isInitialized()) {
                        runOnUIThread(new SafeRunnable() {
                            @Override
                            public void safeRun() {
                                if (transmissionControl.getVisibility() == View.VISIBLE) {
                                    hideTransmissionControl();
                                } else {
                                    showTransmissionControl();
                                }
                            }
                        });
                    }
                }
            });

            transmissionService.addListener(transmissionListener);

            // If initialization finished before the listener was added, the completion is
            // delivered by hand so the button and cadence still appear.
            if (transmissionService.isInitialized()) {
                // this is already initialized, notify
                transmissionListener.onInitializationCompleted();
            }

            transmissionControl.setDashboardFragment(this);

            // start with this zoom level
            mapViewHandler.setZoom(19.0f);

            // Applies the restored drag progress and flags to all views once.
            updateAnimation();
        } else {
            Log.e(TAG, "Exiting. No connected hub!");
            exitDashboard();
        }
    }

    /**
     * Rebuilds the right wheel for a new module list: old fragments and views go first, then one
     * container per module, then the fragments, which are left out while a module is fullscreen.
     */
    private void handleWheelModulesChange(List<Module> wheelModules) {
        removeWheelContent();
        addWheelContainers(wheelModules);
        if (!isExperienceModeActive()) {
            addWheelFragments(wheelModules);
        }
    }

    private void updateTripDataIcon() {
        toggleTripDataIcon(navigationService.getCurrentRoute() != null);
    }

    /**
     * Swaps the speed and the button for the transmission control, dims the indicator to 0.2 and
     * starts the auto-hide timeout.
     */
    private void showTransmissionControl() {
        AnimationUtil.fadeOut(velocityUnit);
        AnimationUtil.fadeOut(transmissionControlButton);
        AnimationUtil.fadeIn(transmissionControl);
        AnimationUtil.fadeIn(transmissionManufacturerLogo);
        AnimationUtil.animateOpacity(indicator, PERFORMANCE_BAR_INACTIVE_OPACITY);
        resetTransmissionControlTimeout();
    }

    /**
     * Restores the speed and the indicator opacity; the button comes back only while the
     * transmission is available, and the auto-hide timer is cancelled.
     */
    private void hideTransmissionControl() {
        AnimationUtil.fadeOut(transmissionControl);
        AnimationUtil.fadeOut(transmissionManufacturerLogo);
        AnimationUtil.fadeIn(velocityUnit);
        AnimationUtil.animateOpacity(indicator, 1.0f);
        if (transmissionService.isAvailable()) {
            AnimationUtil.fadeIn(transmissionControlButton);
        }
        UiThreadUtil.cancelCallback(hideTransmissionControlRunnable);
    }

    /**
     * Sets the logo of the active theme if it has one.
     */
    private void showLogoIfPresent() {
        // Follows the active theme on the main scheduler; the subscription lives until
        // onDestroyView disposes it.
        subscriptions.add(themeService.observeActiveTheme()
                .observeOn(schedulerFactory.getMain())
                .subscribe(activeTheme -> {
                    // A theme with an empty logo string leaves the current image as it is; a
                    // failed render clears it.
                    if (!TextUtils.isEmpty(activeTheme.getLogoSvgString())) {
                        SvgAsset.getBitmap(activeTheme.getLogoSvgString(), true, SvgAsset.ScaleMode.IP, new WaitForObjectCallback<Bitmap>() {
                            @Override
                            public void finished(Bitmap value) {
                                imageViewLogo.setImageBitmap(value);
                            }

                            @Override
                            public void failed() {
                                imageViewLogo.setImageBitmap(null);
                            }
                        });
                    }
                }));
    }

    /**
     * Imperial users see the imperial velocity unit; every other distance unit falls to the metric
     * unit.
     */
    private void initUnits() {
        IUser myUser = userManager.getMyUser();
        String velocityUnitString;
        switch (myUser.getDistanceUnit()) {
            case IMPERIAL:
                velocityUnitString = getString(R.string.distanceImperialVelocity);
                break;
            default:
                velocityUnitString = getString(R.string.distanceMetricVelocity);
                break;
        }
        velocityUnit.setUnit(velocityUnitString);
    }

    /**
     * Counts as a low-priority interaction even when detached; the feedback and listener calls
     * need the fragment to be added.
     */
    private void onDriveModeChanged(ActiveDriveMode activeDriveMode) {
        updateSmartScreenTimer(SmartScreenUtil.INTERACTION_PRIORITY_LOW);
        if (!isAdded()) {
            return;
        }
        if (activeDriveMode instanceof ValidDriveMode) {
            DriveMode activeMode = ((ValidDriveMode) activeDriveMode).getMode();
            // The slide direction compares the new index with the previous one: index 3 after 2
            // slides up, 1 after 2 slides down.
            boolean upDirection = activeMode.getIndex() > activeMode.getPrevious();
            showDriveMode(activeMode.getName(), upDirection);
            // A drive mode counts as available only with an index above 0.
            rideSettingsListeners.callAll(listener -> listener.onDriveModeAvailabilityChange(activeMode.getIndex() > 0));
        } else {
            showDriveMode(getString(R.string.drivemode_disabled), false);
            rideSettingsListeners.callAll(listener -> listener.onDriveModeAvailabilityChange(false));
        }
    }

    /**
     * Applies the riding state to the layout: speed slot, ride summary, menu button, transmission
     * button, logo, status bar scale and trip data units, then informs the listeners.
     */
    private void onRidingStateChanged(final boolean isRiding) {
        Log.v(TAG, "onRidingStateChanged > riding: " + isRiding);
        updateFourthSideBarSlotVisibility(isModuleActive, isRiding);
        // Starting to ride while the menu is dragged toggles the summary; animateToggleRideSummary
        // then closes it because riding is true.
        if (isMenuButtonDragged() && isRiding) {
            animateToggleRideSummary();
        }
        // The menu button hides while riding and shows when not riding.
        setMenuButtonVisibility(!isRiding, true);
        transmissionControlButton.setEnabled(!isRiding);
        updateLogoVisibility(isExperienceModeActive());
        rideSettingsListeners.callAll(new WeakListenerSet.ListenerCaller<RideSettingsListener>() {
            @Override
            public void call(RideSettingsListener listener) {
                listener.onRidingStateChange(isRiding);
            }
        });

        if (viewStatusBarRoot != null) {
            // The status bar grows to 1.23 times its size while riding and shrinks back to 1.0
            // otherwise.
            viewStatusBarRoot.animate().scaleX(isRiding ? STATUS_BAR_RIDING_SCALE : 1.0f).scaleY(isRiding ? STATUS_BAR_RIDING_SCALE : 1.0f).start();
        }

        if (isRiding) {
            toggleTripDataUnit(false);
        } else {
            toggleTripDataUnit(true);
        }
    }

    /**
     * Displays the drive mode as a feedback screen.
     *
     * @param driveMode  {@link DriveMode#getName()} as string.
     * @param switchedUp True if user changed drive mode upwards.
     */
    private void showDriveMode(final String driveMode, boolean switchedUp) {
        // Clears any charging drawable left from onConnectivityChanged before showing the mode
        // name.
        textViewFeedback.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        textViewFeedback.setText(driveMode);
        animateViewVerticallyAppear(textViewFeedback, switchedUp);
    }

    /**
     * An overlay counts as active only while its fragment, found by tag, is added.
     */
    public boolean isOverlayFragmentActive() {
        return getOverlayFragment() != null && getOverlayFragment().isAdded();
    }

    /**
     * Only in experience mode is the up action used: the module fragment may consume it, otherwise
     * experience mode ends.
     */
    @Override
    public boolean onUpPressed() {
        if (isExperienceModeActive()) {
            if (!getModuleFullscreenFragment().onUpPressed()) {
                toggleExperienceMode();
            }
            return true;
        }
        return false;
    }

    /**
     * Back is handled in order: an overlay swallows it, a dragged menu closes the summary,
     * experience mode passes it to the module fragment, and otherwise the dashboard exits; it
     * always returns true.
     */
    @Override
    public boolean onBackPressed() {
        Log.d(TAG, "onBackPressed");

        if (isOverlayFragmentActive()) {
            // our overlay fragment is automatically removed. do nothing
            return true;
        }

        // Any drag progress above 0.0001 is animated back to 0 over 600 ms instead of leaving the
        // screen.
        if (isMenuButtonDragged()) {
            menuButtonDragProgressAnimator.setFloatValues(0);
            menuButtonDragProgressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            menuButtonDragProgressAnimator.setDuration(RIDE_SUMMARY_ANIMATION_LENGTH);
            menuButtonDragProgressAnimator.start();
            return true;
        }

        if (isExperienceModeActive()) {
            Log.d(TAG, "onBackPressed > ExperienceMode is active, delegate back-press to ModuleFullscreenFragment");

            if (!getModuleFullscreenFragment().onBackPressed()) {
                toggleExperienceMode();
            }
            return true;
        }

        exitDashboard();
        return true;
    }

    /**
     * Finishes the hosting DashboardActivity only while attached.
     */
    protected void exitDashboard() {
        if (isAdded()) {
            DashboardActivity activity = (DashboardActivity) getActivity();

            if (activity != null) {
                activity.finishImmediately();
            }
        }
    }

    /**
     * Experience mode counts as active only while a fragment with the fullscreen tag is attached.
     */
    final boolean isExperienceModeActive() {
        return getModuleFullscreenFragment() != null;
    }

    /**
     * True in the gap after the module was marked active but before its fullscreen fragment was
     * added by the wheel exit callback.
     */
    private boolean isExperienceModeStarting() {
        return isModuleActive && !isExperienceModeActive();
    }

    /**
     * Gets the module's experience fragment from the creator, starts the wheel exit and adapts the
     * speed slot and logo to experience mode.
     */
    public void enterExperienceMode(@NonNull Module module) {
        setExperienceModeFragment(module, moduleFragmentCreator.getOrCreateFragment(
                getChildFragmentManager(), module, ModuleDisplayMode.EXPERIENCE));
        updateFourthSideBarSlotVisibility(true, isRiding());
        updateLogoVisibility(true);
    }

    /**
     * Clearing the fragment moves the wheels back in; the speed slot and logo follow, and the
     * toolbar is set up again.
     */
    public void exitExperienceMode() {
        setExperienceModeFragment(null, null);
        updateFourthSideBarSlotVisibility(false, isRiding());
        updateLogoVisibility(false);
        setupToolbar();
    }
    
    /**
     * Determines who consumes a thumb controller action.
     *
     * @param action the value of the button that was pressed on the thumbcontroller.
     * @return 3 if the smart screen consumes it, 2 if the traffic warning does, 1 if a dashboard
     * notification is shown, 0 otherwise.
     */
    public int getExternalInterfaceActionStatus(ExternalInterfaceAction action) {
        int status;
        // The first match wins, so the smart screen outranks the traffic warning, which outranks a
        // visible notification.
        if (DashboardUtil.isActionConsumedBySmartScreen(getActivity(), action)) {
            status = ExternalInterfaceActionHandler.CONSUMED_BY_SMART_SCREEN;
        } else if (trafficWarningViewModel.canConsumeThumbControllerActions()) {
            status = ExternalInterfaceActionHandler.CONSUMED_BY_TRAFFIC_WARNING;
        } else if (containerDashboardNotification.getVisibility() == View.VISIBLE){
            status = ExternalInterfaceActionHandler.CONSUMED_BY_NOTIFICATION;
        } else {
            status = ExternalInterfaceActionHandler.NOT_CONSUMED;
        }
        return status;
    }

    /**
     * Whenever {@link ExternalInterfaceAction} is performed, it switches
     * to correct behavior.
     *
     * @param action the action performed by the {@link ThumbController}.
     */
    @Override
    public void onExternalInterfaceAction(final ExternalInterfaceAction action) {
        Log.v(TAG, "onExternalInterfaceAction " + action);

        runOnUIThread(new SafeRunnable() {
            @Override
            public void safeRun() {
                // A consumed action only feeds its consumer and never reaches the wheel or the
                // experience mode.
                switch (getExternalInterfaceActionStatus(action)) {
                    case ExternalInterfaceActionHandler.CONSUMED_BY_SMART_SCREEN:
                        updateSmartScreenTimer(SmartScreenUtil.INTERACTION_PRIORITY_MEDIUM);
                        return;
                    case ExternalInterfaceActionHandler.CONSUMED_BY_TRAFFIC_WARNING:
                        trafficWarningViewModel.acknowledgeByUserInteraction();
                        return;
                    case ExternalInterfaceActionHandler.CONSUMED_BY_NOTIFICATION:
                        containerDashboardNotification.acknowledgeTopMostNotification();
                        return;
                }
                // An unconsumed action always counts as a medium interaction before it is applied.
                updateSmartScreenTimer(SmartScreenUtil.INTERACTION_PRIORITY_MEDIUM);
                switch (action) {
                    case SELECT:
                        if (isOverlayFragmentActive()) {
                            refreshOverlayTimer();
                            return;
                        }
                        if (isExperienceModeActive()) {
                            // handled by experience mode fragment
                            break;
                        }
                        // SELECT enters experience mode when the thumb controller has enough
                        // buttons; otherwise it moves the wheel on.
                        if (shouldEnterOnSelect()) {
                            toggleExperienceMode();
                        } else {
                            modulesWheelView.flingUp();
                        }
                        break;
                    case ENTER_BACK:
                        if (isOverlayFragmentActive()) {
                            removeOverlayFragment();
                            return;
                        }
                        toggleExperienceMode();
                        break;
                    case RIGHT:
                    case UP:
                        if (isOverlayFragmentActive()) {
                            refreshOverlayTimer();
                            return;
                        }
                        if (isExperienceModeActive()) {
                            // handled by experience mode fragment
                            break;
                        }
                        modulesWheelView.flingUp();
                        break;
                    // DOWN_POPOVER closes a visible overlay, or opens the music fragment as an
                    // overlay for 5 s.
                    case DOWN_POPOVER:
                        if (isOverlayFragmentActive()) {
                            removeOverlayFragment();
                            return;
                        }

                        // show overlay fragment
                        displayFragmentOverlay(MusicFullscreenFragment.newInstanceForExperienceMode());
                        break;
                    case DOWN:
                    case LEFT:
                        if (isOverlayFragmentActive()) {
                            refreshOverlayTimer();
                            return;
                        }
                        if (isExperienceModeActive()) {
                            // handled by experience mode fragment
                            break;
                        }
                        modulesWheelView.flingDown();
                        break;
                    case HOME:
                        // back to the dashboard
                        setExperienceModeFragment(null, null);
                        break;
                }
            }
        });
    }

    /**
     * Turns vertical drags of the menu button into menuButtonDragProgress and decides at release
     * between a click, a bounce and a snap; min and max track the range the finger covered during
     * one gesture.
     */
    public View.OnTouchListener getMenuButtonTouchListener() {
        return new View.OnTouchListener() {
            // min and max start at the progress of ACTION_DOWN and widen with every move.
            private float min;
            private float max;
            private float dy;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean eventHandled = false;
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        // dy is the touch offset inside the button, so the drag does not jump by
                        // where the finger landed.
                        dy = event.getY();
                        menuButtonDemo = false;
                        max = menuButtonDragProgress;
                        min = menuButtonDragProgress;

                        // A running snap or summary animation is stopped so it does not fight the
                        // finger.
                        menuButtonDragProgressAnimator.cancel();
                        menuButton.setPressed(true);
                        toggleModuleToolbar();
                        // Touches are only consumed while the button is almost fully shown;
                        // otherwise they pass on.
                        eventHandled = menuButtonVisibilityProgress > 0.99f;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // While riding, dragging is not allowed: a pressed button is released and
                        // the summary closed, and the event is consumed.
                        if (isRiding()) {
                            if (menuButton.isPressed()) {
                                Log.v(TAG, "onTouch > force-releasing menu button as we are riding");
                                animateRideSummary(false);
                                menuButton.setPressed(false);
                            }
                            return true;
                        }
                        float totalDistance = getMinimumMenuButtonTranslation();

                        // Progress is clamped to 0 to 1; the divisor is negative for a button in
                        // the lower part, so an upward drag gives positive values. With top 800,
                        // dy 50 and a divisor of -700, rawY 500 gives (500 - 800 - 50) / -700 =
                        // 0.5.
                        menuButtonDragProgress = Math.min(1.0f, Math.max(0.0f, (event.getRawY() - menuButton.getTop() - dy) / totalDistance));
                        updateAnimation();

                        max = Math.max(max, menuButtonDragProgress);
                        min = Math.min(min, menuButtonDragProgress);
                        eventHandled = menuButtonVisibilityProgress > 0.99f;
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        menuButton.setPressed(false);
                        // if menu button is clickable and we only managed to pull for like 10%, or 90% assume that there was a click
                        if (menuButtonClickable && (max < 0.1f || min > 0.9f)) {
                            animateToggleRideSummary();
                        } else if (max < 0.1f) {
                            animateUnclickableMenuButton();
                        } else {
                            // Every other release snaps to the nearer end, see
                            // animateDraggedMenuButton.
                            animateDraggedMenuButton();
                        }

                        eventHandled = menuButtonVisibilityProgress > 0.99f;
                        break;
                    default:
                        eventHandled = menuButtonVisibilityProgress > 0.99f;
                        break;
                }
                return eventHandled;
            }
        };
    }

    /**
     * Forwards the selection to the module view model, speaks the module's TTS name when enabled
     * and not the first selection, and logs analytics for the module only if no other selection
     * follows within 2 s.
     */
    @Override
    public void onWheelItemSelected(final int index) {
        moduleViewModel.onWheelModuleSelected(index);

        // Speaking the wheel change is on by default (preference KEY_SHOULD_SPEAK_WHEEL_CHANGE,
        // true).
        if (preferencesService.getBooleanPreference("KEY_SHOULD_SPEAK_WHEEL_CHANGE", true) && !firstWheelModule) {
            ttsPlugin.speak(moduleViewModel.getModuleAtIndex(index).getTtsName());
        }
        firstWheelModule = false;

        // Cancelling the last pending task debounces analytics: flicking through three modules
        // within 2 s logs only the one the wheel stops at.
        if (wheelAnalyticsSafeRunnable != null) {
            cancelUIThreadTask(wheelAnalyticsSafeRunnable);
        }

        wheelAnalyticsSafeRunnable = new SafeRunnable() {
            @Override
            public void safeRun() {
                List<Module> wheelModules = moduleViewModel.getWheelModules().getValue();
                // The module list may have shrunk during the 2 s delay, so the index is checked
                // again.
                if (wheelModules.size() > index) {
                    Module moduleAtIndex = wheelModules.get(index);

                    if (moduleAtIndex.getClass() == NavigationModule.class) {
                        analyticsService.logEvent("module_wheel_nav");
                    } else if (moduleAtIndex.getClass() == MusicModule.class) {
                        analyticsService.logEvent("module_wheel_music");
                    } else if (moduleAtIndex.getClass() == ContactsModule.class) {
                        analyticsService.logEvent("module_wheel_social");
                    } else if (moduleAtIndex.getClass() == FitnessModule.class) {
                        analyticsService.logEvent("module_wheel_fitness");
                    }
                }
            }
        };
        runOnUIThread(wheelAnalyticsSafeRunnable, WHEEL_ANALYTICS_DELAY);
    }

    /**
     * Whether SELECT may enter experience mode depends on the thumb controller interface
     * configured for the connected hub.
     */
    private boolean shouldEnterOnSelect() {
        IPeripheral hub = peripheralBookmarkingService.getConnectedCOBIHub();
        return ThumbControllerInterfaceIdExtensionsKt.hasEnoughButtons(hubSettingsService.getThumbControllerInterfaceId(hub.getPeripheralIdentifier()));
    }

    /**
     * Snaps the drag to the nearer end; while riding, it closes the summary instead.
     */
    private void animateDraggedMenuButton() {
        if (isRiding()) {
            animateRideSummary(false);
            return;
        }

        animateModuleToolbarIfExists(!isRidingSummaryShown());

        // Rounding picks the end: 0.6 goes to 1 in |1 - 0.6| * 500 = 200 ms, 0.3 goes to 0 in 150
        // ms.
        menuButtonDragProgressAnimator.setFloatValues(Math.round(menuButtonDragProgress));
        menuButtonDragProgressAnimator.setInterpolator(new DecelerateInterpolator());
        menuButtonDragProgressAnimator.setDuration((long) (Math.abs(Math.round(menuButtonDragProgress) - menuButtonDragProgress) * WHEEL_ANIMATION_LENGTH)).start();
    }

    /**
     * Plays a bounce from the current progress through 0.1 and 0.05 to 0 over 500 ms; demo mode
     * keeps the wheels still meanwhile.
     */
    private void animateUnclickableMenuButton() {
        menuButtonDemo = true;
        menuButtonDragProgressAnimator.setFloatValues(menuButtonDragProgress, 0.1f, 0.05f, 0.0f);
        menuButtonDragProgressAnimator.setInterpolator(new BounceInterpolator());
        menuButtonDragProgressAnimator.setDuration(WHEEL_ANIMATION_LENGTH).start();
    }

    /**
     * Opens the summary only when it is closed and the user is not riding; in every other case it
     * closes it.
     */
    private void animateToggleRideSummary() {
        animateRideSummary(!(isRidingSummaryShown() || isRiding()));
    }

    /**
     * Animates the drag progress to 1 (show) or 0 (hide) over 600 ms and ends demo mode, so the
     * wheels follow the progress.
     */
    private void animateRideSummary(boolean show) {
        animateModuleToolbarIfExists(!show);
        menuButtonDemo = false;
        menuButtonDragProgressAnimator.setFloatValues(!show ? 0 : 1);
        menuButtonDragProgressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        menuButtonDragProgressAnimator.setDuration(RIDE_SUMMARY_ANIMATION_LENGTH).start();
    }

    /**
     * @param animateIn - true when animating in, false when animating out
     */
    private void animateModuleToolbarIfExists(boolean animateIn) {
        // Opening the summary removes the toolbar listener and logs the ride break menu; closing
        // it adds the listener back.
        if (animateIn) {
            menuButtonDragProgressAnimator.addListener(menuButtonListener);
        } else {
            menuButtonDragProgressAnimator.removeListener(menuButtonListener);
            analyticsService.logEvent("ride_break_menu_entered");
        }
    }

    /**
     * Displays the {@link ModuleFragment#animateComponents(boolean)}} when module is in experience mode,
     * conversely, hides the toolbar if it was shown.
     */
    private void toggleModuleToolbar() {
        // Shows the experience module's components only while the menu button is not pressed and
        // the user is not riding; it does nothing without an experience fragment.
        ModuleFragment moduleFragment = currentExperienceFragment;
        if (moduleFragment == null) {
            return;
        }

        boolean shouldShow = !menuButton.isPressed() && !isRiding();

        if (isExperienceModeActive()) {
            moduleFragment.animateComponents(shouldShow);
        }
    }

    /**
     * Getter used by wheelWidthAnimator through reflection to read the start value.
     */
    @Keep
    public float getWheelWidth() {
        return wheelWidth;
    }

    /**
     * Shakes the right wheel sideways by 40 px in 50 ms when no module can be entered.
     */
    private void animateNoEntry() {
        AnimationUtil.horizontalReboundAnimation(modulesWheelView, UNAVAILABLE_MODULE_REBOUND_DURATION, UNAVAILABLE_MODULE_REBOUND_ENDX);
    }

    /**
     * Animates the wheels back in and leaves experience mode.
     */
    public void animateIn() {
        setExperienceModeFragment(null, null);
    }

    /**
     * Animates the wheels back in and leaves experience mode.
     *
     * @param afterAnimationCompleted run once the wheels are in.
     */
    public void animateIn(final Runnable afterAnimationCompleted) {
        setExperienceModeFragment(null, null, afterAnimationCompleted);
    }

    /**
     * Animates the wheels out.
     *
     * @param afterAnimationCompleted run once the wheels are out.
     */
    public void animateOut(final Runnable afterAnimationCompleted) {
        isDashboardActive = false;
        animateWheels(1f, afterAnimationCompleted);
    }

    /**
     * Moves wheelWidth to newWidth (0 in, 1 out); a given callback runs when the animation ends.
     */
    public void animateWheels(float newWidth, final Runnable afterAnimationCompleted) {
        wheelWidthAnimator.setFloatValues(newWidth);
        // Listeners of an earlier call are dropped first, so only the latest callback runs and a
        // superseded one is lost.
        wheelWidthAnimator.removeAllListeners();

        if (afterAnimationCompleted != null) {
            wheelWidthAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // intentionally blank
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    afterAnimationCompleted.run();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    // intentionally blank
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    // intentionally blank
                }
            });
        }

        wheelWidthAnimator.start();
    }

    /**
     * Toggles between dashboard and weather mode by adding/removing weathercard on top.
     */
    private void toggleWeatherCardFragment() {
        if (getActivity() == null) {
            return;
        }

        // The flag is flipped before the checks; if the fragment is already in the wanted state
        // the method returns with the flag matching the fragment manager.
        isWeatherCardAdded = !isWeatherCardAdded;
        FragmentManager fragmentManager = getChildFragmentManager();

        // True right after the flip means the card should be added; an existing card is only
        // logged.
        if (isWeatherCardAdded &&fragmentManager.findFragmentByTag(WEATHER_CARD_FRAGMENT) != null) {
            Log.e(TAG, "Weather card is already added!");
            return;
        }
        if (!isWeatherCardAdded && fragmentManager.findFragmentByTag(WEATHER_CARD_FRAGMENT) == null) {
            Log.e(TAG, "Weather card is already removed!");
            return;
        }

        Fragment fragmentWeather = new WeatherCardFragment();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (isWeatherCardAdded) {
            transaction.add(R.id.dashboard_weathercard_container, fragmentWeather, WEATHER_CARD_FRAGMENT);
        } else {
            Fragment fragmentWeatherCard = fragmentManager.findFragmentByTag(WEATHER_CARD_FRAGMENT);
            transaction.remove(fragmentWeatherCard);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Shows the given {@link ModuleFragment} in experience mode, or goes back to the dashboard if it is null.
     *
     * @param newModule the module to show.
     * @param fragment  its experience mode fragment.
     */
    private void setExperienceModeFragment(final Module newModule, @Nullable ModuleFragment fragment) {
        // Uses a wheel-enter callback that ends module mode, marks the dashboard active and
        // redraws, for calls that go back to the dashboard.
        setExperienceModeFragment(newModule, fragment, new Runnable() {
            @Override
            public void run() {
                // after wheel enters
                isModuleActive = false;
                isDashboardActive = true;

                updateFourthSideBarSlotVisibility();

                updateAnimation();
            }
        });
    }

    /**
     * Switches between dashboard and experience mode: a non-null fragment moves the wheels out and
     * runs afterWheelExit; null hides the fullscreen container, pops the last module's fragment,
     * re-adds the wheel fragments and moves the wheels in.
     */
    private void setExperienceModeFragment(final Module newModule, @Nullable ModuleFragment fragment, final Runnable afterWheelEnter, final Runnable afterWheelExit) {
        Log.d(TAG, "setExperienceModeFragment > fragment: " + fragment);
        if (getActivity() == null) {
            return;
        }

        // Asking again for the fragment already shown changes nothing; a null request always goes
        // through.
        if (currentExperienceFragment != null && currentExperienceFragment == fragment) {
            return;
        }
        currentExperienceFragment = fragment;

        // The previous module is needed below to find the back stack tag of its fullscreen
        // fragment.
        Module previousActiveModule = appStateStore.getState().getCurrentExperienceModule().toNullable();
        AppStateStoreExtensionsKt.setCurrentExperienceModule(appStateStore, OptionalKt.toOptional(newModule));

        if (currentExperienceFragment != null) {
            // go to experience mode

            // cancel handlers that were prepared for moving back to the dashboard
            if (this.afterWheelEnter != null) {
                // Also the outgoing animateWheels call replaces the animator's listeners, so a
                // pending return to the dashboard cannot run after this point.
                rootView.removeCallbacks(this.afterWheelEnter);
                this.afterWheelEnter = null;
            }
            isDashboardActive = false;
            isModuleActive = true;

            animateRideDataLabelsHeight(true);
            animateWheels(1, afterWheelExit);

        } else {
            // back to dashboard

            // hide all fullscreen stuffs
            toggleFullscreenContainerVisibility(false);

            FragmentManager fragmentManager = getChildFragmentManager();
            // Popping happens only while a fullscreen fragment is attached; the pop is done
            // inclusive of the previous module's tag.
            Fragment moduleFragment = fragmentManager.findFragmentByTag(MODULE_FULLSCREEN_FRAGMENT);
            if (moduleFragment != null) {
                String fragmentTag = moduleFragmentCreator.getFragmentTag(previousActiveModule, ModuleDisplayMode.EXPERIENCE);
                try {
                    // remove the previous fullscreen fragment
                    fragmentManager.popBackStack(fragmentTag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                } catch (IllegalStateException e) {
                    Log.e(TAG, String.format("Couldn't pop fragment: " + fragmentTag, e));
                }
            }

            // Wheel fragments were removed when entering, so they are added back before the wheels
            // move in.
            addWheelFragments(moduleViewModel.getWheelModules().getValue());

            animateRideDataLabelsHeight(false);

            // Stored so a new entry into experience mode can discard it.
            this.afterWheelEnter = afterWheelEnter;

            animateWheels(0, afterWheelEnter);
        }
    }

    /**
     * Moves the left menu to its base offset and shrinks or expands the labels of all four trip
     * data fields.
     */
    private void animateRideDataLabelsHeight(final boolean shrinkLabel) {
        menuLeft.animate().translationY(getMenuLeftBaseTranslationY(shrinkLabel)).start();
        for (LabeledDataView dataView : tripDataFields) {
            dataView.shrinkLabel(shrinkLabel);
        }
    }

    /**
     * Supplies the wheel-exit callback: once the wheels are out, the wheel fragments are removed
     * and the module fragment is put in the fullscreen container.
     */
    private void setExperienceModeFragment(final Module module, @Nullable final ModuleFragment fragment,
                                           final Runnable afterWheelEnter) {
        setExperienceModeFragment(module, fragment, afterWheelEnter, new Runnable() {
            @Override
            public void run() {
                // after wheel exits

                if (fragment == null) {
                    return;
                }

                removeWheelFragments(moduleViewModel.getWheelModules().getValue());

                toggleFullscreenContainerVisibility(true);

                FragmentManager fragmentManager = getChildFragmentManager();
                String fragmentTag = moduleFragmentCreator.getFragmentTag(module, ModuleDisplayMode.EXPERIENCE);
                // If the module's tag is already on the back stack, popping to it (not inclusive)
                // shows it again; only otherwise is the fragment replaced in and put on the back
                // stack under its tag.
                if (!fragmentManager.popBackStackImmediate(fragmentTag, 0)) {
                    fragmentManager.beginTransaction()
                            .replace(R.id.dashboard_fullscreen_fragment, fragment, MODULE_FULLSCREEN_FRAGMENT)
                            .addToBackStack(fragmentTag).commitAllowingStateLoss();
                }
            }
        });
    }

    /**
     * Removes the wheel fragments of the given modules.
     */
    private void removeWheelFragments(List<Module> modules) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        Fragment moduleWheelFragment;
        for (Module module : modules) {
            if (module instanceof DevKitModule || module instanceof ContactsModule) {
                // the DevKitModule is not represented by a module fragment, instead it has a static layout,
                // same for ContactsModule
                continue;
            }

            // Looks the wheel fragments up through the creator; devkit and contacts modules were
            // skipped above.
            moduleWheelFragment = moduleFragmentCreator.getOrCreateFragment(fragmentManager, module, ModuleDisplayMode.WHEEL);
            transaction.remove(moduleWheelFragment);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Null while detached, since the child fragment manager must not be used then.
     */
    private ModuleFragment getModuleFullscreenFragment() {
        if (!isAdded()) {
            return null;
        }

        return (ModuleFragment) getChildFragmentManager().findFragmentByTag(MODULE_FULLSCREEN_FRAGMENT);
    }

    private BaseFragment getOverlayFragment() {
        if (!isAdded()) {
            return null;
        }
        return (BaseFragment) getChildFragmentManager().findFragmentByTag(OVERLAY_FRAGMENT);
    }

    /**
     * @return the overlay fragment as {@link OverlayUpdateListener}, or null when it doesn't
     * implement it.
     */
    private OverlayUpdateListener getOverlayUpdateListener() {
        // Null also when no overlay is shown.
        if (!(getOverlayFragment() instanceof OverlayUpdateListener)) {
            return null;
        }
        return (OverlayUpdateListener) getOverlayFragment();
    }

    /**
     * The fullscreen container and the right wheel swap visibility; the left wheel content and
     * background hide while fullscreen content is shown.
     */
    private void toggleFullscreenContainerVisibility(boolean show) {
        fullscreenFragmentContainer.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        if (show) {
            AnimationUtil.fadeOut(modulesWheelView);
        } else {
            AnimationUtil.fadeIn(modulesWheelView);
        }
        leftWheelContent.setVisibility(!show ? View.VISIBLE : View.INVISIBLE);
        leftWheelBg.setVisibility(!show ? View.VISIBLE : View.INVISIBLE);
    }

    private void updateFourthSideBarSlotVisibility() {
        updateFourthSideBarSlotVisibility(isModuleActive, isRiding());
    }

    private void updateFourthSideBarSlotVisibility(boolean isModuleActive, boolean isRiding) {
        Log.v(TAG, "updateFourthSideBarSlotVisibility > isInExperienceMode: " + isModuleActive + ", isRiding: " + isRiding);

        // The speed field is shown only when a module is active and the user is riding; each other
        // combination hides it.
        containerSpeedTripData.setVisibility((isModuleActive && isRiding) ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Updates the smartscreen automatic turn on/off to individual situations.
     *
     * @param scenario the smart screen timer scenario.
     */
    private void updateSmartScreenTimer(@IntRange(from = 1, to = 3) int scenario) {
        // Does nothing while detached or when the smart screen is off.
        if (!isAdded() || !isSmartScreenEnabled()) {
            return;
        }

        SmartScreenUtil.updateSmartScreenTimer(getActivity(), scenario);
    }

    /**
     * Set the state of the GPS.
     *
     * @param enabled whether the state is enabled.
     */
    private void toggleGpsStatus(boolean enabled) {
        // Repeated reports of the same state are dropped, so listeners only hear real changes.
        if (gpsEnabled == enabled) {
            return;
        }
        gpsEnabled = enabled;
        if (!enabled) {
            showFullscreenNotification(NOTIFICATION_GPS_LOST);
        }
        rideSettingsListeners.callAll(listener -> listener.onGpsStatusChange(enabled));
    }

    @Override
    public void addRideSettingsListener(RideSettingsListener rideSettingsListener) {
        rideSettingsListeners.add(rideSettingsListener);
    }

    @Override
    public void removeRideSettingsListener(RideSettingsListener rideSettingsListener) {
        rideSettingsListeners.remove(rideSettingsListener);
    }

    @Override
    public boolean isGpsEnabled() {
        return gpsEnabled;
    }

    /**
     * Setter called by wheelWidthAnimator on each frame; every value is drawn at once by
     * updateAnimation.
     */
    @Keep
    public void setWheelWidth(float wheelWidth) {
        this.wheelWidth = wheelWidth;
        updateAnimation();
    }

    /**
     * Removes both the wheel fragments and their container views; handleWheelModulesChange then
     * rebuilds them.
     */
    void removeWheelContent() {
        if (!isAdded()) {
            return;
        }
        removeWheelFragments(moduleViewModel.getWheelModules().getValue());

        modulesWheelView.removeAllViews();
    }

    /**
     * Restarts the 2 s auto-hide, so each interaction with the control keeps it open 2 s longer.
     */
    public void resetTransmissionControlTimeout() {
        UiThreadUtil.cancelCallback(hideTransmissionControlRunnable);
        UiThreadUtil.runDelayed(hideTransmissionControlRunnable, TRANSMISSION_CONTROL_TIMEOUT);
    }

    /**
     * Adds a wheel child view per module: inflated layouts for devkit and contacts modules,
     * an empty container for all others.
     */
    private void addWheelContainers(List<Module> modules) {
        for (int index = 0; index < modules.size(); index++) {
            Module module = modules.get(index);

            if (module instanceof DevKitModule) {
                View moduleView = getDevKitModuleView(module);
                modulesWheelView.addView(moduleView);
                moduleView.invalidate();
            } else if (module instanceof ContactsModule) {
                View moduleView = getContactsModuleView();
                modulesWheelView.addView(moduleView);
                moduleView.invalidate();
            } else {
                // Other modules get an empty container; addWheelFragments later puts their
                // fragment into it by its generated id.
                ViewGroup viewGroup = new PercentRelativeLayout(getActivity());
                viewGroup.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                viewGroup.setLayoutParams(layoutParams);
                viewGroup.setClipChildren(false);
                viewGroup.setClipToPadding(false);
                // A unique id is needed because fragment transactions address their container by
                // id.
                viewGroup.setId(View.generateViewId());
                modulesWheelView.addView(viewGroup);
            }
        }
    }

    private void addWheelFragments(List<Module> modules) {
        FragmentManager fragmentManager = getChildFragmentManager();

        // add a fragment to the container of each module
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        for (int index = 0; index < modules.size(); ++index) {
            Module module = modules.get(index);

            if (module instanceof DevKitModule || module instanceof ContactsModule) {
                // the DevKitModule is not represented by a module fragment, instead it has a static layout,
                // same for ContactsModule
                continue;
            }

            Fragment moduleFragment = moduleFragmentCreator.getOrCreateFragment(fragmentManager, module, ModuleDisplayMode.WHEEL);

            // The child at index i must belong to module i, so addWheelContainers has to run
            // first; a fragment already placed in another container is only logged, not moved.
            if (moduleFragment.getId() != 0 && moduleFragment.getId() != modulesWheelView.getChildAt(index).getId()) {
                Log.e(TAG, "Fragment for" + module.getId() + " already added.");
            } else {
                transaction.replace(modulesWheelView.getChildAt(index).getId(), moduleFragment, moduleFragmentCreator.getFragmentTag(module,
                        ModuleDisplayMode.WHEEL));
                Log.v(TAG, module.getId() + " is added.");
            }
        }

        transaction.commitAllowingStateLoss();
    }

    /**
     * The contacts wheel is a plain layout bound to a ContactsWheelViewModel from the factory,
     * with the view's lifecycle as owner.
     */
    private View getContactsModuleView() {
        LayoutInflater layoutInflater = LayoutInflater.from(requireContext());
        View layoutView = layoutInflater.inflate(R.layout.fragment_contacts_wheel, null);

        FragmentContactsWheelBinding binding = FragmentContactsWheelBinding.bind(layoutView);

        ContactsWheelViewModel viewModel = ViewModelProviders.of(this, viewModelFactory).get(ContactsWheelViewModel.class);

        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setViewModel(viewModel);

        return layoutView;
    }

    /**
     * Inflates the wheel view of a devkit module.
     *
     * @param module the {@link DevKitModule} to bind to the view.
     * @return the inflated view.
     */
    private View getDevKitModuleView(Module module) {
        LayoutInflater layoutInflater = LayoutInflater.from(requireContext());
        View layoutView = layoutInflater.inflate(R.layout.wheel_devkit, null);

        WheelDevkitBinding binding = WheelDevkitBinding.bind(layoutView);

        binding.setDevkitModule((DevKitModule) module);

        return layoutView;
    }

    /**
     * Moves the view to the left by the given fraction of its width.
     *
     * @param view     the view to move
     * @param fraction between 0 and 1
     */
    private void updateAnimation(View view, float fraction) {
        // Fraction 1 slides the view left by its full width; 0 puts it back.
        view.setTranslationX(-view.getWidth() * fraction);
    }

    /**
     * Rotates, moves and scales a wheel view out of the screen.
     *
     * @param view      the wheel view.
     * @param fraction  between 0 and 1, 1 being fully out.
     * @param toTheLeft true if the view moves out to the left.
     */
    private void updateAnimationWheel(View view, float fraction, boolean toTheLeft) {
        // The left wheel turns around its right edge; the right wheel turns around its top right
        // in module mode, otherwise around its bottom centre.
        if (toTheLeft) {
            view.setPivotX(view.getWidth());
        } else {
            view.setPivotY(isModuleActive ? 0 : view.getHeight());
            view.setPivotX(isModuleActive ? view.getWidth() : view.getWidth() / 2);
        }

        // Fraction 1 gives 30 degrees and a shift of one width; the scale grows to 2, or to 4 for
        // the right wheel in module mode.
        view.setRotation(30f * fraction);
        view.setTranslationX(view.getWidth() * fraction * (toTheLeft ? -1 : 1));
        if (isModuleActive && !toTheLeft) {
            view.setScaleX(1 + fraction * 3f);
            view.setScaleY(1 + fraction * 3f);
        } else {
            view.setScaleX(1 + fraction);
            view.setScaleY(1 + fraction);
        }
        // Visibility is only managed on the active dashboard: above 0.99 the wheel is hidden,
        // below it is shown.
        if (isDashboardActive) {
            if (fraction > .99f) {
                view.setVisibility(View.INVISIBLE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The logo fades in only outside experience mode, while riding and when a logo image is set.
     */
    final void updateLogoVisibility(boolean inExperienceMode) {
        boolean logoVisible = !inExperienceMode && isRiding() && imageViewLogo.getDrawable() != null;
        if (logoVisible) {
            AnimationUtil.fadeIn(imageViewLogo);
        } else {
            AnimationUtil.fadeOut(imageViewLogo);
        }
    }

    /**
     * Redraws every animated view from wheelWidth, menuButtonDragProgress,
     * menuButtonVisibilityProgress and the mode flags; all property setters call it, so it must
     * not change these fields itself.
     */
    public void updateAnimation() {
        if (getActivity() == null) {
            return;
        }

        // Dragging the menu also pushes the wheels out: wheelWidth 0 with drag 0.6 gives width
        // 0.6.
        float width = menuButtonDemo ? wheelWidth : Math.max(wheelWidth, menuButtonDragProgress);

        // Both fractions start from the 0.3 mark, so the first 30% of width or drag only fades the
        // status items.
        float showWheelContent = MathUtil.getFractionValueForInterval(width, START_RATIO_OF_WHEEL_ROTATION, 1.0f);
        float mtdp = MathUtil.getFractionValueForInterval(menuButtonDragProgress, START_RATIO_OF_WHEEL_ROTATION, 1.0f);

        // Status alpha falls from 1 to 0 over the first 30%: width 0 gives 1, 0.15 gives 0.5, 0.3
        // and above give 0.
        float alpha = Math.max(0, Math.min(1, (1 - width / START_RATIO_OF_WHEEL_ROTATION)));
        time.setAlpha(alpha);
        phoneBattery.setAlpha(alpha);
        phoneCharging.setAlpha(alpha);

        // On the active dashboard or in module mode the left content rotates out; otherwise the
        // menu button and left wheel just slide left.
        if (isDashboardActive || isModuleActive) {
            updateAnimationWheel(leftWheelContent, showWheelContent, true);
        } else {
            updateAnimation(menuButton, showWheelContent);
            updateAnimation(leftWheel, showWheelContent);
        }
        updateAnimationWheel(leftWheelBg, showWheelContent, true);
        updateAnimationWheel(modulesWheelView, showWheelContent, false);

        // The cover over the fullscreen fragment appears only while dragging and is faded over the
        // drag range from 0 to 0.7.
        if (fullscreenFragmentContainer.getVisibility() == View.VISIBLE) {
            fullscreenOverlay.setVisibility(menuButtonDragProgress > 0 ? View.VISIBLE : View.GONE);
            fullscreenOverlay.setAlpha(MathUtil.getFractionValueForInterval(menuButtonDragProgress, 0f, END_RATIO_OF_WHEEL_ROTATION));
        }

        leftWheelContent.setAlpha(alpha);
        modulesWheelView.setAlpha(alpha);
        // The summary sits two screen heights down at mtdp 0 and reaches 0 at mtdp 1; with a 1000
        // px screen, mtdp 0.5 gives 1000.
        rideSummary.setTranslationY(screenHeight * 2 * (1 - mtdp));
        rideSummary.setAlpha(showWheelContent);

        // The gradient travels one screen height above the summary background.
        float gradientTranslationY = screenHeight * 2 * (1 - mtdp);
        summaryBg.setTranslationY(gradientTranslationY);
        gradientBg.setTranslationY(gradientTranslationY - screenHeight);

        if (wheelWidth > 0.001f) {
            // menu "left"s graphics are only moved along when animating the wheels
            if (!isDashboardActive && !isModuleActive) {
                menuLeftBg.setTranslationX(-showWheelContent * leftWheel.getWidth());
            }
        } else {
            // With the wheels in, the left menu background is reset to its base position.
            menuLeftBg.setTranslationX(0);
        }

        // Once the wheel content is almost in, the summary views are made visible for the next
        // drag.
        if (showWheelContent < 0.01f) {
            rideSummary.setVisibility(View.VISIBLE);
            gradientBg.setVisibility(View.VISIBLE);
            summaryBg.setVisibility(View.VISIBLE);
        }

        // Keeps the weather card in step with the summary: shown summary means an added card,
        // hidden summary means a removed one.
        if ((isRidingSummaryShown() && !isWeatherCardAdded) || (!isRidingSummaryShown() && isWeatherCardAdded)) {
            toggleWeatherCardFragment();
        }

        int halfHeight = rootView.getHeight() / 2;
        float widthLeftWheel = leftWheel.getWidth();
        float widthRightWheel = modulesWheelView.getWidth();
        // The background clip follows the wheels: a 400 px wheel, fraction 0 and half height 500
        // give -100; fraction 1 gives -500.
        int leftPadding = (int) (widthLeftWheel * (1 - showWheelContent) - halfHeight);
        int rightPadding = (int) (widthRightWheel * (1 - showWheelContent) - halfHeight);
        background.setClipPadding(leftPadding, 0, rightPadding, 0);
        // Background alpha falls with the wheel fraction: 0 gives 255, 0.5 gives round(127.5) =
        // 128, 1 gives 0.
        background.setAlpha(Math.round(ALPHA_OPAQUE - ALPHA_OPAQUE * showWheelContent));

        // The menu button sums its hide offset and its drag offset.
        menuButton.setTranslationY(getMenuButtonVisibilityTranslation() + getMenuButtonDragTranslation());

        // While experience mode is starting, animateRideDataLabelsHeight owns the left menu's
        // position, so it is not overwritten here.
        if (!isExperienceModeStarting()) {
            menuLeft.setTranslationY(getMenuButtonDragTranslation() + getMenuLeftBaseTranslationY(isModuleActive));
            menuLeft.setAlpha(1 - (menuButtonDragProgress * 2));
        }

        menuButton.setSelected(isRidingSummaryShown());
    }

    /**
     * With a minimum translation of -700 px, drag 0.5 moves the button by -350 px, that is
     * upwards.
     */
    private float getMenuButtonDragTranslation() {
        // we drag a control that is @ (rootView.getHeight() - menuButton.getTop()) from bottom to top,
        // so it makes sense for dragging to translate by no more than (rootView.getHeight() - menuButton.getTop()) - menuButton.getHeight()
        return getMinimumMenuButtonTranslation() * menuButtonDragProgress;
    }

    private float getMenuButtonVisibilityTranslation() {
        // With root 1000 and top 800, progress 0 pushes the button 200 px down, to the bottom
        // edge, and progress 1 leaves it in place.
        return (rootView.getHeight() - menuButton.getTop()) * (1f - menuButtonVisibilityProgress);
    }

    /**
     * Shrunk labels keep the left menu at 0; otherwise it follows half of the menu button's hide
     * offset.
     */
    private float getMenuLeftBaseTranslationY(boolean shrinkLabel) {
        return (shrinkLabel) ? 0 : getMenuButtonVisibilityTranslation() / 2;
    }

    /**
     * With root 1000, top 800 and height 100: 1000 - 1600 - 100 = -700, a negative range that
     * makes upward drags positive in the touch listener.
     */
    private float getMinimumMenuButtonTranslation() {
        return rootView.getHeight() - menuButton.getTop() * 2 - menuButton.getHeight();
    }

    /**
     * Shows or hides the route icon of the first trip data fields.
     */
    private void toggleTripDataIcon(final boolean navigating) {
        runOnUIThread(new SafeRunnable() {
            @Override
            public void safeRun() {
                // Capped by both the field count and NUMBER_OF_DATA_FIELDS_WITH_ROUTE_ICON, so at
                // most two fields change.
                for (int i = 0; i < Math.min(tripDataFields.length, NUMBER_OF_DATA_FIELDS_WITH_ROUTE_ICON); ++i) {
                    tripDataFields[i].toggleLabelIcon(navigating);
                }
            }
        });
    }

    /**
     * @param isShowing whether the trip data fields show their units.
     */
    private void toggleTripDataUnit(boolean isShowing) {
        runOnUIThread(new SafeRunnable() {
            @Override
            public void safeRun() {
                for (LabeledDataView dataView: tripDataFields) {
                    dataView.toggleUnit(isShowing);
                }
            }
        });
    }

    /**
     * The warning layout is chosen when the stub inflates, from the legal warning type at that
     * moment.
     */
    private void setupLegalDisclaimer(@Nullable ViewStub stub) {
        if (stub == null) {
            return;
        }
        stub.setOnInflateListener((inflatedStub, inflatedView) -> {
            // The US warning also shows an error dialog each time acknowledgement fails; the other
            // warning only binds the view model.
            if (trafficWarningViewModel.getLegalWarningType().getValue() == USLegalWarning.INSTANCE) {
                LayoutLegalWarningUsBinding binding = LayoutLegalWarningUsBinding.bind(inflatedView);
                binding.setLifecycleOwner(getViewLifecycleOwner());
                binding.setViewModel(trafficWarningViewModel);

                trafficWarningViewModel.getAcknowledgementFailed().observe(getViewLifecycleOwner(), unit -> {
                    new AlertDialog.Builder(requireContext())
                            .setTitle(R.string.dashboard_us_traffic_warning_error_dialog_title)
                            .setMessage(R.string.dashboard_us_traffic_warning_error_dialog_message)
                            .setNeutralButton(android.R.string.ok, ((dialog, which) -> dialog.dismiss()))
                            .show();
                });
            } else {
                LayoutLegalWarningBinding binding = LayoutLegalWarningBinding.bind(inflatedView);
                binding.setLifecycleOwner(getViewLifecycleOwner());
                binding.setViewModel(trafficWarningViewModel);
            }
        });
    }

    /**
     * Inflates and adds a new {@link BaseFragment} overlapping the dashboard.
     * If it's already active it just refreshes its toggle.
     *
     * @param newFragment Dashboard overlapping {@link Fragment}.
     */
    private void displayFragmentOverlay(BaseFragment newFragment) {

        // Nothing is started when the fragment was not added, including the case where the same
        // overlay was only refreshed.
        if (!addOverlayFragment(newFragment)) {
            return;
        }

        // clearing up for changed update listeners
        overlayFragmentTimer.removeAllUpdateListeners();
        // The timer is reused for every overlay, so listeners of an earlier overlay are removed
        // first.
        overlayFragmentTimer.removeAllListeners();

        // The timer runs 5000 ms; its end listener removes the overlay.
        overlayFragmentTimer.setDuration(OVERLAY_FRAGMENT_DURATION);
        overlayFragmentTimer.addListener(AnimationUtil.createAnimatorListener(overlayFragmentRemover));

        // Overlays implementing OverlayUpdateListener get each timer value with the total of 5
        // seconds, e.g. (2.5, 5) halfway.
        if (newFragment instanceof OverlayUpdateListener) {
            final OverlayUpdateListener overlayUpdateListener = (OverlayUpdateListener) newFragment;
            overlayFragmentTimer.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    overlayUpdateListener.onTimerUpdate((float) animation.getAnimatedValue(), OVERLAY_FRAGMENT_DURATION / 1000);
                }
            });
        }
        // start restarts the countdown from 5 even if a previous one was running.
        overlayFragmentTimer.start();
    }

    private boolean addOverlayFragment(BaseFragment newFragment) {
        return toggleOverlayFragment(newFragment, true);
    }

    /**
     * Adds or removes a {@link BaseFragment} in the overlay container on top of the dashboard.
     *
     * @param fragment the overlay fragment.
     * @param add      true to add it, false to remove it.
     * @return true if the fragment was added or removed.
     */
    private boolean toggleOverlayFragment(BaseFragment fragment, boolean add) {
        FragmentManager fragmentManager = getChildFragmentManager();

        Fragment moduleFragment = fragmentManager.findFragmentByTag(MODULE_FULLSCREEN_FRAGMENT);
        // Refused when detached, without a fragment, when adding a fragment of the shown
        // fullscreen module's class, or when removing without an active overlay.
        if (!isAdded()
                || fragment == null
                || (add && moduleFragment != null && moduleFragment.getClass().isInstance(fragment))
                || (!add && !isOverlayFragmentActive())) {
            return false;
        }

        // Adding while an overlay is shown never stacks a second one; an overlay of the same class
        // gets its timer restarted.
        if (isAdded() && add && isOverlayFragmentActive()) {
            Fragment overlayFragment = getOverlayFragment();
            if (fragment.getClass().isInstance(overlayFragment)) {
                refreshOverlayTimer();
            }
            return false;
        }

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.fade_in_scaling_up, R.anim.fade_out_scaling_up);

        if (add) {
            // While the overlay is up, the experience fragment stops receiving thumb controller
            // actions; removal gives them back.
            if (isExperienceModeActive()) {
                thumbController.removeVirtualThumbControllerListener(getModuleFullscreenFragment());
            }

            // Marks the fragment's arguments with OVERLAY_FRAGMENT = true, keeping any arguments
            // it already had.
            Bundle arguments = fragment.getArguments();
            if (arguments == null) {
                arguments = new Bundle();

            }
            arguments.putBoolean(OVERLAY_FRAGMENT, true);

            fragment.setArguments(arguments);

            fragmentTransaction.add(R.id.dashboard_overlay_container, fragment, OVERLAY_FRAGMENT);
        } else {
            if (isExperienceModeActive()) {
                thumbController.addVirtualThumbControllerListener(getModuleFullscreenFragment());
            }

            fragmentTransaction.remove(fragment);
        }

        fragmentTransaction.commitAllowingStateLoss();

        // Executed at once so isOverlayFragmentActive reflects the change right after this call.
        fragmentManager.executePendingTransactions();

        // Passes true to the activity while an overlay is added and false after removal.
        updateTouchable(add);

        return true;
    }

    private boolean removeOverlayFragment() {
        // The timer is stopped first so it does not remove the overlay a second time.
        overlayFragmentTimer.cancel();
        return toggleOverlayFragment(getOverlayFragment(), false);
    }

    /**
     * Restarts the 5 s countdown from the top; thumb controller actions call it to keep an overlay
     * open.
     */
    private void refreshOverlayTimer() {
        overlayFragmentTimer.start();
    }

    /**
     * Passes the touchable state on to the {@link DashboardActivity}.
     *
     * @param notTouchable true to make the window not touchable.
     */
    private void updateTouchable(boolean notTouchable) {
        ((DashboardActivity) getActivity()).updateTouchable(notTouchable);
    }

    /**
     * Ignored while the menu button is dragged; otherwise leaves experience mode or tries to enter
     * it with the module at the wheel's visible index.
     */
    public void toggleExperienceMode() {
        if (isMenuButtonDragged()) {
            return;
        }
        Log.v(TAG, "toggleExperienceMode > isExperienceModeActive: " + isExperienceModeActive());
        if (isExperienceModeActive()) {
            exitExperienceMode();
        } else {
            // An empty wheel has nothing to enter and plays the rebound shake.
            if (modulesWheelView.getChildCount() <= 0) {
                animateNoEntry();
            } else {
                Module wheelModule = moduleViewModel.getModuleAtIndex(modulesWheelView.getVisibleIndex());

                // && binds tighter than ||: a devkit module is entered directly, a contacts module
                // only when canModuleBeLaunched allows it; all others go through their wheel
                // fragment.
                if (wheelModule instanceof DevKitModule ||
                        wheelModule instanceof ContactsModule
                        && moduleFragmentCreator.canModuleBeLaunched(wheelModule, true)) {
                    // devkit & contacts module does not have a fragment to show, so just launch it
                    enterExperienceMode(wheelModule);
                } else {
                    // retrieve associated ModuleFragment, as this will be used in experience mode if it exists
                    ModuleFragment wheelFragment = moduleFragmentCreator.getOrCreateFragment(
                            getChildFragmentManager(), wheelModule, ModuleDisplayMode.WHEEL);

                    // A wheel fragment without a view is not ready yet, so entering is refused
                    // with the shake.
                    if (wheelFragment.getView() == null) {
                        Log.e(TAG, "Wheel fragment not yet initialized, cannot determine if experience view is available");
                        animateNoEntry();

                    } else if (moduleFragmentCreator.canModuleBeLaunched(wheelModule, true)) {
                        // we have a fragment to show module content
                        enterExperienceMode(wheelModule);
                    }
                }
            }
        }
    }

    /**
     * Writes the chosen light state to the hub as FrontLightConfig and logs it; the hub's answer
     * reaches frontLightConfigPropertyObserver.
     */
    public void setLightMode(LightState newState) {
        Log.i(TAG, "setFrontLightConfig > setting FrontLightConfig to: " + newState);
        switch (newState) {
            case AUTO:
                // AUTO is sent as automatic with mode OFF; all other states are manual with the
                // matching mode.
                AppGateway.write(FrontLight.lightConfig, new FrontLightConfig(true, FrontLightMode.OFF));
                break;
            case OFF:
                AppGateway.write(FrontLight.lightConfig, new FrontLightConfig(false, FrontLightMode.OFF));
                break;
            case DAYTIME:
                AppGateway.write(FrontLight.lightConfig, new FrontLightConfig(false, FrontLightMode.DAYTIME));
                break;
            case LOW_BEAM:
                AppGateway.write(FrontLight.lightConfig, new FrontLightConfig(false, FrontLightMode.LOW_BEAM));
                break;
            case HIGH_BEAM:
                AppGateway.write(FrontLight.lightConfig, new FrontLightConfig(false, FrontLightMode.HIGH_BEAM));
                break;
        }

        analyticsService.logEvent("frontlight_config_toggled", "config", newState.name());
    }

    /**
     * OFF writes eco mode OFF; every other state writes ON, both with the MOBILE_CHARGING feature
     * and non-automatic.
     */
    public void setEcoMode(EcoModeState state) {
        switch (state) {
            case OFF:
                AppGateway.write(Hub.ecoModeConfig, new EcoModeConfig(false, EcoMode.OFF, EnumSet.of(EcoModeFeatures.MOBILE_CHARGING)));
                break;
            default:
                AppGateway.write(Hub.ecoModeConfig, new EcoModeConfig(false, EcoMode.ON, EnumSet.of(EcoModeFeatures.MOBILE_CHARGING)));
                break;
        }

        // The logged value is "true" for OFF and "false" otherwise.
        analyticsService.logEvent("m_charging_toggled", "config", String.valueOf(state == EcoModeState.OFF));
    }

    /**
     * Inverts KEY_SHOULD_SPEAK (default true), tells the listeners the new value and logs it.
     */
    public void toggleVoiceMode() {
        final boolean currentVoiceMode = preferencesService.getBooleanPreference("KEY_SHOULD_SPEAK", true);
        preferencesService.setBooleanPreference("KEY_SHOULD_SPEAK", !currentVoiceMode);
        rideSettingsListeners.callAll(new WeakListenerSet.ListenerCaller<RideSettingsListener>() {
            @Override
            public void call(RideSettingsListener listener) {
                listener.onVoiceModeChange(!currentVoiceMode);
            }
        });

        analyticsService.logEvent("voice_feedback_toggled", "config", String.valueOf(!currentVoiceMode));
    }

    /**
     * The small threshold treats float leftovers near 0 from an animation as not dragged.
     */
    private boolean isMenuButtonDragged() {
        return menuButtonDragProgress > 0.0001f;
    }

    /**
     * Rounding makes the summary count as shown from 0.5 on: 0.49 gives false, 0.5 gives true.
     */
    private boolean isRidingSummaryShown() {
        return Math.round(menuButtonDragProgress) == 1;
    }

    /**
     * Setter called by menuButtonDragProgressAnimator on each frame; each value redraws all views
     * at once.
     */
    @Keep
    public void setMenuButtonDragProgress(float menuButtonDragProgress) {
        this.menuButtonDragProgress = menuButtonDragProgress;
        updateAnimation();
    }

    @Keep
    public void setMenuButtonVisibilityProgress(float menuButtonVisibilityProgress) {
        this.menuButtonVisibilityProgress = menuButtonVisibilityProgress;
        updateAnimation();
    }

    /**
     * Animated calls go through the 400 ms animator; non-animated calls set the progress at once
     * and redraw.
     */
    private void setMenuButtonVisibility(boolean visible, boolean animate) {
        // A repeated animated request is skipped so a running animation is not restarted;
        // non-animated requests always apply.
        if (menuButtonVisibility == visible && animate) {
            return;
        }

        menuButtonVisibility = visible;
        if (animate) {
            menuButtonVisibilityProgressAnimator.setFloatValues(!visible ? 0 : 1);
            menuButtonVisibilityProgressAnimator.start();
        } else {
            // The animator is cancelled so it does not overwrite the progress set right after.
            menuButtonVisibilityProgressAnimator.cancel();
            menuButtonVisibilityProgress = !visible ? 0 : 1;
            updateAnimation();
        }
    }
}
