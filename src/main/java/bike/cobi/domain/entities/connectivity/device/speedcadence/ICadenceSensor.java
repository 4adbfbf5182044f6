/*
 * Defines a crank cadence sensor with a polled cadence value and listener registration for change
 * events.
 */
package bike.cobi.domain.entities.connectivity.device.speedcadence;

import bike.cobi.domain.entities.connectivity.device.IPeripheral;

public interface ICadenceSensor extends IPeripheral
{

    double getCadence();

    void addCadenceListener(ICadenceSensorListener listener);

    void removeCadenceListener(ICadenceSensorListener listener);
}
