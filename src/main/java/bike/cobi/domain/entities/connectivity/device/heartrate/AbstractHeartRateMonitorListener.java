/*
 * Lets subclasses override only the callbacks they need; heart rate changes are ignored by
 * default.
 */
package bike.cobi.domain.entities.connectivity.device.heartrate;

import bike.cobi.domain.entities.connectivity.device.AbstractPeripheralListener;

public abstract class AbstractHeartRateMonitorListener extends AbstractPeripheralListener implements IHeartRateMonitorListener {
    public void onHeartRateChanged(int heartRate) {

	}
}
