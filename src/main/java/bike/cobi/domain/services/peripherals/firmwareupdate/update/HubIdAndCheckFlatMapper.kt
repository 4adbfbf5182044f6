package bike.cobi.domain.services.peripherals.firmwareupdate.update

import bike.cobi.domain.entities.connectivity.device.PeripheralType
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier
import io.reactivex.Single
import io.reactivex.functions.Function

/**
 * Given the hub's installed firmware version, checks for an update (and downloads it) against the firmware version
 * the app supports for this kind of hub.
 */
internal class HubIdAndCheckFlatMapper(
    private val checker: HubFirmwareAvailabilityChecker,
    private val hubId: PeripheralIdentifier
) : Function<String, Single<FirmwareCheckResult>> {

    override fun apply(installedFirmwareVersion: String): Single<FirmwareCheckResult> {
        val supportedFirmwareVersion = if (hubId.type == PeripheralType.COBI_AIR) {
            checker.supportedAirFirmwareVersion
        } else {
            checker.supportedProFirmwareVersion
        }
        return checker.createAPIHubIdentifier().flatMap { apiHubIdentifier ->
            checker.checkForUpdateAndDownloadIfAvailable(apiHubIdentifier, installedFirmwareVersion, supportedFirmwareVersion)
        }
    }
}
