/*
 * Two-value marker for whether the hub is bookmarked.
 */
package bike.cobi.domain.hubhealthcheck

enum class HubBookmarkState { Bookmarked, Unbookmarked }
