/*
 * Lists the two hub icon layouts, one for each supported hub kind.
 */
package bike.cobi.hubstatus

enum class HubIconLayoutType {
    PRO,
    AIR,
}
