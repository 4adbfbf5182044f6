/*
 * Derives speed from ANT speed sensor broadcasts on one connection's channel. The constructor
 * registers an observer for AntData.speed with AppGateway. Each matching value unwraps the 16-bit
 * wheel counters, computes wheel cadence and then speed from the change since the last value, and
 * stores the raw counters. It then calls onSpeedChanged on listeners that implement
 * ISpeedSensorListener. Speed depends on wheelCircumference, which is set only through
 * setWheelDiameter.
 */
package bike.cobi.plugin.connectivity.peripheral.ant;

import bike.cobi.domain.entities.WeakListenerSet;
import bike.cobi.domain.entities.connectivity.device.IPeripheralListener;
import bike.cobi.domain.entities.connectivity.device.PeripheralType;
import bike.cobi.domain.entities.connectivity.device.ant.IANTPeripheralConnection;
import bike.cobi.domain.entities.connectivity.device.speedcadence.ISpeedSensor;
import bike.cobi.domain.entities.connectivity.device.speedcadence.ISpeedSensorListener;
import bike.cobi.domain.entities.hub.WheelDiameter;
import bike.cobi.domain.spec.dataplatform.AppGateway;
import bike.cobi.domain.spec.dataplatform.definitions.PropertyObserver;
import bike.cobi.domain.spec.protocol.AntData;
import bike.cobi.domain.spec.protocol.types.structs.AntDataSpeed;
import bike.cobi.domain.utils.UnitUtil;
import bike.cobi.lib.logger.Log;

public class ANTSpeedSensor extends AbstractANTPeripheral implements ISpeedSensor {
	private static final String TAG = "ANTSpeedSensor";
	private WeakListenerSet<IPeripheralListener> listeners;

	private double speed = 0.0;
	private double wheelCadence = 0.0;

	private int lastWheelRevs = 0;
	private int lastWheelEventTime = 0;
	/**
	 * Zero until setWheelDiameter is called, so every computed speed is 0 before then.
	 */
	private double wheelCircumference = 0.0;

	private PropertyObserver<AntDataSpeed> speedPropertyObserver = new PropertyObserver<AntDataSpeed>() {

		@Override
		public void onValue(AntDataSpeed data) {
			if (connection.getChannel() == data.channelNumber) {
				final int cumulativeWheelRevolutions = data.cumulativeWheelRevolutions;

				// This local shadows the field of the same name, which is why the field is reached
				// through ANTSpeedSensor.this below.
				final int lastWheelEventTime = data.lastWheelEventTime;

				// Counters wrap at 65536; lowering the stored value keeps the difference positive,
				// e.g. last 65535 and new 1 gives a difference of 2.
				if (cumulativeWheelRevolutions < ANTSpeedSensor.this.lastWheelRevs) {
					// counter overflowed
					ANTSpeedSensor.this.lastWheelRevs -= 65536;
				}
				if (lastWheelEventTime < ANTSpeedSensor.this.lastWheelEventTime) {
					// timer overflowed
					ANTSpeedSensor.this.lastWheelEventTime -= 65536;
				}

				// Wheel cadence is revolutions per minute, with 61440 ticks per minute, and speed
				// is rpm times circumference divided by 60. Speeds of 50 or more are logged and
				// dropped, while wheelCadence keeps the new value.
				if (lastWheelEventTime > ANTSpeedSensor.this.lastWheelEventTime) {
					wheelCadence = (cumulativeWheelRevolutions - ANTSpeedSensor.this.lastWheelRevs)
							/ ((lastWheelEventTime - ANTSpeedSensor.this.lastWheelEventTime) / 61440.0);
					double calculatedSpeed = (wheelCadence * wheelCircumference) / 60;

					if (calculatedSpeed < 50) {
						speed = calculatedSpeed;
					} else {
						Log.wtf(TAG, "ignoring unrealistic speed value: " + calculatedSpeed + "rpm, lastWheelRevs: " + lastWheelRevs
								+ ", wheelRevs: " + cumulativeWheelRevolutions + ", lastWheelEventTime: " + ANTSpeedSensor.this.lastWheelEventTime + ", wheelEventTime: "
								+ lastWheelEventTime);
					}
				} else {
					// An event time that has not advanced means no wheel event since the last
					// packet, so both values drop to zero.
					wheelCadence = 0.0;
					speed = 0.0;
				}

				// The raw values are always stored, so the next difference starts from this
				// packet.
				ANTSpeedSensor.this.lastWheelRevs = cumulativeWheelRevolutions;
				ANTSpeedSensor.this.lastWheelEventTime = lastWheelEventTime;

				// Only the speed is passed on; wheel cadence and revolutions stay internal.
				listeners.callAll(new WeakListenerSet.ListenerCaller<IPeripheralListener>() {
					@Override
					public void call(IPeripheralListener listener) {
						if (listener instanceof ISpeedSensorListener) {
							ISpeedSensorListener ssl = ((ISpeedSensorListener) listener);
							ssl.onSpeedChanged(speed);
						}
					}
				});
			}
		}
	};

	public ANTSpeedSensor(IANTPeripheralConnection connection) {
		super(connection);
		listeners = new WeakListenerSet<IPeripheralListener>();

		AppGateway.addObserver(AntData.speed, speedPropertyObserver);
	}

	@Override
	public void addSpeedListener(ISpeedSensorListener listener) {
		listeners.add(listener);
	}

	@Override
	public PeripheralType getPeripheralType() {
		return PeripheralType.SPEED_SENSOR;
	}

	@Override
	public double getSpeed() {
		return speed;
	}

	@Override
	public void removeSpeedListener(ISpeedSensorListener listener) {
		listeners.remove(listener);
	}

	@Override
	public void setWheelDiameter(WheelDiameter diameter) {
		// Takes effect from the next packet; the current speed is not recomputed.
		wheelCircumference = UnitUtil.diameterToCircumference(diameter.getValue());
	}

}
