/*
 * Tags each protocol with a fixed int code: UNKNOWN 0, BLE 1, ANT 2.
 */
package bike.cobi.domain.entities.connectivity.device;

public enum PeripheralProtocol {
    UNKNOWN(0x00),
    BLE(0x01),
    ANT(0x02);

    private final int value;

    PeripheralProtocol(int i) {
        this.value = i;
    }

    public int getValue() {
        return value;
    }
}
