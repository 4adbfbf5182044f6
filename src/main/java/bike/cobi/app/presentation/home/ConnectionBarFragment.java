/*
 * Status bar of the home screen: it shows the bike name, hub battery, theft-alarm lock and
 * Bluetooth or missing-hub layouts, and it starts a ride. Listeners for device orientation,
 * charging, error level, hub settings, hub health and the ride lifecycle and alarm properties are
 * added in onResume and removed in onPause. A ride is requested by tapping the bar, by the phone
 * being mounted for 750 ms or by charging, in each case through setStateToRiding, which writes
 * RIDING to the gateway. When the lifecycle observer later sees RIDING with a healthy hub, it
 * starts tour recording and opens DashboardActivity. The volatile fields are shared between
 * listener callbacks, a one-thread scheduler and the UI thread.
 */
package bike.cobi.app.presentation.home;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import bike.cobi.app.ContextExtensionsKt;
import bike.cobi.app.R;
import bike.cobi.app.broadcastreceiver.PowerConnectionListener;
import bike.cobi.app.broadcastreceiver.PowerConnectionReceiver;
import bike.cobi.app.databinding.FragmentConnectionBarBinding;
import bike.cobi.app.infrastructure.utils.EnumResUtil;
import bike.cobi.app.presentation.dashboard.DashboardActivity;
import bike.cobi.app.presentation.hub.HubHealthActivity;
import bike.cobi.app.presentation.setupguide.hub.ViewModelFactory;
import bike.cobi.app.presentation.utils.ActivityUtil;
import bike.cobi.app.presentation.utils.CustomTabsUtil;
import bike.cobi.app.presentation.utils.ViewUtil;
import bike.cobi.app.presentation.widgets.drawable.ThemedShapedDrawable;
import bike.cobi.app.presentation.widgets.fragment.HubListenerFragment;
import bike.cobi.app.presentation.widgets.view.BatteryViewHandler;
import bike.cobi.app.presentation.widgets.view.theme.ThemedCircledView;
import bike.cobi.domain.AppState;
import bike.cobi.domain.entities.connectivity.device.PeripheralType;
import bike.cobi.domain.entities.connectivity.device.hub.ICOBIHub;
import bike.cobi.domain.entities.hub.AlarmSensitivity;
import bike.cobi.domain.hubhealthcheck.HubHealthStatus;
import bike.cobi.domain.plugins.ITelephonePlugin;
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier;
import bike.cobi.domain.services.intelligence.IIntelligenceService;
import bike.cobi.domain.services.intelligence.listener.DeviceOrientation;
import bike.cobi.domain.services.intelligence.listener.DeviceOrientationKt;
import bike.cobi.domain.services.intelligence.listener.IActivityListener;
import bike.cobi.domain.services.peripherals.AbstractCOBIErrorCodesListener;
import bike.cobi.domain.services.peripherals.AbstractCOBIHubSettingsListener;
import bike.cobi.domain.services.peripherals.COBIHubSettingsService;
import bike.cobi.domain.services.peripherals.ErrorLevel;
import bike.cobi.domain.services.peripherals.HubHealthService;
import bike.cobi.domain.services.peripherals.ICOBIHubSettingsListener;
import bike.cobi.domain.services.peripherals.IErrorCodeService;
import bike.cobi.domain.services.peripherals.IHubHealthServiceListener;
import bike.cobi.domain.services.preferences.IPreferencesService;
import bike.cobi.domain.services.tourstats.ITourStatsRecorderService;
import bike.cobi.domain.spec.dataplatform.Broker;
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway;
import bike.cobi.domain.spec.dataplatform.definitions.PropertyObserver;
import bike.cobi.domain.spec.protocol.Hub;
import bike.cobi.domain.spec.protocol.types.bitfields.FeedbackConfigFlags;
import bike.cobi.domain.spec.protocol.types.enums.ActivityType;
import bike.cobi.domain.spec.protocol.types.enums.RideLifecycleState;
import bike.cobi.domain.spec.protocol.types.structs.FeedbackConfig;
import bike.cobi.lib.chromecustomtabs.CustomTabHandler;
import bike.cobi.lib.logger.Log;
import bike.cobi.plugin.connectivity.util.ConnectivityUtil;
import bike.cobi.rxstatestore.IStore;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import io.reactivex.disposables.CompositeDisposable;

