/*
 * Contract for sending a prepared FirmwareUpdatePackage to a chosen BLE peripheral, with progress
 * reported through a listener and cancellation support.
 */
package bike.cobi.domain.entities.connectivity.update;

import bike.cobi.domain.entities.connectivity.device.IBLEPeripheral;

public interface IFirmwareUpdater {
    void startUpload(FirmwareUpdatePackage firmwarePackage);
    void cancelUpload();
    boolean isInProgress();
    void setListener(IFirmwareUpdaterListener listener);
    void setTarget(IBLEPeripheral myCobiBLEPeripheral);
}
