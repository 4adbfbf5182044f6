/*
 * Finds the selected dashboard wheel module and returns its index, or NoSelection.
 */
package bike.cobi.domain.services.modules

import bike.cobi.Mockable
import bike.cobi.domain.AppState
import bike.cobi.domain.services.navigation.INavigationService
import bike.cobi.domain.services.preferences.IPreferencesService
import bike.cobi.rxstatestore.IStore
import javax.inject.Inject

@Mockable
open class GetWheelModuleSelection @Inject constructor(
    private val appStateStore: IStore<AppState>,
    private val preferencesService: IPreferencesService,
    private val navigationService: INavigationService
) {
    @ExperimentalUnsignedTypes
    operator fun invoke(): WheelModuleSelection {
        val modules = appStateStore.state.dashboardWheelModules
        if (modules.isEmpty()) return NoSelection

        // An active route destination overrides the saved choice and selects the navigation
        // module, or nothing if the wheel has no navigation module.
        val selectedModuleId = if (navigationService.currentRoute?.destination != null){
             modules.find { it is NavigationModule }?.id
        } else {
            // The first module is the default.
            preferencesService.getStringPreference("KEY_SELECTED_WHEEL_MODULE_ID", modules.first().id)
        }
        if (selectedModuleId == null) return NoSelection

        // For modules [A, B, C] with saved id B, the result is HasSelection(1u). An id missing
        // from the list gives NoSelection.
        val index = modules.indexOfFirst { it.id == selectedModuleId }
        return if (index != -1) HasSelection(index.toUInt()) else NoSelection
    }
}
