/*
 * Step state carrying how much of the update has completed so far.
 */
package bike.cobi.domain.services.peripherals.firmwareupdate.update

import kotlin.ExperimentalUnsignedTypes

data class Running @ExperimentalUnsignedTypes internal constructor(val percentageCompleted: Float) : FirmwareUpdateStepState()
