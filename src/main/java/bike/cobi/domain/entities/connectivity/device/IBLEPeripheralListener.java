/*
 * A peripheral listener that also receives bonding state changes.
 */
package bike.cobi.domain.entities.connectivity.device;

public interface IBLEPeripheralListener extends IPeripheralListener {
    void onBondingStateChanged(IBLEPeripheralConnection.BondState bondState);
}
