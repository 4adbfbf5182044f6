package bike.cobi.domain.services.modules

import bike.cobi.Mockable
import bike.cobi.domain.AppState
import bike.cobi.rxstatestore.IStore
import io.reactivex.disposables.Disposable
import javax.inject.Inject

@Mockable
class SyncDashboardWheelModules @Inject constructor(
    private val appStateStore: IStore<AppState>,
    private val moduleService: ModuleService
) {

    // Observe the enabled modules and store the ones launchable from the dashboard in the app state store
    operator fun invoke() : Disposable {
        // Every emission replaces the stored module list with the filtered one. The caller must
        // dispose the returned Disposable to stop syncing.
        return moduleService.observeEnabledModules().subscribe { modules ->
            appStateStore.setState({
                val launchableModules = modules.filter { it.canBeLaunchedFromDashboard }
                it.copy(dashboardWheelModules = launchableModules)
            })
        }
    }
}
