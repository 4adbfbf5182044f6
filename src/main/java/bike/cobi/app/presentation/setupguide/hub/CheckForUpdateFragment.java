/*
 * Setup-guide screen that checks whether the connected hub has a firmware update and then lets the
 * user continue. onResume registers the update listener, watches the hub battery, and then either
 * starts checkForUpdates or replays the result it already has. The firmware update service answers
 * through the listener, which records installedFirmware, firmwareChecked and availableFirmware and
 * calls updateButtonAndInfo to redraw the title, info text and button. The single button either
 * retries the check or asks the service to check update requirements, whose callbacks end in a
 * warning dialog, an error dialog or onUpdateCheckCompleted for subclasses to extend.
 * firmwareChecked and availableFirmware survive recreation through the saved state, and onPause
 * removes everything onResume added.
 */
package bike.cobi.app.presentation.setupguide.hub;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.content.res.AppCompatResources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bike.cobi.app.R;
import bike.cobi.app.infrastructure.utils.PlayServicesUtil;
import bike.cobi.app.presentation.settings.screens.bike.rearlight.RearLightDetailFragment;
import bike.cobi.app.presentation.setupguide.SetupGuideScreenListener;
import bike.cobi.app.presentation.utils.AnimationUtil;
import bike.cobi.app.presentation.utils.ViewUtil;
import bike.cobi.app.presentation.widgets.fragment.HubListenerFragment;
import bike.cobi.app.presentation.widgets.view.BatteryViewHandler;
import bike.cobi.app.presentation.widgets.view.CobiLoader;
import bike.cobi.app.presentation.widgets.view.RoundedCobiButton;
import bike.cobi.domain.entities.connectivity.device.PeripheralType;
import bike.cobi.domain.entities.connectivity.device.hub.ICOBIHub;
import bike.cobi.domain.entities.hub.AvailableFirmware;
import bike.cobi.domain.services.peripherals.HubHealthService;
import bike.cobi.domain.services.peripherals.firmwareupdate.AbstractCOBIFirmwareUpdateListener;
import bike.cobi.domain.services.peripherals.firmwareupdate.FirmwareAvailabilityCheckFailReason;
import bike.cobi.domain.services.peripherals.firmwareupdate.FirmwareRequirementsCheckFailReason;
import bike.cobi.domain.services.peripherals.firmwareupdate.FirmwareUpdateWarning;
import bike.cobi.domain.services.peripherals.firmwareupdate.ICOBIFirmwareUpdateListener;
import bike.cobi.domain.services.peripherals.firmwareupdate.ICOBIFirmwareUpdateService;
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway;
import bike.cobi.domain.spec.dataplatform.definitions.PropertyObserver;
import bike.cobi.domain.spec.protocol.Battery;
import bike.cobi.domain.spec.protocol.Hub;
import bike.cobi.domain.spec.protocol.types.structs.BatteryCondition;
import bike.cobi.domain.utils.TextUtils;
import bike.cobi.lib.logger.Log;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import javax.inject.Inject;

import org.jetbrains.annotations.Nullable;

/**
 * Check for Update Screens
 */
public class CheckForUpdateFragment extends HubListenerFragment {

    private static final String TAG = "CheckForUpdateFragment";

    /**
     * Argument key written by newInstance and read by isGuidedSetup and onResume.
     */
    private static final String KEY_IS_GUIDED_SETUP = "keyIsGuidedSetup";
    private static final String KEY_IS_FIRMWARE_CHECKED = "keyIsFirmwareChecked";
    private static final String KEY_AVAILABLE_FIRMWARE = "keyAvailableFirmware";

    /**
     * Delay before the first check in guided setup; outside guided setup the check runs at once.
     */
    private static final int SUCCESS_MESSAGE_DISPLAY_MILLIS = 1000;

    @BindView(R.id.layout_hubstate)
    protected View stateView;

    @BindView(R.id.center_hub)
    protected ImageView hubImageView;

    @BindView(R.id.iv_battery)
    protected ImageView imageViewBattery;

    @BindView(R.id.tv_battery)
    protected TextView textViewBattery;
    @BindView(R.id.iv_loader)
    protected CobiLoader cobiLoader;

    @BindView(R.id.check_update_title)
    protected TextView textViewTitle;

