/*
 * Controls the connectivity side: callers set a configuration, start and stop discovery, read
 * discovered identifiers, resolve them to peripherals, and manage connections, with events
 * reported to registered IConnectivityListener objects. Discovered peripherals are known only by
 * PeripheralIdentifier, while connected ones are IPeripheral objects.
 */
package bike.cobi.domain.plugins.connectivity;

import bike.cobi.domain.entities.connectivity.device.IPeripheral;
import bike.cobi.domain.entities.connectivity.device.hub.ICOBIHub;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IConnectivityPlugin {
   public boolean isAvailable();
   public boolean isBleAvailable();

   public void setConfiguration (IConnectivityConfiguration config);

   public void setKeepPeripheralsConnected (boolean keepConnected);

   public void resetBTStack();

   public void reset();

   public void startDiscovery (boolean ignoreUserFacingDevices);

   public void stopDiscovery();

   public boolean isDiscoveryRunning();

   public @NotNull
   java.util.Collection<PeripheralIdentifier> getDiscoveredPeripherals();

   public void disconnectAllPeripherals();

   public void forgetPeripheral (PeripheralIdentifier identifier);

   public @NotNull
   java.util.Collection<IPeripheral> getConnectedPeripherals();

   /**
    * Annotated nullable, unlike the two collection getters, which are non-null, so callers must
    * check the result before use.
    */
   public @Nullable
   IPeripheral getPeripheralFromIdentifier (PeripheralIdentifier identifier);

   public void addConnectivityListener (IConnectivityListener listener);

   public void removeConnectivityListener (IConnectivityListener listener);

   public @Nullable
   ICOBIHub getConnectedCobiHub();

}
