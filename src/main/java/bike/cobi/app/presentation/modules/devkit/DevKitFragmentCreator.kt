/*
 * Maps each module display mode to the dev kit screen that shows it. The only entry point is
 * createFragment, which builds a new fragment on each call for the overview, experience and setup
 * modes. Card and wheel modes are refused with an exception, so callers must not ask this creator
 * for them.
 */
package bike.cobi.app.presentation.modules.devkit

import bike.cobi.app.presentation.modules.ModuleDisplayMode
import bike.cobi.app.presentation.modules.ModuleFragment
import bike.cobi.app.presentation.modules.ModuleFragmentCreator
import bike.cobi.app.presentation.modules.devkit.fragments.DevKitExperienceFragment
import bike.cobi.app.presentation.modules.devkit.fragments.DevKitOverviewFragment
import bike.cobi.app.presentation.modules.devkit.fragments.DevKitSetUpFragment
import bike.cobi.domain.services.modules.DevKitModule

import javax.inject.Inject

class DevKitFragmentCreator @Inject constructor() : ModuleFragmentCreator<DevKitModule>() {

    override fun createFragment(module: DevKitModule, displayMode: ModuleDisplayMode): ModuleFragment<DevKitModule> {
        return when (displayMode) {
            // Card and wheel share this outcome: an IllegalStateException instead of a fragment,
            // since these modes are not drawn with fragments.
            ModuleDisplayMode.CARD -> throw IllegalStateException("We don't use fragments for this display mode")
            ModuleDisplayMode.WHEEL -> throw IllegalStateException("We don't use fragments for this display mode")
            ModuleDisplayMode.OVERVIEW -> DevKitOverviewFragment()
            ModuleDisplayMode.EXPERIENCE -> DevKitExperienceFragment()
            ModuleDisplayMode.SETUP -> DevKitSetUpFragment()
        }
    }
}
