/*
 * Implements each BLE connection callback as a no-op, so a subclass overrides just what it
 * handles. The callbacks cover connection and bonding state, characteristic updates and write
 * results, service changes, signal strength and a corrupted BLE stack. Nothing is recorded, so an
 * event that is not overridden is dropped.
 */
package bike.cobi.domain.entities.connectivity.device.speedcadence;

import bike.cobi.domain.entities.connectivity.device.IBLEPeripheralConnection;
import bike.cobi.domain.entities.connectivity.device.IBLEPeripheralConnectionListener;
import bike.cobi.domain.plugins.connectivity.IPeripheralConnection;

import java.util.UUID;

public abstract class AbstractBLEPeripheralConnectionListener implements IBLEPeripheralConnectionListener
{
	@Override
	public void onConnectionStateChanged (IPeripheralConnection.DeviceState deviceState)
	{

	}

	@Override
	public void onBondingStateChanged (IBLEPeripheralConnection.BondState bondState)
	{

	}

	@Override
	public void onCharacteristicUpdated (UUID characteristic, Object value)
	{

	}

	@Override
	public void onCharacteristicWritten(UUID characteristic, boolean successful, int errorcode)
	{

	}

	@Override
	public void onServicesChanged ()
	{

	}

	@Override
	public void onSignalStrengthChanged (int strength)
	{

	}

	@Override
	public void onBLEStackCorrupted()
	{

	}
}
