/*
 * Names the four steps a firmware update can consist of.
 */
package bike.cobi.domain.services.peripherals.firmwareupdate.update

enum class FirmwareUpdateStep {
    CONNECT_DFU,
    UPDATE_BLE_CHIP,
    CONNECT_APP,
    UPDATE_MAIN_CHIP
}
