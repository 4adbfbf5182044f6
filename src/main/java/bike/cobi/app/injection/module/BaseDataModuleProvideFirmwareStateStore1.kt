/*
 * Supplies a new default FirmwareUpdateServiceState each time it is invoked, as a no-argument
 * Kotlin function object.
 */
package bike.cobi.app.injection.module

import bike.cobi.domain.services.peripherals.firmwareupdate.update.FirmwareUpdateServiceState

import kotlin.jvm.functions.Function0

internal object BaseDataModuleProvideFirmwareStateStore1 : Function0<FirmwareUpdateServiceState> {

    override fun invoke(): FirmwareUpdateServiceState {
        return FirmwareUpdateServiceState()
    }
}
