/*
 * Wraps a list of bookmarked placemarks; equality compares the list contents.
 */
package bike.cobi.domain.spec.protocol.types.structs

public data class BookmarkCollection(
    @JvmField val placemarks: List<BookmarkedPlacemark>,
)
