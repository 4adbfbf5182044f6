package bike.cobi.domain.plugins

/**
 * Storage that preference values are kept in.
 */
enum class PreferenceStorage {
    REGULAR,
    DEV,
    HUB_INFO
}
