/*
 * Defines a rear-light peripheral. Its four read methods return nothing, and the matching results
 * arrive through ICOBIRearLightListener callbacks registered here.
 */
package bike.cobi.domain.entities.connectivity.device.rearlight;

import bike.cobi.domain.entities.connectivity.device.IPeripheral;

public interface ICOBIRearLight extends IPeripheral
{
    void readLightConfig();
    void readSerialNumber();
    void readBatteryLevel();
    void readFirmwareVersion();

    void addRearLightListener(ICOBIRearLightListener listener);
    void removeRearLightListener(ICOBIRearLightListener listener);
}
