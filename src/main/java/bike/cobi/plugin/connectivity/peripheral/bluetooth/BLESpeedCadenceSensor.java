/*
 * Reads a BLE cycling speed/cadence sensor. On INITIALIZED it reads the feature characteristic and
 * subscribes to measurements. The feature reply fixes whether the device is a speed sensor, a
 * cadence sensor or both, and only then are listeners told INITIALIZED. Each measurement carries
 * cumulative wheel and crank revolution counts with event times in 1/1024 s. The difference from
 * the previous packet gives rpm and speed. When the event time stops advancing, a one-shot timer
 * on a single-thread scheduler drops the value to 0. Packet handling and timer tasks lock the same
 * object, and a disconnect cancels the timers and clears all samples.
 */
package bike.cobi.plugin.connectivity.peripheral.bluetooth;

import bike.cobi.domain.config.Config;
import bike.cobi.domain.entities.WeakListenerSet;
import bike.cobi.domain.entities.connectivity.device.IBLEPeripheralConnection;
import bike.cobi.domain.entities.connectivity.device.IPeripheralListener;
import bike.cobi.domain.entities.connectivity.device.PeripheralType;
import bike.cobi.domain.entities.connectivity.device.speedcadence.ICadenceSensorListener;
import bike.cobi.domain.entities.connectivity.device.speedcadence.ISpeedCadenceSensor;
import bike.cobi.domain.entities.connectivity.device.speedcadence.ISpeedCadenceSensorListener;
import bike.cobi.domain.entities.connectivity.device.speedcadence.ISpeedSensorListener;
import bike.cobi.domain.entities.connectivity.profile.ServiceDescriptions;
import bike.cobi.domain.entities.hub.WheelDiameter;
import bike.cobi.domain.plugins.connectivity.IPeripheralConnection;
import bike.cobi.domain.utils.UnitUtil;
import bike.cobi.lib.logger.Log;

import java.util.UUID;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Speed / Cadence sensor
 */
public class BLESpeedCadenceSensor extends AbstractBLEPeripheral implements ISpeedCadenceSensor {
	private final static String TAG = BLESpeedCadenceSensor.class.getSimpleName();

	/**
	 * (2 << 15) - 1 = 65535, the largest 16-bit counter value; adding 1 gives the 65536 span used
	 * for rollover.
	 */
	private final static int UINT16_MAX = (2 << 15) -1;
	/**
	 * (2L << 31) - 1 = 4294967295, the largest 32-bit wheel-revolution count.
	 */
	private final static long UINT32_MAX = (2L << 31) -1;
	private static final int CRANK_CADENCE_TIMEOUT_MS = 5000;
	private static final int WHEEL_CADENCE_TIMEOUT_MS = 4000;
	/**
	 * 1/1024th of a second
	 */
	private static final double BLE_CSC_TIMEUNITS_PER_MINUTE = 1024d * 60;

	/**
	 * Starts as the type given to the constructor and is replaced once the feature characteristic
	 * has been read.
	 */
	private PeripheralType peripheralType;
	/**
	 * Speed is this circumference per second, in whatever length unit
	 * UnitUtil.diameterToCircumference returns.
	 */
	private double wheelCircumference;

	/**
	 * Null means there has been no sample since construction or the last disconnect. The first
	 * measurement after that only seeds these values and computes nothing.
	 */
	private Double speed = null;

	private Long wheelRevs = null;
	private Double wheelCadence = null;
	private Long wheelEventTime = null;
	private Long crankRevs = null;
	private Double crankCadence = null;
	private Long crankEventTime = null;

	/**
	 * At most one pending reset per channel; null when none is scheduled.
	 */
	private ScheduledFuture crankCadenceTimeout;
	private ScheduledFuture wheelCadenceTimeout;
	private ScheduledExecutorService timerExecutor;
	/**
	 * Time of the last fully processed measurement packet, used to shorten the reset delay.
	 */
	private long lastUpdateTimestamp = System.currentTimeMillis();

