/*
 * Status bar fragment that draws rear-light, front-light, battery and error-code state. A
 * rear-light listener stores battery-critical and on/off flags, and updateRearLightStatus maps
 * those flags plus the bookmarking service's state onto one icon. The listener is attached in
 * onResume through addListenersAndReadHubData, moved when the connected rear light changes, and
 * detached in onPause. onViewCreated binds the battery and error-code view models into the layout
 * and subscribes to the front-light port config to show or hide the front-light icon.
 */
package bike.cobi.app.presentation.dashboard;

import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bike.cobi.app.R;
import bike.cobi.app.databinding.FragmentStatusbarBinding;
import bike.cobi.app.presentation.setupguide.hub.ViewModelFactory;
import bike.cobi.app.presentation.utils.ViewUtil;
import bike.cobi.app.presentation.widgets.drawable.SvgAsset;
import bike.cobi.app.presentation.widgets.drawable.SvgId;
import bike.cobi.app.presentation.widgets.fragment.BaseFragment;
import bike.cobi.dashboard.StatusBarErrorCodeViewModel;
import bike.cobi.domain.entities.connectivity.device.IPeripheral;
import bike.cobi.domain.entities.connectivity.device.rearlight.AbstractCOBIRearLightListener;
import bike.cobi.domain.entities.connectivity.device.rearlight.ICOBIRearLight;
import bike.cobi.domain.entities.connectivity.device.rearlight.ICOBIRearLightListener;
import bike.cobi.domain.entities.hub.LightState;
import bike.cobi.domain.plugins.connectivity.IPeripheralConnection;
import bike.cobi.domain.services.peripherals.IErrorCodeService;
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway;
import bike.cobi.domain.spec.protocol.FrontLight;
import bike.cobi.domain.spec.protocol.types.enums.FrontLightPortConfig;
import bike.cobi.domain.spec.protocol.types.enums.RearLightMode;
import bike.cobi.domain.spec.protocol.types.structs.EcoModeConfig;
import bike.cobi.domain.spec.protocol.types.structs.RearLightConfig;

import butterknife.BindView;

import javax.inject.Inject;

/**
 * Status Bar Fragment that displays battery and error code information to the user
 *
 */
public class StatusbarFragment extends DashboardStatusFragment implements RideSettingsListener {

    private static final String TAG = StatusbarFragment.class.getSimpleName();

    @Inject
    IErrorCodeService errorCodeService;
    @Inject
    MixedGateway gateway;

    @BindView(R.id.status_bar_error)
    ImageView imageViewError;
    @BindView(R.id.status_bar_battery)
    ImageView imageViewStatusBattery;
    @BindView(R.id.status_bar_battery_text)
    TextView textViewBattery;
    @BindView(R.id.status_bar_rear_light)
    ImageView imageViewRearLight;
    @BindView(R.id.status_bar_front_light)
    ImageView imageViewFrontLight;
    @Inject
    ViewModelFactory viewModelFactory;
    private FragmentStatusbarBinding viewBinding;

    /**
     * Set from the last RearLightConfig received: true only while its mode is ON.
     */
    private boolean isRearLightOn;
    /**
     * True while the last reported rear-light battery level was below 20 percent.
     */
    private boolean isRearLightBatteryCritical;
    private boolean hasRideStartedWithRearLight;
    /**
     * The rear light rearLightListener is currently registered on, or null, kept so the listener
     * can be removed from that same object later.
     */
    private ICOBIRearLight listenedRearLight;

    @Override
    protected SvgId getBatterySvgId() {
        return SvgId.STATUS_BAR_BATTERY;
    }

    /**
     * Each callback updates the stored flags as needed and then redraws the rear-light icon.
     */
    private ICOBIRearLightListener rearLightListener = new AbstractCOBIRearLightListener() {
        @Override
        public void onBatteryLevelChanged(int percent) {
            // The threshold is 20, so a level of 19 counts as critical and 20 does not.
            boolean isCritical = percent < Integer.parseInt("20");
            // The icon is only redrawn when the level crosses the threshold: going from 25 to 22
            // changes nothing, while going from 22 to 18 sets the flag and redraws.
            if (isCritical != isRearLightBatteryCritical) {
                isRearLightBatteryCritical = isCritical;
                updateRearLightStatus();
            }
        }

        @Override
        public void onDeviceStateChanged(IPeripheral peripheral, IPeripheralConnection.DeviceState state) {
            updateRearLightStatus();
        }

        @Override
        public void onConfigurationUpdate(@NonNull RearLightConfig rearLightConfig) {
            super.onConfigurationUpdate(rearLightConfig);
            // Any mode other than ON is treated as off.
            isRearLightOn = rearLightConfig.mode == RearLightMode.ON;
            updateRearLightStatus();
        }
    };

    @Override
    public void onMobileChargingChanged(boolean mobileIsCharging) {
        super.onMobileChargingChanged(mobileIsCharging);
    }

    @Override
    public void onRidingStateChange(boolean riding) {
        // True only when riding starts while a rear light is connected; stopping a ride always
        // clears it.
        hasRideStartedWithRearLight = riding && isRearLightConnected();
        updateRearLightStatus();
        updateFrontLightIcon();
    }

    @Override
    public void onGpsStatusChange(boolean gpsEnabled) {

    }

    @Override
    public void onDriveModeAvailabilityChange(boolean available) {

    }

    @Override
    public void onVoiceModeChange(boolean enabled) {

    }

    @Override
    public void onEcoModeChanged(EcoModeConfig state) {
        super.onEcoModeChanged(state);
    }


