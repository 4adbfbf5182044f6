/*
 * Receives speed and wheel cadence as doubles and the wheel revolution count as a long.
 */
package bike.cobi.domain.entities.connectivity.device.speedcadence;

import bike.cobi.domain.entities.connectivity.device.IPeripheralListener;

public interface ISpeedSensorListener extends IPeripheralListener
{
	void onSpeedChanged(double speed);
	void onWheelRevsChanged(long wheelRevs);
	void onWheelCadenceChanged(double wheelCadence);
}
