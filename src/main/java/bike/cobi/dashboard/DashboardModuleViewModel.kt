/*
 * Exposes the dashboard's wheel module list and selected wheel index as live data. The init
 * subscription watches the app state store for distinct changes to dashboardWheelModules, posts
 * the new list and then recomputes the selected index; autoClear ties the subscription to this
 * view model. A user's choice goes to preferences, not straight into the live data.
 */
package bike.cobi.dashboard

import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.domain.AppState
import bike.cobi.domain.services.modules.GetWheelModuleSelection
import bike.cobi.domain.services.modules.HasSelection
import bike.cobi.domain.services.modules.Module
import bike.cobi.domain.services.modules.NoSelection
import bike.cobi.domain.services.preferences.IPreferencesService
import bike.cobi.rxstatestore.IStore
import cobi.livedatax.mutableLiveData
import javax.inject.Inject
import kotlin.ExperimentalUnsignedTypes

private const val DefaultSelectedWheelModuleIndex = 0

@ExperimentalUnsignedTypes
class DashboardModuleViewModel @Inject constructor(
        private val preferencesService: IPreferencesService,
        private val appStateStore: IStore<AppState>,
        private val getWheelModuleSelection: GetWheelModuleSelection
) : ReactiveViewModel() {

    val wheelModules = mutableLiveData(emptyList<Module>())

    val selectedWheel = mutableLiveData(DefaultSelectedWheelModuleIndex)

    init {
        appStateStore
                .observeDistinct { it.dashboardWheelModules }
                .subscribe {
                    wheelModules.postValue(it)
                    // The index is read fresh from getWheelModuleSelection on every list change,
                    // so it follows the new list.
                    selectedWheel.postValue(selectedWheelIndex)
                }
                .autoClear()
    }

    fun getModuleAtIndex(index: Int): Module {
        // Reads the store's current state; an index outside the list throws
        // IndexOutOfBoundsException.
        return appStateStore.state.dashboardWheelModules[index]
    }

    @ExperimentalUnsignedTypes
    val selectedWheelIndex: Int
        get() = when (val selection = getWheelModuleSelection()) {
            is HasSelection -> selection.index.toInt()
            // With no selection the wheel falls back to index 0.
            NoSelection -> DefaultSelectedWheelModuleIndex
        }

    fun onWheelModuleSelected(index: Int) {
        // Only the module id is persisted; selectedWheel changes only when the store next emits a
        // different module list.
        preferencesService.setStringPreference(
                "KEY_SELECTED_WHEEL_MODULE_ID",
                appStateStore.state.dashboardWheelModules[index].id
        )
    }
}
