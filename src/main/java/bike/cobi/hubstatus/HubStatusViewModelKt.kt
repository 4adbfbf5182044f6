@file:JvmName("HubStatusViewModelKt")

package bike.cobi.hubstatus

/**
 * Delay before the help link is revealed.
 */
private const val HELP_LINK_REVEAL_DELAY = 500L

/**
 * Hub Opacity when the hub is not there.
 */
private const val OPACITY_HUB_IS_GONE = 0.4f

/**
 * Hub Opacity when the hub is there.
 */
private const val OPACITY_HUB_IS_HERE = 1f
