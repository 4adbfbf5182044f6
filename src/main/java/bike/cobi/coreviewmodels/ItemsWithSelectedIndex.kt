package bike.cobi.coreviewmodels

/**
 * Stores a list of items and the index of the selected item.
 *
 * @property items the list of items
 * @property selectedIndex the index of a selected item in [items]
 */
data class ItemsWithSelectedIndex<ItemType>(val items: List<ItemType> = emptyList(), val selectedIndex: Int = 0) {
    /**
     * An empty list requires selectedIndex 0, so the default instance is valid; otherwise the
     * index must address an existing item.
     */
    init {
        if (items.isEmpty()) {
            require(selectedIndex == 0) { "selectedIndex must be 0 (was $selectedIndex)" }
        } else {
            require(selectedIndex in items.indices) {
                "selectedIndex must be in range of ${items.indices.start} to ${items.indices.endInclusive} (was $selectedIndex)"
            }
        }
    }
}
