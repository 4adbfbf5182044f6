/*
 * Runs the hub setup step that installs a firmware update on the hub and, when the arguments ask
 * for it, then activates the hub online and bookmarks it. Progress is held in taskType and
 * taskStatus. startTask checks Bluetooth, and the network for activation, before marking a task
 * started. setTaskTypeAndStatus redraws the screen and, when a task completes that is not the
 * final one, starts the next TaskType constant. Firmware events arrive through
 * firmwareUpdateListener, which is added in onViewCreated and removed in onDestroyView. Activation
 * needs the hub's serial number: it is read through an AppGateway observer when unknown, and it is
 * kept across instance-state saves together with any pending activation.
 */
package bike.cobi.app.presentation.setupguide.hub;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.customtabs.CustomTabsIntent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import bike.cobi.app.R;
import bike.cobi.app.presentation.hub.HubHealthNavEventBus;
import bike.cobi.app.presentation.utils.AnimationUtil;
import bike.cobi.app.presentation.utils.DialogUtil;
import bike.cobi.app.presentation.utils.ViewUtil;
import bike.cobi.app.presentation.widgets.view.DashedProgressBar;
import bike.cobi.app.presentation.widgets.view.DottedIndicatorView;
import bike.cobi.domain.SerialNumber;
import bike.cobi.domain.config.Config;
import bike.cobi.domain.entities.connectivity.device.IPeripheral;
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier;
import bike.cobi.domain.plugins.location.ILocationPlugin;
import bike.cobi.domain.services.intelligence.IIntelligenceService;
import bike.cobi.domain.services.mycobi.IMyCobiService;
import bike.cobi.domain.services.peripherals.COBIHubService;
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService;
import bike.cobi.domain.services.peripherals.firmwareupdate.AbstractCOBIFirmwareUpdateListener;
import bike.cobi.domain.services.peripherals.firmwareupdate.FailReason;
import bike.cobi.domain.services.peripherals.firmwareupdate.ICOBIFirmwareUpdateListener;
import bike.cobi.domain.services.peripherals.firmwareupdate.ICOBIFirmwareUpdateService;
import bike.cobi.domain.spec.dataplatform.AppGateway;
import bike.cobi.domain.spec.dataplatform.definitions.PropertyObserver;
import bike.cobi.domain.spec.protocol.Hub;
import bike.cobi.lib.logger.Log;
import bike.cobi.plugin.connectivity.util.ConnectivityUtil;
import bike.cobi.util.UnitConverter;

import butterknife.BindView;
import butterknife.OnClick;

import javax.inject.Inject;

import kotlin.Unit;

/**
 * Subclasses can change the hub container layout, the entry animation, the completion action and
 * the firmware updater through the protected hooks.
 */
public class HubUpdateFragment extends AbstractHubTutorialFragment {

    private static final String TAG = "HubUpdateFragment";
    /**
     * Argument keys written by newInstance and read in onViewCreated.
     */
    private static final String EXTRA_ACTIVATION_REQUIRED = "activationRequired";
    private static final String EXTRA_FIRMWARE_UP_TO_DATE = "firmwareUpToDate";

    /**
     * Instance-state keys that carry the serial number and a pending activation across recreation.
     */
    private static final String SAVED_SERIAL_NUMBER = "serialNumber";
    private static final String SAVED_SHOULD_ACTIVATE = "shouldActivate";
    private static final int TUTORIAL_TIMER_SECONDS = 15;

    /**
     * Created in onCreate from the injected factory. It supplies status texts and is told about
     * activation errors.
     */
    private HubUpdateViewModel viewModel;
    /**
     * Current task and its state. In this class only setTaskTypeAndStatus writes them, and it
     * ignores calls that would change neither.
     */
    protected TaskStatus taskStatus;
    protected TaskType taskType;
    /**
     * activationFinished turns true once the server accepted activation, which lets a retried
     * ACTIVATE complete without calling the server again. shouldActivate marks an activation that
     * is waiting for the serial number or for the next onResume.
     */
    private boolean activationFinished;
    private boolean activationRequired;
    private boolean shouldActivate;
    /**
     * Set by the first INSTALL failure and cleared when an update finishes, so only a repeated
     * failure shows the help link.
     */
    private boolean installFailed;

