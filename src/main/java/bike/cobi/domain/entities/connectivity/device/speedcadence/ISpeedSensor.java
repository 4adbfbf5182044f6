package bike.cobi.domain.entities.connectivity.device.speedcadence;

import bike.cobi.domain.entities.connectivity.device.IPeripheral;
import bike.cobi.domain.entities.hub.WheelDiameter;

public interface ISpeedSensor extends IPeripheral
{

	/**
	 * Set the wheel size to be used to calculate speed
	 *
	 * @param diameter
	 */
	void setWheelDiameter(WheelDiameter diameter);

	/**
	 * Speed is derived from the wheel size given to setWheelDiameter, so changing the diameter
	 * changes this value.
	 */
	double getSpeed();

	void addSpeedListener(ISpeedSensorListener listener);

	void removeSpeedListener(ISpeedSensorListener listener);

}
