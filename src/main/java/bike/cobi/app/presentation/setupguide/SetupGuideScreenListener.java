/*
 * Callbacks a setup guide screen uses to report each finished step and to read shared state such
 * as the bike name, the current bike and the connected hub. SetupPinCodeFragment calls
 * onPinCodeSet through it once a pin is confirmed.
 */
package bike.cobi.app.presentation.setupguide;

import android.support.annotation.Nullable;

import bike.cobi.domain.entities.connectivity.device.hub.ICOBIHub;
import bike.cobi.domain.entities.theming.Theme;

public interface SetupGuideScreenListener {

    void onAnimateThemeChange(Theme theme, int revealX, int revealY);

    String getBikeName();

    boolean shouldAnimateViewsOnScreenChange();

    @Nullable
    ICOBIHub getConnectedCOBIHub(boolean notifyIfLost);

    void onBikeNameCompleted(String bikeName);

    void onCurrentBikeChanged(int currentBikeType);

    int getCurrentBike();

    void onSetupCompleted();

    void onPinCodeSet();

    void onBikeAttached();

    void onBikeColorSelected(Theme bikeColor);

    void onBikeTypeCompleted(int bikeType);

    void onBikeIntroCompleted();
}
