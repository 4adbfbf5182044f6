/*
 * Callbacks for an IPeripheralConnection's state changes and signal strength updates.
 */
package bike.cobi.domain.plugins.connectivity;

public interface IPeripheralConnectionListener {
	public void onConnectionStateChanged (IPeripheralConnection.DeviceState state);

	public void onSignalStrengthChanged (int signalStrength);
}
