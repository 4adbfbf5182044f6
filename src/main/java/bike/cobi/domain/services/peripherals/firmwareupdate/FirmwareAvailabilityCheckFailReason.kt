package bike.cobi.domain.services.peripherals.firmwareupdate

/**
 * An enum that identifies the reason for failures in firmware availability checks.
 */
enum class FirmwareAvailabilityCheckFailReason {
    /**
     * Also passed to onFirmwareDownloadFailed, not only to availability-check failures.
     */
    HUB_COMMUNICATION_FAILURE,
    SERIAL_NUMBER_MISSING, NO_INTERNET_CONNECTION, API_ERROR, DOWNLOAD_FAILED, NOT_AVAILABLE
}
