/*
 * Gives six RideSettingsListener callbacks empty bodies, so a subclass overrides only the voice,
 * light, eco, GPS, drive-mode or riding-state changes it handles and ignores the rest.
 */
package bike.cobi.app.presentation.dashboard;

import bike.cobi.domain.spec.protocol.types.structs.EcoModeConfig;
import bike.cobi.domain.spec.protocol.types.structs.FrontLightConfig;

public abstract class AbstractRideSettingsListener implements RideSettingsListener {
    @Override
    public void onVoiceModeChange(boolean enabled) {
    }

    @Override
    public void onLightModeChange(FrontLightConfig config) {
    }

    @Override
    public void onEcoModeChanged(EcoModeConfig config) {
    }

    @Override
    public void onGpsStatusChange(boolean enabled) {
    }

    @Override
    public void onDriveModeAvailabilityChange(boolean enabled) {
    }

    @Override
    public void onRidingStateChange(boolean isRiding) {
    }
}
