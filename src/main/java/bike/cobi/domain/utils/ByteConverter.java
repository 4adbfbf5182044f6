package bike.cobi.domain.utils;

/**
 * Hex strings for logs and files, and unsigned values read from byte arrays. Multi-byte values are little endian,
 * the byte order of the hub's protocol and of Bluetooth LE.
 */
public final class ByteConverter {

    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    private ByteConverter() {
    }

    /**
     * Each byte as two upper-case hex digits followed by a space, e.g. {0x0A, 0xFF} gives "0A FF ".
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 3);
        for (byte b : bytes) {
            builder.append(HEX_DIGITS[(b >> 4) & 0x0F]).append(HEX_DIGITS[b & 0x0F]).append(' ');
        }
        return builder.toString();
    }

    /**
     * Each byte as two upper-case hex digits, e.g. {0x0A, 0xFF} gives "0AFF".
     */
    public static String bytesToHexNoSpaces(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            builder.append(HEX_DIGITS[(b >> 4) & 0x0F]).append(HEX_DIGITS[b & 0x0F]);
        }
        return builder.toString();
    }

    /**
     * The reverse of bytesToHexNoSpaces: two hex digits (either case) per byte.
     */
    public static byte[] hexToBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    public static int valueOfUint8(byte[] bytes, int offset) {
        return bytes[offset] & 0xFF;
    }

    public static int valueOfUint16(byte[] bytes, int offset) {
        return valueOfUint8(bytes, offset) | (valueOfUint8(bytes, offset + 1) << 8);
    }

    public static long valueOfUint32(byte[] bytes, int offset) {
        return (valueOfUint16(bytes, offset) | ((long) valueOfUint16(bytes, offset + 2) << 16));
    }
}
