package bike.cobi.domain.services.peripherals.firmwareupdate.update

// Throwable carrying the failed update step reason
internal data class UpdateStepError(val reason: Failed): Throwable()