    @Nullable
    private SerialNumber serialNumber;

    @Inject
    ICOBIFirmwareUpdateService firmwareUpdater;
    @Inject
    COBIHubService hubService;
    @Inject
    IMyCobiService cobiService;
    @Inject
    ILocationPlugin locationPlugin;
    @Inject
    PeripheralBookmarkingService bookmarkingService;
    @Inject
    IIntelligenceService intelligenceService;
    @Inject
    UnitConverter unitConverter;
    @Inject
    ViewModelFactory viewModelFactory;
    @Inject
    HubHealthNavEventBus hubHealthNavEventBus;
    //ViewBindings
    @BindView(R.id.hub_update_cloud_container)
    View viewCloudContainer;
    @BindView(R.id.hub_update_remaining_time)
    TextView textViewRemainingTime;
    @BindView(R.id.hub_update_status_text)
    TextView textViewStatus;
    @BindView(R.id.hub_update_status_icon)
    ImageView imageViewStatusIcon;
    @BindView(R.id.hub_update_progress_bar)
    DashedProgressBar progressBar;
    @BindView(R.id.hub_update_animated_dots)
    protected DottedIndicatorView dottedIndicatorView;
    @BindView(R.id.hub_update_next)
    Button buttonNext;
    @BindView(R.id.hub_update_try_again)
    Button buttonTryAgain;
    @BindView(R.id.hub_update_error_message)
    TextView textViewError;
    @BindView(R.id.hub_update_doesnt_work)
    TextView textViewDoesntWork;

    /**
     * REQUEST_ENABLE_BT links showBluetoothDialog to its result in onActivityResult; location
     * results are only logged.
     */
    public static final int REQUEST_LOCATION_REQUEST = 1;
    public static final int REQUEST_ENABLE_BT = 100;

    //Events
    private final ICOBIFirmwareUpdateListener firmwareUpdateListener = new AbstractCOBIFirmwareUpdateListener() {
        // A failure is acted on only while INSTALL is the current task; a failure reported during
        // any other task leaves the state unchanged.
        @Override
        public void onFirmwareUpdateFailed(@Nullable FailReason failReason) {
            Log.d(TAG, "onFirmwareUpdateFailed(): " + failReason);
            if (taskType == TaskType.INSTALL) {
                setTaskTypeAndStatus(TaskType.INSTALL, TaskStatus.FAILED);
            }
        }

        @Override
        public void onFirmwareUpdateFinished() {
            Log.d(TAG, "onFirmwareUpdateFinished()");
            // Clearing installFailed makes a later failure count as a first one again.
            installFailed = false;
            setTaskTypeAndStatus(TaskType.INSTALL, TaskStatus.COMPLETED);
        }

        @Override
        public void onFirmwareUpdateProgress(final float percentage, final long remainingMillis) {
            // Both the time text and the bar are updated through runOnUIThread rather than by
            // touching the views here.
            showRemainingTime(remainingMillis);
            runOnUIThread(new SafeRunnable() {

                @Override
                public void safeRun() {
                    progressBar.setProgress(percentage);
                }
            });
        }

        @Override
        public void onFirmwareUpdateStarted() {
            Log.d(TAG, "onFirmwareUpdateStarted()");
            // The updater signals that the install has begun; moving to INSTALL resets the
            // progress bar to zero.
            startTask(TaskType.INSTALL);
        }
    };

    private PropertyObserver<String> hubSerialNumberObserver = new PropertyObserver<String>() {
        @Override
        public void onValue(@NonNull String value) {
            // The observer removes itself on the first value, so one read result is used per
            // request. Activation continues only if activateHub had asked for it by setting
            // shouldActivate.
            serialNumber = new SerialNumber(value);
            removeSystemStateListener();
            if (shouldActivate) {
                shouldActivate = false;
                Log.d(TAG, "activateHub > serialnumber read. Activating hub...");
                // Goes through startTask rather than calling activateHub directly, so Bluetooth
                // and network are checked again and the task is marked started.
                startTask(TaskType.ACTIVATE);
            }
        }
    };