import java.util.EnumSet;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class ConnectionBarFragment extends HubListenerFragment {

    /**
     * Scale passed with the error level when the error icon is drawn.
     */
    private static final float ERROR_ICON_SCALE_FACTOR = 0.76f;
    /**
     * Alpha of the lock container while the theft alarm is unavailable; full opacity otherwise.
     */
    private static final float THEFT_ALARM_NO_BATTERY_ALPHA = 0.2f;
    /**
     * The phone must stay in a mounted orientation this long before a ride starts; any orientation
     * change in between cancels the start.
     */
    private static final int MOUNT_DETECTION_DELAY_MS = 750;

    @BindView(R.id.connectionbar_no_hub_layout) View layoutNoHub;
    @BindView(R.id.connectionbar_layout_top) View layoutTop;
    @BindView(R.id.connectionbar_bikename) TextView textViewBikeName;
    @BindView(R.id.connectionbar_battery_text) TextView textViewBattery;
    @BindView(R.id.connectionbar_battery_icon) ImageView imageViewBattery;
    @BindView(R.id.connectionbar_bluetooth_warning) View layoutBluetoothWarning;

    @BindView(R.id.connectionbar_no_hub_battery_icon) ImageView imageViewNoHubBattery;
    @BindView(R.id.connectionbar_bike_name) TextView textViewNoHubBikeName;
    @BindView(R.id.connectionbar_hub_last_seen) TextView textViewNoHubLastSeen;

    @BindView(R.id.connectionbar_error) ImageView imageViewError;
    @BindView(R.id.connectionbar_lock_container) View containerLock;
    @BindView(R.id.connectionbar_lock_frame)
    ThemedCircledView viewLockFrame;
    @BindView(R.id.connectionbar_lock_icon) ImageView imageViewLock;

    private ConnectionBarViewModel viewModel;
    public static final String TAG = "ConnectionBarFragment";

    private BatteryViewHandler batteryViewHandler;
    private BatteryViewHandler noHubBatteryViewHandler;
    private ConnectionBarListener connectionBarListener;
    /**
     * Runs only the delayed mount start. shutdownNow in onDestroy cancels a pending start.
     */
    private ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    /**
     * Non-null only while a delayed mount start is pending. It is set and cleared under the
     * activity listener's lock.
     */
    private volatile ScheduledFuture startRideTask;
    private volatile DeviceOrientation currentDeviceOrientation;
    /**
     * True when the last orientation report matches the mounted orientation that the dashboard
     * orientation preference expects.
     */
    private volatile boolean deviceIsMounted;
    /**
     * Set by setStateToRiding so that repeated triggers write RIDING only once. It is cleared on
     * resume and on every lifecycle value, which lets the next request through.
     */
    private volatile boolean wantToRide;

    /**
     * Package-private so the injection adapter in this package can assign them.
     */
    @Inject IErrorCodeService errorCodeService;
    @Inject ITelephonePlugin phoneManager;
    @Inject COBIHubSettingsService hubSettingsService;
    @Inject IIntelligenceService intelligenceService;
    @Inject IPreferencesService preferencesService;
    @Inject ITourStatsRecorderService tourRecorderService;
    @Inject HubHealthService hubHealthService;
    @Inject IStore<AppState> appStateStore;
    @Inject MixedGateway appGateway;
    @Inject ViewModelFactory viewModelFactory;
    private PowerConnectionReceiver powerConnectionReceiver;

    private IActivityListener activityListener = new IActivityListener() {
        @Override public void onActivityRecognized(ActivityType activityType, boolean startedActivity) {
            // Ignore
        }

        // Synchronized on this listener object. The scheduled lambda below also locks this
        // listener, because a lambda's this refers to the enclosing anonymous class, so the two
        // never interleave.
        @Override public synchronized void onDeviceOrientationRecognized(@NonNull DeviceOrientation deviceOrientation) {
            // This is cleared after the duplicate check, so a repeated report of the same
            // orientation keeps deviceIsMounted as it is.
            if(deviceOrientation == currentDeviceOrientation) {
                return;
            }

            deviceIsMounted = false;
            currentDeviceOrientation = deviceOrientation;
            // Example: with LEFTWARDS only MOUNTED counts as mounted, and with any other
            // orientation type only MOUNTED_REVERSE does, so MOUNTED then leaves deviceIsMounted
            // false.
            switch (preferencesService.getDashboardOrientationType()) {
                case LEFTWARDS:
                    deviceIsMounted = deviceOrientation == DeviceOrientation.MOUNTED;
                    break;
                default:
                    deviceIsMounted = deviceOrientation == DeviceOrientation.MOUNTED_REVERSE;
                    break;
            }

            Log.v(TAG, "onDeviceOrientationRecognized: orientation: " + deviceOrientation  + " isMounted: " + deviceIsMounted);

            // If the hub turned unhealthy or the phone was unmounted, a pending start is
            // cancelled, and cancel(true) may interrupt it.
            if (!shouldGoToDashboard() && startRideTask != null) {
                Log.v(TAG, "cancelling going to dashboard because the conditions changed");
                startRideTask.cancel(true);
                startRideTask = null;
            }

            // Only one start is scheduled at a time; a pending one is left to run.
            if (shouldGoToDashboard() && startRideTask == null) {
                startRideTask = scheduler.schedule(() -> {
                    synchronized (this) {
                        // Conditions are checked again after the delay, because hub health can
                        // change without a new orientation report.
                        if (shouldGoToDashboard()) {
                            analyticsService.logEvent("ride_started_on_mount");
                            setStateToRiding();
                        }

                        startRideTask = null;
                    }
                }, MOUNT_DETECTION_DELAY_MS, TimeUnit.MILLISECONDS);
            }
        }
    };

    /**
     * The charging flag from the broadcast is not used; charging is read again through
     * isPhoneChargedByHub, and a ride is requested only while the hub is healthy.
     */
    private PowerConnectionListener powerConnectionListener = isPhoneCharging -> {
        if (isHubHealthy() && isPhoneChargedByHub()) {
            setStateToRiding();
        }
    };

    private AbstractCOBIErrorCodesListener errorCodesListener = new AbstractCOBIErrorCodesListener() {
        @Override public void onErrorLevelChanged(@NotNull ErrorLevel errorLevel) {
            // Redraws the error icon for the new level; onResume calls this once directly for the
            // current level.
            EnumResUtil.getNotificationErrorIcon(errorLevel, ERROR_ICON_SCALE_FACTOR, imageViewError);
        }
    };

    private PropertyObserver<RideLifecycleState> lifecycleStatePropertyObserver = new PropertyObserver<RideLifecycleState>() {
        @Override public void onValue(RideLifecycleState rideLifecycleState) {
            Log.v(TAG, "wantToRide: " + wantToRide + " || all conditions checked: " + isHubHealthy()+ " || RideLifecycleState: " + rideLifecycleState);
            // Each new lifecycle value clears wantToRide, so a later trigger can request RIDING
            // again.
            wantToRide = false;
            batteryViewHandler.updateBatteryState();
            // Lock availability relies on enum order: RIDABLE and every state declared after it
            // count as awake.
            updateLockIcon(rideLifecycleState.ordinal() >= RideLifecycleState.RIDABLE.ordinal(), isTheftAlarmActive());

            // Auto wake-up is switched on for the connected hub in every state except AWAY.
            if (rideLifecycleState != RideLifecycleState.AWAY) {
                // activate auto wake up
                ICOBIHub connectedHub = bookmarkingService.getConnectedCOBIHub();
                if (connectedHub != null) {
                    connectedHub.setAutoWakeUp(true);
                }
            }

            // Any state other than RIDING, or an unhealthy hub, only refreshes the bar; refreshing
            // may itself request RIDING if the phone is mounted.
            if (rideLifecycleState != RideLifecycleState.RIDING || !isHubHealthy()) {
                updateConnectionBarStatus(rideLifecycleState);
                return;
            }

            // The dashboard is opened only while the fragment is attached to an activity.
            if (isAdded()) {
                Log.v(TAG, "starting dashboard!");
                tourRecorderService.startOrResumeTourRecording();

                // When riding was started by a tap or by charging rather than by mounting, a
                // mounted orientation is derived from the preference so the dashboard opens in a
                // defined orientation.
                if (!deviceIsMounted) {
                    setMountedOrientation();
                }

                // Captured before posting, so the UI task uses the orientation in effect at this
                // moment.
                final boolean isMountedReverse = currentDeviceOrientation == DeviceOrientation.MOUNTED_REVERSE;
                runOnUIThread(new SafeRunnable() {
                    @Override public void safeRun() {
                        ActivityUtil.disableRotationAnimation(getActivity());
                        // Opens the dashboard with request code 4, passing whether it is mounted
                        // in reverse.
                        startActivityForResult(DashboardActivity.newIntent(getActivity(), isMountedReverse), 4);
                    }
                });
            }
        }
    };

    private ICOBIHubSettingsListener hubSettingsListener = new AbstractCOBIHubSettingsListener() {
        @Override public void onBikeThemeChanged(PeripheralIdentifier source, String newValue) {
            // The alarm state is taken from the settings of the hub that reported the theme
            // change.
            updateLockIcon(isTheftAlarmAvailable(getLifeCycleState()), hubSettingsService.getAlarmConfigSettings(source).flags.contains(FeedbackConfigFlags.ON));
        }
    };

    private PropertyObserver<FeedbackConfig> alarmConfigPropertyObserver = new PropertyObserver<FeedbackConfig>() {
        @Override public void onValue(FeedbackConfig feedbackConfig) {
            // The lock follows the alarm's ON flag from each new alarm config value.
            updateLockIcon(isTheftAlarmAvailable(getLifeCycleState()), feedbackConfig.flags.contains(FeedbackConfigFlags.ON));
        }
    };

    private IHubHealthServiceListener healthServiceListener = new IHubHealthServiceListener() {
        @Override public void onHubNotFound() {
            // A missing hub refreshes the bar so the no-hub or warning layout can be shown.
            updateConnectionBarStatus(getLifeCycleState());
        }
    };

    /**
     * Holds the hub health subscription from onCreate until onDestroy.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The listener is optional and only set when the host context implements it; calls to it
        // are null-checked.
        if (context instanceof ConnectionBarListener) {
            this.connectionBarListener = (ConnectionBarListener) context;
        }
    }

    @Override public void onAvailabilityChanged(final boolean available) {
        super.onAvailabilityChanged(available);

        // Availability callbacks are moved to the UI thread because they change view visibility.
        runOnUIThread(new SafeRunnable() {
            @Override public void safeRun() {
                updateLayoutForBluetoothAndHubAvailability(available);
            }
        });
    }

    @Override public void onConnectedCOBIHubChanged(@Nullable ICOBIHub connectedHub) {
        super.onConnectedCOBIHubChanged(connectedHub);
        Log.v(TAG, "onConnectedCOBIHubChanged: " + (connectedHub != null));

        // A connected hub also updates the lock, bike name and battery and tells the host the bar
        // is ready. The status refresh after this block runs for a null hub too, so a disconnect
        // also updates the layouts.
        if(connectedHub != null) {
            updateConnectionBarStatus(getLifeCycleState());
            updateLockIcon(isTheftAlarmAvailable(getLifeCycleState()), isTheftAlarmActive());
            runOnUIThread(new SafeRunnable() {
                @Override public void safeRun() {
                    String bikeName = hubSettingsService.getName(bookmarkingService.getActiveCOBIHub());
                    // An empty name leaves the text as it was.
                    if(!TextUtils.isEmpty(bikeName))
                        textViewBikeName.setText(bikeName);
                    batteryViewHandler.updateBatteryState();
                    if (connectionBarListener != null) {
                        connectionBarListener.onConnectionBarInitialized();
                    }
                }
            });
        }
        updateConnectionBarStatus(getLifeCycleState());
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model must exist before onViewCreated binds it to the layout.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ConnectionBarViewModel.class);

        // Each time hub health turns OK, the ride lifecycle state is read from the hub through the
        // gateway.
        disposable.add(hubHealthService.getHubHealthStatus()
                    .filter(status -> status == HubHealthStatus.OK)
                    .subscribe(status -> appGateway.read(Hub.rideLifecycleState))
        );
    }

    @Override public void onDestroy() {
        // shutdownNow also cancels a pending mount start, so it cannot run after the fragment is
        // gone.
        disposable.dispose();
        scheduler.shutdownNow();
        super.onDestroy();
    }

    @Override protected int getLayoutID() {
        return R.layout.fragment_connection_bar;
    }

    @Override public void onDetach() {
        // Cleared so later callbacks do not call into a detached host.
        this.connectionBarListener = null;

        super.onDetach();
    }

    @Override public void onPause() {
        // Removes every listener that onResume added, so no callback reaches paused views.
        intelligenceService.removeActivityListener(activityListener);
        ContextExtensionsKt.unregisterReceiverSafely(requireContext().getApplicationContext(), powerConnectionReceiver);
        hubSettingsService.removeListener(hubSettingsListener);
        appGateway.removeObserver(Hub.rideLifecycleState, lifecycleStatePropertyObserver);
        appGateway.removeObserver(Hub.alarmConfig, alarmConfigPropertyObserver);
        errorCodeService.removeListener(errorCodesListener);
        hubHealthService.removeListener(healthServiceListener);
        // Both handlers are stopped, whichever one was polling.
        batteryViewHandler.stopPeriodicallyUpdatingBatteryStates();
        noHubBatteryViewHandler.stopPeriodicallyUpdatingBatteryStates();

        super.onPause();
    }

    @Override public void onResume() {
        // A ride request left from before the pause must not block a new one.
        wantToRide = false;
        // A new receiver is created on each resume because the previous one was unregistered in
        // onPause.
        powerConnectionReceiver = new PowerConnectionReceiver(powerConnectionListener);
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the current charging state arrives
        // right after registering and may request a ride at once.
        requireContext().getApplicationContext().registerReceiver(powerConnectionReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // Sets the layouts for the current Bluetooth and hub state before any listener fires.
        checkBluetoothAndHubAvailability();
        // Polling stopped in onPause is started again for the visible layout.
        pollBatteryStatesOfVisibleLayout(layoutNoHub.getVisibility() == View.VISIBLE);
        intelligenceService.addActivityListener(activityListener);
        hubSettingsService.addListener(hubSettingsListener);
        appGateway.addObserver(Hub.rideLifecycleState, lifecycleStatePropertyObserver);
        appGateway.addObserver(Hub.alarmConfig, alarmConfigPropertyObserver);
        errorCodeService.addListener(errorCodesListener);
        errorCodesListener.onErrorLevelChanged(errorCodeService.getErrorLevel()); // Initial trigger
        hubHealthService.addListener(healthServiceListener);
        // Refreshes the lock and may request RIDING if conditions already hold.
        updateConnectionBarStatus(getLifeCycleState());
        // Fills the bike name shown in the no-hub layout.
        textViewNoHubBikeName.setText(hubSettingsService.getName(bookmarkingService.getActiveCOBIHub()));

        super.onResume();
    }

    @Override public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binds the layout to the view model and this lifecycle, so bound values update while the
        // fragment is active.
        FragmentConnectionBarBinding binding = FragmentConnectionBarBinding.bind(view);
        binding.setLifecycleOwner(this);
        binding.setViewModel(viewModel);

        // Consumes long presses on the bar background so they do nothing.
        view.setOnLongClickListener(unusedView -> true);

        // The handlers are built here because they need the bound views; onPause and onResume
        // expect them to exist.
        batteryViewHandler = new BatteryViewHandler(imageViewBattery, textViewBattery, PeripheralType.COBI_PRO, false,
                ViewUtil.getColor(R.color.battery_normal), ViewUtil.getColor(R.color.battery_off), ViewUtil.getColor(R.color.battery_alert));
        noHubBatteryViewHandler = new BatteryViewHandler(imageViewNoHubBattery, textViewNoHubLastSeen, PeripheralType.COBI_PRO, false,
                ViewUtil.getColor(R.color.battery_normal), ViewUtil.getColor(R.color.battery_off), ViewUtil.getColor(R.color.battery_alert));
    }

    @OnLongClick(R.id.connectionbar_bikename) boolean identify() {
        // Sends identify with every feedback flag set.
        appGateway.write(Hub.identify, EnumSet.allOf(FeedbackConfigFlags.class));

        return true;
    }

    @OnClick(R.id.connectionbar_lock_container) void onClickLock() {
        // Taps are ignored unless a hub is connected, awake and healthy.
        if (!isHubConnected() || !isTheftAlarmAvailable(getLifeCycleState())) {
            return;
        }

        FeedbackConfig alarmConfig = hubSettingsService.getAlarmConfigSettings(bookmarkingService.getActiveCOBIHub());

        // LIGHTS and SOUNDS are always set, and ON is added only when the lock is not selected.
        // Example: a selected lock, meaning the alarm is on, sends LIGHTS and SOUNDS without ON
        // and logs alarm_deactivated.
        EnumSet<FeedbackConfigFlags> settings = EnumSet.noneOf(FeedbackConfigFlags.class);
        settings.add(FeedbackConfigFlags.LIGHTS);
        settings.add(FeedbackConfigFlags.SOUNDS);

        if (!imageViewLock.isSelected()) {
            settings.add(FeedbackConfigFlags.ON);
        }

        // The new config always uses high alarm sensitivity.
        alarmConfig = new FeedbackConfig(settings, AlarmSensitivity.High.getValue());

        appGateway.write(Hub.alarmConfig, alarmConfig);
        // Short vibration to confirm the tap.
        phoneManager.vibrate(100L);

        analyticsService.logEvent(settings.contains(FeedbackConfigFlags.ON) ? "alarm_activated" : "alarm_deactivated");
    }

    @OnClick({R.id.connectionbar_no_hub_layout, R.id.connectionbar_bluetooth_warning}) void onClickHubNotConnectedBar() {
        showHubHealthScreen();
    }

    @OnClick({R.id.connectionbar_bikename, R.id.connectionbar_no_hub_button}) void onClickConnectionBar() {
        // Order matters: an unhealthy hub opens the health screen, a sleeping hub is woken, and
        // only an awake healthy hub gets a ride request.
        if (!isHubHealthy()) {
            showHubHealthScreen();
            return;
        }

        if (isHubSleeping()) {
            wakeUp();
            return;
        }

        setStateToRidingManually();
    }

    @OnClick(R.id.connectionbar_help) void onClickHelp() {
        String troubleshootingUrl = getResources().getString(R.string.hub_not_around_troubleshooting_sph_url);
        // Shows the troubleshooting page in a custom tab tinted with the primary color.
        CustomTabsUtil.showUrlInChromeCustomTabs(getActivity(), new CustomTabHandler(troubleshootingUrl), troubleshootingUrl, getResources().getColor(R.color.primary));
    }

    /**
     * Updates the layouts as a side effect and returns true only when Bluetooth is available and a
     * hub is connected.
     */
    private boolean checkBluetoothAndHubAvailability() {
        final boolean available = ConnectivityUtil.isBluetoothAvailable(getActivity());
        updateLayoutForBluetoothAndHubAvailability(available);
        return available && isHubConnected();
    }

    /**
     * Posts to the UI thread, so it may be called from any listener thread. Without Bluetooth or a
     * hub it stops after the layout update.
     */
    public void updateConnectionBarStatus(final RideLifecycleState lifecycleState) {
        runOnUIThread(new SafeRunnable() {
            @Override public void safeRun() {
                if (!checkBluetoothAndHubAvailability()) {
                    return;
                }

                updateLockIcon(isTheftAlarmAvailable(lifecycleState), isTheftAlarmActive());

                if (shouldGoToDashboard()) {
                    setStateToRiding();
                }
            }
        });
    }

    private void notifyListenerWhenLayoutIsUpdated() {
        // One-shot listener: it removes itself on the first layout pass, then tells the host the
        // bar layout has changed.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation") @Override public void onGlobalLayout() {
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (connectionBarListener != null) {
                    connectionBarListener.onConnectionBarLayoutUpdated();
                }
            }
        });
    }

    private RideLifecycleState getLifeCycleState() {
        // Reads the cached value, which may be null before the hub has reported a state.
        return Broker.getInstance().getCacheValue(Hub.rideLifecycleState);
    }

    private boolean isHubAwake(RideLifecycleState lifecycleState) {
        // Example: null gives false, RIDABLE and later states give true.
        return lifecycleState != null && lifecycleState.ordinal() >= RideLifecycleState.RIDABLE.ordinal();
    }

    private boolean isHubConnected() {
        // bookmarkingService is checked for null because this can run before it is set.
        return bookmarkingService != null && bookmarkingService.isHubOrDFUTargetConnected();
    }

    private boolean isHubHealthy() {
        return hubHealthService.getCurrentHubHealthStatus() == HubHealthStatus.OK;
    }

    private boolean isHubSleeping() {
        // Unlike the other checks, which read the broker cache, this reads the app state store; an
        // empty value there does not count as sleeping.
        return appStateStore.getState().getRideLifecycleState().toNullable() == RideLifecycleState.AWAY;
    }

    private boolean isPhoneChargedByHub() {
        return ConnectivityUtil.isPhoneCharging(getActivity());
    }

    private boolean isTheftAlarmActive() {
        FeedbackConfig alarmConfig = Broker.getInstance().getCacheValue(Hub.alarmConfig);
        // A missing alarm config counts as inactive.
        return alarmConfig != null && alarmConfig.flags.contains(FeedbackConfigFlags.ON);
    }

    private boolean isTheftAlarmAvailable(RideLifecycleState lifeCycleState) {
        return isHubAwake(lifeCycleState) && isHubHealthy();
    }

    private void setMountedOrientation() {
        // Only the orientation is set; deviceIsMounted is left as it is.
        currentDeviceOrientation = DeviceOrientationKt.getNextMountedOrientation(preferencesService.getDashboardOrientationType());
    }

    /**
     * Synchronized on the fragment. It returns without writing when no hub is connected or a
     * request is already outstanding.
     */
    private synchronized void setStateToRiding() {
        if (bookmarkingService.getConnectedCOBIHub() == null || wantToRide) {
            return;
        }

        wantToRide = true;
        appGateway.write(Hub.rideLifecycleState, RideLifecycleState.RIDING);
    }

    private void setStateToRidingManually() {
        if(isHubHealthy()) {
            // The event is logged only for a healthy hub, but the ride request below is made
            // either way.
            analyticsService.logEvent("ride_started_on_bar_tap");
        }
        setStateToRiding();
    }

    private boolean shouldGoToDashboard() {
        // Both a healthy hub and a mounted phone are required; charging and taps take other paths.
        return isHubHealthy() && deviceIsMounted;
    }

    private void showHubHealthScreen() {
        Activity activity = getActivity();
        // Does nothing while the fragment has no activity.
        if(activity != null) {
            startActivity(new Intent(activity, HubHealthActivity.class));
            activity.overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
        }
    }

    private void toggleTopLayout(boolean hasContent) {
        Log.d(TAG, "toggleTopLayout: " + hasContent);
        ViewUtil.setVisibility(layoutTop, hasContent);
        // Dark tarmac background when the top row shows, surf background otherwise.
        int color = ViewUtil.getColor(hasContent ? R.color.cobiTarmacDark : R.color.cobiSurfDark);
        rootView.setBackgroundColor(color);
    }

    private void updateLayoutForBluetoothAndHubAvailability(final boolean available) {
        // Example: Bluetooth on and no hub connected gives noBluetooth false, noHub true and
        // hasTopContent false, so only the no-hub layout is shown.
        final boolean noBluetooth = !available;
        final boolean noHub = available && !isHubConnected();
        final boolean hasTopContent = !noHub && !noBluetooth;

        // Returns early when all three views already match, so polling is not restarted and the
        // host is not notified again.
        if ((noBluetooth == (layoutBluetoothWarning.getVisibility() == View.VISIBLE))
                && (noHub == (layoutNoHub.getVisibility() == View.VISIBLE))
                && (hasTopContent == (layoutTop.getVisibility() == View.VISIBLE))) {
            return;
        }

        // Polling switches to the handler of the layout about to be shown.
        pollBatteryStatesOfVisibleLayout(noHub);

        ViewUtil.setVisibility(layoutBluetoothWarning, noBluetooth);
        ViewUtil.setVisibility(layoutNoHub, noHub);
        toggleTopLayout(hasTopContent);

        // The host is notified after the next layout pass, when the new sizes are known.
        notifyListenerWhenLayoutIsUpdated();
    }

    /**
     * Only the handler of the visible layout polls battery state. Both are stopped first, so a
     * handler that already polls does not run a second chain.
     */
    private void pollBatteryStatesOfVisibleLayout(boolean noHub) {
        noHubBatteryViewHandler.stopPeriodicallyUpdatingBatteryStates();
        batteryViewHandler.stopPeriodicallyUpdatingBatteryStates();
        (noHub ? noHubBatteryViewHandler : batteryViewHandler).startPeriodicallyUpdatingBatteryStates();
    }

    private void updateLockIcon(final boolean available, final boolean active) {
        runOnUIThread(new SafeRunnable() {
            @Override public void safeRun() {
                // Without an active hub the lock is left unchanged.
                if (bookmarkingService.getActiveCOBIHub() == null) {
                    return;
                }

                // An active alarm uses the theme's base color, an inactive one white; the selected
                // state set below is what onClickLock reads to toggle.
                int color = themeService.getActiveThemeSync().getBaseColor();
                if (!active) {
                    color = ViewUtil.getColor(R.color.cobiWhite);
                }
                viewLockFrame.setColor(color);
                viewLockFrame.invalidateBackground();

                ThemedShapedDrawable drawable = new ThemedShapedDrawable.Builder().setThemed(active).setColor(color).build();
                imageViewLock.setBackground(drawable);
                imageViewLock.setSelected(active);

                // An unavailable alarm dims the lock and disables taps, but the icon stays
                // visible.
                containerLock.setAlpha(available ? 1f : THEFT_ALARM_NO_BATTERY_ALPHA);
                containerLock.setEnabled(available);
                ViewUtil.setVisibilityUiThread(imageViewLock, true);
            }
        });
    }

    private void wakeUp() {
        // Wakes a sleeping hub by writing NOT_RIDABLE; a later tap can then request RIDING.
        appGateway.write(Hub.rideLifecycleState, RideLifecycleState.NOT_RIDABLE);
    }
}
