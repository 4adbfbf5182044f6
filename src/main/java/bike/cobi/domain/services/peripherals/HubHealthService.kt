package bike.cobi.domain.services.peripherals

private const val SKIP_CONSISTENCY_CHECK_UNTIL_VERSION = "1.7.2"
private const val APP_MODE_AND_BATTERY_READ_TIMEOUT_IN_SECS = 12L

/**
 * Hub timeouts are in milliseconds, unlike the seconds above: 7 * 1000 = 7 s.
 */
private const val HUB_READ_TIMEOUT = 7 * 1000
private const val HUB_BATTERY_READ_TIMEOUT = 10 * 1000
private const val HUB_DISCOVERY_TIMEOUT = 30 * 1000
private const val HUB_CONNECTION_TIMEOUT = 15 * 1000

private const val FIRMWARE_VERSION_ZEROS = "0.0.0"
