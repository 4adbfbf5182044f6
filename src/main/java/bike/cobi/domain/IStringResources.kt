/*
 * Provides string values to domain code; currently only the default bike name.
 */
package bike.cobi.domain

interface IStringResources {

    val defaultBikeName: String
}
