/*
 * Keeps the latest heart rate from ANT heart rate broadcasts on one connection's channel. The
 * constructor registers an observer for AntData.heartRate with AppGateway. Each matching value is
 * stored and then passed to every registered listener. getHeartRate returns the stored value.
 */
package bike.cobi.plugin.connectivity.peripheral.ant;

import bike.cobi.domain.entities.WeakListenerSet;
import bike.cobi.domain.entities.connectivity.device.PeripheralType;
import bike.cobi.domain.entities.connectivity.device.ant.IANTPeripheralConnection;
import bike.cobi.domain.entities.connectivity.device.heartrate.IHeartRateMonitor;
import bike.cobi.domain.entities.connectivity.device.heartrate.IHeartRateMonitorListener;
import bike.cobi.domain.spec.dataplatform.AppGateway;
import bike.cobi.domain.spec.dataplatform.definitions.PropertyObserver;
import bike.cobi.domain.spec.protocol.AntData;
import bike.cobi.domain.spec.protocol.types.structs.AntDataHeartRate;

public class ANTHeartRateMonitor extends AbstractANTPeripheral implements IHeartRateMonitor {
	private WeakListenerSet<IHeartRateMonitorListener> listeners;

	private int heartrate;

	private PropertyObserver<AntDataHeartRate> heartRatePropertyObserver = new PropertyObserver<AntDataHeartRate>() {

		@Override
		public void onValue(AntDataHeartRate hr) {
			// The feed carries values for any channel, so values from other channels are ignored
			// and leave the stored rate unchanged.
			if (connection.getChannel() == hr.channelNumber) {
				// Stored as an int; getHeartRate widens it to double.
				heartrate = hr.heartRate;

				// Every listener is called on each matching packet, whether or not the value
				// changed.
				listeners.callAll(new WeakListenerSet.ListenerCaller<IHeartRateMonitorListener>() {
					@Override
					public void call(IHeartRateMonitorListener listener) {
						listener.onHeartRateChanged(heartrate);
					}
				});
			}
		}
	};

	public ANTHeartRateMonitor(IANTPeripheralConnection connection) {
		super(connection);
		listeners = new WeakListenerSet<IHeartRateMonitorListener>();

		AppGateway.addObserver(AntData.heartRate, heartRatePropertyObserver);
	}

	@Override
	public void addHeartRateListener(IHeartRateMonitorListener listener) {
		listeners.add(listener);
	}

	@Override
	public double getHeartRate() {
		return heartrate;
	}

	@Override
	public PeripheralType getPeripheralType() {
		return PeripheralType.HEARTRATE_MONITOR;
	}

	@Override
	public void removeHeartRateListener(IHeartRateMonitorListener listener) {
		listeners.remove(listener);
	}

}
