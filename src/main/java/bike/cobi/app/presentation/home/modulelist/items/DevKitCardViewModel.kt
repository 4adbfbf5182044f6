/*
 * Backs the DevKit card. Its icon comes from the assigned module's app, and a click forwards that
 * module with the view id to the launch request provider.
 */
package bike.cobi.app.presentation.home.modulelist.items

import android.support.annotation.IdRes

import bike.cobi.Mockable
import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.app.presentation.home.modulelist.ModuleLaunchRequestProvider
import bike.cobi.domain.services.modules.DevKitModule

import javax.inject.Inject

@Mockable
open class DevKitCardViewModel @Inject constructor(
        private val launchRequestProvider: ModuleLaunchRequestProvider
) : ReactiveViewModel(), ModuleCardViewModel {
    lateinit var module: DevKitModule

    /**
     * The icon is recomputed on every read, so it follows the module currently assigned and throws
     * if none is.
     */
    val moduleIcon: String
        get() = module.app.svgAsset

    override fun handleCardClicked(@IdRes viewId: Int) {
        launchRequestProvider.markModuleOpened(module, viewId)
    }
}
