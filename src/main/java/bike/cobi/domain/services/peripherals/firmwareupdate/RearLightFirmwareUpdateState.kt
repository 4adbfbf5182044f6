/*
 * Stages of a rear light firmware update, from not started to finished.
 */
package bike.cobi.domain.services.peripherals.firmwareupdate

enum class RearLightFirmwareUpdateState {
    NOT_STARTED,
    SEARCHING_SOC,
    SOC_UPDATE,
    FINISHED
}
