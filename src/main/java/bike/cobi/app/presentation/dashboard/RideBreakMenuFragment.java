/*
 * Ride-break panel with three buttons for battery eco mode, front light and voice, each backed by
 * an icon. Taps work out the next state and ask the parent DashboardFragment to apply it. The new
 * state then arrives back through the listener callbacks in the base class and redraws the icon.
 * In this class an automatic front-light config counts as AUTO, and the light button is shown only
 * when the hub reports a choosable front-light port.
 */
package bike.cobi.app.presentation.dashboard;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import bike.cobi.app.R;
import bike.cobi.app.infrastructure.utils.EnumResUtil;
import bike.cobi.app.presentation.utils.EnumUtil;
import bike.cobi.app.presentation.widgets.drawable.SvgAsset;
import bike.cobi.app.presentation.widgets.drawable.SvgId;
import bike.cobi.domain.entities.callbacks.WaitForObjectCallback;
import bike.cobi.domain.entities.connectivity.device.PeripheralType;
import bike.cobi.domain.entities.connectivity.device.rearlight.ICOBIRearLight;
import bike.cobi.domain.entities.hub.EcoModeState;
import bike.cobi.domain.entities.hub.LightState;
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier;
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService;
import bike.cobi.domain.spec.protocol.types.enums.EcoMode;
import bike.cobi.domain.spec.protocol.types.enums.FrontLightPortConfig;
import bike.cobi.domain.spec.protocol.types.structs.FrontLightConfig;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.Single;

import javax.inject.Inject;

/**
 * The views are bound when the view is created and cleared again when it is unbound, so they are
 * only valid while a view exists.
 */
public class RideBreakMenuFragment extends DashboardStatusFragment implements RideSettingsListener {

    @BindView(R.id.ride_break_battery)
    ImageView battery;

    @BindView(R.id.ride_break_front_light)
    ImageView light;

    @BindView(R.id.ride_break_voice)
    ImageView voice;

    @Inject
    PeripheralBookmarkingService bookmarkingService;

    /**
     * On a COBI AIR hub, LOW_BEAM goes to OFF and every other state goes to LOW_BEAM. With any
     * other hub, or with no active hub, the next enum value is used, and DAYTIME is skipped by
     * taking the value after it.
     */
    private LightState getNextLightState(LightState currentState) {
        final PeripheralIdentifier activeHub = bookmarkingService.getActiveCOBIHub();
        // COBI AIR only toggles between low beam and off.
        // Other hubs cycle through the light states, skipping daytime.
        if (activeHub != null && activeHub.getType() == PeripheralType.COBI_AIR) {
            if (currentState == LightState.LOW_BEAM) {
                return LightState.OFF;
            }
            return LightState.LOW_BEAM;
        } else {
            LightState nextState = EnumUtil.getNext(currentState);
            nextState = nextState.equals(LightState.DAYTIME) ? EnumUtil.getNext(nextState) : nextState;

            return nextState;
        }
    }

    private EcoModeState getNextEcoModeState(EcoModeState currentState) {
        return EnumUtil.getNext(currentState);
    }

    @Override
    protected SvgId getBatterySvgId() {
        // The charging icon is the reverse of eco mode: with eco mode OFF the phone-charging-on
        // icon is shown.
        return ecoModeConfig.mode == EcoMode.OFF ? SvgId.CIRCLED_PHONE_CHARGING_ON : SvgId.CIRCLED_PHONE_CHARGING_OFF;
    }

    @Override
    protected LightState getLightState(FrontLightConfig frontLightConfig) {
        // The automatic flag overrides the mode, so an automatic config always gives AUTO. Because
        // the base change check uses this override, a flip of the automatic flag alone also
        // changes the state.
        if (frontLightConfig.automatic) {
            return LightState.AUTO;
        } else {
            return super.getLightState(frontLightConfig);
        }
    }

    @OnClick(R.id.ride_break_battery)
    public void onEcoModeClick() {
        // Does nothing unless the parent is a DashboardFragment. The local config is not changed
        // here; it is updated only when onEcoModeChanged comes back.
        if (parentFragment instanceof  DashboardFragment) {
            EcoModeState nextState = getNextEcoModeState(getEcoModeState(ecoModeConfig));

            ((DashboardFragment)parentFragment).setEcoMode(nextState);

        }
    }

