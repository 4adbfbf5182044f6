/*
 * Turns a BLE heart-rate peripheral into an IHeartRateMonitor. When the connection reaches
 * INITIALIZED, it requests the sensor-location characteristic and subscribes to heart-rate
 * measurement notifications. Each measurement packet is parsed into beats per minute, stored, and
 * pushed to every IHeartRateMonitorListener. Disconnecting unsubscribes before the link is
 * dropped.
 */
package bike.cobi.plugin.connectivity.peripheral.bluetooth;

import bike.cobi.domain.entities.WeakListenerSet;
import bike.cobi.domain.entities.connectivity.device.IBLEPeripheralConnection;
import bike.cobi.domain.entities.connectivity.device.IPeripheralListener;
import bike.cobi.domain.entities.connectivity.device.PeripheralType;
import bike.cobi.domain.entities.connectivity.device.heartrate.IHeartRateMonitor;
import bike.cobi.domain.entities.connectivity.device.heartrate.IHeartRateMonitorListener;
import bike.cobi.domain.entities.connectivity.profile.ServiceDescriptions;
import bike.cobi.domain.plugins.connectivity.IPeripheralConnection;
import bike.cobi.lib.logger.Log;

import java.util.UUID;

public class BLEHeartRateMonitor extends AbstractBLEPeripheral implements IHeartRateMonitor {

	private final static String TAG = BLEHeartRateMonitor.class.getSimpleName();

	/**
	 * Last parsed value; it stays 0 until the first measurement arrives, and a packet too short to
	 * parse also sets it to 0.
	 */
	private int heartRate;

	public BLEHeartRateMonitor(String name, String address, IBLEPeripheralConnection connection) {
		super(name, address, connection);
	}

	@Override
	public void addHeartRateListener(IHeartRateMonitorListener listener) {
		super.addPeripheralListener(listener);
	}

	@Override
	public void disconnect() {
		Log.d(TAG, "disconnecting HR monitor - disabling updates...");
		// Notifications are switched off while the link is still up, before the base class
		// disconnects.
		setHeartRateUpdates(false);

		super.disconnect();
	}

	@Override
	public PeripheralType getPeripheralType() {
		return PeripheralType.HEARTRATE_MONITOR;
	}

	@Override
	public double getHeartRate() {
		return heartRate;
	}

	@Override
	public void onCharacteristicUpdated(UUID characteristic, Object value) {
		if(characteristic.equals(ServiceDescriptions.getHEARTRATEMEASUREMENT())) {
			// The value is cast to a byte array, so the connection must deliver raw characteristic
			// bytes for this UUID.
			heartRate = extractHeartRate((byte[])value);
			listeners.callAll(new WeakListenerSet.ListenerCaller<IPeripheralListener>() {
				@Override
				public void call(IPeripheralListener listener) {
					if(listener instanceof IHeartRateMonitorListener) {
						((IHeartRateMonitorListener) listener).onHeartRateChanged(heartRate);
					}
				}
			});
		}
	}

	@Override
	public void onConnectionStateChanged(IPeripheralConnection.DeviceState state) {
		// The subscription is set up only once the connection reports INITIALIZED. Every state,
		// including INITIALIZED, is still forwarded to listeners below.
		if (state == IPeripheralConnection.DeviceState.INITIALIZED) {
			connection.readCharacteristic(ServiceDescriptions.getSENSORLOCATION());

			setHeartRateUpdates(true);

			Log.d(TAG, "enabled updates for heartratemonitor " + getName());
		}

		super.onConnectionStateChanged(state);
	}

	@Override
	public void removeHeartRateListener(IHeartRateMonitorListener listener) {
		super.removePeripheralListener(listener);
	}

	@Override
	public void onServicesChanged() {
	}

	private boolean isHeartRateInUINT16(byte flags) {
		// Bit 0 of the flags byte selects a 16-bit value; when it is clear, the value is a single
		// byte.
		return (flags&0x1)!=0;
	}

	private int extractHeartRate(byte[] buffer) {
		// A null buffer, or one with fewer than 2 bytes (the flags byte plus at least one value
		// byte), yields 0.
		if (buffer != null && buffer.length >= 2) {
			if (isHeartRateInUINT16(buffer[0])) {
				if (buffer.length < 3)
					return 0;
				// The value is little-endian. For example, bytes [0x01, 0x2C, 0x01] give 0x012C =
				// 300, while the 8-bit form [0x00, 0x48] gives 72.
				return ((buffer[2] & 0xff) << 8) + (buffer[1] & 0xff);
			} else {
				return (buffer[1] & 0xff);
			}
		} else
			return 0;
	}

	private void setHeartRateUpdates(boolean enabled) {
		connection.setNotificationForCharacteristic(ServiceDescriptions.getHEARTRATEMEASUREMENT(), enabled);
	}
}
