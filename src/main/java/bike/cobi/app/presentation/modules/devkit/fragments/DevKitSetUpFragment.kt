package bike.cobi.app.presentation.modules.devkit.fragments

import bike.cobi.domain.services.devkit.data.DevKitContext

/**
 * Fragment responsible for the content of the DevKit setup; it uses [DevKitContext.SETUP] as its default context.
 */
class DevKitSetUpFragment : DevKitOverviewFragment() {

    /**
     * Overrides the inherited default so this screen opens in the SETUP context.
     */
    override fun getDefaultContext(): DevKitContext = DevKitContext.SETUP
}
