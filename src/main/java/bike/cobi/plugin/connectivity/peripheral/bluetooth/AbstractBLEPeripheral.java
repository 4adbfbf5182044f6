/*
 * Base class for BLE peripherals: it passes bond, connect, disconnect and keep-connected commands
 * to an IBLEPeripheralConnection, and relays that connection's callbacks to a shared set of
 * listeners. The constructor registers the object as the connection's listener and then replays
 * the connection's current state. The base class forwards state, bonding and distance changes
 * itself. Characteristic and service callbacks do nothing here, and subclasses override them to
 * parse data and to notify their own listener types through the same set.
 */
package bike.cobi.plugin.connectivity.peripheral.bluetooth;

import bike.cobi.domain.Distances;
import bike.cobi.domain.entities.WeakListenerSet;
import bike.cobi.domain.entities.connectivity.device.IBLEPeripheral;
import bike.cobi.domain.entities.connectivity.device.IBLEPeripheralConnection;
import bike.cobi.domain.entities.connectivity.device.IBLEPeripheralConnectionListener;
import bike.cobi.domain.entities.connectivity.device.IBLEPeripheralListener;
import bike.cobi.domain.entities.connectivity.device.IPeripheralListener;
import bike.cobi.domain.entities.connectivity.device.PeripheralProtocol;
import bike.cobi.domain.plugins.connectivity.IPeripheralConnection;
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier;
import bike.cobi.lib.logger.Log;

import io.reactivex.Observable;

import java.util.UUID;

import kotlin.collections.MapsKt;

/**
 * base class for BLE peripherals
 */
public abstract class AbstractBLEPeripheral implements IBLEPeripheral, IBLEPeripheralConnectionListener {
	private final static String TAG = AbstractBLEPeripheral.class.getSimpleName();

	protected String name;
	protected String address;
	protected IBLEPeripheralConnection connection;
	/**
	 * Subclasses add their own listener kinds to this one set and pick them out with instanceof
	 * when they notify.
	 */
	protected WeakListenerSet<IPeripheralListener> listeners;

	public AbstractBLEPeripheral(String name, String address, IBLEPeripheralConnection connection) {
		this.name = name;
		this.address = address;
		this.connection = connection;
		this.listeners = new WeakListenerSet<>();

		connection.addListener(this);
		// The current state is replayed at once, and the set is still empty here, so the base
		// fan-out reaches nobody. Subclass overrides of this method run before the subclass
		// constructor body, so they must not depend on fields the subclass sets there.
		onConnectionStateChanged(connection.getState());
	}

	@Override
	public void addPeripheralListener(IPeripheralListener listener) {
		listeners.add(listener);
	}

	@Override
	public void bond() { connection.createBond(); }

	@Override
	public Observable<IPeripheralConnection.DeviceState> connect() {
		// The same useAggressiveConnect flag is passed here and in setKeepConnected, so a subclass
		// override affects both.
		return connection.connect(useAggressiveConnect());
	}

	@Override
	public void disconnect() {
		connection.disconnect();
	}

	@Override
	public IPeripheralConnection.DeviceState getDeviceState() {
		return connection.getState();
	}

	@Override
	public int getDistanceToPeripheral() {
		// Converts the connection's current RSSI reading into centimetres through
		// Distances.cmByRssi.
		return Distances.cmByRssi(connection.getSignalStrength());
	}

	@Override
	public String getIdentifier() {
		// The address doubles as the identifier, so two peripherals with the same address compare
		// as the same device.
		return address;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public PeripheralIdentifier getPeripheralIdentifier() {
		// A new identifier is built on each call, carrying the signal strength read at that moment
		// and an empty extra-data map.
		return new PeripheralIdentifier(name, address, this.getPeripheralType(), PeripheralProtocol.BLE, connection.getSignalStrength(), MapsKt.emptyMap());
	}

	@Override
	public PeripheralProtocol getPeripheralProtocol() {
		return PeripheralProtocol.BLE;
	}

	@Override
	public boolean isBonded() {
		return connection.isBonded();
	}

	@Override
	public boolean isConnected() {
		return connection.isConnected();
	}

	@Override
	public Observable<IPeripheralConnection.DeviceState> observeDeviceState() {
		return connection.observeConnectionState();
	}

	@Override
	public void onBLEStackCorrupted() {

	}

	@Override
	public void onBondingStateChanged(final IBLEPeripheralConnection.BondState state) {
		listeners.callAll(new WeakListenerSet.ListenerCaller<IPeripheralListener>() {
			@Override
			public void call(IPeripheralListener listener) {
				// Only listeners that also implement IBLEPeripheralListener receive bonding
				// changes; plain peripheral listeners are skipped.
				if(listener instanceof IBLEPeripheralListener)
					((IBLEPeripheralListener) listener).onBondingStateChanged(state);
			}
		});
	}

	@Override
	public void onCharacteristicUpdated(UUID characteristic, Object value) {
	}

	@Override
	public void onCharacteristicWritten(UUID characteristic, boolean success, int status) {
	}

	@Override
	public void onConnectionStateChanged(final IPeripheralConnection.DeviceState newState) {
		listeners.callAll(new WeakListenerSet.ListenerCaller<IPeripheralListener>() {
			@Override
			public void call(IPeripheralListener listener) {
				// Passes this peripheral as the source, so one listener can tell apart several
				// peripherals it watches.
				listener.onDeviceStateChanged(AbstractBLEPeripheral.this, newState);
			}
		});
	}

	@Override
	public void onServicesChanged() {
	}

	@Override
	public void onSignalStrengthChanged(int signalStrength) {
		// The distance comes from the connection's current reading, not from the signalStrength
		// argument.
		final int distance = Distances.cmByRssi(connection.getSignalStrength());
		listeners.callAll(new WeakListenerSet.ListenerCaller<IPeripheralListener>() {
			@Override
			public void call(IPeripheralListener listener) {
				listener.onDistanceToPeripheralChanged(AbstractBLEPeripheral.this, distance);
			}
		});
		// Logging happens after every listener has been called, so the listeners run first.
		Log.v(TAG, "calculated distance to peripheral " + getIdentifier() + ": " + distance + "cm");
	}

	@Override
	public void removePeripheralListener(IPeripheralListener listener) {
		listeners.remove(listener);
	}

	@Override
	public void setKeepConnected(boolean keepConnected) {
		// Listener removal relies on the same set that the add methods fill, including the
		// subclass-specific add methods.
		connection.setKeepConnected(keepConnected, useAggressiveConnect());
	}

	/**
	 * can be overwritten in subclasses to activate more aggressive connecting functionality
	 *
	 * @return true, if aggressive connect should be enabled, else false. Default is false.
	 */
	protected boolean useAggressiveConnect() { return false; }
}
