/*
 * Drives the hub pairing screen. It scans for hubs over Bluetooth, estimates the distance to the
 * nearest one from its signal strength, and connects once it stays close enough. It then reads the
 * hub's serial number and asks a remote service whether the hub is activated. Scan results flow
 * into updateDeviceList, which smooths the distance and picks a status. onStatusUpdate is the one
 * place that turns a status change into view changes and scheduled callbacks. Three delayed
 * runnables, armed by onNoSignalReceived and checked against lastSignalReceivedTime, escalate from
 * a search animation to a tutorial link to stopping the scan. Discovery starts on resume unless
 * the tutorial is visible, and stops on pause or when the tutorial is shown.
 */
package bike.cobi.app.presentation.setupguide.hub;

import android.accounts.Account;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.customtabs.CustomTabsIntent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import bike.cobi.app.R;
import bike.cobi.app.presentation.hub.HubHealthNavEventBus;
import bike.cobi.app.presentation.utils.AnimationUtil;
import bike.cobi.app.presentation.utils.DialogUtil;
import bike.cobi.app.presentation.utils.EmailIntentBuilder;
import bike.cobi.app.presentation.utils.ViewUtil;
import bike.cobi.app.presentation.widgets.fragment.BaseFragment;
import bike.cobi.app.presentation.widgets.view.DottedIndicatorView;
import bike.cobi.domain.Distances;
import bike.cobi.domain.SerialNumber;
import bike.cobi.domain.config.Config;
import bike.cobi.domain.entities.connectivity.device.IBLEPeripheral;
import bike.cobi.domain.entities.connectivity.device.IPeripheral;
import bike.cobi.domain.entities.connectivity.device.PeripheralType;
import bike.cobi.domain.entities.hub.HubActivationResponseKt;
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier;
import bike.cobi.domain.services.mycobi.IMyCobiService;
import bike.cobi.domain.services.peripherals.COBIHubService;
import bike.cobi.domain.services.peripherals.ICOBIHubServiceListener;
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService;
import bike.cobi.domain.services.preferences.DevPreferencesService;
import bike.cobi.domain.spec.dataplatform.AppGateway;
import bike.cobi.domain.spec.dataplatform.definitions.PropertyObserver;
import bike.cobi.domain.spec.protocol.Hub;
import bike.cobi.lib.account.AccountManagerHelper;
import bike.cobi.lib.logger.Log;
import bike.cobi.plugin.androidUtils.utils.UiThreadUtil;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.Collection;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public class HubDiscoveryFragment extends AbstractHubTutorialFragment implements ICOBIHubServiceListener {

    private static final String TAG = "HubDiscoveryFragment";

    /**
     * Number of dot steps on the connection indicator; the full level is set only in
     * WAITING_FOR_CONNECTION.
     */
    private static final int MAX_CONNECTION_LEVEL = 5;
    /**
     * Delays in milliseconds. The three no-signal delays are measured from the last received
     * signal, and the connection wait runs from entering WAITING_FOR_CONNECTION.
     */
    private static final int NO_SIGNAL_WARNING_TIME = 6000;
    private static final int SEARCH_ANIMATION_START_DELAY = 2000;
    private static final int NO_SIGNAL_STOP_DISCOVERY_TIME = 10000;
    private static final int HUB_CONNECTION_WAITING_TIME = 3000;
    /**
     * Distances in centimetres. A hub at or under 25 is close enough to connect, and one at 350 or
     * more is treated as not found.
     */
    private static final int HUB_DISTANCE_CONNECTION_THRESHOLD = 25;
    private static final int HUB_DISTANCE_DISCOVERY_THRESHOLD = 350;
    /**
     * Share of the newest reading in the smoothed closestDistance; the previous value keeps the
     * remaining 0.2.
     */
    private static final float NEW_DISTANCE_DATA_WEIGHT = 0.8f;
    private static final int ANIMATION_DURATION = 500;
    private static final int SEARCH_ANIMATION_DURATION = 300;
    private static final int TUTORIAL_TIMER_SECONDS = 1;
    /**
     * Request code matched in onActivityResult for the system Bluetooth enable dialog.
     */
    private static final int REQUEST_ENABLE_BT = 100;

    @Inject
    PeripheralBookmarkingService bookmarkingService;
    @Inject
    COBIHubService hubService;
    @Inject
    IMyCobiService cobiService;
    @Inject
    DevPreferencesService devPreferencesService;
    @Inject
    HubHealthNavEventBus hubHealthNavEventBus;
    @Inject
    HubActivationEventTracker eventTracker;

    @BindView(R.id.setup_guide_tutorial_hand_with_phone)
    View imageViewPhone;
    @BindView(R.id.setup_guide_tutorial_info)
    TextView textViewInfo;
    @BindView(R.id.hub_discovery_connection_indicator)
    DottedIndicatorView connectionIndicator;
    @BindView(R.id.hub_discovery_status)
    TextView textViewStatus;
    @BindView(R.id.hub_discovery_additional_hubs)
    LinearLayout layoutAdditionalHubs;
    @BindView(R.id.hub_discovery_try_again)
    View buttonTryAgain;
    @BindView(R.id.hub_discovery_tutorial_link)
    TextView textViewTutorialLink;
    @BindView(R.id.hub_discovery_tutorial_bottom_container)
    View containerTutorialBottom;
    @BindView(R.id.hub_discovery_activation_check_error_icon)
    View iconErrorActivationCheck;
    @BindView(R.id.hub_discovery_activation_check_error_text)
    View textErrorActivationCheck;

    /**
     * Closest COBI_PRO hub seen under the discovery threshold. A batch with no such hub leaves it
     * unchanged, and connector clears it after starting a connection.
     */
    private PeripheralIdentifier nearestDevice;
    /**
     * -1 means no reading yet; the first reading is taken as is and later ones are smoothed.
     */
    private int closestDistance = -1;
    /**
     * Whether the no-signal callbacks are armed. It also serves as the monitor that serializes
     * discovery start and stop with signal state changes.
     */
    private final AtomicBoolean noSignalTimerRunning = new AtomicBoolean(false);
    /**
     * Wall-clock milliseconds; each no-signal runnable compares the time since this value against
     * its own delay before acting.
     */
    private long lastSignalReceivedTime;
    /**
     * Serializes the hub service's discovery and connect callbacks with each other.
     */
    private final Object lockConnectivity = new Object();
    /**
     * Null until the first update. updateDeviceList relies on the enum's declaration order: any
     * status declared at or after CONNECTING stops list processing.
     */
    private HubDiscoveryStatus status;
    @Nullable
    private SerialNumber lastCheckedSerialNumber;
    /**
     * Reset on every activation response and set when the error response carries a network error.
     * It then keeps a failed retry from showing the support link.
     */
    private boolean hasNetworkError;

    /**
     * Runs HUB_CONNECTION_WAITING_TIME after WAITING_FOR_CONNECTION is entered. The status changes
     * to CONNECTING before scanning stops, so any scan batch still arriving is ignored by
     * updateDeviceList. Clearing nearestDevice afterwards keeps a later run from reconnecting to
     * the same identifier.
     */
    private Runnable connector = new Runnable() {
        @Override
        public void run() {
            final IPeripheral peripheral = getNearestDevice();
            if(peripheral != null) {
                onStatusUpdate(HubDiscoveryStatus.CONNECTING);
                hubService.stopDiscovery();
                peripheral.connect();
                nearestDevice = null;
            }
        }
    };

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_hub_discovery;
    }

    @Override
    protected int getToolbarTitleResId() {
        return R.string.title_activity_setupguide_hubselect;
    }

    @Override
    protected int getTutorialTimerSeconds() {
        return TUTORIAL_TIMER_SECONDS;
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The phone image and indicator start hidden, and togglePhone runs only after the phone
        // view has been measured.
        this.imageViewPhone.setVisibility(View.INVISIBLE);
        this.connectionIndicator.setAlpha(0.f);
        ViewUtil.runOnViewMeasured(imageViewPhone, new Runnable() {
            @Override
            public void run() {
                togglePhone(true);
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.baseActivity.setHomeAsUp(true);
    }

    /**
     * When the hub service reports Bluetooth as unavailable, the system enable dialog opens, and
     * its answer comes back through onActivityResult with REQUEST_ENABLE_BT.
     */
    private boolean checkBluetoothAvailability() {
        final boolean isAvailable = hubService.isAvailable();
        if(!isAvailable) {
            startBluetoothDialog();
        }
        return isAvailable;
    }

    /**
     * Arms the three no-signal callbacks once; while the flag is set, further calls do nothing.
     * They fire at 2, 6 and 10 seconds. Each one re-checks the time since the last signal, so a
     * signal received in between turns that firing into a no-op.
     */
    private void onNoSignalReceived() {
        synchronized (noSignalTimerRunning) {
            if(noSignalTimerRunning.get()) {
                return;
            }

            noSignalTimerRunning.set(true);

            UiThreadUtil.runDelayed(runnableShowTutorialLink, NO_SIGNAL_WARNING_TIME);
            UiThreadUtil.runDelayed(runnableStopDiscovery, NO_SIGNAL_STOP_DISCOVERY_TIME);
            UiThreadUtil.runDelayed(runnableSearchAnimation, SEARCH_ANIMATION_START_DELAY);
            UiThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    connectionIndicator.setLevel(0);
                }
            });
        }
    }

    /**
     * Always stamps the signal time. Only when the callbacks were armed does it disarm them, hide
     * the not-found views and stop the dot animation.
     */
    private void onSignalReceived() {
        updateLastSignalReceiveTime();

        synchronized (noSignalTimerRunning) {
            if(!noSignalTimerRunning.get()) {
                return;
            }

            noSignalTimerRunning.set(false);

            hideDeviceNotFoundViews();
            connectionIndicator.setAnimateDots(false);
        }
    }

    /**
     * Cancels the tutorial link and stop-discovery callbacks, then fades out the try-again button
     * and the tutorial link. The search animation callback is left scheduled.
     */
    private void hideDeviceNotFoundViews() {
        UiThreadUtil.cancelCallback(runnableShowTutorialLink);
        UiThreadUtil.cancelCallback(runnableStopDiscovery);

        if (buttonTryAgain.getVisibility() == View.VISIBLE) {
            AnimationUtil.toggleFadeInVertical(buttonTryAgain, false);
        }

        AnimationUtil.toggleFadeInVertical(textViewTutorialLink, false);
    }

    /**
     * Under the same monitor as the signal handlers, this enters SEARCHING and arms the no-signal
     * callbacks. It then clears the flag so a later NO_HUB_DETECTED can arm them again.
     */
    private void startDeviceDiscovery() {
        synchronized (noSignalTimerRunning) {
            if(checkBluetoothAvailability()) {
                onStatusUpdate(HubDiscoveryStatus.SEARCHING);

                onNoSignalReceived();
                noSignalTimerRunning.set(false);
                // Existing hub connections are dropped, and the listener is registered before
                // scanning begins so the scan's results reach this fragment.
                hubService.disconnectAllCOBIHubs();
                hubService.addListener(this);
                hubService.discoverCOBIDevices(false);
                // Stamping the time here makes the armed callbacks measure their delays from the
                // start of the scan.
                updateLastSignalReceiveTime();
            }
        }
    }

    private void stopDeviceDiscovery(@NotNull String reason) {
        Log.w(TAG, "stopDeviceDiscovery() due to " + reason);
        synchronized (noSignalTimerRunning) {
            hubService.stopDiscovery();
        }
    }

    @Override
    public void onDestroyView() {
        // A pending connector would otherwise touch views and start a connection after the view is
        // gone.
        UiThreadUtil.cancelCallback(connector);
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // Every timer, the scan, the hub listener and the serial number observer are released
        // here, so no callback reaches the fragment while it is paused.
        removeNoSignalCallbacks();
        stopDeviceDiscovery("OnPauseTriggered");
        hubService.removeListener(this);

        AppGateway.removeObserver(Hub.serialNumber, hubSerialNumberObserver);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // When the tutorial is visible, discovery waits until onToggleTutorial(false) starts it.
        if(!isTutorialVisible()) {
            startDeviceDiscovery();
        }
    }

    @Override
    protected void onToggleTutorial(boolean visible) {
        super.onToggleTutorial(visible);
        // The bottom container fades in over ANIMATION_DURATION when shown and is hidden with zero
        // duration.
        AnimationUtil.toggleFadeInVertical(containerTutorialBottom, visible, visible ? ANIMATION_DURATION : 0);

        togglePhone(!visible);

        if(visible) {
            stopDeviceDiscovery("TutorialShown");
        }
        else {
            startDeviceDiscovery();
        }
    }

    @Override
    protected void toggleTutorialInfo(boolean visible) {
        textViewInfo.setText(visible ? R.string.setup_guide_tutorial_title : R.string.setup_guide_bring_phone_close);
    }

    @Override
    protected void togglePhone(boolean visible) {
        super.togglePhone(visible);

        // The indicator fades in after twice ANIMATION_DURATION, 1000 ms, when the phone shows,
        // and fades out with no delay when it hides.
        connectionIndicator.animate()
                .alpha(visible ? 1.f : 0.f)
                .setStartDelay(visible ? ANIMATION_DURATION * 2 : 0)
                .start();
    }

    @OnClick(R.id.hub_discovery_try_again)
    void onTryAgainClicked() {
        textViewInfo.setText(R.string.setup_guide_bring_phone_close);
        hideDeviceNotFoundViews();

        if(bookmarkingService.isHubOrDFUTargetConnected()) {
            onStatusUpdate(HubDiscoveryStatus.ACTIVATION_RETRY);

            // The observer is registered before the read so the value the read produces is
            // delivered to it.
            AppGateway.addObserver(Hub.serialNumber, hubSerialNumberObserver);
            AppGateway.read(Hub.serialNumber);
        } else {
            UiThreadUtil.runDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            startDeviceDiscovery();
                        }
                    },
                    ANIMATION_DURATION
            );
        }
    }

    @OnClick(R.id.hub_discovery_tutorial_link)
    void onTutorialLinkClicked() {
        if(bookmarkingService.isHubOrDFUTargetConnected()) {
            if (lastCheckedSerialNumber != null) {

                Context context = requireContext();

                Account account = AccountManagerHelper.getInstance(context).getCurrentAccount();
                final String accountName = account == null ? null : account.name;

                final String to = getString(R.string.support_email_recipient);
                final String subject = "Hub activation check failure";

                EmailIntentBuilder emailIntentBuilder = new EmailIntentBuilder(context, to, subject)
                        .addSerialNumber(lastCheckedSerialNumber.expose());
                if (accountName != null) {
                    emailIntentBuilder.addAccountName(accountName);
                }

                startActivity(emailIntentBuilder.build());
            }
        }
        else {
            hideDeviceNotFoundViews();
            hideStatusText();
            toggleTutorial(true);
        }
    }

    @OnClick(R.id.setup_guide_tutorial_done)
    void onTutorialDoneClicked() {
        toggleTutorial(false);
    }

    @OnClick(R.id.setup_guide_tutorial_doesnt_work)
    void onTutorialDoesntWorkClicked() {
        launchUrl(getString(R.string.faq_url));
    }

    private void showStatusText(@StringRes int stringResId) {
        textViewStatus.setText(stringResId);
        AnimationUtil.toggleFadeInVertical(textViewStatus, true);
    }

    private void hideStatusText() {
        AnimationUtil.toggleFadeInVertical(textViewStatus, false);
    }

    @Override
    public void onCOBIHubsDiscovered(Collection<PeripheralIdentifier> peripherals) {
        // Holding lockConnectivity keeps a scan batch from being processed while
        // onCOBIHubConnected runs.
        synchronized (lockConnectivity) {
            Log.v(TAG, "onCOBIHubsDiscovered");
            updateDeviceList(peripherals);
        }
    }

    private void updateDeviceList(Collection<PeripheralIdentifier> peripherals) {
        // Once connecting or any later step has begun, late scan batches are dropped so they
        // cannot pull the status back to a detection state.
        if(status != null && status.ordinal() >= HubDiscoveryStatus.CONNECTING.ordinal()) {
            return;
        }

        // Starting at the discovery threshold means only hubs nearer than 350 cm can become
        // nearestDevice. If none is found, the value 350 is fed into the smoothing.
        int closestHubDistance = HUB_DISTANCE_DISCOVERY_THRESHOLD;
        int deviceCount = 0;
        for(PeripheralIdentifier peripheral :  peripherals) {
            if(peripheral.getType() != PeripheralType.COBI_PRO) {
                continue;
            }

            // Converts signal strength to an estimated distance; only COBI_PRO peripherals get
            // this far.
            final int distanceCm = Distances.cmByRssi(peripheral.getSignalStrength());

            Log.v(TAG, "updateDeviceList > discovered: " + peripheral.getIdentifier() + " | " + peripheral.getName() + " | " + distanceCm + "cm");

            if(distanceCm < HUB_DISTANCE_DISCOVERY_THRESHOLD) {
                ++deviceCount;
            }

            if(distanceCm < closestHubDistance) {
                closestHubDistance = distanceCm;
                nearestDevice = peripheral;
            }
        }

        if(closestDistance < 0) {
            closestDistance = closestHubDistance;
        }
        else {
            // Example: a previous value of 100 and a new reading of 30 give 0.8*30 + 0.2*100 = 44.
            // A following empty batch feeds 350 and gives 0.8*350 + 0.2*44 = 288.8, which the cast
            // truncates to 288.
            closestDistance = (int)(NEW_DISTANCE_DATA_WEIGHT * closestHubDistance + (1 - NEW_DISTANCE_DATA_WEIGHT) * closestDistance);
        }

        updateAdditionalHubs(deviceCount);
        updateDistanceIndicator(deviceCount);

        if(peripherals.size() > 0) {
            Log.v(TAG, "peripheral= " + nearestDevice + " || distance= " + closestHubDistance);
        }
        else {
            Log.v(TAG, "no device found");
        }
    }

    /**
     * Skips the update when the icon count already equals the hub count. Otherwise it shows the
     * first deviceCount-1 icons, so 3 hubs and 4 icons leave icons 0 and 1 visible. With 0 or 1
     * hub nothing changes here, and the status switch hides the whole layout.
     */
    private void updateAdditionalHubs(int deviceCount) {
        if (deviceCount > 0) {
            if (layoutAdditionalHubs.getChildCount() == deviceCount) return; // early out
        }

        final int additionalHubCount = deviceCount - 1;
        if (additionalHubCount > 0) {
            runOnUIThread(new BaseFragment.SafeRunnable() {
                @Override
                public void safeRun() {
                    for (int i = 0; i < layoutAdditionalHubs.getChildCount(); i++) {
                        View additionalHubIcon = layoutAdditionalHubs.getChildAt(i);
                        ViewUtil.setVisibility(additionalHubIcon, i < additionalHubCount);
                    }
                }
            });
        }
    }

    private void updateDistanceIndicator(int deviceCount) {
        // At or under 25 cm the hub counts as in reach. Further away, the status follows the hub
        // count, and any pending connector is cancelled, so the hub has to stay close for the
        // whole waiting time.
        if(closestDistance <= HUB_DISTANCE_CONNECTION_THRESHOLD) {
            onStatusUpdate(HubDiscoveryStatus.WAITING_FOR_CONNECTION);
        }
        else {
            updateStatusForHubCount(deviceCount);
            UiThreadUtil.cancelCallback(connector);

            if(closestDistance < HUB_DISTANCE_DISCOVERY_THRESHOLD) {
                // Maps distance to a level in steps of (350-25)/5 = 65 cm. At 100 cm, 250/65 =
                // 3.84 truncates to 3; at 26 cm the result is 4; at 340 cm it is 0. At 350 cm or
                // more the level is left as it was.
                final int level = (int)((HUB_DISTANCE_DISCOVERY_THRESHOLD - closestDistance) / ((float)(HUB_DISTANCE_DISCOVERY_THRESHOLD - HUB_DISTANCE_CONNECTION_THRESHOLD) / MAX_CONNECTION_LEVEL));

                // The UI post happens only when the level changes, and any level above 0 ends the
                // dot animation.
                if(level != connectionIndicator.getLevel()) {
                    runOnUIThread(new BaseFragment.SafeRunnable() {
                        @Override
                        public void safeRun() {
                            connectionIndicator.setLevel(level);
                            if(level > 0) {
                                connectionIndicator.setAnimateDots(false);
                            }
                        }
                    });
                }
            }
        }
    }

    private void updateStatusForHubCount(int deviceCount) {
        if (deviceCount > 1) {
            onStatusUpdate(HubDiscoveryStatus.MULTIPLE_HUB_DETECTED);
        } else if (deviceCount == 1) {
            onStatusUpdate(HubDiscoveryStatus.SINGLE_HUB_DETECTED);
        } else {
            // no device found so far but it might be there later
            onStatusUpdate(HubDiscoveryStatus.NO_HUB_DETECTED);
        }
    }

    @Override
    public void onCOBIHubConnected(IBLEPeripheral peripheral) {
        synchronized (lockConnectivity) {
            // Removing the listener first stops further scan and connect callbacks before the
            // activation check starts.
            hubService.removeListener(this);

            Log.v(TAG, "onCOBIHubConnected");

            onStatusUpdate(HubDiscoveryStatus.ACTIVATION_CHECK);

            AppGateway.addObserver(Hub.serialNumber, hubSerialNumberObserver);
            AppGateway.read(Hub.serialNumber);
        }
    }

    /**
     * Shared by the first check and the retry. Values arriving outside those two statuses are
     * ignored. The observer removes itself only once a check has started, so it stays registered
     * while no hub is connected; onPause also removes it.
     */
    private PropertyObserver<String> hubSerialNumberObserver = new PropertyObserver<String>() {
        @Override
        public void onValue(@NonNull String serialNumber) {
            if ((status != HubDiscoveryStatus.ACTIVATION_CHECK) && (status != HubDiscoveryStatus.ACTIVATION_RETRY)) {
                Log.v(TAG, "onHubSerialNumberRead > ignoring as we are not checking activation");
                return;
            }

            if (bookmarkingService.isHubOrDFUTargetConnected()) {
                checkForActivation(new SerialNumber(serialNumber));
                AppGateway.removeObserver(Hub.serialNumber, this);
            } else {
                Log.wtf(TAG, "onHubSerialNumberRead but there is no connected hub!?");
            }
        }
    };

    private void checkForActivation(@NotNull SerialNumber serialNumber) {
        // Results are observed on the main scheduler, and the subscription is kept in
        // viewSubscriptions. A response first clears hasNetworkError. If the hub has gone,
        // discovery restarts. On success an update request is posted and the activation tracked,
        // with no status change here. An error response, or an error from the call itself, leads
        // to ACTIVATION_CHECK_FAILED and is tracked; the call error leaves hasNetworkError as it
        // was.
        lastCheckedSerialNumber = serialNumber;
        viewSubscriptions.add(
                cobiService.checkHubAvailability(serialNumber, null)
                        .observeOn(schedulerFactory.getMain())
                        .subscribe(
                                response -> {
                                    hasNetworkError = false;

                                    // Since this is an asynchronous call, the hub might have disconnected in the meantime.
                                    // In that case we need to search the hub again.
                                    if(!bookmarkingService.isHubOrDFUTargetConnected()) {
                                        startDeviceDiscovery();
                                    }
                                    else {
                                        response.match(
                                                success -> {
                                                    hubHealthNavEventBus.getOnHubUpdateRequested().postValue(Unit.INSTANCE);
                                                    eventTracker.trackHubActivated(serialNumber);
                                                    return Unit.INSTANCE;
                                                },
                                                error -> {
                                                    if (HubActivationResponseKt.hasNetworkError((bike.cobi.domain.entities.hub.Error) response)) {
                                                        hasNetworkError = true;
                                                        DialogUtil.showDialog(getContext(), R.string.firmwareupdate_no_internet_error);
                                                    }
                                                    onStatusUpdate(HubDiscoveryStatus.ACTIVATION_CHECK_FAILED);
                                                    eventTracker.trackHubActivationError(serialNumber);
                                                    return Unit.INSTANCE;
                                                }
                                        );
                                    }
                                },
                                e -> {
                                    onStatusUpdate(HubDiscoveryStatus.ACTIVATION_CHECK_FAILED);
                                    eventTracker.trackHubActivationError(serialNumber);
                                }
                        )
        );
    }

    private void onStatusUpdate(HubDiscoveryStatus status) {
        // Repeating the current status is a no-op, so a stream of identical scan results does not
        // restart timers or animations.
        if(this.status == status) {
            return;
        }

        // This must be computed before the field is overwritten because it depends on the previous
        // status. The support link appears only when a retry fails for a reason other than the
        // network.
        final boolean showActivationCheckErrorContainer = (this.status == HubDiscoveryStatus.ACTIVATION_RETRY
                && status == HubDiscoveryStatus.ACTIVATION_CHECK_FAILED
                && !hasNetworkError);
        // The field changes at once so the checks in updateDeviceList and the serial observer see
        // it. The view work is posted to the UI thread, where the switch reads the parameter.
        this.status = status;

        runOnUIThread(new BaseFragment.SafeRunnable() {
            @Override
            public void safeRun() {
                Log.v(TAG, "status: " + status);

                if (showActivationCheckErrorContainer) {
                    AnimationUtil.toggleFadeInVertical(textViewTutorialLink, true);
                }

                textViewInfo.setText(status == HubDiscoveryStatus.ACTIVATION_CHECK_FAILED
                        ? R.string.setup_guide_activation_check_error
                        : R.string.setup_guide_bring_phone_close
                );

                switch(status) {
                    case NO_HUB_DETECTED:
                        onNoSignalReceived();
                        AnimationUtil.toggleFadeInVertical(layoutAdditionalHubs, false);
                        break;
                    case WAITING_FOR_CONNECTION:
                        onSignalReceived();
                        showStatusText(R.string.setup_guide_stay_close);

                        // Cancelling first keeps a single pending connector, which fires after
                        // 3000 ms unless updateDistanceIndicator cancels it.
                        UiThreadUtil.cancelCallback(connector);
                        UiThreadUtil.runDelayed(connector, HUB_CONNECTION_WAITING_TIME);

                        connectionIndicator.setAnimateDots(true, DottedIndicatorView.AnimationType.ALL_BLINK, ANIMATION_DURATION);
                        connectionIndicator.setLevel(MAX_CONNECTION_LEVEL);
                        connectionIndicator.setOpaque(true);
                        break;
                    case CONNECTING:
                        // Scanning and all no-signal callbacks stop, so a search failure cannot
                        // fire during the connection attempt.
                        stopDeviceDiscovery("HubDiscoveryStatusChangedToConnecting");
                        removeNoSignalCallbacks();
                        hideDeviceNotFoundViews();
                        showStatusText(R.string.setup_guide_connecting);
                        connectionIndicator.setAnimateDots(true);
                        break;
                    case SINGLE_HUB_DETECTED:
                        onSignalReceived();
                        hideStatusText();
                        AnimationUtil.toggleFadeInVertical(layoutAdditionalHubs, false);
                        break;
                    case MULTIPLE_HUB_DETECTED:
                        onSignalReceived();
                        showStatusText(R.string.setup_guide_other_hubs_in_range);
                        AnimationUtil.toggleFadeInVertical(layoutAdditionalHubs, true);
                        break;
                    case SEARCHING:
                        showStatusText(R.string.setup_guide_searching);
                        connectionIndicator.setAnimateDots(true, DottedIndicatorView.AnimationType.FILL_VERTICAL, SEARCH_ANIMATION_DURATION, false, false);
                        break;
                    case ACTIVATION_CHECK:
                        showStatusText(R.string.setup_guide_activation_check);
                        connectionIndicator.setAnimateDots(true);
                        AnimationUtil.toggleFadeInVertical(layoutAdditionalHubs, false);
                        break;
                    case ACTIVATION_CHECK_FAILED:
                        hideStatusText();
                        AnimationUtil.toggleFadeInVertical(buttonTryAgain, true);
                        AnimationUtil.toggleFadeInVertical(textViewInfo, true);
                        AnimationUtil.toggleFadeInVertical(iconErrorActivationCheck, true);
                        AnimationUtil.toggleFadeInVertical(textErrorActivationCheck, true);
                        togglePhone(false);
                        connectionIndicator.setAnimateDots(false);
                        connectionIndicator.setOpaque(false);
                        connectionIndicator.setLevel(0);
                        break;
                    case ACTIVATION_RETRY:
                        showStatusText(R.string.setup_guide_activation_check);
                        connectionIndicator.setAnimateDots(true);
                        AnimationUtil.toggleFadeInVertical(textViewInfo, true);
                        AnimationUtil.toggleFadeInVertical(iconErrorActivationCheck, false);
                        AnimationUtil.toggleFadeInVertical(textErrorActivationCheck, false);
                        togglePhone(true);
                        break;
                    case SEARCH_FAILED:
                        hideStatusText();
                        AnimationUtil.toggleFadeInVertical(buttonTryAgain, true);
                        AnimationUtil.toggleFadeInVertical(layoutAdditionalHubs, false);
                        connectionIndicator.setAnimateDots(false);
                        connectionIndicator.setOpaque(false);
                        connectionIndicator.setLevel(0);

                        analyticsService.logEvent("hub_init_connection_error");

                        break;
                }
            }
        });
    }

    @Override
    public void onCOBIHubDisconnected(IBLEPeripheral peripheral) {
        Log.v(TAG, "onCOBIHubDisconnected");
    }

    private void updateLastSignalReceiveTime() {
        lastSignalReceivedTime = System.currentTimeMillis();
    }

    /**
     * Cancels all three no-signal callbacks but leaves the noSignalTimerRunning flag unchanged.
     */
    private void removeNoSignalCallbacks() {
        UiThreadUtil.cancelCallback(runnableSearchAnimation);
        UiThreadUtil.cancelCallback(runnableShowTutorialLink);
        UiThreadUtil.cancelCallback(runnableStopDiscovery);
    }

    private long getTimeSinceLastSignal() {
        return System.currentTimeMillis() - lastSignalReceivedTime;
    }

    @Nullable
    private IPeripheral getNearestDevice() {
        if(nearestDevice == null) {
            return null;
        }

        return hubService.getPeripheralByIdentifier(nearestDevice);
    }

    /**
     * Fires 2 s after arming and switches to SEARCHING only while attached and after at least 2 s
     * without a signal.
     */
    private Runnable runnableSearchAnimation = new Runnable() {
        @Override
        public void run() {
            if(isAdded() && getTimeSinceLastSignal() >= SEARCH_ANIMATION_START_DELAY) {
                onStatusUpdate(HubDiscoveryStatus.SEARCHING);
            }
        }
    };

    /**
     * After 6 s with no signal, it shows the link that opens the tutorial.
     */
    private Runnable runnableShowTutorialLink = new Runnable() {
        @Override
        public void run() {
            if(isAdded() && getTimeSinceLastSignal() >= NO_SIGNAL_WARNING_TIME) {
                AnimationUtil.toggleFadeInVertical(textViewTutorialLink, true);
            }
        }
    };


    /**
     * After 10 s with no signal, it stops the scan and moves to SEARCH_FAILED, which shows the
     * try-again button.
     */
    private Runnable runnableStopDiscovery = new Runnable() {
        @Override
        public void run() {
            if(isAdded() && getTimeSinceLastSignal() >= NO_SIGNAL_STOP_DISCOVERY_TIME) {
                stopDeviceDiscovery("RunnableStopDiscoveryInvoked");
                onStatusUpdate(HubDiscoveryStatus.SEARCH_FAILED);
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult > requestCode: " + requestCode + " | resultCode: " + resultCode);
        // An accepted Bluetooth dialog starts discovery and a declined one shows a toast; other
        // request codes go to the parent class.
        switch (requestCode) {
            case REQUEST_ENABLE_BT:
                switch(resultCode) {
                    case Activity.RESULT_OK:
                        startDeviceDiscovery();
                        break;
                    case Activity.RESULT_CANCELED:
                        Toast.makeText(getContext(), getString(R.string.setup_guide_enable_bluetooth), Toast.LENGTH_LONG).show();
                        break;
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    private void launchUrl(String url) {
        // Opens the URL in a Custom Tab tinted with the default theme's base colour.
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
                .setToolbarColor(Config.DEFAULT_THEME.getBaseColor())
                .build();
        customTabsIntent.launchUrl(getContext(), Uri.parse(url));
    }

    private void startBluetoothDialog() {
        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
    }

    @Override
    public boolean onBackPressed() {
        // Back closes a visible tutorial and consumes the press, which also restarts discovery
        // through onToggleTutorial.
        if(isTutorialVisible()) {
            toggleTutorial(false);
            return true;
        }

        return super.onBackPressed();
    }

    @Override
    public void onCOBIRearLightsDiscovered(Collection<PeripheralIdentifier> peripherals) {

    }
}
