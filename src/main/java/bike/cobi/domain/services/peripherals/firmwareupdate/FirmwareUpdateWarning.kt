package bike.cobi.domain.services.peripherals.firmwareupdate

/**
 * An enum that provides further information on a successfully checked requirement.
 */
enum class FirmwareUpdateWarning {
    /**
     * Passed to onFirmwareUpdateRequirementsFulfilled, where null means no warning.
     */
    GENERAL_WARNING,
    UNKNOWN_BATTERY_EBIKE,
    UNKNOWN_BATTERY_STANDARD_BIKE
}
