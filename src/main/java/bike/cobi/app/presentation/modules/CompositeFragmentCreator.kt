/*
 * Hands each module to the creator for its concrete type, so callers can use one
 * ModuleFragmentCreator<Module> for every module. Each of the three overrides looks up the creator
 * with creatorForModule and forwards its arguments unchanged. No state is shared across calls, and
 * a new lookup is done on every call.
 */
package bike.cobi.app.presentation.modules

import bike.cobi.app.presentation.modules.contacts.ContactsFragmentCreator
import bike.cobi.app.presentation.modules.devkit.DevKitFragmentCreator
import bike.cobi.app.presentation.modules.fitness.FitnessFragmentCreator
import bike.cobi.app.presentation.modules.music.MusicFragmentCreator
import bike.cobi.app.presentation.modules.navigation.NavigationFragmentCreator
import bike.cobi.domain.services.modules.ContactsModule
import bike.cobi.domain.services.modules.DevKitModule
import bike.cobi.domain.services.modules.FitnessModule
import bike.cobi.domain.services.modules.Module
import bike.cobi.domain.services.modules.MusicModule
import bike.cobi.domain.services.modules.NavigationModule

import javax.inject.Inject

class CompositeFragmentCreator @Inject constructor(
        private val devKitFragmentCreator: DevKitFragmentCreator,
        private val navigationFragmentCreator: NavigationFragmentCreator,
        private val musicFragmentCreator: MusicFragmentCreator,
        private val contactsFragmentCreator: ContactsFragmentCreator,
        private val fitnessFragmentCreator: FitnessFragmentCreator,
) : ModuleFragmentCreator<Module>() {

    /**
     * The when has no else branch, so it compiles only while these five types cover every Module
     * subtype, and a new subtype needs a branch here. The cast widens each typed creator to accept
     * Module. Generics are erased at runtime, so the cast is unchecked. It holds because the
     * creator only ever receives the module that matched its branch.
     */
    private fun creatorForModule(module: Module): ModuleFragmentCreator<Module> =
            when (module) {
                is DevKitModule -> devKitFragmentCreator
                is NavigationModule -> navigationFragmentCreator
                is MusicModule -> musicFragmentCreator
                is ContactsModule -> contactsFragmentCreator
                is FitnessModule -> fitnessFragmentCreator
            } as ModuleFragmentCreator<Module>

    override fun canModuleBeLaunched(module: Module, fromDashboard: Boolean) =
            creatorForModule(module).canModuleBeLaunched(module, fromDashboard)

    override fun createFragment(module: Module, displayMode: ModuleDisplayMode) =
            creatorForModule(module).createFragment(module, displayMode)

    override fun requestPermissionsForModule(module: Module) =
            creatorForModule(module).requestPermissionsForModule(module)

}
