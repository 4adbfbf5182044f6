/*
 * Discovery progress callbacks: a start, updates carrying found identifiers, and an end by failure
 * or completion.
 */
package bike.cobi.domain.plugins.connectivity;

import java.util.Collection;

public interface IPeripheralDiscoveryListener {
	public void onDiscoveryStarted();

	public void onDiscoveryUpdated (Collection<PeripheralIdentifier> discoveredDevices);

	public void onDiscoveryFailed();

	public void onDiscoveryCompleted();
}
