/*
 * Reasons a firmware check ended without result: checking, downloading, or invalid firmware.
 */
package bike.cobi.domain.services.peripherals.firmwareupdate.update

sealed class CouldNotCheck: FirmwareCheckResult() {
    object NetworkErrorWhileChecking: CouldNotCheck()
    object NetworkErrorWhileDownloading: CouldNotCheck()
    object InvalidDownloadedFirmware: CouldNotCheck()
}
