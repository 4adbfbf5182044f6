/*
 * Receives crank cadence as a double and the crank revolution count as an int.
 */
package bike.cobi.domain.entities.connectivity.device.speedcadence;

import bike.cobi.domain.entities.connectivity.device.IPeripheralListener;

public interface ICadenceSensorListener extends IPeripheralListener
{
	void onCrankCadenceChanged(double crankCadence);
	void onCrankRevsChanged(int crankRevs);
}