    @BindView(R.id.check_update_info_text)
    protected TextView textViewInfo;

    @BindView(R.id.check_update_button_next)
    protected RoundedCobiButton buttonNext;

    @Inject
    ICOBIFirmwareUpdateService firmwareUpdater;

    @Inject
    HubHealthService healthService;

    @Inject
    MixedGateway gateway;

    protected BatteryViewHandler batteryViewHandler;

    /**
     * Set only when the availability check returns a result, whether or not an update exists. A
     * failed check leaves it false, so the button then retries the check.
     */
    protected boolean firmwareChecked;
    /**
     * Null means no update is known; the click handler and the title logic both use this.
     */
    protected AvailableFirmware availableFirmware;

    protected SetupGuideScreenListener setupGuideScreenListener;

    /**
     * Overwritten by every availability callback. It is not saved with the instance state, so
     * after recreation it is null and the text shows the "unknown" version.
     */
    protected String installedFirmware;

    /**
     * Relies on arguments set by newInstance; a missing key reads as false.
     */
    private boolean isGuidedSetup() {
        return getArguments().getBoolean(KEY_IS_GUIDED_SETUP, false);
    }

    /**
     * Last internal battery level from the observer. It stays 0 until the first value arrives and
     * is only used in the e-bike low-battery message.
     */
    private int internalBatteryPercentage;

    private PropertyObserver<BatteryCondition> internalBatteryConditionPropertyObserver = new PropertyObserver<BatteryCondition>() {
        @Override
        public void onValue(BatteryCondition batteryCondition) {
            internalBatteryPercentage = batteryCondition.batteryLevel;
        }
    };

    /**
     * Each callback stores its state in the fragment's fields and sends UI work through
     * runOnUIThread.
     */
    private ICOBIFirmwareUpdateListener firmwareUpdateListener = new AbstractCOBIFirmwareUpdateListener() {
        @Override
        public void onAppUpdateRequired(@Nullable final String installedVersion) {
            installedFirmware = installedVersion;

            runOnUIThread(new SafeRunnable() {
                @Override
                public void safeRun() {
                    // The dialog cannot be dismissed by touching outside it, and any dismissal
                    // opens the app store page through PlayServicesUtil.
                    new MaterialDialog.Builder(getActivity())
                            .content(getActivity().getString(R.string.firmwareupdate_update_app))
                            .canceledOnTouchOutside(false)
                            .positiveText(android.R.string.ok)
                            .dismissListener(new DialogInterface.OnDismissListener()
                            {
                                @Override
                                public void onDismiss(DialogInterface dialog)
                                {
                                    PlayServicesUtil.goToMarket(getActivity());
                                }
                            })
                            .show();
                }
            });
        }

        @Override
        public void onFirmwareUpdateAvailable(@Nullable String installedVersion, AvailableFirmware availableFirmwareVersion, boolean fromCache) {
            installedFirmware = installedVersion;
            // Set before updateButtonAndInfo so the posted runnable sees the checked state. The
            // listener stays registered so the later requirements callbacks still arrive.
            firmwareChecked = true;
            availableFirmware = availableFirmwareVersion;
            updateButtonAndInfo(true, false, getString(R.string.setup_guide_new_version_available, availableFirmwareVersion.getFirmwareVersion()));
        }

        @Override
        public void onNoFirmwareUpdateAvailable(@Nullable String installedVersion) {
            installedFirmware = installedVersion;
            firmwareChecked = true;
            // Unregistered here because with no update there is no requirements check to wait for.
            getFirmwareUpdater().removeListener(this);
            updateButtonAndInfo(true, false, getFirmwareUpToDateText());
        }

        @Override
        public void onFirmwareUpdateRequirementsFulfilled(@Nullable FirmwareUpdateWarning warning) {
            // A warning asks for confirmation first. Without one the check completes at once, and
            // since availableFirmware is set on this path, skipStep is normally false.
            if (warning != null) {
                onFirmwareCheckWarning(warning);

            } else {
                // No warnings: finish the check
                onUpdateCheckCompleted(availableFirmware == null);
            }
        }

        // Only UNKNOWN_BATTERY_EBIKE gets the e-bike text; every other warning shares the generic
        // unknown-battery text.
        private void onFirmwareCheckWarning(FirmwareUpdateWarning firmwareCheckWarning) {
            int resId;
            switch (firmwareCheckWarning) {
                case UNKNOWN_BATTERY_EBIKE:
                    resId = R.string.firmware_update_dialog_message_ebike_unknown_battery;
                    break;
                default:
                    resId = R.string.firmware_update_dialog_message_unknown_battery_android;
                    break;
            }
            showWarningDialog(getString(resId));
        }

        @Override
        public void onFirmwareUpdateRequirementsFailed(FirmwareRequirementsCheckFailReason failReason) {
            // Reasons not listed show no dialog but still switch the screen into the error state
            // below.
            switch (failReason) {
                case INSUFFICIENT_BATTERY_STANDARD_BIKE:
                    showErrorDialog(getString(R.string.firmware_update_dialog_message_low_battery));
                    break;
                case INSUFFICIENT_BATTERY_EBIKE:
                    // Formats the last observed internal battery percentage into the message.
                    showErrorDialog(getString(R.string.firmware_update_dialog_message_ebike_low_battery, internalBatteryPercentage, 60));
                    break;
                default:
                    break;
            }
            // With error true and no info text, the title becomes the error title and the button
            // shows "try again" with no icon. firmwareChecked stays true, so a tap goes through
            // onNextClicked and runs the requirements check again.
            updateButtonAndInfo(true, true, null);
        }

        @Override
        public void onFirmwareAvailabilityCheckFailed(@Nullable String installedVersion, FirmwareAvailabilityCheckFailReason failReason) {
            // firmwareChecked is left false here, so the button retries the whole check. A reason
            // not listed in the switch leaves message null, which hides the info text and its
            // icon.
            installedFirmware = installedVersion;
            String message = null;
            switch (failReason) {
                case API_ERROR:
                    message = getString(R.string.firmwareupdate_check_impossible);
                    break;
                case DOWNLOAD_FAILED:
                    message = getString(R.string.firmwareupdate_download_failed);
                    break;
                case NO_INTERNET_CONNECTION:
                    message = getString(R.string.setup_guide_internet_error);
                    break;
                case HUB_COMMUNICATION_FAILURE:
                    message = getString(R.string.settingsBikeNotConnected);
                    break;
            }
            updateButtonAndInfo(true, true, message);
        }
    };

