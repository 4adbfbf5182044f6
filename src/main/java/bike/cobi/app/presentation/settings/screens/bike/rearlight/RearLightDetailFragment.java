/*
 * Settings screen for the rear light bookmarked to a hub; the hub's address is passed in through
 * the fragment arguments. The screen has two states held in status: REAR_LIGHT_DETAIL shows
 * firmware info and connection state and starts auto-connect, and CHECKING_UPDATE runs the
 * inherited update check. Every state change goes through updateStatus, which runs on the UI
 * thread. The overridden update-check hooks do nothing unless the current state is
 * CHECKING_UPDATE. Rear light and connection callbacks reach the views only through runOnUIThread.
 * The host activity must implement RearLightScreenListener, and the activity is finished if no
 * bookmarked rear light can be found.
 */
package bike.cobi.app.presentation.settings.screens.bike.rearlight;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import bike.cobi.app.R;
import bike.cobi.app.presentation.setupguide.hub.CheckForUpdateFragment;
import bike.cobi.app.presentation.setupguide.hub.ViewModelFactory;
import bike.cobi.app.presentation.utils.AnimationUtil;
import bike.cobi.app.presentation.utils.ViewUtil;
import bike.cobi.app.presentation.widgets.fragment.BaseFragment;
import bike.cobi.app.presentation.widgets.view.BatteryViewHandler;
import bike.cobi.domain.SerialNumber;
import bike.cobi.domain.entities.connectivity.device.IPeripheral;
import bike.cobi.domain.entities.connectivity.device.PeripheralProtocol;
import bike.cobi.domain.entities.connectivity.device.PeripheralType;
import bike.cobi.domain.entities.connectivity.device.hub.ICOBIHub;
import bike.cobi.domain.entities.connectivity.device.rearlight.AbstractCOBIRearLightListener;
import bike.cobi.domain.entities.connectivity.device.rearlight.ICOBIRearLight;
import bike.cobi.domain.entities.connectivity.device.rearlight.ICOBIRearLightListener;
import bike.cobi.domain.plugins.connectivity.IPeripheralConnection;
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier;
import bike.cobi.domain.services.peripherals.AbstractPeripheralStateListener;
import bike.cobi.domain.services.peripherals.COBIHubService;
import bike.cobi.domain.services.peripherals.COBIHubSettingsService;
import bike.cobi.domain.services.peripherals.IPeripheralStateListener;
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService;
import bike.cobi.domain.services.peripherals.firmwareupdate.COBIRearLightFirmwareUpdateService;
import bike.cobi.domain.services.peripherals.firmwareupdate.ICOBIFirmwareUpdateService;
import bike.cobi.domain.services.preferences.IPreferencesService;
import bike.cobi.domain.utils.TextUtils;
import bike.cobi.lib.logger.Log;

import butterknife.BindView;
import butterknife.OnClick;

import javax.inject.Inject;

import kotlin.collections.MapsKt;

public class RearLightDetailFragment extends CheckForUpdateFragment {
    private static final String EXTRA_CHECK_FOR_UPDATE = "EXTRA_CHECK_FOR_UPDATE";

    /**
     * Opacity of the peripheral image while the rear light is disconnected; when it is connected
     * the image is drawn fully opaque.
     */
    private static final float ALPHA_NOT_CONNECTED = 0.3f;

    @Inject
    COBIRearLightFirmwareUpdateService rearLightFirmwareUpdateService;
    @Inject
    PeripheralBookmarkingService bookmarkingService;
    @Inject
    COBIHubSettingsService hubSettingsService;
    @Inject
    COBIHubService hubService;
    @Inject
    IPreferencesService preferencesService;
    @Inject
    ViewModelFactory viewModelFactory;

    @BindView(R.id.center_hub)
    ImageView imageViewPeripheral;
    @BindView(R.id.check_update_button_rearlight_check_update)
    View buttonCheckForUpdate;

    private ICOBIRearLight rearLight;
    private RearLightScreenListener rearLightScreenListener;
    private RearLightDetailViewModel viewModel;

    private Menu menu;

    private String currentFirmwareInfo;
    /**
     * Starts as null, so the first updateStatus call always counts as a change, whichever state it
     * asks for.
     */
    private Status status;

    enum Status {
        REAR_LIGHT_DETAIL,
        CHECKING_UPDATE
    }

