package bike.cobi.domain.services.peripherals

private const val HEX_RADIX = 16
/**
 * A read from the error store is given 2000 ms, that is 2 seconds.
 */
private const val ERROR_STORE_READ_TIMEOUT_MS = 2000
