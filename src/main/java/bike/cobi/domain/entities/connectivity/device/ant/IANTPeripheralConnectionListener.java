/*
 * Callbacks for ANT peripheral events beyond the generic connection listener: battery state and
 * voltage, operating time in hours, and product ID and serial number reads.
 */
package bike.cobi.domain.entities.connectivity.device.ant;

import bike.cobi.domain.plugins.connectivity.IPeripheralConnectionListener;
import bike.cobi.domain.spec.protocol.types.enums.AntDataAddBatteryState;

public interface IANTPeripheralConnectionListener extends IPeripheralConnectionListener {
    void onBatteryStateChanged(AntDataAddBatteryState state);
    void onBatteryVoltageChanged(double voltage);
    void onOperationTimeChanged(long hours);
    void onProductIDRead(int productId, int major, int minor);
	void onSerialNumberRead(int serialY, int serialX);
}