	public BLESpeedCadenceSensor(String name, String address, PeripheralType peripheralType, IBLEPeripheralConnection connection) {
		super(name, address, connection);

		setPeripheralType(peripheralType);

		wheelCircumference = UnitUtil.diameterToCircumference(Config.DEFAULT_WHEEL_DIAMETER.getValue());

		// One thread, so the two reset tasks never run in parallel with each other.
		ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);
		// The idle thread ends on its own, so no thread outlives the pending resets.
		executor.setKeepAliveTime(CRANK_CADENCE_TIMEOUT_MS, TimeUnit.MILLISECONDS);
		executor.allowCoreThreadTimeOut(true);
		timerExecutor = executor;
	}

	@Override
	public void addCadenceListener(ICadenceSensorListener listener) {
		// All listener kinds share one set, and the notify methods filter them with instanceof.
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
	public void disconnect() {
		enableSpeedCadenceUpdates(false);

		super.disconnect();
	}

	@Override
	public double getCadence() {
		// The field is read once, so the null check and the return see the same value. The result
		// is 0 before any cadence and after a disconnect.
		Double cadence = crankCadence;
		return cadence != null ? cadence : 0D;
	}

	@Override
	public PeripheralType getPeripheralType() {
		return peripheralType;
	}

	@Override
	public double getSpeed() {
		Double currentSpeed = speed;
		return currentSpeed != null ? currentSpeed : 0D;
	}

	@Override
	public synchronized void onCharacteristicUpdated(UUID characteristic, Object value) {
		// Notifications that arrive after the link has dropped are ignored.
		if(!connection.isConnected())
			return;

		byte[] buffer = (byte[]) value;
		if (buffer == null || buffer.length == 0)
			return;

		// Feature bit 0 means wheel data and bit 1 means crank data. If neither bit is set, the
		// type stays as it was.
		if(characteristic.equals(ServiceDescriptions.getCHARACTERISTIC_CSC_FEATURE())) {
			 boolean isWheelSupport = false;
			 boolean isCrankSupport = false;

			// bit 1 wheel revolution data supported
			if((buffer[0] & 0x1) == 0x1)
				isWheelSupport = true;

			// bit 2 crank revolution data supported
			if((buffer[0] & 0x02) == 0x02)
				isCrankSupport = true;

			// For example, a feature byte of 0x03 selects SPEED_CADENCE_SENSOR, and 0x02 selects
			// CADENCE_SENSOR.
			if (isWheelSupport && isCrankSupport) {
				setPeripheralType(PeripheralType.SPEED_CADENCE_SENSOR);
			} else if (isWheelSupport) {
				setPeripheralType(PeripheralType.SPEED_SENSOR);
			} else if (isCrankSupport) {
				setPeripheralType(PeripheralType.CADENCE_SENSOR);
			}

			Log.i(TAG, "determined type of speed/cadence sensor " + getIdentifier() + " to be " + peripheralType.name());

			// now that we have determined the type, call listeners
			listeners.callAll(new WeakListenerSet.ListenerCaller<IPeripheralListener>() {
				@Override
				public void call(IPeripheralListener listener) {
					// Listeners get INITIALIZED only from here, because onConnectionStateChanged
					// withholds it until the type is known.
					listener.onDeviceStateChanged(BLESpeedCadenceSensor.this, IPeripheralConnection.DeviceState.INITIALIZED);
				}
			});

		} else if(characteristic.equals(ServiceDescriptions.getCHARACTERISTIC_CSC_MEASUREMENT())) {
			// One flags byte, plus 6 for wheel data (4-byte count and 2-byte time), plus 4 for
			// crank data (2-byte count and 2-byte time). For example, flags 0x03 require 11 bytes.
			int expectedLength = 1;
			if ((buffer[0] & 0x1) == 0x1)
				expectedLength += 6;
			if ((buffer[0] & 0x02) == 0x02)
				expectedLength += 4;
			if (buffer.length < expectedLength) {
				Log.e(TAG, "CSC measurement packet too short (" + buffer.length + " bytes)! dismissing.");

				return;
			}

			// Read cursor that moves past the wheel fields before the crank fields are read.
			int pos = 1;

			// The previous values are kept before the fields are overwritten, because each rate is
			// a difference between two consecutive packets.
			final Long oldWheelRevs = wheelRevs;
			Long oldWheelEventTime = wheelEventTime;
			final Long oldCrankRevs = crankRevs;
			Long oldCrankEventTime = crankEventTime;

			// bit 1 indicates wheel revolution data available
			if((buffer[0] & 0x1) == 0x1) {
				// extract wheel revolution data
				wheelRevs = (long)((buffer[pos++] & 0xff)
						+ ((buffer[pos++] & 0xff) << 8)
						+ ((buffer[pos++] & 0xff) << 16)
						+ ((buffer[pos++] & 0xff) << 24)
				);

				// Event time of the last wheel revolution, in 1/1024 s, taken from two
				// little-endian bytes.
				wheelEventTime = (long)((buffer[pos++] & 0xff)
						+ ((buffer[pos++] & 0xff) << 8)
				);

				if(oldWheelEventTime != null) {
					long old;
					// A smaller count within 1000 of the old one is taken as a reordered packet,
					// and the whole packet is dropped. That drop includes its crank data and
					// lastUpdateTimestamp.
					if (wheelRevs < oldWheelRevs) {
						// the revolution counter is only slightly behind - out of order data packet!
						if (wheelRevs >= oldWheelRevs - 1000) {
							Log.e(TAG, "out-of-order speed data packet detected! dismissing.");

							return;
						} else {
							// A larger drop is treated as a 32-bit wrap. For example, old
							// 4294967290 and new 5 shift old to -6, giving 11 revolutions.
							old = oldWheelRevs - (UINT32_MAX + 1);
						}
					}
					else {
						old = oldWheelRevs;
					}

					// Example: old 65000 and new 500 make old -536, a difference of 1036 units.
					if (wheelEventTime < oldWheelEventTime)
						oldWheelEventTime = oldWheelEventTime - (UINT16_MAX + 1); // value will wrap - roll over

					// avoid division by zero
					if (wheelEventTime > oldWheelEventTime) {
						// cancel the pending timeout that would reset the speed to 0
						if (wheelCadenceTimeout != null) {
							wheelCadenceTimeout.cancel(true);
							wheelCadenceTimeout = null;
						}

						// Example: 2 revolutions over 1024 units is 1/60 minute, so 120 rpm. With
						// a circumference of 2.1 this gives a speed of 2.1 × 120 / 60 = 4.2 per
						// second.
						long revs = wheelRevs - old;
						long timeDiff = wheelEventTime - oldWheelEventTime;

						wheelCadence = revs / (timeDiff / BLE_CSC_TIMEUNITS_PER_MINUTE); // revolutions per minute
						speed = (wheelCircumference * wheelCadence) / 60; // per second (m/s)

						notifySpeedListeners(speed, wheelCadence);
					}
					// if we aren't seeing any cadence updates and there is no update timer active, start one
					else {
						// The reset is scheduled only once while no events arrive. The delay
						// counts from the last packet: 4000 minus 1500 ms already passed gives
						// 2500 ms, and a negative delay runs it at once.
						if (wheelCadenceTimeout == null) {
							wheelCadenceTimeout = timerExecutor.schedule(new Runnable() {

								@Override
								public void run() {
									// The same lock as onCharacteristicUpdated, so a reset cannot
									// interleave with packet parsing.
									synchronized (BLESpeedCadenceSensor.this) {
										// cancel(true) may set the interrupt flag while this task
										// waits for the lock. Checking the flag here stops the
										// task from overwriting fresh values.
										if (Thread.currentThread().isInterrupted())
											return;
										wheelCadence = 0D;
										speed = 0D;

										notifySpeedListeners(speed, wheelCadence);
										// The field is cleared so that a later stalled packet can
										// schedule a new reset.
										wheelCadenceTimeout = null;
									}
								}
							}, WHEEL_CADENCE_TIMEOUT_MS - (System.currentTimeMillis() - lastUpdateTimestamp), TimeUnit.MILLISECONDS);
						}
					}
				}
			}

			// bit 2 indicates crank revolution data available
			if((buffer[0] & 0x02) == 0x02) {
				// Crank revolutions are a 16-bit count, unlike the 32-bit wheel count.
				crankRevs = (long)((buffer[pos++] & 0xff) + ((buffer[pos++] & 0xff) << 8));
				crankEventTime = (long)((buffer[pos++] & 0xff) + ((buffer[pos++] & 0xff) << 8));

				if(oldCrankEventTime != null) {
					// compensate for rollover
					long old;
					if (crankRevs < oldCrankRevs) {
					    // the crank revs counter is only slightly behind - out of order packet!
					    if (crankRevs >= oldCrankRevs - 1000) {
                            Log.e(TAG, "out-of-order crank data packet detected! dismissing.");

                            return;
                        } else {
                            // 16-bit wrap: old 65530 and new 4 shift old to -6, giving 10
                            // revolutions.
                            old = oldCrankRevs - (UINT16_MAX + 1);
                        }
                    }
					else {
						old = oldCrankRevs;
					}

					if (crankEventTime < oldCrankEventTime)
						oldCrankEventTime = oldCrankEventTime - (UINT16_MAX + 1);

					// avoid division by zero
					if (crankEventTime > oldCrankEventTime) {
						// cancel the pending timeout that would reset the cadence to 0
						if (crankCadenceTimeout != null) {
							crankCadenceTimeout.cancel(true);
							crankCadenceTimeout = null;
						}

						// Example: 1 crank revolution over 1024 units, which is 1/60 minute, gives
						// 60 rpm.
						crankCadence = (crankRevs - old) / ((crankEventTime - oldCrankEventTime) / BLE_CSC_TIMEUNITS_PER_MINUTE);

						// notify
						notifyCadenceListeners(crankCadence, crankRevs);
					}
					// if we aren't seeing any cadence updates and there is no update timer active, start one
					else {
						if (crankCadenceTimeout == null) {
							crankCadenceTimeout = timerExecutor.schedule(new Runnable() {
								@Override
								public void run() {
									synchronized (BLESpeedCadenceSensor.this) {
										if (Thread.currentThread().isInterrupted())
											return;
										crankCadence = 0D;

										// crankRevs is read when the task runs, so it reports the
										// latest count.
										notifyCadenceListeners(crankCadence, crankRevs);
										crankCadenceTimeout = null;
									}
								}
							}, CRANK_CADENCE_TIMEOUT_MS - (System.currentTimeMillis() - lastUpdateTimestamp), TimeUnit.MILLISECONDS);
						}
					}
				}
			}

			Log.v(TAG, "received CSC measurement, speed: " + speed + ", crankCadence: " + crankCadence);

			// Early returns skip this line, so a dropped packet does not push back the reset
			// deadline.
			lastUpdateTimestamp = System.currentTimeMillis();
		}
	}

	@Override
	public void onConnectionStateChanged(IPeripheralConnection.DeviceState state) {
		// INITIALIZED is not passed to the base class here, because the feature-read branch
		// announces it after the type is set.
		if (state == IPeripheralConnection.DeviceState.INITIALIZED) {
			connection.readCharacteristic(ServiceDescriptions.getCHARACTERISTIC_CSC_FEATURE());
			enableSpeedCadenceUpdates(true);
		}
		else {

			// Listeners hear the new state first; the measurements are cleared afterwards.
			super.onConnectionStateChanged(state);

			// if the sensor has disconnected, set all the last known measurements to null
			if (state == IPeripheralConnection.DeviceState.DISCONNECTED) {
				enableSpeedCadenceUpdates(false);

				// Locking keeps a running packet handler or timer task from writing values back
				// after they have been cleared.
				synchronized (this) {
					if (wheelCadenceTimeout != null) {
						wheelCadenceTimeout.cancel(true);
						wheelCadenceTimeout = null;
					}
					if (crankCadenceTimeout != null) {
						crankCadenceTimeout.cancel(true);
						crankCadenceTimeout = null;
					}

					speed = null;

					wheelRevs = null;
					wheelCadence = null;
					wheelEventTime = null;
					crankRevs = null;
					crankCadence = null;
					crankEventTime = null;
				}
			}
		}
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
		// The new circumference applies from the next computed speed; the stored speed is left
		// unchanged.
		wheelCircumference = UnitUtil.diameterToCircumference(diameter.getValue());
	}

	private void enableSpeedCadenceUpdates(boolean enable) {
		connection.setNotificationForCharacteristic(ServiceDescriptions.getCHARACTERISTIC_CSC_MEASUREMENT(), enable);
	}

	private void notifyCadenceListeners(final double cadence, final long crankRevs) {
		listeners.callAll(new WeakListenerSet.ListenerCaller<IPeripheralListener>() {
			@Override
			public void call(IPeripheralListener listener) {
				if (listener instanceof ICadenceSensorListener) {
					((ICadenceSensorListener) listener).onCrankCadenceChanged(cadence);
					((ICadenceSensorListener) listener).onCrankRevsChanged((int) crankRevs);
				}
			}
		});
	}

	private void notifySpeedListeners(final double speed, final double wheelCadence) {
		listeners.callAll(new WeakListenerSet.ListenerCaller<IPeripheralListener>() {
			@Override
			public void call(IPeripheralListener listener) {
				if (listener instanceof ISpeedSensorListener) {
					((ISpeedSensorListener) listener).onSpeedChanged(speed);
					((ISpeedSensorListener) listener).onWheelCadenceChanged(wheelCadence);
					((ISpeedSensorListener) listener).onWheelRevsChanged(wheelRevs);
				}
			}
		});
	}

	private void setPeripheralType(PeripheralType peripheralType) {
		this.peripheralType = peripheralType;
	}
}
