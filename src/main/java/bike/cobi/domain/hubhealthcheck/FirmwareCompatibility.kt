package bike.cobi.domain.hubhealthcheck

/**
 * Indicates the result of the validation: are hub firmware and mobile app compatible.
 */
enum class FirmwareCompatibility {
    /**
     * OK means compatible; the other values mark a failed validation.
     */
    OK,
    HUB_INCOMPATIBLE,
    APP_INCOMPATIBLE
}
