/*
 * A peripheral that can also report and start Bluetooth LE bonding.
 */
package bike.cobi.domain.entities.connectivity.device;

public interface IBLEPeripheral extends IPeripheral {

    boolean isBonded();
    void bond();
}
