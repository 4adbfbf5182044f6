/*
 * Gives empty bodies for the four hub connection and discovery callbacks of
 * ICOBIHubServiceListener, so callers override only the ones they need. Unlike its sibling
 * adapters this class is not abstract, so it can also be instantiated directly as a listener that
 * ignores every event.
 */
package bike.cobi.domain.services.peripherals;

import bike.cobi.domain.entities.connectivity.device.IBLEPeripheral;
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier;

import java.util.Collection;

public class AbstractCOBIHubServiceListener implements ICOBIHubServiceListener {

    @Override
    public void onCOBIHubConnected(IBLEPeripheral peripheral) {

    }

    @Override
    public void onCOBIHubDisconnected(IBLEPeripheral peripheral) {

    }

    @Override
    public void onCOBIHubsDiscovered(Collection<PeripheralIdentifier> peripheralIdentifiers) {

    }

    @Override
    public void onCOBIRearLightsDiscovered(Collection<PeripheralIdentifier> peripheralIdentifiers) {

    }

}
