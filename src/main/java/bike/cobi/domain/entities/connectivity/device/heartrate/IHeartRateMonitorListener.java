package bike.cobi.domain.entities.connectivity.device.heartrate;

import bike.cobi.domain.entities.connectivity.device.IPeripheralListener;

/**
 * AbstractHeartRateMonitorListener supplies an empty default for this callback.
 */
public interface IHeartRateMonitorListener extends IPeripheralListener {
	/**
	 * Gets called when the heart rate monitor has sent a new heart rate value.
	 * 
	 * @param hr
	 *            heart rate in beats per minute
	 */
	void onHeartRateChanged(int hr);
}
