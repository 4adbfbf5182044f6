package bike.cobi.app.presentation.modules.settings

import bike.cobi.app.presentation.modules.ModuleDisplayMode
import bike.cobi.app.presentation.modules.views.FullscreenModuleActivity

/**
 * Activity to show a module's configuration page
 */
class ModuleSetUpActivity : FullscreenModuleActivity() {

    /**
     * The module mode to use
     */
    override fun getModuleDisplayMode() = ModuleDisplayMode.SETUP
}
