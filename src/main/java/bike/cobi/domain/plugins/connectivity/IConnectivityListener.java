/*
 * Callbacks from a connectivity plugin covering availability changes, the discovery cycle of
 * start, failure or finish with found identifiers, and peripherals connecting or disconnecting.
 */
package bike.cobi.domain.plugins.connectivity;

import bike.cobi.domain.entities.connectivity.device.IPeripheral;

public interface IConnectivityListener {
   public void onAvailabilityChanged (boolean available);

   public void onDiscoveryStarted();

   public void onDiscoveryFailed();

   public void onDiscoveryFinished();

   public void onDevicesDiscovered (java.util.Collection<PeripheralIdentifier> devices);

   public void onPeripheralConnected (IPeripheral peripheral);

   public void onPeripheralDisconnected (IPeripheral peripheral);

}
