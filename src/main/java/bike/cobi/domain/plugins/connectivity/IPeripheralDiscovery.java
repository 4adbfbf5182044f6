/*
 * Peripheral scan started with or without autoStop, which isAutoStopSet reports back; found
 * identifiers can be polled or pushed to registered listeners.
 */
package bike.cobi.domain.plugins.connectivity;

import java.util.Collection;

public interface IPeripheralDiscovery {
	public boolean isRunning();

	public boolean isAvailable();

	public boolean isAutoStopSet();

	public void startDiscovery (boolean autoStop);

	public void stopDiscovery();

	public Collection<PeripheralIdentifier> getDiscoveredPeripherals();

	public void addListener (IPeripheralDiscoveryListener listener);

	public void removeListener (IPeripheralDiscoveryListener listener);
}
