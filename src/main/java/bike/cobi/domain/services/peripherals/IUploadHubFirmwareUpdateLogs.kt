/*
 * Action invoked directly with a list of log lines; it returns nothing.
 */
package bike.cobi.domain.services.peripherals

interface IUploadHubFirmwareUpdateLogs {

  operator fun invoke(logs: List<String>)
}
