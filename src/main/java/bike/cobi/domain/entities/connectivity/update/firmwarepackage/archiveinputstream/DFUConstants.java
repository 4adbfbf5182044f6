package bike.cobi.domain.entities.connectivity.update.firmwarepackage.archiveinputstream;

/**
 * Requests written to the control point of Nordic's legacy DFU service. Responses come back as 0x10 (response:
 * request op code, status, value) and 0x11 (packet receipt: bytes received, uint32 little endian).
 */
public final class DFUConstants {

    /** Second byte: the image type to be sent (softdevice 1, bootloader 2, application 4). */
    public static final byte[] OP_CODE_START_DFU = new byte[]{0x01, 0x00};
    public static final byte[] OP_CODE_INIT_DFU_PARAMS_START = new byte[]{0x02, 0x00};
    public static final byte[] OP_CODE_INIT_DFU_PARAMS_COMPLETE = new byte[]{0x02, 0x01};
    public static final byte[] OP_CODE_RECEIVE_FIRMWARE_IMAGE = new byte[]{0x03};
    public static final byte[] OP_CODE_VALIDATE = new byte[]{0x04};
    public static final byte[] OP_CODE_ACTIVATE_AND_RESET = new byte[]{0x05};
    public static final byte[] OP_CODE_RESET = new byte[]{0x06};
    public static final byte[] OP_CODE_REPORT_RECEIVED_BYTES = new byte[]{0x07};

    private DFUConstants() {
    }
}
