/*
 * Host choices; GetHost reads the stored domain as an index into these.
 */
package bike.cobi.lib.mycobi

internal enum class API {
    PRODUCTION,
    TESTING,
    DEVELOPMENT,
    CUSTOM
}
