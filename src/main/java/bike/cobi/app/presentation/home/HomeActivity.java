/*
 * onCreate takes HomeViewModel and TrackUploadStateViewModel from viewModelFactory and builds the
 * connection bar and the card fragments. It then wires LiveData events to activity launches and
 * dialogs. The firmware helper holds this activity as its view only between onResume and onPause,
 * and it calls back into the two dialog methods. Both firmware update actions look up the active
 * hub when tapped and do nothing without one. The offline maps dialog hands the user's choice back
 * to HomeViewModel.
 */
package bike.cobi.app.presentation.home;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import bike.cobi.app.R;
import bike.cobi.app.databinding.NewConnectionBarBinding;
import bike.cobi.app.infrastructure.AppConstants;
import bike.cobi.app.oemthemes.BrandingPromotionActivity;
import bike.cobi.app.presentation.dashboard.DashboardActivity;
import bike.cobi.app.presentation.home.firmware.FirmwareUpdateNotificationHelper;
import bike.cobi.app.presentation.home.firmware.IFirmwareDialogListener;
import bike.cobi.app.presentation.home.firmware.IFirmwareUpdateView;
import bike.cobi.app.presentation.home.modulelist.ModuleLaunchRequestProvider;
import bike.cobi.app.presentation.home.modulelist.ModulesListFragment;
import bike.cobi.app.presentation.home.stats.TourStatsFragment;
import bike.cobi.app.presentation.hub.HubStatusActivity;
import bike.cobi.app.presentation.modules.views.FullscreenModuleActivity;
import bike.cobi.app.presentation.settings.SettingsActivity;
import bike.cobi.app.presentation.settings.screens.bike.rearlight.RearLightActivity;
import bike.cobi.app.presentation.setupguide.NewBikeDetectedActivity;
import bike.cobi.app.presentation.setupguide.SetupGuideActivity;
import bike.cobi.app.presentation.widgets.activity.PeripheralActivity;
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier;
import bike.cobi.domain.services.intelligence.IntelligenceMode;
import bike.cobi.home.HubBatteryViewModel;
import bike.cobi.home.NewConnectionBarViewModel;

import com.afollestad.materialdialogs.MaterialDialog;

import javax.inject.Inject;

/**
 * The home screen, where the start chain lands once a hub is set up: the connection bar on top
 * (the new one when its experimental feature is on, else ConnectionBarFragment), below it the
 * weather card, the module cards and the tour stats. It opens what these ask for (a module in full
 * screen, the dashboard, the hub status), the screens HomeViewModel's events call for, the
 * firmware update dialogs and, from the menu, the settings.
 */
public class HomeActivity extends PeripheralActivity implements ConnectionBarListener, IFirmwareUpdateView {

    /**
     * The screen index updateFirmware passes to SetupGuideActivity.newIntent, together with the
     * hub's identifier.
     */
    private static final int SETUP_GUIDE_SCREEN_HUB_UPDATE = 4;

    ImageView uploadStatusIcon;
    ScrollView scrollViewHome;
    /**
     * The parent that showNewConnectionBar inflates the new bar into.
     */
    ViewGroup connectionBarContainer;
    View viewTransition;

    /**
     * Reaches this activity through the IFirmwareUpdateView methods while it is registered in
     * onResume.
     */
    @Inject
    FirmwareUpdateNotificationHelper firmwareUpdateNotificationHelper;
    /**
     * Supplies requests to open a module in full screen; its LiveData is observed in onCreate.
     */
    @Inject
    ModuleLaunchRequestProvider moduleLaunchRequestProvider;

    private HomeViewModel homeViewModel;

    public static Intent newIntent(Context context) {
        return new Intent(context, HomeActivity.class);
    }

    /**
     * The set-up screens stay behind when they start this, so the task is cleared: home becomes its
     * root and back leaves the app.
     */
    public static Intent newIntentForSetupGuideCompletion(Context context) {
        return newIntent(context).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_home;
    }

