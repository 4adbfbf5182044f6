/*
 * Maps a protocol byte to an enum constant by scanning for the constant whose byteValue equals it.
 */
package bike.cobi.domain.spec.protocol.definitions

interface EnumByte {
    fun byteValue(): Byte

    companion object {
        /** Returns the EnumByte for the given ID. */
        fun <T : EnumByte> forValue(id: Byte, values: Array<T>): T {
            // The first match wins; with AlarmPhase.values(), byte 2 yields ORANGE and byte 4
            // throws IllegalArgumentException.
            return values
                    .find { id == it.byteValue() }
                    ?: throw IllegalArgumentException(
                            id.toInt().toString() + " doesn't match any known Enum value. " +
                                    "Perhaps you are using a very old version of the library? " +
                                    "Or this could be due toa data point removal, or a malformed message." +
                                    " Please contact the library developer")
        }
    }
}
