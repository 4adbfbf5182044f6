/*
 * User property rearlight_bookmarked holding the Boolean as "true" or "false".
 */
package bike.cobi.analytics

data class RearlightBookmarkedUserProperty(val bookmarked: Boolean) :
    AnalyticsUserProperty(name = "rearlight_bookmarked", value = bookmarked.toString())
