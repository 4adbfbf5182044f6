/*
 * Lists the message actions, each fixed to a byte from 0 to 2 returned by byteValue.
 */
package bike.cobi.domain.spec.protocol.definitions;

public enum Action implements EnumByte {

    READ((byte) 0x00),
    WRITE((byte) 0x01),
    NOTIFY((byte) 0x02);

    private final byte byteId;

    Action(byte byteId) {
        this.byteId = byteId;
    }

    @Override
    public byte byteValue() {
        return byteId;
    }
}
