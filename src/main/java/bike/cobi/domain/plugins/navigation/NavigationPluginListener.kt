/*
 * Callback interface for receiving new advice instruction text, a finished reroute's new route,
 * and initialization.
 */
package bike.cobi.domain.plugins.navigation

import bike.cobi.domain.entities.geo.Route

interface NavigationPluginListener {
    fun onSignalNewAdviceWithInstruction(instruction: String)

    fun onReroutingFinished(newRoute: Route)

    fun onLibraryInitialized()
}
