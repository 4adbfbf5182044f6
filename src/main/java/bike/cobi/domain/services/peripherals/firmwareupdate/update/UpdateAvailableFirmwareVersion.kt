package bike.cobi.domain.services.peripherals.firmwareupdate.update

import io.reactivex.functions.Function

/**
 * The firmware version an available update brings.
 */
internal object UpdateAvailableFirmwareVersion : Function<UpdateAvailable, String> {
    override fun apply(updateAvailable: UpdateAvailable): String = updateAvailable.availableFirmwareVersion
}
