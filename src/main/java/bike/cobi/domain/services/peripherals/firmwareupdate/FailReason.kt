package bike.cobi.domain.services.peripherals.firmwareupdate

/**
 * An enum that identifies the reason for firmware update failures.
 */
enum class FailReason {
    /**
     * Reported through onFirmwareUpdateFailed, separately from the availability-check reasons.
     */
    NO_HUB_FOUND,
    FIRMWARE_DOWNLOAD_FAILED,
    NO_FIRMWARE_UPDATE_FROM_API,
    FIRMWARE_UPLOAD_FAILED,
    CONNECTION_LOST,
    CANCELLED,
    INVALID_STATE,
    SERIAL_NUMBER_MISSING
}
