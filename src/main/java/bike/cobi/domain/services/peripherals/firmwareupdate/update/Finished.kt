/*
 * Step state that marks a finished update for the given hub.
 */
package bike.cobi.domain.services.peripherals.firmwareupdate.update

import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier

data class Finished(val hubIdentifier: PeripheralIdentifier) : FirmwareUpdateStepState()
