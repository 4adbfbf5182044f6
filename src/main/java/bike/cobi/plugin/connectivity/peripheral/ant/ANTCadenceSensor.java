/*
 * Turns ANT cadence broadcasts into a crank cadence in revolutions per minute for the channel of
 * one connection. The constructor registers an observer for AntData.cadence with AppGateway. Each
 * value on this channel unwraps the 16-bit counters, derives the cadence from the change since the
 * last value, and stores the raw counters for the next one. It then passes the cadence and crank
 * count to every registered listener that implements ICadenceSensorListener. getCadence returns
 * the last accepted cadence.
 */
package bike.cobi.plugin.connectivity.peripheral.ant;

import bike.cobi.domain.entities.WeakListenerSet;
import bike.cobi.domain.entities.connectivity.device.IPeripheralListener;
import bike.cobi.domain.entities.connectivity.device.PeripheralType;
import bike.cobi.domain.entities.connectivity.device.ant.IANTPeripheralConnection;
import bike.cobi.domain.entities.connectivity.device.speedcadence.ICadenceSensor;
import bike.cobi.domain.entities.connectivity.device.speedcadence.ICadenceSensorListener;
import bike.cobi.domain.spec.dataplatform.AppGateway;
import bike.cobi.domain.spec.dataplatform.definitions.PropertyObserver;
import bike.cobi.domain.spec.protocol.AntData;
import bike.cobi.domain.spec.protocol.types.structs.AntDataCadence;
import bike.cobi.lib.logger.Log;

public class ANTCadenceSensor extends AbstractANTPeripheral implements ICadenceSensor {

	private static final String TAG = "ANTCadenceSensor";
	private WeakListenerSet<IPeripheralListener> listeners;

	private int lastCrankRevs = 0;
	private int lastCrankEventTime = 0;
	private double crankCadence = 0.0;

	private PropertyObserver<AntDataCadence> cadenceObserver = new PropertyObserver<AntDataCadence>() {
		@Override
		public void onValue(AntDataCadence data) {
			// The cadence feed carries values for any channel, so only those matching this
			// connection's channel are used.
			if (data.channelNumber == connection.getChannel()) {
				final int finalCrankRevs = data.cumulativeCrankRevolutions;
				final int finalCrankEventTime = data.lastCrankEventTime;

				// Counters wrap at 65536; shifting the stored value down keeps the difference
				// positive, e.g. last 65530 and new 4 makes last -6, a difference of 10.
				if (finalCrankRevs < lastCrankRevs) {
					// overflow
					lastCrankRevs -= 65536;
				}
				if (finalCrankEventTime < lastCrankEventTime) {
					// overflow
					lastCrankEventTime -= 65536;
				}

				// Equal event times mean no new crank event, so the previous cadence is kept
				// rather than reset and no division by zero occurs. There are 61440 ticks per
				// minute, so 2 revolutions over 1024 ticks gives 2 / (1024 / 61440) = 120 rpm.
				if (finalCrankEventTime > lastCrankEventTime) {
					final double calculatedCadence = (finalCrankRevs - lastCrankRevs)
							/ ((finalCrankEventTime - lastCrankEventTime) / 61440.0);

					// A result of 250 rpm or more is logged and dropped, keeping the previous
					// cadence, but the counters below still advance.
					if (calculatedCadence < 250) {
						crankCadence = calculatedCadence;
					} else {
						Log.wtf(TAG, "ignoring unrealistic cadence value: " + calculatedCadence + "rpm, lastCrankRevs: "
								+ lastCrankRevs + ", crankRevs: " + finalCrankRevs + ", lastEventTime: " + lastCrankEventTime + ", eventTime: "
								+ finalCrankEventTime);
					}

				}

				// The raw values are stored even when the cadence was rejected, so the next
				// difference starts from this packet.
				lastCrankRevs = finalCrankRevs;
				lastCrankEventTime = finalCrankEventTime;

				// Listeners are called on every matching packet, even when the cadence did not
				// change.
				listeners.callAll(new WeakListenerSet.ListenerCaller<IPeripheralListener>() {
					@Override
					public void call(IPeripheralListener listener) {
						if (listener instanceof ICadenceSensorListener) {
							ICadenceSensorListener csl = ((ICadenceSensorListener) listener);
							csl.onCrankCadenceChanged(crankCadence);
							csl.onCrankRevsChanged(finalCrankRevs);
						}
					}
				});
			}
		}
	};

	public ANTCadenceSensor(IANTPeripheralConnection connection) {
		super(connection);
		listeners = new WeakListenerSet<IPeripheralListener>();

		AppGateway.addObserver(AntData.cadence, cadenceObserver);
	}

	@Override
	public void addCadenceListener(ICadenceSensorListener listener) {
		listeners.add(listener);
	}

	@Override
	public double getCadence() {
		return crankCadence;
	}

	@Override
	public PeripheralType getPeripheralType() {
		return PeripheralType.CADENCE_SENSOR;
	}

	@Override
	public void removeCadenceListener(ICadenceSensorListener listener) {
		listeners.remove(listener);
	}

}