    /**
     * Added to the rear light in onViewCreated and removed in onDestroyView.
     */
    private ICOBIRearLightListener rearLightListener = new AbstractCOBIRearLightListener() {
        @Override
        public void onDeviceStateChanged(
                IPeripheral device, IPeripheralConnection.DeviceState state) {
            // Data is read only once the connection reports INITIALIZED; other state changes are
            // ignored.
            if (state == IPeripheralConnection.DeviceState.INITIALIZED) {
                readRearLightData();
            }
        }

        @Override
        public void onBatteryLevelChanged(int batteryLevel) {
        }

        @Override
        public void onFirmwareVersionRead(String firmwareVersion) {
            Log.v(getClassTag(), "onFirmwareVersionRead: " + firmwareVersion);
            // The formatted text is kept in currentFirmwareInfo so the REAR_LIGHT_DETAIL branch of
            // updateStatus shows it instead of the stored version.
            currentFirmwareInfo = String.format(getString(R.string.settingsBikeHubFirmwareWithVersion), firmwareVersion);

            //Don't show firmware info if we're checking for an update... in that case we rely on the text in the middle of screen
            if (status != Status.CHECKING_UPDATE) {
                runOnUIThread(new BaseFragment.SafeRunnable() {
                    @Override
                    public void safeRun() {
                        AnimationUtil.toggleFadeInVertical(textViewInfo, true);
                        textViewInfo.setText(currentFirmwareInfo);
                    }
                });
            }
        }

        @Override
        public void onSerialNumberRead(@NonNull SerialNumber serialNumber) {
            // Uses the view model that onCreate set up.
            viewModel.onSerialNumberRead(serialNumber);
        }
    };

    private final IPeripheralStateListener connectionListener = new AbstractPeripheralStateListener() {
        @Override
        public void onConnectedRearLightChanged(@Nullable ICOBIRearLight connectedRearLight) {
            // A null rear light means no rear light is connected.
            toggleRearLightConnectedState(connectedRearLight != null);
        }
    };

    private PeripheralIdentifier getHubIdentifier() {
        // Only the hub address from the arguments varies; the other fields are fixed. The result
        // is the key for both the bookmark lookup and the stored firmware version. The arguments
        // must hold the address, as newInstance sets it.
        return new PeripheralIdentifier("", getArguments().getString("EXTRA_COBIHUB_ADDRESS"), PeripheralType.COBI_PRO, PeripheralProtocol.BLE, 0, MapsKt.emptyMap());
    }

    @Override
    protected int getToolbarTitleResId() {
        return R.string.new_title_activity_settings_rear_light;
    }

    @Override
    protected BatteryViewHandler getBatteryViewHandler() {
        return new BatteryViewHandler(imageViewBattery, textViewBattery, PeripheralType.COBI_REARLIGHT, true, ViewUtil.getColor(R.color.battery_normal), ViewUtil.getColor(R.color.cobiSurfLight), ViewUtil.getColor(R.color.battery_alert));
    }

    @Override
    protected ICOBIFirmwareUpdateService getFirmwareUpdater() {
        return rearLightFirmwareUpdateService;
    }

    @Override
    protected ICOBIHub getConnectedHub() {
        return bookmarkingService.getConnectedCOBIHub();
    }

    @Override
    protected String getFirmwareUpToDateText() {
        return getString(R.string.settingsBikeRearLightUpToDate);
    }

