package bike.cobi.domain.services.peripherals.firmwareupdate

/**
 * An enum that identifies the reason for requirements checks failures.
 */
enum class FirmwareRequirementsCheckFailReason {
    /**
     * Passed to onFirmwareUpdateRequirementsFailed, and battery failures are split by bike type.
     */
    INSUFFICIENT_BATTERY_EBIKE,
    INSUFFICIENT_BATTERY_STANDARD_BIKE
}
