package bike.cobi.domain.services.peripherals.firmwareupdate.update

/**
 * File-private; "0.0.0" sorts at or below any dotted version number.
 */
private const val FIRMWARE_VERSION_FALLBACK = "0.0.0"