    private void updateRearLightIcon(SvgId svgId) {
        // Renders the SVG asset for svgId as a bitmap into imageViewRearLight.
        SvgAsset.getSvgAsset(svgId).getBitmap(true, SvgAsset.ScaleMode.IP, imageViewRearLight);
    }

    @Override
    protected void updateBatteryIcon(Bitmap icon) {
        imageViewStatusBattery.setImageBitmap(icon);
    }

    /**
     * Bookmarked means an active rear light is set, whether or not it is connected.
     */
    private boolean isRearLightBookmarked() {
        return bookmarkingService.getActiveRearLight() != null;
    }

    private boolean isRearLightConnected() {
        return bookmarkingService.getConnectedRearLight() != null;
    }

    /**
     * Chooses the icon as follows. With no bookmarked light, the icon is hidden. If a light is
     * bookmarked but not connected, it shows NOT_AVAILABLE. With a connected light: critical and
     * on gives ON_LOW, critical and off gives LOW_BATTERY, on gives ON, and otherwise CONNECTED.
     */
    private void updateRearLightStatus() {
        if (!isRearLightBookmarked()) {
            ViewUtil.setVisibilityUiThread(imageViewRearLight, false);
            return;
        }

        SvgId svgId;

        if (!isRearLightConnected()) {
            svgId = SvgId.STATUS_BAR_REAR_LIGHT_NOT_AVAILABLE;
        } else {
            svgId = isRearLightBatteryCritical
                    ? isRearLightOn
                            ? SvgId.STATUS_BAR_REAR_LIGHT_ON_LOW
                            : SvgId.STATUS_BAR_REAR_LIGHT_LOW_BATTERY
                    : isRearLightOn
                            ? SvgId.STATUS_BAR_REAR_LIGHT_ON
                            : SvgId.STATUS_BAR_REAR_LIGHT_CONNECTED;
        }

        // Visibility goes through ViewUtil's UI-thread helper before the bitmap is set.
        ViewUtil.setVisibilityUiThread(imageViewRearLight, true);
        updateRearLightIcon(svgId);
    }


    @Override
    public void onConnectedRearLightChanged(@Nullable ICOBIRearLight rearLight) {
        addListenersAndReadHubData();
    }

    private void addListenersAndReadHubData() {
        ICOBIRearLight rearLight = bookmarkingService.getConnectedRearLight();
        // The listener is removed from the previously tracked light only when a different light,
        // or none, is now connected.
        if (listenedRearLight != null && listenedRearLight != rearLight) {
            listenedRearLight.removeRearLightListener(rearLightListener);
        }
        listenedRearLight = rearLight;
        if (rearLight != null) {
            rearLight.addRearLightListener(rearLightListener);

            // These reads request the current battery level and config; the answers come back
            // through rearLightListener, which sets the flags and redraws.
            rearLight.readBatteryLevel();
            rearLight.readLightConfig();
        }
        // Redraws at once with the flags already held, so the icon is hidden or marked unavailable
        // even before any reply arrives.
        updateRearLightStatus();
        // Requests the front light's config from the gateway on every call, whether or not a rear
        // light is connected.
        gateway.read(FrontLight.lightConfig);
    }

    @Override
    public void onPause() {
        // Detaches from the light the listener was last registered on, which pairs with the
        // registration made in onResume.
        ICOBIRearLight lastBookmarkedRearLight = listenedRearLight;
        // The field is cleared before removal so the next addListenersAndReadHubData call sees no
        // previous light to detach.
        listenedRearLight = null;
        if (lastBookmarkedRearLight != null) {
            lastBookmarkedRearLight.removeRearLightListener(rearLightListener);
        }
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-registers on the currently connected rear light and refreshes its data each time the
        // fragment resumes.
        addListenersAndReadHubData();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both view models come from viewModelFactory and are scoped to this fragment.
        BikeBatteryViewModel bikeBatteryViewModel = ViewModelProviders.of(this, viewModelFactory).get(BikeBatteryViewModel.class);
        StatusBarErrorCodeViewModel errorCodeViewModel = ViewModelProviders.of(this, viewModelFactory).get(StatusBarErrorCodeViewModel.class);

        viewBinding = FragmentStatusbarBinding.bind(view);
        // Uses the view's lifecycle owner so bound observers stop when the view is destroyed
        // rather than the fragment.
        viewBinding.setLifecycleOwner(getViewLifecycleOwner());
        viewBinding.setBikeBattery(bikeBatteryViewModel);
        viewBinding.setErrorCodeViewModel(errorCodeViewModel);

        // The subscription is kept in viewSubscriptions and observed on the main scheduler, so
        // setVisibility runs on the main thread. Every config except ALWAYS_OFF shows the
        // front-light icon, and GONE removes it from the layout.
        viewSubscriptions.add(activeHubSettingsService.observeFrontLightPortConfig().observeOn(schedulerFactory.getMain()).subscribe(config -> {
            if (config != FrontLightPortConfig.ALWAYS_OFF) {
                imageViewFrontLight.setVisibility(View.VISIBLE);
            } else {
                imageViewFrontLight.setVisibility(View.GONE);
            }
        }));

    }

    @Override
    public void updateFrontLightIcon(LightState state, boolean isAutomatic) {
        // The icon change is wrapped in a SafeRunnable and handed to runOnUIThread.
        runOnUIThread(new BaseFragment.SafeRunnable() {
            @Override
            public void safeRun() {
                imageViewFrontLight.setImageResource(getLightIconResource(state, isAutomatic));
            }
        });
    }

    @Override
    protected int getLayoutID() {
        // The layout whose view ids the ButterKnife binding looks up.
        return R.layout.fragment_statusbar;
    }
}
