/*
 * Declares one no-argument callback that an implementer receives when notified.
 */
package bike.cobi.domain.plugins.connectivity

interface IOnDisconnectedCompletelyListener {
    fun onDisconnectedCompletely()
}
