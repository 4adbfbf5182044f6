/*
 * A peripheral that exposes its heart rate as a double, with methods to register and unregister
 * heart rate listeners.
 */
package bike.cobi.domain.entities.connectivity.device.heartrate;

import bike.cobi.domain.entities.connectivity.device.IPeripheral;

public interface IHeartRateMonitor extends IPeripheral {
    void addHeartRateListener(IHeartRateMonitorListener l);

    double getHeartRate();

    void removeHeartRateListener(IHeartRateMonitorListener l);
}
