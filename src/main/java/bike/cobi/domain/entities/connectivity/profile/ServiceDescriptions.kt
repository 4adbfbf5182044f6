/*
 * Defines Bluetooth service and characteristic UUIDs. Each is built by getUUIDfromBase, which
 * writes a four-character alias into the "xxxx" slot of one of three base strings. The top-level
 * vals are initialized once, in textual order, when the ServiceDescriptions facade class is first
 * used. An alias or base that fails getUUIDfromBase's checks would throw during that
 * initialization, which the JVM reports as an ExceptionInInitializerError. The same alias can
 * appear under different bases and still give distinct UUIDs.
 */
@file:JvmName("ServiceDescriptions")

package bike.cobi.domain.entities.connectivity.profile

import java.util.UUID

/**
 * These bases are const vals, so they are inlined at compile time. They stand before the values
 * below, which are built from them.
 */
const val UUID_BASE_BLUETOOTH = "0000xxxx-0000-1000-8000-00805f9b34fb"
const val UUID_BASE_COBI = "c0b1xxxx-fee1-c001-fee1-fa57fee15afe"
const val UUID_BASE_NORDIC_SEMI = "0000xxxx-1212-efde-1523-785feabcd123"

/**
 * Each call runs once, during static initialization. For example, "1800" on UUID_BASE_BLUETOOTH
 * gives 00001800-0000-1000-8000-00805f9b34fb.
 */
val SERVICE_GENERIC_ACCESS = getUUIDfromBase("1800", UUID_BASE_BLUETOOTH)
val CHARACTERISTIC_CONNECTION_PARAMS = getUUIDfromBase("2a04", UUID_BASE_BLUETOOTH)
val SERVICE_GENERIC_ATTRIBUTE = getUUIDfromBase("1801", UUID_BASE_BLUETOOTH)
val CHARACTERISTIC_SERVICE_CHANGED = getUUIDfromBase("2a05", UUID_BASE_BLUETOOTH)

val SERVICE_DEVICEINFORMATION = getUUIDfromBase("180a", UUID_BASE_BLUETOOTH)
val CHARACTERISTIC_MANUFACTURER = getUUIDfromBase("2a29", UUID_BASE_BLUETOOTH)
val CHARACTERISTIC_MODELNUMBER = getUUIDfromBase("2a24", UUID_BASE_BLUETOOTH)
val CHARACTERISTIC_SERIALNUMBER = getUUIDfromBase("2a25", UUID_BASE_BLUETOOTH)
val CHARACTERISTIC_HARDWAREREVISION = getUUIDfromBase("2a27", UUID_BASE_BLUETOOTH)
val CHARACTERISTIC_FIRMWAREREVISION = getUUIDfromBase("2a26", UUID_BASE_BLUETOOTH)
val CHARACTERISTIC_SOFTWAREREVISION = getUUIDfromBase("2a28", UUID_BASE_BLUETOOTH)
val CHARACTERISTIC_SYSTEMID = getUUIDfromBase("2a23", UUID_BASE_BLUETOOTH)
val CHARACTERISTIC_REGULATORYCERTLIST = getUUIDfromBase("2a2a", UUID_BASE_BLUETOOTH)
val CHARACTERISTIC_PNP_ID = getUUIDfromBase("2a50",UUID_BASE_BLUETOOTH)

val SERVICE_HEARTRATE = getUUIDfromBase("180d", UUID_BASE_BLUETOOTH)
val HEARTRATEMEASUREMENT = getUUIDfromBase("2a37", UUID_BASE_BLUETOOTH)
val SENSORLOCATION = getUUIDfromBase("2a38", UUID_BASE_BLUETOOTH)
val HEARTRATECONTROLPOINT = getUUIDfromBase("2a39", UUID_BASE_BLUETOOTH)

val SERVICE_CYCLING_SPEED_CADENCE = getUUIDfromBase("1816", UUID_BASE_BLUETOOTH)
val CHARACTERISTIC_CSC_MEASUREMENT = getUUIDfromBase("2a5b", UUID_BASE_BLUETOOTH)
val CHARACTERISTIC_CSC_FEATURE = getUUIDfromBase("2a5c", UUID_BASE_BLUETOOTH)
val CHARACTERISTIC_SENSOR_LOCATION = getUUIDfromBase("2a5d", UUID_BASE_BLUETOOTH)
val CHARACTERISTIC_SC_CONTROL_POINT = getUUIDfromBase("2a55", UUID_BASE_BLUETOOTH)

val SERVICE_BATTERY = getUUIDfromBase("180f", UUID_BASE_BLUETOOTH)
val CHARACTERISTIC_BATTERY_LEVEL = getUUIDfromBase("2a19", UUID_BASE_BLUETOOTH)
val SERVICE_HID = getUUIDfromBase("1812", UUID_BASE_BLUETOOTH)
val CHARACTERISTIC_HID_PROTOCOL_MODE = getUUIDfromBase("2a4e", UUID_BASE_BLUETOOTH)
val CHARACTERISTIC_HID_REPORT = getUUIDfromBase("2a4d", UUID_BASE_BLUETOOTH)
val CHARACTERISTIC_HID_REPORT_MAP = getUUIDfromBase("2a4b", UUID_BASE_BLUETOOTH)
val CHARACTERISTIC_HID_BOOT_KEYBOARD_INPUT_REPORT = getUUIDfromBase("2a22", UUID_BASE_BLUETOOTH)
val CHARACTERISTIC_HID_BOOT_KEYBOARD_OUTPUT_REPORT = getUUIDfromBase("2a32", UUID_BASE_BLUETOOTH)
val CHARACTERISTIC_HID_BOOT_MOUSE_INPUT_REPORT = getUUIDfromBase("2a33", UUID_BASE_BLUETOOTH)
val CHARACTERISTIC_HID_INFORMATION = getUUIDfromBase("2a4a", UUID_BASE_BLUETOOTH)
val CHARACTERISTIC_HID_CONTROL_POINT = getUUIDfromBase("2a4c", UUID_BASE_BLUETOOTH)

