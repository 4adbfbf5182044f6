package bike.cobi.domain.plugins.connectivity;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;

public interface IPeripheralConnection {
	/**
	 * Values emitted by connect and observeConnectionState and returned by getState.
	 */
	enum DeviceState {
		DISCONNECTED, CONNECTING, CONNECTED, INITIALIZED, DISCONNECTING, FAILED
	}

	public String getDeviceIdentifier();

	public void disconnect();

	/**
	 * Connection progress arrives as a stream of DeviceState values, not as a single result.
	 */
	public Observable<DeviceState> connect (boolean retryUponTimeout);

	public boolean isConnected();

	public void setKeepConnected (boolean keepConnected, boolean keepBonding);

	public Observable<DeviceState> observeConnectionState();

	public DeviceState getState();

	public void addListener (IPeripheralConnectionListener listener);

	public void removeListener (IPeripheralConnectionListener listener);

/**
 * This signal strength refers to the connection strength to the
 * connected peripheral
 *
 * @return The current signal strength
 */
	public int getSignalStrength();


	/**
	 * Paired with getSignalStrength; listeners learn of changes through onSignalStrengthChanged.
	 */
	public void setSignalStrength (int strength);

/**
 * Returns the MTU of the connected device
 *
 * @return The MTU that can send data with
 */
	int getMTU();


	void setOnDisconnectedCompletelyListener (@NotNull IOnDisconnectedCompletelyListener onDisconnectedCompletelyListener);
}
