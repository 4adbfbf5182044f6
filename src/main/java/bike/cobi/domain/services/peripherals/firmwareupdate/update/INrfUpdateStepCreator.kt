/*
 * Creates an IFirmwareUpdateStep that applies an NrfUpdatePackage to the peripheral named by the
 * given identifier.
 */
package bike.cobi.domain.services.peripherals.firmwareupdate.update

import bike.cobi.domain.entities.connectivity.update.firmwarepackage.NrfUpdatePackage
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier

interface INrfUpdateStepCreator {

    fun createFor(updatePackage: NrfUpdatePackage, identifier: PeripheralIdentifier) : IFirmwareUpdateStep
}
