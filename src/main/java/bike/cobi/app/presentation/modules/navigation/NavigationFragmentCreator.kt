/*
 * Decides whether the navigation module may launch and which fragment shows it in each display
 * mode. The launch and permission checks depend only on whether the location plugin reports itself
 * enabled; they ignore the module and the launch source.
 */
package bike.cobi.app.presentation.modules.navigation

import bike.cobi.app.presentation.modules.ModuleDisplayMode
import bike.cobi.app.presentation.modules.ModuleFragment
import bike.cobi.app.presentation.modules.ModuleFragmentCreator
import bike.cobi.domain.plugins.location.ILocationPlugin
import bike.cobi.domain.services.modules.Module
import bike.cobi.domain.services.modules.NavigationModule
import io.reactivex.Maybe
import javax.inject.Inject

class NavigationFragmentCreator @Inject constructor(
        private val locationPlugin: ILocationPlugin
) : ModuleFragmentCreator<NavigationModule>() {
    override fun canModuleBeLaunched(module: Module, fromDashboard: Boolean): Boolean {
        return locationPlugin.checkEnabled(false)
    }

    override fun requestPermissionsForModule(module: Module): Maybe<Unit> {
        // Emits Unit when the check with true succeeds and otherwise completes empty, so callers
        // continue only on the success path.
        return if (locationPlugin.checkEnabled(true)) Maybe.just(Unit) else Maybe.empty()
    }

    override fun createFragment(module: NavigationModule, displayMode: ModuleDisplayMode): ModuleFragment<NavigationModule> {
        // OVERVIEW and EXPERIENCE share the fullscreen fragment, and SETUP is rejected with an
        // IllegalStateException.
        return when (displayMode) {
            ModuleDisplayMode.CARD -> NavigationCardFragment()
            ModuleDisplayMode.WHEEL -> NavigationWheelFragment()
            ModuleDisplayMode.OVERVIEW -> NavigationFullscreenFragment()
            ModuleDisplayMode.EXPERIENCE -> NavigationFullscreenFragment()
            ModuleDisplayMode.SETUP -> throw IllegalStateException("Navigation module does not support setup")
        }
    }
}
