package bike.cobi.app.presentation.modules.settings

/**
 * Enum that specifies the types of list items
 */
enum class EntryType {
    /**
     * Each value marks one kind of row the list can show.
     */
    TYPE_MODULE, TYPE_HEADER, TYPE_SEPARATOR
}