    /*
    * Returns a new instance of {@link HubUpdateFragment}
    *
    * @param upToDate  Indicator whether the Hub is already up to date
    * @param needsActivation Indicator whether the Hub needs to be activated after completing the update
    **/
    public static HubUpdateFragment newInstance(boolean upToDate, boolean needsActivation) {
        // The flags are stored as fragment arguments, which persist across recreation.
        // onViewCreated reads them with false as the default.
        HubUpdateFragment frag = new HubUpdateFragment();
        Bundle args = new Bundle();
        args.putBoolean(EXTRA_ACTIVATION_REQUIRED, needsActivation);
        args.putBoolean(EXTRA_FIRMWARE_UP_TO_DATE, upToDate);
        frag.setArguments(args);
        return frag;
    }

    //region LIFECYCLE

    @Override
    protected void onToggleTutorial(boolean on) {
        // Showing the tutorial hides the update area at once (0 ms); hiding the tutorial fades the
        // area back in over 500 ms.
        super.onToggleTutorial(on);

        togglePhone(on);
        if (on) {
            //hide everything to create a focus on the Tutorial content
            AnimationUtil.fadeOut(viewCloudContainer, 0);
            AnimationUtil.fadeOut(dottedIndicatorView, 0);
        } else {
            AnimationUtil.fadeIn(viewCloudContainer, 500);
            AnimationUtil.fadeIn(dottedIndicatorView, 500);
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_hub_update;
    }

    /**
     * Layout that onViewInflated inflates into the hub container; it is protected so a subclass
     * can swap it.
     */
    protected int getHubContainerLayoutID() {
        return R.layout.layout_hub_update_container;
    }

    @Override
    protected int getToolbarTitleResId() {
        return R.string.title_activity_setupguide_hubupdate;
    }

    @Override
    protected void onViewInflated(LayoutInflater inflater, View rootView) {
        super.onViewInflated(inflater, rootView);

        ViewGroup hubContainer = rootView.findViewById(R.id.setup_guide_hub_container);
        // Passing true adds the inflated hub layout as a child of setup_guide_hub_container
        // straight away.
        inflater.inflate(getHubContainerLayoutID(), hubContainer, true);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateViewInitialPositions(view);

        // The listener is added before any task starts, so no update callback is missed. A hub
        // that needs the update starts with AWAITING_UPDATE_START. An up-to-date hub goes straight
        // to ACTIVATE when activation is needed. Otherwise the final task is marked completed at
        // once, which shows the checkmark and the Next button.
        Bundle args = getArguments();
        activationRequired = args.getBoolean(EXTRA_ACTIVATION_REQUIRED, false);
        boolean shouldUpdate = !args.getBoolean(EXTRA_FIRMWARE_UP_TO_DATE, false);

        //listen for Firmware updates
        getFirmwareUpdater().addListener(firmwareUpdateListener);

        if (shouldUpdate) {
            startTask(TaskType.AWAITING_UPDATE_START);
        } else if (activationRequired) {
            startTask(TaskType.ACTIVATE);
        } else {
            setTaskTypeAndStatus(getFinalTaskType(), TaskStatus.COMPLETED);
        }

        animateEntry();
    }

    protected void updateViewInitialPositions(final View rootView) {

        // Positions depend on measured sizes, so this work waits until the listed views are
        // measured. It is skipped if the fragment has been detached in the meantime.
        ViewUtil.runOnAllViewsMeasured(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) return;

                if (viewHubContainer != null && viewHub != null) {
                    int rootHeight = rootView.getHeight();

                    //center the hub vertically, shifted up by the configured offset
                    int centerHubTranslateY = getResources().getDimensionPixelSize(R.dimen.setup_guide_center_hub_translate_y);

                    // pos equals the container's top plus the hub's height. Example: rootHeight
                    // 1000 and an offset of 100 give y = 400; a bottom of 700, container height
                    // 300 and hub height 200 give pos = 600, so the container moves up by 200.
                    int y = rootHeight / 2 - centerHubTranslateY;
                    int pos = viewHubContainer.getBottom() - (viewHubContainer.getHeight() - viewHub.getHeight());
                    viewHubContainer.setTranslationY(y - pos);

                    // The container is made visible only after the translation is applied.
                    viewHubContainer.setVisibility(View.VISIBLE);
                }

                if (textViewTutorialInfo != null
                    && viewHandHoldingPhone != null
                    && viewHandPointingHub != null
                    && textViewTutorialInfo.getBottom() > viewHandHoldingPhone.getTop()) {

                    //move the pointing hand down so it doesn't overlap the tutorial text
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) viewHandPointingHub.getLayoutParams();
                    // The margin is the negative overlap: a text bottom of 500 and a phone top of
                    // 450 give a bottom margin of -50.
                    params.bottomMargin = -(textViewTutorialInfo.getBottom() - viewHandHoldingPhone.getTop());
                    viewHandPointingHub.setLayoutParams(params);
                }
            }
        }, viewHubContainer, textViewTutorialInfo, viewHandHoldingPhone, viewHub);
    }

    protected void animateEntry() {
        AnimationUtil.fadeIn(viewCloudContainer, 500);
        AnimationUtil.fadeIn(dottedIndicatorView, 500);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // viewModelFactory must already be injected when onCreate runs.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(HubUpdateViewModel.class);

        // Restoring the serial number avoids another hub read; a restored shouldActivate is acted
        // on in onResume.
        if (savedInstanceState != null) {
            String serialString = savedInstanceState.getString(SAVED_SERIAL_NUMBER);
            if (serialString != null) {
                serialNumber = new SerialNumber(serialString);
            }

            shouldActivate = savedInstanceState.getBoolean(SAVED_SHOULD_ACTIVATE, false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Picks up an activation left pending by a missing serial number, a pause or recreation.
        // The flag is cleared first because activateHub may set it again.
        if (activationRequired && shouldActivate) {
            shouldActivate = false;
            activateHub();
        }
    }

    @Override
    public void onPause() {
        // Drops any pending serial read. shouldActivate stays set, so onResume can ask again.
        removeSystemStateListener();
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        if (serialNumber != null) {
            // The serial is stored as its exposed string and rebuilt as a SerialNumber in
            // onCreate.
            outState.putString(SAVED_SERIAL_NUMBER, serialNumber.expose());
        }

        outState.putBoolean(SAVED_SHOULD_ACTIVATE, shouldActivate);
    }

    @Override
    public void onDestroyView() {
        // Matches the addListener call in onViewCreated, so update callbacks stop reaching this
        // view.
        getFirmwareUpdater().removeListener(firmwareUpdateListener);
        super.onDestroyView();
    }

    //endregion

    //region FIRMWARE UPDATES/ACTIVATIONS

    @OnClick(R.id.hub_update_try_again)
    void onClickTryAgain() {
        Log.d(TAG, "onClickTryAgain");
        // Only a failed activation is retried as such. Any other failure restarts from
        // AWAITING_UPDATE_START, which starts the update again.
        if (taskType == TaskType.ACTIVATE) {
            startTask(TaskType.ACTIVATE);
        } else {
            startTask(TaskType.AWAITING_UPDATE_START);
        }
    }

    @OnClick(R.id.hub_update_doesnt_work)
    void onClickDoesntWork() {
        Log.d(TAG, "onClickDoesntWork");
        // Opens the FAQ address from resources in a Custom Tab tinted with the default theme's
        // base color.
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
            .setToolbarColor(Config.DEFAULT_THEME.getBaseColor())
            .build();
        customTabsIntent.launchUrl(requireContext(), Uri.parse(getString(R.string.faq_url)));
    }

    @OnClick(R.id.hub_update_next)
    void onClickNext() {
        Log.d(TAG, "onClickNext");
        onUpdateCompleted();
    }

    protected void onUpdateCompleted() {
        // Completion is signalled by posting Unit on the event bus; the fragment does not navigate
        // by itself.
        hubHealthNavEventBus.getOnHubUpdateCompleted().postValue(Unit.INSTANCE);
    }

    private void startTask(final TaskType newTask) {
        Log.d(TAG, "startTask(): " + newTask);

        runOnUIThread(new SafeRunnable() {
            @Override
            public void safeRun() {

                // The tutorial is visible only while waiting for the update to start, and it is
                // toggled only when its current state differs.
                boolean shouldShowTutorial = newTask == TaskType.AWAITING_UPDATE_START;
                if (shouldShowTutorial != isTutorialVisible()) {
                    toggleTutorial(shouldShowTutorial);
                }

                // Every task needs Bluetooth. The failed task is recorded, so a positive result
                // from the enable dialog restarts that task in onActivityResult.
                if (!isBluetoothAvailable()) {
                    setTaskTypeAndStatus(newTask, TaskStatus.FAILED);
                    showBluetoothDialog();
                    return;
                }

                // Only activation also requires network access.
                if (newTask == TaskType.ACTIVATE && !ConnectivityUtil.isNetworkAvailable(getActivity())) {
                    setTaskTypeAndStatus(newTask, TaskStatus.FAILED);
                    DialogUtil.showDialog(getActivity(), R.string.firmwareupdate_no_internet_error);
                    return;
                }

                setTaskTypeAndStatus(newTask, TaskStatus.STARTED);

                switch (newTask) {
                    case AWAITING_UPDATE_START:
                        getFirmwareUpdater().startUpdate();
                        break;

                    case INSTALL:
                        // INSTALL does no work of its own here; the updater drives it, and this
                        // only resets the bar.
                        progressBar.setProgress(0);
                        break;

                    case ACTIVATE:
                        setToolbarTitle(R.string.new_title_activity_firmwareupdate_activation);
                        // A retry after a successful server call skips the call and only completes
                        // the step.
                        if (!activationFinished) {
                            activateHub();
                        } else {
                            completeStepsIfReady();
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult > requestCode: " + reqCode + " | resultCode: " + resultCode);
        if (reqCode == REQUEST_ENABLE_BT) {
            if (resultCode == Activity.RESULT_OK) {
                // taskType still holds the task that failed for lack of Bluetooth, so that task is
                // started again.
                startTask(taskType);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(getContext(), getString(R.string.setup_guide_enable_bluetooth), Toast.LENGTH_LONG).show();
            }
        } else if (reqCode == REQUEST_LOCATION_REQUEST) {
            Log.v(TAG, "location settings dialog > user action: " + (resultCode == Activity.RESULT_OK));
        } else {
            super.onActivityResult(reqCode, resultCode, data);
        }
    }

    private void activateHub() {
        // Without a serial number the activation is deferred: shouldActivate is set, and the
        // serial is requested only while a hub or DFU target is connected. Otherwise nothing is
        // read, and the flag waits for onResume.
        if (serialNumber == null) {
            Log.d(TAG, "activateHub > serialnumber is null. reading serialnumber from hub...");
            shouldActivate = true;
            if (bookmarkingService.isHubOrDFUTargetConnected()) {
                AppGateway.addObserver(Hub.serialNumber, hubSerialNumberObserver);
                AppGateway.read(Hub.serialNumber);
            }

            return;
        }

        // The subscription is kept in viewSubscriptions and observed on the IO scheduler. The
        // response is matched as success or error. Both its error branch and a stream error mark
        // ACTIVATE failed and report the serial to the view model.
        viewSubscriptions.add(cobiService.activateHub(serialNumber, null)
            .observeOn(schedulerFactory.getIo())
            .subscribe(activationResponse -> activationResponse.match(
                success -> {
                    // activationFinished is set before completeStepsIfReady, so that call marks
                    // ACTIVATE completed.
                    activationFinished = true;
                    bookmarkHub();

                    completeStepsIfReady();
                    return Unit.INSTANCE;
                },
                err -> {
                    setTaskTypeAndStatus(TaskType.ACTIVATE, TaskStatus.FAILED);
                    viewModel.onActivateHubError(serialNumber);
                    return Unit.INSTANCE;
                }), err -> {
                setTaskTypeAndStatus(TaskType.ACTIVATE, TaskStatus.FAILED);
                viewModel.onActivateHubError(serialNumber);
            }));
    }

    private void bookmarkHub() {
        // A connected hub is preferred, with a connected DFU target as fallback. With neither,
        // nothing is bookmarked and auto-connect is not triggered.
        IPeripheral connectedHub = bookmarkingService.getConnectedCOBIHub();
        if (connectedHub == null) {
            connectedHub = bookmarkingService.getConnectedDFUTarget();
        }

        if (connectedHub == null) {
            return;
        }

        PeripheralIdentifier hubIdentifier = connectedHub.getPeripheralIdentifier();
        if (!bookmarkingService.isBookmarked(hubIdentifier)) {
            // The copy keeps every identifier field but replaces the name with the default hub
            // name.
            PeripheralIdentifier identifierWithName = hubIdentifier.copy(getString(R.string.default_cobihubname), hubIdentifier.getIdentifier(),
                hubIdentifier.getType(), hubIdentifier.getProtocol(), hubIdentifier.getSignalStrength(),
                hubIdentifier.getManufacturerData());

            bookmarkingService.bookmarkCOBIHub(identifierWithName, serialNumber,
                null, intelligenceService.getLastKnownCoordinate());
        }

        // Runs whether or not a new bookmark was made.
        bookmarkingService.autoConnectPeripherals();
    }

    private void completeStepsIfReady() {
        // Does nothing until activation has succeeded.
        if (activationFinished) {
            setTaskTypeAndStatus(TaskType.ACTIVATE, TaskStatus.COMPLETED);
        }
    }

    //endregion

    //region UI UPDATES

    protected void toggleHelpLink(boolean show) {
        // The FAQ link is shown while waiting for the update and on a repeated install failure. It
        // is hidden again when a state that is not a failure arrives.
        AnimationUtil.toggleFadeInVertical(textViewDoesntWork, show);
    }

    private void setTaskTypeAndStatus(final TaskType type, final TaskStatus status) {
        // A repeat call with the same type and status is ignored, so duplicate callbacks do not
        // rerun the animations or start the next task twice.
        if (this.taskStatus == status && this.taskType == type) {
            return;
        }

        Log.v(TAG, "setTaskTypeAndStatus > taskType=" + type.name() + " taskStatus=" + status);
        this.taskStatus = status;
        this.taskType = type;

        // Example: with activationRequired false, INSTALL COMPLETED is the last task, so
        // inProgress is false and the checkmark and Next button show. With activationRequired true
        // the same state is not last, so it stays in progress and starts the next task. The
        // progress bar shows only for a running INSTALL.
        final boolean isLastTask = (status == TaskStatus.COMPLETED && type == getFinalTaskType());
        final boolean inProgress = (status != TaskStatus.FAILED) && !isLastTask;
        final boolean showProgressBar = (inProgress && type == TaskType.INSTALL);

        //check the location settings once the hub has been activated
        if (type == TaskType.ACTIVATE && status == TaskStatus.COMPLETED) {
            locationPlugin.checkEnabled(true);
        }

        runOnUIThread(new SafeRunnable() {

            @Override
            public void safeRun() {

                // The time text and the bar are faded together, and only when the bar's visibility
                // must change.
                boolean wasVisible = progressBar.getVisibility() == View.VISIBLE;
                if (showProgressBar != wasVisible) {
                    AnimationUtil.toggleFadeInVertical(textViewRemainingTime, showProgressBar);
                    AnimationUtil.toggleFadeInVertical(progressBar, showProgressBar);
                }

                boolean showTextStatus = status == TaskStatus.STARTED;
                AnimationUtil.toggleFadeInVertical(textViewStatus, showTextStatus);
                AnimationUtil.toggleFadeInVertical(buttonNext, isLastTask);
                AnimationUtil.toggleFadeInVertical(buttonTryAgain, status == TaskStatus.FAILED);
                AnimationUtil.toggleFadeInVertical(textViewError, status == TaskStatus.FAILED);

                // The help link is hidden only by a state that is not a failure, so it stays
                // visible after a failure.
                if (type == TaskType.AWAITING_UPDATE_START) {
                    toggleHelpLink(true);

                } else if (status != TaskStatus.FAILED && textViewDoesntWork.isShown()) {
                    toggleHelpLink(false);
                }

                int newDrawableResId = R.drawable.ic_logo_surf;
                switch (status) {
                    case STARTED:
                        textViewStatus.setText(viewModel.getStatusTextForTask(type));
                        break;
                    case COMPLETED:
                        if (isLastTask) {
                            newDrawableResId = R.drawable.ic_checkmark_surf;
                        } else {
                            // Starts the TaskType constant declared right after the completed one,
                            // so the declaration order must match the order of the steps.
                            startTask(TaskType.values()[type.ordinal() + 1]);
                        }
                        break;
                    case FAILED:
                        newDrawableResId = R.drawable.ic_cross_red;
                        showErrorForTask(type);
                        break;
                }

                // The dots animate while a task is in progress and stop on failure or on the final
                // completion.
                dottedIndicatorView.setAnimateDots(inProgress);
                imageViewStatusIcon.setImageDrawable(ViewUtil.getDrawable(newDrawableResId));
            }
        });
    }

    /**
     * Bluetooth and network problems take precedence over the task's own message. For any task
     * other than INSTALL and ACTIVATE, the error text is cleared.
     */
    private void showErrorForTask(TaskType taskType) {
        int errorMessageResId;

        if (!isBluetoothAvailable()) {
            errorMessageResId = R.string.setup_no_bluetooth_error;
        }
        else if (!ConnectivityUtil.isNetworkAvailable(getActivity())) {
            errorMessageResId = R.string.firmwareupdate_no_internet_error;
        } else {
            switch (taskType) {
                case INSTALL:
                    // The first install failure only sets the flag; a second failure before an
                    // update finishes also shows the help link.
                    if (!installFailed) {
                        installFailed = true;
                    } else {
                        toggleHelpLink(true);
                    }
                    errorMessageResId = R.string.firmwareupdate_update_failed;
                    break;
                case ACTIVATE:
                    errorMessageResId = R.string.firmwareupdate_activate_failed;
                    break;
                default:
                    textViewError.setText("");
                    return;
            }
        }

        textViewError.setText(errorMessageResId);
    }

    private void showRemainingTime(final long remainingMillis) {
        runOnUIThread(new SafeRunnable() {

            @Override
            public void safeRun() {
                // Converts the remaining milliseconds to readable text and inserts it into the
                // remaining-time string.
                String remainingTime = unitConverter.humanReadableDuration(remainingMillis);
                textViewRemainingTime.setText(getString(R.string.firmwareupdate_remaining_time, remainingTime));
            }
        });
    }

    private boolean isBluetoothAvailable() {
        // Bluetooth availability comes from the hub service, not from the Bluetooth adapter.
        return hubService.isAvailable();
    }

    private void showBluetoothDialog() {
        Intent enableBT = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        startActivityForResult(enableBT, REQUEST_ENABLE_BT);
    }

    private void removeSystemStateListener() {
        // Called on pause and after the first serial value arrives.
        AppGateway.removeObserver(Hub.serialNumber, hubSerialNumberObserver);
    }

    //endregion

    //region CONFIGURATION ACCESSORS

    @Override
    protected int getTutorialTimerSeconds() {
        // Length of the tutorial timer, in seconds.
        return TUTORIAL_TIMER_SECONDS;
    }

    protected ICOBIFirmwareUpdateService getFirmwareUpdater() {
        return firmwareUpdater;
    }

    private TaskType getFinalTaskType() {
        // Activation is the last step when it is required; otherwise the install is.
        return activationRequired ? TaskType.ACTIVATE : TaskType.INSTALL;
    }

    //endregion

    @Override
    public boolean onBackPressed() {
        // While the updater reports that it must not be cancelled, back is consumed with a warning
        // instead of leaving the screen.
        if (getFirmwareUpdater().shouldNotCancel()) {
            Toast.makeText(getContext(), R.string.firmwareupdate_leave_screen_warning, Toast.LENGTH_LONG).show();
            return true;
        }

        return super.onBackPressed();
    }

    @Override
    public boolean onUpPressed() {
        // Same guard as onBackPressed, applied to the toolbar's up action.
        if (getFirmwareUpdater().shouldNotCancel()) {
            Toast.makeText(getContext(), R.string.firmwareupdate_leave_screen_warning, Toast.LENGTH_LONG).show();
            return true;
        }

        return super.onUpPressed();
    }
}
