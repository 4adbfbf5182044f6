/*
 * Adds rear-light callbacks for configuration, serial number and firmware version to the
 * peripheral listener. The configuration and serial arguments are annotated never-null, but the
 * version name is not.
 */
package bike.cobi.domain.entities.connectivity.device.rearlight;

import bike.cobi.domain.SerialNumber;
import bike.cobi.domain.entities.connectivity.device.IPeripheralListener;
import bike.cobi.domain.spec.protocol.types.structs.RearLightConfig;

import org.jetbrains.annotations.NotNull;

public interface ICOBIRearLightListener extends IPeripheralListener
{
    void onConfigurationUpdate(@NotNull RearLightConfig rearLightConfig);
    void onSerialNumberRead(@NotNull SerialNumber serialNumber);
    void onFirmwareVersionRead(String versionName);
}
