/*
 * Derives speed, wheel cadence and crank cadence from combined ANT speed/cadence broadcasts on one
 * connection's channel. The constructor registers an observer for AntData.speedCadence with
 * AppGateway. For each matching value, the wheel and crank counters are unwrapped and turned into
 * rates independently, and the raw counters are stored for the next value. Listeners are then
 * called by type. Speed uses wheelCircumference, which starts from a configured default diameter
 * and is replaced by setWheelDiameter.
 */
package bike.cobi.plugin.connectivity.peripheral.ant;

import bike.cobi.domain.config.Config;
import bike.cobi.domain.entities.WeakListenerSet;
import bike.cobi.domain.entities.connectivity.device.IPeripheralListener;
import bike.cobi.domain.entities.connectivity.device.PeripheralType;
import bike.cobi.domain.entities.connectivity.device.ant.IANTPeripheralConnection;
import bike.cobi.domain.entities.connectivity.device.speedcadence.ICadenceSensorListener;
import bike.cobi.domain.entities.connectivity.device.speedcadence.ISpeedCadenceSensor;
import bike.cobi.domain.entities.connectivity.device.speedcadence.ISpeedCadenceSensorListener;
import bike.cobi.domain.entities.connectivity.device.speedcadence.ISpeedSensorListener;
import bike.cobi.domain.entities.hub.WheelDiameter;
import bike.cobi.domain.spec.dataplatform.AppGateway;
import bike.cobi.domain.spec.dataplatform.definitions.PropertyObserver;
import bike.cobi.domain.spec.protocol.AntData;
import bike.cobi.domain.spec.protocol.types.structs.AntDataSpeedCadence;
import bike.cobi.domain.utils.UnitUtil;
import bike.cobi.lib.logger.Log;

public class ANTSpeedCadenceSensor extends AbstractANTPeripheral implements ISpeedCadenceSensor {
	/**
	 * Event times count 61440 ticks per minute, so dividing a tick difference by this gives
	 * minutes.
	 */
	private static final double ANT_TIMESTAMP_TO_MINUTES_FACTOR = 61440.0;

	private static final String TAG = "ANTSpeedCadenceSensor";

	// initialize with config value as circumference is needed for speed (and that one might not be set, yet)
	private double wheelCircumference = Config.DEFAULT_WHEEL_DIAMETER.getValue() * 0.0254 * Math.PI;
	private double speed = 0.0;
	private double wheelCadence = 0.0;
	private double crankCadence = 0.0;

	/**
	 * Raw counter values from the previous packet; they are lowered by 65536 in place when the new
	 * value has wrapped.
	 */
	private int lastWheelRevs = 0;
	private int lastWheelEventTime = 0;

	private int lastCrankRevs = 0;
	private int lastCrankEventTime = 0;

