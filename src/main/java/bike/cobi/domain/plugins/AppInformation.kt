/*
 * Describes the app by name, version and package; each defaults to empty.
 */
package bike.cobi.domain.plugins

data class AppInformation(
    val appName: String = "",
    val appVersion: String = "",
    val packageName: String = ""
)
