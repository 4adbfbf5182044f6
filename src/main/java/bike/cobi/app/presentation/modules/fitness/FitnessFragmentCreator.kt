/*
 * Maps each display mode to a new Fitness fragment, and rejects the modes that have no fragment.
 */
package bike.cobi.app.presentation.modules.fitness

import bike.cobi.app.presentation.modules.ModuleDisplayMode
import bike.cobi.app.presentation.modules.ModuleFragment
import bike.cobi.app.presentation.modules.ModuleFragmentCreator
import bike.cobi.domain.services.modules.FitnessModule

import javax.inject.Inject

class FitnessFragmentCreator @Inject constructor(): ModuleFragmentCreator<FitnessModule>() {

    /**
     * Creates the fragment for the given [displayMode].
     * [ModuleDisplayMode.CARD] and [ModuleDisplayMode.SETUP] are not supported.
     */
    override fun createFragment(module: FitnessModule, displayMode: ModuleDisplayMode): ModuleFragment<FitnessModule> {
        // The when has no else branch, so as an expression it must name every value of
        // ModuleDisplayMode. A newly added value will not compile until it is handled here.
        return when (displayMode) {
            // CARD and SETUP throw IllegalStateException, so callers must not request these modes.
            ModuleDisplayMode.CARD -> throw IllegalStateException("We don't use fragments for this display mode")
            ModuleDisplayMode.WHEEL -> FitnessWheelFragment()
            ModuleDisplayMode.OVERVIEW -> FitnessStandaloneFragment()
            ModuleDisplayMode.EXPERIENCE -> FitnessExperienceFragment()
            ModuleDisplayMode.SETUP -> throw IllegalStateException("Fitness module does not support setup")
        }
    }
}
