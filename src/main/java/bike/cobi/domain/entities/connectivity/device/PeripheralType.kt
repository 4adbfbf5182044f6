package bike.cobi.domain.entities.connectivity.device

/**
 * Declaration of the device types we can handle.
 */
enum class PeripheralType{
    NONE,
    COBI_PRO,
    /**
     * DFU variants are separate types from their normal-mode devices.
     */
    COBI_PRO_DFU,
    COBI_REARLIGHT,
    HEARTRATE_MONITOR,
    SPEED_CADENCE_SENSOR,
    SPEED_SENSOR,
    CADENCE_SENSOR,
    COBI_AIR,
    COBI_AIR_DFU
}
