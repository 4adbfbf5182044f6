/*
 * Adds empty speed, wheel and crank callbacks on top of the no-op peripheral listener. One
 * subclass can then listen to a combined speed and cadence sensor selectively.
 */
package bike.cobi.domain.entities.connectivity.device.speedcadence;

import bike.cobi.domain.entities.connectivity.device.AbstractPeripheralListener;

public abstract class AbstractSpeedCadenceSensorListener extends AbstractPeripheralListener implements ISpeedCadenceSensorListener
{
	@Override
	public void onSpeedChanged(double speed)
	{
	}

	@Override
	public void onWheelRevsChanged(long wheelRevs)
	{

	}

	@Override
	public void onWheelCadenceChanged(double wheelCadence)
	{

	}

	@Override
	public void onCrankRevsChanged(int crankRevs)
	{

	}

	@Override
	public void onCrankCadenceChanged(double crankCadence)
	{

	}
}
