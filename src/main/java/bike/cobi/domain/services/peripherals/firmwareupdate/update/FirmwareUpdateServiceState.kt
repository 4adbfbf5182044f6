/*
 * Holds an immutable snapshot of a firmware update: the steps still to run, the step now running,
 * the update package and the target hub.
 */
package bike.cobi.domain.services.peripherals.firmwareupdate.update

import bike.cobi.domain.entities.connectivity.update.firmwarepackage.AirFirmwareUpdatePackage
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier

import com.gojuno.koptional.None
import com.gojuno.koptional.Optional

/**
 * Every field defaults to empty or None, so FirmwareUpdateServiceState() gives a state with no
 * steps, package or hub; change it with copy().
 */
data class FirmwareUpdateServiceState(val pendingUpdateSteps: List<FirmwareUpdateStep> = emptyList(),
                                      val currentUpdateStep: Optional<out FirmwareUpdateStep> = None,
                                      val updatePackage: Optional<AirFirmwareUpdatePackage> = None,
                                      val hubIdentifier: Optional<out PeripheralIdentifier> = None)
