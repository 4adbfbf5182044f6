package bike.cobi.domain.services.peripherals;

import bike.cobi.domain.entities.connectivity.device.IBLEPeripheral;
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier;

import java.util.Collection;

/**
 * Reports hub connects and disconnects, and the hubs and rear lights found while scanning.
 */
public interface ICOBIHubServiceListener {

    void onCOBIHubConnected(IBLEPeripheral connectedPeripheral);

    void onCOBIHubDisconnected(IBLEPeripheral disconnectedPeripheral);

    /**
     *
     * @param cobiHubs - set of COBIs discovered while scanning
     */
    void onCOBIHubsDiscovered(Collection<PeripheralIdentifier> cobiHubs);

    /**
     *
     * @param cobiRearLights - set of COBI lights discovered while scanning
     */
    void onCOBIRearLightsDiscovered(Collection<PeripheralIdentifier> cobiRearLights);

}
