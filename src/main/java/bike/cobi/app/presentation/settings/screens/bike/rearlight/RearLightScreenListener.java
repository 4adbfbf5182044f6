/*
 * Callbacks a host implements to learn that a rear light was found or connected, or that its
 * firmware update is needed or finished.
 */
package bike.cobi.app.presentation.settings.screens.bike.rearlight;

import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier;

public interface RearLightScreenListener {

    void onRearLightDiscovered(final PeripheralIdentifier peripheralIdentifier);
    void onRearLightConnected(final PeripheralIdentifier peripheralIdentifier);

    void onRearLightUpdateNeeded();
    void onRearLightUpdateCompleted();
}
