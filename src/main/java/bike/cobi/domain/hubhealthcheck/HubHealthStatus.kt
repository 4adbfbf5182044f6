/*
 * Names each state a hub health check can report, and groups them through two predicates.
 */
package bike.cobi.domain.hubhealthcheck

enum class HubHealthStatus {
    NOT_YET_CHECKED,
    CHECKING,
    OK,
    NOT_RIDEABLE,
    NO_BLUETOOTH_COMMUNICATION,
    RECOVERY_MODE,
    NRF_BRICKED,
    MCU_BRICKED,
    WRONG_MOTOR_INTERFACE_ID,
    FIRMWARE_INCONSISTENT,
    BATTERY_MISSING,
    BATTERY_CHARGING,
    INCOMPATIBLE_HUB_VERSION,
    INCOMPATIBLE_APP_VERSION,
    HUB_NOT_FOUND;

    /**
     * A charging battery or a wrong motor interface ID still counts as reliable communication.
     */
    fun communicationReliable(): Boolean =
            this == OK || this == BATTERY_CHARGING || this == WRONG_MOTOR_INTERFACE_ID

    /**
     * INCOMPATIBLE_APP_VERSION and the battery states are not treated as needing recovery.
     */
    fun recoveryRecommended(): Boolean =
            this == RECOVERY_MODE || this == NRF_BRICKED || this == MCU_BRICKED || this == FIRMWARE_INCONSISTENT || this == INCOMPATIBLE_HUB_VERSION
}
