/*
 * Maps each display mode to a new Music fragment, and rejects the modes that have no fragment.
 */
package bike.cobi.app.presentation.modules.music

import bike.cobi.app.presentation.modules.ModuleDisplayMode
import bike.cobi.app.presentation.modules.ModuleFragment
import bike.cobi.app.presentation.modules.ModuleFragmentCreator
import bike.cobi.domain.services.modules.MusicModule

import javax.inject.Inject

class MusicFragmentCreator @Inject constructor(): ModuleFragmentCreator<MusicModule>() {

    /**
     * Creates the fragment for the given [displayMode].
     * [ModuleDisplayMode.CARD] and [ModuleDisplayMode.SETUP] are not supported.
     */
    override fun createFragment(module: MusicModule, displayMode: ModuleDisplayMode): ModuleFragment<MusicModule> {
        // The when has no else branch, so as an expression it must name every value of
        // ModuleDisplayMode. A newly added value will not compile until it is handled here.
        return when (displayMode) {
            // CARD and SETUP throw IllegalStateException, so callers must not request these modes.
            ModuleDisplayMode.CARD -> throw IllegalStateException("We don't use fragments for this display mode")
            ModuleDisplayMode.WHEEL -> MusicWheelFragment()
            ModuleDisplayMode.OVERVIEW -> MusicStandaloneFragment()
            ModuleDisplayMode.EXPERIENCE -> MusicFullscreenFragment()
            ModuleDisplayMode.SETUP -> throw IllegalStateException("Music module does not support setup")
        }
    }
}
