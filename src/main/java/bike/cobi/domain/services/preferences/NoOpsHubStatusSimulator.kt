package bike.cobi.domain.services.preferences

/**
 * NoOps Hub Status Simulator
 */
object NoOpsHubStatusSimulator : IHubStatusSimulator {

    /**
     * Leaves the app state untouched, so no hub status is ever simulated.
     */
    override fun loadSimulation() {
        // do nothing
    }

    override fun simulate(simulation: HubStatusSimulation) {
        // do nothing
    }
}
