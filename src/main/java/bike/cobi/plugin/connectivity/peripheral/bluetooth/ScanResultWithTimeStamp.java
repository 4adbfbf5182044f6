/*
 * Pairs a scanned peripheral's identifier with the time it was last seen.
 */
package bike.cobi.plugin.connectivity.peripheral.bluetooth;

import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier;

public class ScanResultWithTimeStamp {
	public PeripheralIdentifier identifier;
	public Long lastSeen;

	public ScanResultWithTimeStamp(PeripheralIdentifier identifier, Long lastSeen) {
		this.identifier = identifier;
		this.lastSeen = lastSeen;
	}
}
