/*
 * Ordered stages of a hub firmware update, NRF before MCU.
 */
package bike.cobi.domain.services.peripherals.firmwareupdate

enum class HubFirmwareUpdateState {
    NOT_STARTED,
    SEARCHING_SOC,
    NRF_UPDATE,
    SEARCHING_MCU,
    MCU_UPDATE,
    FINISHED;

    val isInProgress get() = this != NOT_STARTED && this != FINISHED
    /**
     * Relies on declaration order, so NRF_UPDATE, SEARCHING_MCU and MCU_UPDATE are not
     * cancellable.
     */
    val isNotCancellable get() = ordinal in NRF_UPDATE.ordinal..MCU_UPDATE.ordinal
}
