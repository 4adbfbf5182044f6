/*
 * Settings callbacks that a dashboard parent sends to child panels registered with it.
 */
package bike.cobi.app.presentation.dashboard;

import bike.cobi.domain.spec.protocol.types.structs.EcoModeConfig;
import bike.cobi.domain.spec.protocol.types.structs.FrontLightConfig;

public interface RideSettingsListener {
    void onVoiceModeChange(boolean voiceEnabled);
    void onDriveModeAvailabilityChange(boolean shouldBeInEcoMode);
    void onEcoModeChanged(EcoModeConfig ecoModeConfig);
    void onMobileChargingChanged(boolean isMobileCharging);
    /**
     * The parameter name says the config has already been normalized by the sender.
     */
    void onLightModeChange(FrontLightConfig normalizedMode);
    void onGpsStatusChange(boolean isGPSEnabled);
    void onRidingStateChange(boolean isInRideState);
}
