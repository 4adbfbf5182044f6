/*
 * Gives every rear-light callback an empty body, including the battery, distance and device-state
 * callbacks inherited from the peripheral listener. A subclass overrides only the events it needs
 * and can be registered through addRearLightListener. Any event it does not override is dropped.
 */
package bike.cobi.domain.entities.connectivity.device.rearlight;

import android.support.annotation.NonNull;

import bike.cobi.domain.SerialNumber;
import bike.cobi.domain.entities.connectivity.device.IPeripheral;
import bike.cobi.domain.plugins.connectivity.IPeripheralConnection;
import bike.cobi.domain.spec.protocol.types.structs.RearLightConfig;

public abstract class AbstractCOBIRearLightListener implements ICOBIRearLightListener
{
	@Override
	public void onBatteryLevelChanged(int batteryLevel)
	{

	}

	@Override
	public void onConfigurationUpdate(@NonNull RearLightConfig rearLightConfig)
	{

	}

	@Override
	public void onFirmwareVersionRead(String versionName)
	{

	}

	@Override
	public void onSerialNumberRead(@NonNull SerialNumber serialNumber)
	{

	}

	@Override
	public void onDistanceToPeripheralChanged(IPeripheral peripheral, int distance)
	{

	}

	@Override
	public void onDeviceStateChanged(IPeripheral peripheral, IPeripheralConnection.DeviceState deviceState)
	{

	}

}