    @Override
    protected void initListener(Context context) {
        try {
            // Fails fast with a ClassCastException naming the context. onUpdateCheckCompleted
            // depends on this listener to report that an update is needed.
            rearLightScreenListener = (RearLightScreenListener) context;
        }
        catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement RearLightScreenListener");
        }
    }

    /**
     * The checkForUpdate flag chooses the first state that onViewCreated enters.
     */
    public static RearLightDetailFragment newInstance(String cobiHubAddress, boolean checkForUpdate) {
        RearLightDetailFragment fragment = new RearLightDetailFragment();

        Bundle args = new Bundle();
        args.putString("EXTRA_COBIHUB_ADDRESS", cobiHubAddress);
        args.putBoolean(EXTRA_CHECK_FOR_UPDATE, checkForUpdate);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Scoped to this fragment through ViewModelProviders. viewModelFactory must already be
        // injected when onCreate runs.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(RearLightDetailViewModel.class);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setHasOptionsMenu(true);

        imageViewPeripheral.setImageResource(R.drawable.rearlight_white);

        // Two lookups: the hub identifier gives the bookmarked rear light's identifier, and
        // hubService turns that into a live peripheral. If either returns null, a toast is shown
        // and the activity is finished.
        PeripheralIdentifier identifier = bookmarkingService.getBookmarkedRearlightOfHub(getHubIdentifier());

        if (identifier != null) {
            // The peripheral returned here is cast to ICOBIRearLight without a type check.
            rearLight = (ICOBIRearLight) hubService.getPeripheralByIdentifier(identifier);

            if (rearLight != null) {
                rearLight.addRearLightListener(rearLightListener);

                if (getArguments().getBoolean(EXTRA_CHECK_FOR_UPDATE)) {
                    updateStatus(Status.CHECKING_UPDATE);
                }
                else {
                    updateStatus(Status.REAR_LIGHT_DETAIL);
                }
            }
            else {
                Log.wtf(getClassTag(), "Bookmarked rear light couldn't be retrieved!?");
                Toast.makeText(getActivity(), "Rear light not found.", Toast.LENGTH_SHORT).show();
                getActivity().finish();
            }
        }
        else {
            Log.wtf(getClassTag(), "No bookmarked rear light!");
            Toast.makeText(getActivity(), "Rear light not found.", Toast.LENGTH_SHORT).show();
            getActivity().finish();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is kept so updateMenuItems can change it later, when the status changes outside
        // the menu callbacks.
        this.menu = menu;
        inflater.inflate(R.menu.menu_rearlight, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        //Always update menu items as it gets called every time the menu opens
        updateMenuItems();
    }

    /**
     * The remove entry is visible only in REAR_LIGHT_DETAIL. Before the menu exists this does
     * nothing.
     */
    private void updateMenuItems() {
        if (menu != null) {
            MenuItem menuRemove = menu.findItem(R.id.menu_remove);
            if (menuRemove != null) {
                menuRemove.setVisible(status == Status.REAR_LIGHT_DETAIL);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.menu_remove) {
            onRemoveClicked();
        }

        // The superclass still gets the item after a remove, so its own handling is not skipped.
        return super.onOptionsItemSelected(item);
    }

    private void onRemoveClicked() {
        // The view model removes the rear light before the activity is finished.
        viewModel.removeRearLight(rearLight);
        getActivity().finish();
    }

    /**
     * The answers come back through rearLightListener: the firmware version updates the info text
     * and the serial number goes to the view model. The battery callback is empty here.
     */
    private void readRearLightData() {
        rearLight.readBatteryLevel();
        rearLight.readFirmwareVersion();
        rearLight.readSerialNumber();
    }

    /**
     * Besides showing the connection state, this always forces REAR_LIGHT_DETAIL. A connection
     * change during an update check therefore returns the screen to the detail view.
     */
    private void toggleRearLightConnectedState(final boolean isConnected) {
        runOnUIThread(new BaseFragment.SafeRunnable() {
            @Override
            public void safeRun() {
                updateStatus(Status.REAR_LIGHT_DETAIL);

                imageViewPeripheral.animate().alpha(isConnected ? 1f : ALPHA_NOT_CONNECTED).start();
                imageViewPeripheral.animate().alpha(isConnected ? 1f : ALPHA_NOT_CONNECTED).start();

                textViewTitle.setText(isConnected ? R.string.settingsBikeRearLightDetailTitleConnected : R.string.settingsBikeRearLightDetailTitleNotConnected);
            }
        });
    }

    /**
     * The parameter shadows the field, so the field is reached through
     * RearLightDetailFragment.this. Because an unchanged status returns early, nested calls stop
     * at once. Example: entering REAR_LIGHT_DETAIL calls toggleRearLightConnectedState, which
     * posts updateStatus(REAR_LIGHT_DETAIL). That call finds the status already set and returns.
     */
    private void updateStatus(final Status status) {
        runOnUIThread(new BaseFragment.SafeRunnable() {
            @Override
            public void safeRun() {

                if (RearLightDetailFragment.this.status == status) {
                    //No status change
                    return;
                }

                // The status is set before the switch, so hooks and nested calls that run from the
                // branches below already see the new state.
                RearLightDetailFragment.this.status = status;

                updateMenuItems();

                switch (status) {
                    case REAR_LIGHT_DETAIL:
                        AnimationUtil.toggleFadeInVertical(buttonCheckForUpdate, true);
                        AnimationUtil.toggleFadeInVertical(buttonNext, true);
                        AnimationUtil.toggleFadeInVertical(stateView, false);

                        // Clears any icon the next button has and relabels it as the done button,
                        // which onNextOrTryAgainClicked treats as finish.
                        buttonNext.setCompoundDrawables(null, null, null, null);
                        buttonNext.setText(R.string.settings_bike_rearlight_done_button);

                        // Fallback order for the info text: a version read live in this session,
                        // then the version stored for this hub, then the localized "unknown" text.
                        if (TextUtils.isEmpty(currentFirmwareInfo)) {
                            //Use firmware version from persistence
                            String firmwareVersion = hubSettingsService.getRearLightFirmwareVersion(getHubIdentifier());
                            if (TextUtils.isEmpty(firmwareVersion)) {
                                firmwareVersion = getString(R.string.settingsBikeRearLightFirmwareVersionUnknown);
                            }

                            currentFirmwareInfo = String.format(getString(R.string.settingsBikeHubFirmwareWithVersion), firmwareVersion);
                        }

                        textViewInfo.setText(currentFirmwareInfo);
                        textViewInfo.setCompoundDrawables(null,null,null,null);
                        AnimationUtil.toggleFadeInVertical(textViewInfo, true);

                        // When the light is not yet connected, the reads are left to the
                        // INITIALIZED callback instead.
                        if (rearLight.isConnected()) {
                            readRearLightData();
                        }

                        toggleRearLightConnectedState(bookmarkingService.getConnectedRearLight() != null);

                        //Go and autoconnect the rear light now that we are showing this screen
                        bookmarkingService.addAutoConnectListener(connectionListener);
                        // The listener is added each time the screen enters REAR_LIGHT_DETAIL. It
                        // is removed only in onDestroyView.
                        bookmarkingService.autoConnectPeripherals();

                        break;
                    case CHECKING_UPDATE:
                        AnimationUtil.toggleFadeInVertical(buttonCheckForUpdate, false, true);

                        // Clears the inherited firmwareChecked flag, so each entry into
                        // CHECKING_UPDATE starts from an unchecked state before the check begins.
                        firmwareChecked = false;
                        checkForUpdates();
                        break;
                }
            }
        });
    }

    @OnClick(R.id.check_update_button_rearlight_check_update)
    protected void onCheckForUpdateClicked() {
        updateStatus(Status.CHECKING_UPDATE);
    }

    @Override
    protected void onNextOrTryAgainClicked() {
        // In the detail view the button acts as "done". During an update check the inherited next
        // or try-again behaviour applies.
        if (status == Status.REAR_LIGHT_DETAIL) {
            //Everything done here, finish the activity
            getActivity().finish();
        }
        else {
            //Call super and handle the default behavior
            super.onNextOrTryAgainClicked();
        }
    }

    @Override
    protected void onNextClicked(boolean negative) {
        // Next is handled the same way as a finished check with the same result.
        onUpdateCheckCompleted(negative);
    }

    @Override
    protected void onUpdateCheckCompleted(boolean negative) {
        // A negative result goes back to the detail view. Any other result hands control to the
        // activity through onRearLightUpdateNeeded.
        if (negative) {
            updateStatus(Status.REAR_LIGHT_DETAIL);
        }
        else {
            rearLightScreenListener.onRearLightUpdateNeeded();
        }
    }

    @Override
    protected void checkForUpdates() {
        //Only run check-for-update logic when we are still in CHECKING_UPDATE status
        if (status == Status.CHECKING_UPDATE) {
            super.checkForUpdates();
        }
    }

    @Override
    protected void updateButton(boolean checkFailed, boolean negative) {
        // Example: checkFailed false, negative false and status CHECKING_UPDATE labels the button
        // as the update button. A failed check, a negative result or the detail status falls
        // through to the superclass label.
        if (!checkFailed && !negative && status == Status.CHECKING_UPDATE) {
            //Only needed during checking for update
            buttonNext.setText(R.string.settings_bike_rear_light_update_button);
        }
        else {
            super.updateButton(checkFailed, negative);
        }
    }

    @Override
    protected void updateButtonAndInfo(boolean checkFailed, boolean negative, String info) {
        //Only do this in CHECKING_UPDATE status
        if (status == Status.CHECKING_UPDATE) {
            super.updateButtonAndInfo(checkFailed, negative, info);
        }
    }

    @Override
    public boolean onBackPressed() {
        // During an update check, back returns to the detail view and consumes the event.
        // Otherwise the superclass decides.
        if (status == Status.CHECKING_UPDATE) {
            updateStatus(Status.REAR_LIGHT_DETAIL);
            return true;
        }

        return super.onBackPressed();
    }

    @Override
    public void onDestroyOptionsMenu() {
        // Uses the menu stored in onCreateOptionsMenu.
        menu.removeItem(R.id.menu_remove);
        super.onDestroyOptionsMenu();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // rearLight stays null when the lookup in onViewCreated failed, so only a listener that
        // was actually added is removed.
        if (rearLight != null) {
            rearLight.removeRearLightListener(rearLightListener);
        }

        // Stops this screen from hearing about connection changes once its views are gone.
        bookmarkingService.removeAutoConnectListener(connectionListener);
    }
}