    /**
     * Keeps the flag in the arguments bundle so it is still there after the fragment is recreated.
     */
    public static CheckForUpdateFragment newInstance(boolean isGuidedSetup) {
        final CheckForUpdateFragment fragment = new CheckForUpdateFragment();

        final Bundle args = new Bundle();
        args.putBoolean(KEY_IS_GUIDED_SETUP, isGuidedSetup);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Information-only dialog with just an OK button; it can be dismissed by touching outside.
     */
    private void showErrorDialog(final CharSequence dialogMessage) {
        runOnUIThread(new SafeRunnable() {
            @Override
            public void safeRun() {

                new MaterialDialog.Builder(getActivity())
                        .content(dialogMessage)
                        .canceledOnTouchOutside(true)
                        .positiveText(R.string.setup_guide_ok)
                        .show();
            }
        });
    }

    /**
     * Only the positive button continues. Cancel or an outside touch leaves the listener
     * registered and the state unchanged, so the user can press the button again.
     */
    private void showWarningDialog(final CharSequence dialogMessage) {
        runOnUIThread(new SafeRunnable() {
            @Override
            public void safeRun() {
                new MaterialDialog.Builder(getActivity())
                        .content(dialogMessage)
                        .canceledOnTouchOutside(true)
                        .negativeText(android.R.string.cancel)
                        .positiveText(R.string.firmware_update_dialog_button_warning_start)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                onUpdateCheckCompleted(availableFirmware == null);
                            }
                        })
                        .show();
            }
        });
    }

    @Override
    protected int getToolbarTitleResId() {
        return R.string.title_activity_setupguide_hubupdate;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_check_for_updates;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initListener(context);
    }

    /**
     * The host context must implement SetupGuideScreenListener. Otherwise the cast fails and is
     * thrown again with a clearer message. It is protected so subclasses can change it.
     */
    protected void initListener(Context context) {
        try {
            setupGuideScreenListener = (SetupGuideScreenListener) context;

        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement SetupGuideScreenListener");
        }
    }

    /**
     * Restores only the check result; views and listeners are rebuilt in onViewCreated and
     * onResume.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            firmwareChecked = savedInstanceState.getBoolean(KEY_IS_FIRMWARE_CHECKED);
            availableFirmware = (AvailableFirmware) savedInstanceState.getSerializable(KEY_AVAILABLE_FIRMWARE);
        }
    }

    /**
     * Starting look: title and battery fade in, the loader is shown, and the state view stays
     * hidden until checkForUpdates reveals it.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        batteryViewHandler = getBatteryViewHandler();
        toggleViews(true);

        hubImageView.setImageResource(R.drawable.cobi_hub_sideview_white);

        cobiLoader.setVisibility(View.VISIBLE);
        stateView.setVisibility(View.INVISIBLE);
    }

    /**
     * Protected factory so subclasses can supply a different battery display.
     */
    protected BatteryViewHandler getBatteryViewHandler() {
        return new BatteryViewHandler(imageViewBattery, textViewBattery, PeripheralType.COBI_PRO, true,
                ViewUtil.getColor(R.color.battery_normal), ViewUtil.getColor(R.color.cobiWhite_20), ViewUtil.getColor(R.color.battery_alert));
    }

    @Override
    public void onPause() {
        super.onPause();
        gateway.removeObserver(Hub.internalBatteryState, internalBatteryConditionPropertyObserver);
        getFirmwareUpdater().removeListener(firmwareUpdateListener);
        batteryViewHandler.stopPeriodicallyUpdatingBatteryStates();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hub lookup goes through the host activity and passes the guided-setup flag.
        ICOBIHub connectedHub = getConnectedHub();
        if (connectedHub != null) {
            // RearLightDetailFragment skips the battery observer but still requests both reads.
            if (!(this instanceof RearLightDetailFragment)) {
                gateway.addObserver(Hub.internalBatteryState, internalBatteryConditionPropertyObserver);
            }
            gateway.read(Battery.state);
            gateway.read(Hub.internalBatteryState);
        } else if (getArguments().getBoolean(KEY_IS_GUIDED_SETUP)) {
            return;
        }

        getFirmwareUpdater().addListener(firmwareUpdateListener);

        // First visit: run the check, after 1000 ms in guided setup. Later visits call the
        // listener directly with fromCache true, which rebuilds the UI without a new request.
        if (!firmwareChecked) {
            runOnUIThread(new SafeRunnable() {
                @Override
                public void safeRun() {
                    checkForUpdates();
                }
            }, isGuidedSetup() ? SUCCESS_MESSAGE_DISPLAY_MILLIS : 0);
        } else {
            // Already checked: replay the last result
            if (availableFirmware != null) {
                firmwareUpdateListener.onFirmwareUpdateAvailable(installedFirmware, availableFirmware, true);
            } else {
                firmwareUpdateListener.onNoFirmwareUpdateAvailable(installedFirmware);
            }
        }
        batteryViewHandler.startPeriodicallyUpdatingBatteryStates();
    }

    @Override
    public void onBatteryLevelChanged(int newBatteryLevel) {

    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_IS_FIRMWARE_CHECKED, firmwareChecked);
        outState.putSerializable(KEY_AVAILABLE_FIRMWARE, availableFirmware);
    }

    /**
     * The guard stops a second check once a result exists. Otherwise it shows the state view,
     * hides the button, clears the info text, registers the listener and starts the check. It
     * passes the health service's recovery recommendation as the second argument.
     */
    protected void checkForUpdates() {
        if (firmwareChecked) {
            return;
        }

        Log.v(TAG, "checkForUpdates");

        stateView.setVisibility(View.VISIBLE);
        // show false fades out the button, and "" hides the info text. The title becomes
        // "checking" because neither firmwareChecked nor availableFirmware is set yet.
        updateButtonAndInfo(false, false, "");
        getFirmwareUpdater().addListener(firmwareUpdateListener);
        getFirmwareUpdater().checkAndDownloadUpdate(false, healthService.getCurrentHubHealthStatus().recoveryRecommended());
    }

    /**
     * The base version only unregisters the listener and ignores skipStep; subclasses decide what
     * completion means.
     */
    protected void onUpdateCheckCompleted(boolean skipStep) {
        getFirmwareUpdater().removeListener(firmwareUpdateListener);
    }

    @OnClick(R.id.check_update_button_next)
    protected void onNextOrTryAgainClicked() {
        // Before any result exists the button retries the check; after one it continues, skipping
        // the update step when no firmware is available.
        if (!firmwareChecked) {
            onTryAgainClicked();
        } else {
            onNextClicked(availableFirmware == null);
        }
    }

    protected void onTryAgainClicked() {
        Log.i(TAG, "onClickTryAgain > checkForUpdates");
        checkForUpdates();
    }

    /**
     * With an update available, the requirements check answers later through the listener's
     * fulfilled or failed callbacks. Without one, the step completes at once.
     */
    protected void onNextClicked(boolean skipStep) {
        Log.i(TAG, "onClickNext");
        if (!skipStep) {
            firmwareUpdater.checkUpdateRequirements();
        } else {
            onUpdateCheckCompleted(true);
        }
    }

    private void toggleViews(boolean visible) {
        AnimationUtil.toggleFadeInVertical(textViewTitle, visible);
        AnimationUtil.toggleFadeInVertical(textViewBattery, visible);
    }

    protected ICOBIFirmwareUpdateService getFirmwareUpdater() {
        return firmwareUpdater;
    }

    /**
     * Examples: error gives "try again" with no arrow; an update available gives "next" with an
     * arrow; a checked result with no update outside guided setup gives "OK".
     */
    protected void updateButton(boolean error, boolean skipStep) {
        final Drawable arrowDrawable;
        final int textResId;
        if (error) {
            textResId = R.string.setup_guide_try_again;
            arrowDrawable = null;
        } else if (!skipStep) {
            textResId = R.string.setup_guide_next;
            arrowDrawable = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_right_arrow_dark);
        } else {
            textResId = R.string.setup_guide_ok;
            arrowDrawable = null;
        }

        buttonNext.setText(textResId);
        buttonNext.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDrawable, null);
    }

    protected void updateButtonAndInfo(final boolean show, final boolean error, final String infoText) {
        Log.v(TAG, "updateButtonAndInfo: show: " + show);
        runOnUIThread(new SafeRunnable() {
            @Override
            public void safeRun() {
                // The exclamation icon appears only for an error that has a message; 0 removes any
                // icon.
                final boolean errorStatus = error && !TextUtils.isEmpty(infoText);
                final int drawableId = errorStatus ? R.drawable.circled_exclamation_white : 0;

                // Example: in guided setup with no update, skipStep is false, so the button reads
                // "next" with an arrow rather than "OK".
                final boolean skipStep = !isGuidedSetup() && firmwareChecked && availableFirmware == null;
                final String title;
                // Title priority: error, then update available, then up to date, then still
                // checking.
                if (error) {
                    title = getString(R.string.firmwareupdate_error_title);
                } else if (availableFirmware != null) {
                    title = getString(R.string.firmware_status_update_available_title);
                } else if (firmwareChecked) {
                    title = getString(R.string.setup_guide_no_new_version);
                } else {
                    title = getString(R.string.firmware_status_checking_title);
                }

                // Comparing first keeps the fade animation from replaying when the title is
                // unchanged.
                if (!TextUtils.equals(title, textViewTitle.getText())) {
                    // Animate only if the title changed
                    AnimationUtil.toggleFadeInVertical(textViewTitle, true);
                    textViewTitle.setText(title);
                }

                textViewInfo.setText(infoText);
                textViewInfo.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableId, 0, 0, 0);

                // When show is false, the label and the state view are left as they are and the
                // button only fades out.
                if (show) {
                    updateButton(error, skipStep);
                    stateView.setVisibility(View.INVISIBLE);
                }

                AnimationUtil.toggleFadeInVertical(buttonNext, show);
                AnimationUtil.toggleFadeInVertical(textViewInfo, !TextUtils.isEmpty(infoText));
            }
        });
    }

    protected ICOBIHub getConnectedHub() {
        return setupGuideScreenListener.getConnectedCOBIHub(isGuidedSetup());
    }

    protected String getFirmwareUpToDateText() {
        // Example: a null installedFirmware puts the "unknown" string into the up-to-date message.
        return getString(R.string.firmware_status_version_up_to_date, installedFirmware == null ? getString(R.string.firmware_status_version_unknown) : installedFirmware);
    }
}
