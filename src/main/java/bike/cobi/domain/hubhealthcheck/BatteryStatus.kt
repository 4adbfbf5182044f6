package bike.cobi.domain.hubhealthcheck

/**
 * Health state of the battery
 */
enum class BatteryStatus {
    OK,
    /**
     * Also the result for a null condition or an UNKNOWN state.
     */
    MISSING,
    CHARGING
}
