/*
 * Base class for dashboard status panels that keeps the last eco-mode and front-light
 * configuration and turns changes into calls on icon hooks that subclasses implement. The parent
 * fragment feeds it configuration through the RideSettingsListener callbacks. It registers with
 * that parent in onResume and unregisters in onPause. onEcoModeChanged and onLightModeChange
 * compare the old and new derived states, so a hook runs only when the visible state changes.
 * onViewCreated pushes the cached state once, so the icons are drawn before any callback arrives.
 */
package bike.cobi.app.presentation.dashboard;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.view.View;

import bike.cobi.app.R;
import bike.cobi.app.infrastructure.Config;
import bike.cobi.app.presentation.widgets.drawable.SvgId;
import bike.cobi.app.presentation.widgets.fragment.HubListenerFragment;
import bike.cobi.domain.entities.hub.EcoModeState;
import bike.cobi.domain.entities.hub.LightState;
import bike.cobi.domain.services.intelligence.IIntelligenceService;
import bike.cobi.domain.services.peripherals.activehubsettings.ActiveHubSettingsService;
import bike.cobi.domain.services.preferences.IPreferencesService;
import bike.cobi.domain.services.user.IUserService;
import bike.cobi.domain.spec.protocol.types.enums.ActivityType;
import bike.cobi.domain.spec.protocol.types.structs.EcoModeConfig;
import bike.cobi.domain.spec.protocol.types.structs.FrontLightConfig;
import bike.cobi.lib.logger.Log;

import javax.inject.Inject;

/**
 * Subclasses supply the battery icon and front-light icon drawing; this class decides when they
 * are called.
 */
public abstract class DashboardStatusFragment extends HubListenerFragment implements RideSettingsListener {

    /**
     * Used only as the log tag for the missing-listener error in onResume.
     */
    private static final String TAG = "DashboardStatusFragment";
    /**
     * These four fields are package-private so the inject adapter in this package can assign them
     * directly. They are null until injection has run.
     */
    @Inject
    IPreferencesService preferencesService;
    @Inject
    IIntelligenceService intelligenceService;
    @Inject
    IUserService userService;
    @Inject
    ActiveHubSettingsService activeHubSettingsService;

    /**
     * These start at the app defaults and are replaced on each listener callback. They are the
     * state that the change checks compare against.
     */
    protected FrontLightConfig lightConfig = Config.DEFAULT_LIGHT_CONFIG;
    protected EcoModeConfig ecoModeConfig = Config.DEFAULT_ECO_MODE_CONFIG;

    protected abstract SvgId getBatterySvgId();

    protected abstract void updateBatteryIcon(Bitmap batteryIcon);

    protected abstract void updateFrontLightIcon(LightState lightState, boolean isAutomatic);

    protected void onEcoModeStateChanged(EcoModeState ecoModeState) { }


    /**
     * Any eco mode other than OFF counts as ON, so switching between two non-OFF modes does not
     * change the derived state.
     */
    protected EcoModeState getEcoModeState(EcoModeConfig ecoModeConfig) {
        switch (ecoModeConfig.mode) {
            case OFF:
                return EcoModeState.OFF;
            default:
                return EcoModeState.ON;
        }
    }

    @DrawableRes
    protected int getLightIconResource(LightState frontLightState, Boolean isAutomatic) {
        switch (frontLightState) {
            case HIGH_BEAM:
                return R.drawable.ic_frontlight_full_beam;
            case LOW_BEAM:
                if (!isAutomatic) {
                    return R.drawable.ic_frontlight_low_beam;
                }
                return R.drawable.ic_frontlight_auto_low_beam;
            case DAYTIME:
                if (isAutomatic) {
                    return R.drawable.ic_frontlight_auto_signature;
                }
                return R.drawable.ic_frontlight_signature;
            case AUTO:
                return R.drawable.ic_frontlight_auto_low_beam;
            default:
            case OFF:
                if (isAutomatic) {
                    return R.drawable.ic_frontlight_auto_off;
                }
                return R.drawable.ic_frontlight_off;
        }
    }

    /**
     * Only the three named modes map across; every other mode is treated as OFF. Subclasses may
     * override this, and the change check in onLightModeChange uses the override.
     */
    protected LightState getLightState(FrontLightConfig frontLightConfig) {
        switch (frontLightConfig.mode) {
            case LOW_BEAM:
                return LightState.LOW_BEAM;
            case HIGH_BEAM:
                return LightState.HIGH_BEAM;
            case DAYTIME:
                return LightState.DAYTIME;
            default:
                return LightState.OFF;
        }
    }

    /**
     * A ride is assumed only when the intelligence service's last detected activity is RIDING.
     */
    protected boolean isRiding() {
        return intelligenceService.getLastActivityType() == ActivityType.RIDING;
    }

    @CallSuper @Override
    public void onEcoModeChanged(EcoModeConfig ecoModeConfig) {
        // Update config first
        EcoModeConfig previousEcoModeConfig = this.ecoModeConfig;
        // The new config is stored before the hook runs, so any hook that reads ecoModeConfig,
        // such as a subclass battery icon choice, sees the new value.
        this.ecoModeConfig = ecoModeConfig;
        // For example, with an old mode of OFF and a new mode that is not OFF, the state goes from
        // OFF to ON and the hook fires once with ON. Between two non-OFF modes it does not fire.
        if (getEcoModeState(previousEcoModeConfig) != getEcoModeState(ecoModeConfig)) {
            onEcoModeStateChanged(getEcoModeState(ecoModeConfig));
        }
    }

    @CallSuper @Override
    public void onLightModeChange(FrontLightConfig config) {
        // The icon is redrawn if the derived state or the automatic flag differs. Because the
        // comparison is made on derived states, two modes that both map to OFF cause no redraw.
        if (getLightState(lightConfig) != getLightState(config)
                || lightConfig.automatic != config.automatic)
        {
            updateFrontLightIcon(getLightState(config), config.automatic);
        }
        // The stored config is a new object built from the incoming flag and mode, and it is
        // stored only after the comparison with the old one.
        lightConfig = new FrontLightConfig(config.automatic, config.mode);
    }

    @Override
    public void onDriveModeAvailabilityChange(boolean b) {
    }

    @Override
    public void onMobileChargingChanged(boolean b) {
    }

    @Override
    public void onPause() {
        // Unregistering before super.onPause stops callbacks from reaching a paused fragment.
        if (parentFragment instanceof DashboardListener) {
            ((DashboardListener) parentFragment).removeRideSettingsListener(this);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // Registration happens only while resumed. A parent that does not implement
        // DashboardListener gets no listener and only an error log, so no settings updates arrive.
        super.onResume();

        if (parentFragment instanceof DashboardListener) {
            ((DashboardListener) parentFragment).addRideSettingsListener(this);
        } else {
            Log.e(TAG, "parentFragment should implement DashboardListener");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These three calls draw the current cached eco, voice and light state on the new view.
        // Voice is read from the KEY_SHOULD_SPEAK preference and defaults to enabled.
        onEcoModeStateChanged(getEcoModeState(ecoModeConfig));
        onVoiceModeChange(preferencesService.getBooleanPreference("KEY_SHOULD_SPEAK", true));
        updateFrontLightIcon();
    }

    /**
     * Redraws from the cached lightConfig without comparing against anything.
     */
    protected void updateFrontLightIcon() {
        updateFrontLightIcon(getLightState(lightConfig), lightConfig.automatic);
    }
}
