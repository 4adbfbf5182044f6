/*
 * Logger that is started for a firmware update and then dismissed or sent depending on the result.
 */
package bike.cobi.domain.services.peripherals

import bike.cobi.lib.logger.ILogger

interface IHubFirmwareUpdateLogger : ILogger {

    fun startLogging()

    fun dismissLogsOnSuccess()

    fun sendLogsSilentlyOnFailure()
}