	private PropertyObserver<AntDataSpeedCadence> speedCadencePropertyObserver = new PropertyObserver<AntDataSpeedCadence>() {
		@Override
		public void onValue(AntDataSpeedCadence data) {
			// Packets for other channels are skipped entirely, leaving all rates and counters
			// untouched.
			if (connection.getChannel() == data.channelNumber) {
				final int finalWheelRevs = data.cumulativeWheelRevolutions;
				final int finalWheelEventTime = data.lastWheelEventTime;

				// Each counter wraps at 65536 on its own, so all four are checked separately, e.g.
				// last wheel time 65000 and new 500 makes last -536, a difference of 1036 ticks.
				if (finalWheelRevs < lastWheelRevs) {
					// overflow
					lastWheelRevs -= 65536;
				}
				if (finalWheelEventTime < lastWheelEventTime) {
					// overflow
					lastWheelEventTime -= 65536;
				}
				final int finalCrankRevs = data.cumulativeCrankRevolutions;
				final int finalCrankEventTime = data.lastCrankEventTime;

				if (finalCrankRevs < lastCrankRevs) {
					// overflow
					lastCrankRevs -= 65536;
				}
				if (finalCrankEventTime < lastCrankEventTime) {
					// overflow
					lastCrankEventTime -= 65536;
				}

				Log.v(TAG, "calculating with: lastwRevs " + lastWheelRevs + ", lastwEventTime " + lastWheelEventTime + ", lastCRevs: "
						+ lastCrankRevs + ", lastCEventTime " + lastCrankEventTime);
				Log.v(TAG, "calculating with: wheelRevs " + finalWheelRevs + ", wheelEventTime " + finalWheelEventTime + ", crankRevs: "
						+ finalCrankRevs + ", crankEventTime " + finalCrankEventTime);

				Log.v(TAG, "wheelCircumference:" + wheelCircumference);

				// Equal event times mean no new wheel event, so speed and wheel cadence keep their
				// previous values. Speed is the wheel rpm times circumference per 60 seconds. For
				// example, 3 revolutions over 2048 ticks gives 90 rpm, and with a 2.1
				// circumference that is 90 * 2.1 / 60 = 3.15 per second.
				if (finalWheelEventTime > lastWheelEventTime) {
					wheelCadence = (finalWheelRevs - lastWheelRevs) / ((finalWheelEventTime - lastWheelEventTime) / ANT_TIMESTAMP_TO_MINUTES_FACTOR);
					double calculatedSpeed = (wheelCadence * wheelCircumference) / 60;

					// Speeds of 50 or more are logged and dropped, but wheelCadence has already
					// taken the new value.
					if (calculatedSpeed < 50) {
						speed = calculatedSpeed;
					} else {
						Log.wtf(TAG, "ignoring unrealistic speed value: " + calculatedSpeed + "rpm, lastWheelRevs: " + lastWheelRevs
								+ ", wheelRevs: " + finalWheelRevs + ", lastWheelEventTime: " + lastWheelEventTime + ", wheelEventTime: "
								+ finalWheelEventTime);
					}
				}

				// Crank cadence is derived in the same way as the wheel rate, and values of 250
				// rpm or more are dropped.
				if (finalCrankEventTime > lastCrankEventTime) {
					final double calculatedCadence = (finalCrankRevs - lastCrankRevs)
							/ ((finalCrankEventTime - lastCrankEventTime) / ANT_TIMESTAMP_TO_MINUTES_FACTOR);

					if (calculatedCadence < 250) {
						crankCadence = calculatedCadence;
					} else {
						Log.wtf(TAG, "ignoring unrealistic cadence value: " + calculatedCadence + "rpm, lastCrankRevs: " + lastCrankRevs
								+ ", crankRevs: " + finalCrankRevs + ", lastEventTime: " + lastCrankEventTime + ", eventTime: "
								+ finalCrankEventTime);
					}

				}

				// Counters are stored after both calculations, even when a result was rejected, so
				// the next packet measures from here.
				lastWheelRevs = finalWheelRevs;
				lastWheelEventTime = finalWheelEventTime;

				lastCrankRevs = finalCrankRevs;
				lastCrankEventTime = finalCrankEventTime;
				// Callbacks are chosen by the listener's type. A listener implementing both
				// interfaces gets all five calls, and one implementing neither gets none.
				listeners.callAll(new WeakListenerSet.ListenerCaller<IPeripheralListener>() {
					@Override
					public void call(IPeripheralListener listener) {
						if (listener instanceof ISpeedSensorListener) {
							ISpeedSensorListener ssl = ((ISpeedSensorListener) listener);
							ssl.onSpeedChanged(speed);
							ssl.onWheelCadenceChanged(wheelCadence);
							ssl.onWheelRevsChanged(finalWheelRevs);
						}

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

	public ANTSpeedCadenceSensor(IANTPeripheralConnection connection) {
		super(connection);
		listeners = new WeakListenerSet<IPeripheralListener>();

		AppGateway.addObserver(AntData.speedCadence, speedCadencePropertyObserver);
	}

	/**
	 * All three add methods put listeners in the same set, so the add method used does not decide
	 * which callbacks a listener receives.
	 */
	@Override
	public void addCadenceListener(ICadenceSensorListener listener) {
		listeners.add(listener);
	}

	@Override
	public void addSpeedCadenceListener(ISpeedCadenceSensorListener listener) {
		listeners.add(listener);
	}

	@Override
	public void addSpeedListener(ISpeedSensorListener listener) {
		listeners.add(listener);
	}

	@Override
	public double getCadence() {
		return crankCadence;
	}

	@Override
	public PeripheralType getPeripheralType() {
		return PeripheralType.SPEED_CADENCE_SENSOR;
	}

	@Override
	public double getSpeed() {
		return speed;
	}

	@Override
	public void removeCadenceListener(ICadenceSensorListener listener) {
		listeners.remove(listener);
	}

	@Override
	public void removeSpeedCadenceListener(ISpeedCadenceSensorListener listener) {
		listeners.remove(listener);
	}

	@Override
	public void removeSpeedListener(ISpeedSensorListener listener) {
		listeners.remove(listener);
	}

	@Override
	public void setWheelDiameter(WheelDiameter diameter) {
		// The new circumference is used from the next packet on; the stored speed is not
		// recalculated.
		wheelCircumference = UnitUtil.diameterToCircumference(diameter.getValue());

		Log.d(TAG, "set wheel diameter to " + diameter);
	}

}
