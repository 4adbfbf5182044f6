package bike.cobi.domain.services.modules

/**
 * Minimum number of enabled modules.
 */
private const val MIN_ENABLED_MODULE_COUNT = 3
