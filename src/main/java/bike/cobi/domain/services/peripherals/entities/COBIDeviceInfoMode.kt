/*
 * Device modes keyed by a raw byte.
 */
package bike.cobi.domain.services.peripherals.entities

enum class COBIDeviceInfoMode(val value: Byte) {
    Unknown(0),
    Bootloader(1),
    Application(2);

    companion object {

        /**
         * Returns null, not Unknown, for any byte other than 0, 1 or 2.
         */
        fun byValue(value: Byte): COBIDeviceInfoMode? {
            return values().find { it.value == value }
        }
    }
}