    @Override
    protected void onEcoModeStateChanged(EcoModeState ecoModeState) {
        // The bitmap is built asynchronously. isAdded guards against the fragment being detached
        // before finished runs, and a failed build leaves the old icon in place.
        new EnumResUtil.BatteryBitmapBuilder().ecoModeEnabled(ecoModeState)
                .svgAsset(SvgAsset.getSvgAsset(getBatterySvgId()))
                .build(new WaitForObjectCallback<Bitmap>() {
                    @Override
                    public void failed() {
                    }

                    @Override
                    public void finished(Bitmap result) {
                        if (isAdded()) {
                            updateBatteryIcon(result);
                        }
                    }
                });
    }

    @OnClick(R.id.ride_break_front_light)
    public void onLightClick() {
        // The next state is worked out on the IO scheduler and applied on the main thread. While
        // riding, OFF is skipped. For example, on a COBI AIR at LOW_BEAM the next state is OFF,
        // which while riding becomes LOW_BEAM again, so the light stays on.
        viewSubscriptions.add(Single.fromCallable(() -> {
            LightState nextState = getNextLightState(getLightState(lightConfig));
            if (isRiding()) {
                if (nextState == LightState.OFF) {
                    nextState = getNextLightState(nextState);
                }
            }
            return nextState;
        })
                .subscribeOn(schedulerFactory.getIo())
                .observeOn(schedulerFactory.getMain())
                .subscribe(lightState -> {
                    if (parentFragment instanceof DashboardFragment) {
                        ((DashboardFragment) parentFragment).setLightMode(lightState);
                    }
                }));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The button is shown and clickable only for CHOOSEABLE. Any other port config makes it
        // INVISIBLE, which keeps its layout space, and turns off clicks.
        viewSubscriptions.add(activeHubSettingsService.observeFrontLightPortConfig()
                .observeOn(schedulerFactory.getMain())
                .subscribe(frontLightPortConfig -> {
                    if(frontLightPortConfig == FrontLightPortConfig.CHOOSEABLE) {
                        light.setVisibility(View.VISIBLE);
                        light.setClickable(true);
                    } else {
                        light.setVisibility(View.INVISIBLE);
                        light.setClickable(false);
                    }
                }));

    }

    @OnClick(R.id.ride_break_voice)
    public void onVoiceClick() {
        //Toggle the voice on/off in Dashboard Fragment.
        if (parentFragment instanceof DashboardFragment) {
            ((DashboardFragment) parentFragment).toggleVoiceMode();
        }
    }

    @Override
    public void onVoiceModeChange(boolean shouldSpeak) {
        // The voice icon is drawn straight into the voice view for the given on or off state.
        SvgAsset.getSvgAsset(shouldSpeak ? SvgId.CIRCLED_VOICE_TOGGLE_ON : SvgId.CIRCLED_VOICE_TOGGLE_OFF).getBitmap(true, SvgAsset.ScaleMode.IP, voice);
    }

    @Override
    protected void updateBatteryIcon(Bitmap batteryIcon) {
        battery.setImageBitmap(batteryIcon);
    }

    @Override
    public void updateFrontLightIcon(LightState lightState, boolean isAutomatic) {
        // Both the view's creation and light-mode callbacks reach this method, and the image
        // change is sent through runOnUIThread instead of being set inline.
        runOnUIThread(new SafeRunnable() {
            @Override
            public void safeRun() {
                light.setImageResource(getLightIconResource(lightState, isAutomatic));
            }
        });
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_ride_break_menu;
    }

    /**
     * These settings have no control on this panel, so their callbacks are left empty.
     */
    @Override
    public void onGpsStatusChange(boolean b) {
    }

    @Override
    public void onConnectedRearLightChanged(@Nullable ICOBIRearLight iCOBIRearLight) {
    }

    @Override
    public void onRidingStateChange(boolean b) {
    }
}
