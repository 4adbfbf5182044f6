package bike.cobi.domain.services.preferences

/**
 * Lets development builds force the app state's hub status; NoOpsHubStatusSimulator ignores both
 * calls.
 */
interface IHubStatusSimulator {

    /**
     * Load hub status simulation to app state
     */
    fun loadSimulation()

    /**
     * Configure hub status simulation
     */
    fun simulate(simulation: HubStatusSimulation)
}
