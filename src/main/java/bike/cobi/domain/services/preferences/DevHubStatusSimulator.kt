/*
 * Keeps a chosen hub status simulation in the DEV preference storage and applies it to app state
 * later. simulate only writes the enum constant's name. loadSimulation reads that name back,
 * falling back to NO_SIMULATION's name, and copies the matching constant's hubStatus into
 * simulatedHubStatus. A new choice therefore reaches app state only after loadSimulation runs
 * again.
 */
package bike.cobi.domain.services.preferences

import bike.cobi.domain.AppState
import bike.cobi.domain.plugins.IPreferencesPlugin
import bike.cobi.domain.plugins.PreferenceStorage
import bike.cobi.rxstatestore.IStore

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Dev Hub Status Simulator
 */
@Singleton
class DevHubStatusSimulator @Inject constructor(
    private val preferencesPlugin: IPreferencesPlugin,
    private val appStateStore: IStore<AppState>
) : IHubStatusSimulator {

    override fun loadSimulation() {
        val simulationName = preferencesPlugin.getStringPreference(
            PreferenceStorage.DEV,
            KEY_HUB_STATUS_SIMULATION,
            HubStatusSimulation.NO_SIMULATION.name
        )
        appStateStore.setState { currentAppState ->
            val simulation = HubStatusSimulation.values().first { it.name == simulationName }
            currentAppState.copy(simulatedHubStatus = simulation.hubStatus)
        }
    }

    override fun simulate(simulation: HubStatusSimulation) {
        preferencesPlugin.setStringPreference(
            PreferenceStorage.DEV,
            KEY_HUB_STATUS_SIMULATION,
            simulation.name
        )
    }

    private companion object {
        const val KEY_HUB_STATUS_SIMULATION = "KEY_HUB_STATUS_SIMULATION"
    }
}