/**
 * This reuses alias "1800" from SERVICE_GENERIC_ACCESS, but the COBI base turns it into
 * c0b11800-fee1-c001-fee1-fa57fee15afe, so the two UUIDs never compare equal. The same holds for
 * "2a04" in CHARACTERISTIC_HUB_SERIALNUMBER and CHARACTERISTIC_CONNECTION_PARAMS.
 */
val SERVICE_HUB = getUUIDfromBase("1800", UUID_BASE_COBI)
val CHARACTERISTIC_HUB_MAIN_BUS = getUUIDfromBase("2a00", UUID_BASE_COBI)
val CHARACTERISTIC_HUB_MCU_PAYLOAD = getUUIDfromBase("2a01", UUID_BASE_COBI)
val CHARACTERISTIC_HUB_MAC_ADDRESS = getUUIDfromBase("2a02", UUID_BASE_COBI)
val CHARACTERISTIC_HUB_FIRMWARE_VERSION = getUUIDfromBase("2a03", UUID_BASE_COBI)
val CHARACTERISTIC_HUB_SERIALNUMBER = getUUIDfromBase("2a04", UUID_BASE_COBI)

val SERVICE_AIR_BUS_VERSION_STRING = getUUIDfromBase("1803", UUID_BASE_COBI)
val CHARACTERISTIC_AIR_BUS_VERSION_STRING = getUUIDfromBase("2a0a", UUID_BASE_COBI)
val CHARACTERISTIC_AIR_BUS_BINARY_VERSION_STRING = getUUIDfromBase("2a0b", UUID_BASE_COBI)

/**
 * These two characteristics have no service val of their own here. They are built on the COBI
 * base, like the hub and transport entries.
 */
val CHARACTERISTIC_AIR_STATUS = getUUIDfromBase("2a0c", UUID_BASE_COBI)
val CHARACTERISTIC_AIR_COMPONENT_TYPE = getUUIDfromBase("2a0d", UUID_BASE_COBI)

val SERVICE_AIR_TRANSPORT = getUUIDfromBase("1802", UUID_BASE_COBI)
val CHARACTERISTIC_AIR_TRANSPORT_METADATA = getUUIDfromBase("2a05", UUID_BASE_COBI)
val CHARACTERISTIC_AIR_TRANSPORT_PAYLOAD_C2P = getUUIDfromBase("2a06", UUID_BASE_COBI)
val CHARACTERISTIC_AIR_TRANSPORT_PAYLOAD_P2C = getUUIDfromBase("2a07", UUID_BASE_COBI)
val CHARACTERISTIC_AIR_TRANSPORT_PACKET_RECEIVED = getUUIDfromBase("2a08", UUID_BASE_COBI)
val CHARACTERISTIC_AIR_TRANSPORT_COUNTER_MISMATCH = getUUIDfromBase("2a09", UUID_BASE_COBI)

val SERVICE_DEVICE_FIRMWARE_UPDATE = getUUIDfromBase("1530", UUID_BASE_NORDIC_SEMI)
val CHARACTERISTIC_DFU_CONTROL_POINT = getUUIDfromBase("1531", UUID_BASE_NORDIC_SEMI)
val CHARACTERISTIC_DFU_PACKET = getUUIDfromBase("1532", UUID_BASE_NORDIC_SEMI)
val CHARACTERISTIC_DFU_VERSION = getUUIDfromBase("1534", UUID_BASE_NORDIC_SEMI)

/**
 * Unlike the other firmware-update entries, this one is built on the Bluetooth base, which gives
 * 0000fe59-0000-1000-8000-00805f9b34fb.
 */
val SERVICE_SECURE_DFU = getUUIDfromBase("fe59", UUID_BASE_BLUETOOTH)

/**
 * These are declared after the vals that use them, which works only because const vals are
 * inlined. As plain vals they would still be zero when the initializers above call
 * getUUIDfromBase, and every call would throw.
 */
const val UUID_ALIAS_LENGTH = 4
const val UUID_BASE_LENGTH = 36

// Builds a UUID by putting the 4-digit alias in place of "xxxx" in the base.
fun getUUIDfromBase(alias: String, base: String): UUID {
    // Only lengths are checked, and 36 is the length of a dashed canonical UUID string. A non-hex
    // alias passes here and is then rejected by UUID.fromString, which also throws
    // IllegalArgumentException.
    if (alias.length != UUID_ALIAS_LENGTH
            || base.length != UUID_BASE_LENGTH) {
        throw IllegalArgumentException("The alias needs to have $UUID_ALIAS_LENGTH hex digits and the base $UUID_BASE_LENGTH hex digits")
    }
    // Lowercasing the base lets an upper-case "XXXX" placeholder match. replace substitutes every
    // "xxxx" occurrence, and each base above has exactly one. If a base has none, the x's reach
    // UUID.fromString and it throws. For example, "180F" on the Bluetooth base yields
    // 0000180f-0000-1000-8000-00805f9b34fb.
    return UUID.fromString(base.toLowerCase().replace("xxxx", alias.toLowerCase()))
}
