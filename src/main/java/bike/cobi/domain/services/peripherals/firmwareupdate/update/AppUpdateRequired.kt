/*
 * Firmware check result saying the app itself must be updated.
 */
package bike.cobi.domain.services.peripherals.firmwareupdate.update

object AppUpdateRequired : FirmwareCheckResult()