    @Override
    protected int getToolbarTitleResId() {
        return R.string.title_activity_home;
    }

    @Override
    protected IntelligenceMode getIntelligenceModeForCurrentActivity() {
        return IntelligenceMode.LOCATION_PRIO_BALANCED;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Taken from this activity's ViewModelProvider, so the same HomeViewModel is kept across
        // recreation.
        homeViewModel = ViewModelProviders.of(this, viewModelFactory).get(HomeViewModel.class);

        // The new bar is a plain view and is inflated on every create. The old bar is a fragment
        // that the fragment manager restores after recreation, so it is added only on a fresh
        // start.
        if (homeViewModel.getHasNewConnectionBar()) {
            showNewConnectionBar();
        } else if (savedInstanceState == null) {
            addFragment(R.id.homeConnectionBarContainer, new ConnectionBarFragment());
        }

        // The same reason applies to the cards: adding them again on recreation would put second
        // copies on top of the restored ones.
        if (savedInstanceState == null) {
            addFragment(R.id.home_weather_card_container, new WeatherCardFragment());
            addFragment(R.id.home_modules_container, new ModulesListFragment());
            addFragment(R.id.home_tour_stats_container, new TourStatsFragment());
        }

        TrackUploadStateViewModel trackUploadStateViewModel = ViewModelProviders.of(this, viewModelFactory).get(TrackUploadStateViewModel.class);
        trackUploadStateViewModel.getUploadIcon().observe(this, icon -> {
            // A null icon leaves the current image in place.
            if (icon != null) {
                uploadStatusIcon.setImageResource(icon);
            }
        });
        // A null visibility counts as hidden.
        trackUploadStateViewModel.getUploadIconVisibility().observe(this, visible ->
                uploadStatusIcon.setVisibility(Boolean.TRUE.equals(visible) ? View.VISIBLE : View.GONE));

        // Each HomeViewModel event opens its own screen or dialog; the observers only read that an
        // event came, not its value.
        homeViewModel.getOnSpecialPackageUnlocked().observe(this, unit ->
                startActivity(new Intent(this, BrandingPromotionActivity.class)));
        homeViewModel.getOnNewBikeDetected().observe(this, unit ->
                startActivity(new Intent(this, NewBikeDetectedActivity.class)));
        homeViewModel.getOnOfflineMapsIssueDetected().observe(this, unit -> showOfflineMapsIssueDialog());

        moduleLaunchRequestProvider.getRequests().observe(this, request -> {
            // A null request is skipped; otherwise only the module's id goes to the full screen
            // activity.
            if (request != null) {
                startActivity(new Intent(this, FullscreenModuleActivity.class)
                        .putExtra(AppConstants.EXTRA_MODULE_ID, request.getModule().getId()));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The view is registered only while resumed, so the helper's calls reach this activity
        // only when it is in front.
        firmwareUpdateNotificationHelper.registerView(this);
    }

    @Override
    protected void onPause() {
        // Unregistered before super.onPause, in the reverse order of onResume.
        firmwareUpdateNotificationHelper.unregisterView();
        super.onPause();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Settings is added after whatever the base class puts in the menu; returning true shows
        // the menu.
        menu.add(Menu.NONE, R.id.menu_settings, Menu.NONE, R.string.action_settings);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
            return true;
        }
        // Other items, such as up navigation, go to the base class.
        return super.onOptionsItemSelected(item);
    }

    // ConnectionBarListener: the bar sits above the scrolling cards, so its changes need nothing of
    // the home screen.

    @Override
    public void onConnectionBarInitialized() {
    }

    @Override
    public void onConnectionBarLayoutUpdated() {
    }

    @Override
    public void updateFirmware() {
        // Looked up at tap time; with no active hub, nothing happens.
        PeripheralIdentifier hub = bookmarkingService.getActiveCOBIHub();
        if (hub != null) {
            startActivity(SetupGuideActivity.newIntent(this, SETUP_GUIDE_SCREEN_HUB_UPDATE, hub.getIdentifier()));
        }
    }

    // IFirmwareUpdateView

    @Override
    public void showHubFirmwareUpdateDialog(IFirmwareDialogListener listener) {
        // The update action here is updateFirmware itself.
        showFirmwareUpdateDialog(R.string.home_hub_fimware_update_alert_message, listener, this::updateFirmware);
    }

    @Override
    public void showRearLightFirmwareUpdateDialog(IFirmwareDialogListener listener) {
        // Like updateFirmware, this opens the rear light update check only if a hub is active when
        // tapped.
        showFirmwareUpdateDialog(R.string.home_rear_lights_fimware_update_alert_message, listener, () -> {
            PeripheralIdentifier hub = bookmarkingService.getActiveCOBIHub();
            if (hub != null) {
                startActivity(RearLightActivity.newIntent(this, RearLightActivity.SCREEN_REARLIGHT_CHECK_FOR_UPDATE, hub.getIdentifier()));
            }
        });
    }

    /**
     * Shared by both firmware prompts. Only the positive button runs update; the negative one just
     * closes. listener.onDialogShown fires when the dialog appears, not when it is answered.
     */
    private void showFirmwareUpdateDialog(int messageRes, IFirmwareDialogListener listener, Runnable update) {
        new MaterialDialog.Builder(this)
                .title(R.string.home_fimware_update_alert_title)
                .content(messageRes)
                .positiveText(R.string.home_fimware_update_alert_button_update)
                .negativeText(R.string.home_fimware_update_alert_button_not_now)
                .onPositive((dialog, which) -> update.run())
                .showListener(dialog -> listener.onDialogShown())
                .show();
    }

    private void showOfflineMapsIssueDialog() {
        new MaterialDialog.Builder(this)
                .title(R.string.map_update_dialog_title)
                .content(R.string.map_update_dialog_message)
                .positiveText(R.string.map_update_dialog_download_button)
                .negativeText(R.string.map_update_dialog_use_online_button)
                .cancelable(false)
                .onPositive((dialog, which) -> homeViewModel.onDownloadOfflineMapsTapped())
                .onNegative((dialog, which) -> homeViewModel.onUseOnlineMapsTapped())
                .show();
    }

    private void showNewConnectionBar() {
        // Inflated and attached to connectionBarContainer in one call.
        NewConnectionBarBinding binding = NewConnectionBarBinding.inflate(getLayoutInflater(), connectionBarContainer, true);
        NewConnectionBarViewModel viewModel = ViewModelProviders.of(this, viewModelFactory).get(NewConnectionBarViewModel.class);
        binding.setViewModel(viewModel);
        binding.setBatteryViewModel(ViewModelProviders.of(this, viewModelFactory).get(HubBatteryViewModel.class));
        // The battery view model is a lifecycle observer itself, so it follows this activity's
        // lifecycle events.
        getLifecycle().addObserver(binding.getBatteryViewModel());
        binding.setLifecycleOwner(this);

        binding.newConnectionBar.setOnClickListener(v -> {
            // The click is reported to the view model before the hub status screen opens.
            viewModel.markConnectionBarClicked();
            startActivity(new Intent(this, HubStatusActivity.class));
        });
        // The event's value says whether the hub is mounted in reverse; null counts as false.
        viewModel.getOnLaunchDashboard().observe(this, mountedReverse ->
                startActivity(DashboardActivity.newIntent(this, Boolean.TRUE.equals(mountedReverse))));
    }

    private void addFragment(int containerId, Fragment fragment) {
        // commit() is asynchronous, so the fragment is attached after onCreate returns rather than
        // here.
        getSupportFragmentManager().beginTransaction().add(containerId, fragment).commit();
    }
}
