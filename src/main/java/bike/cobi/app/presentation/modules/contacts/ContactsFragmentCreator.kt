/*
 * Decides whether the contacts module may launch, requests the permissions it needs, and picks a
 * fragment for each display mode. Both the launch check and the permission flow require
 * contactsAccessGranted in the AppState store together with a passing telephone plugin check.
 */
package bike.cobi.app.presentation.modules.contacts

import bike.cobi.app.presentation.modules.ModuleDisplayMode
import bike.cobi.app.presentation.modules.ModuleFragment
import bike.cobi.app.presentation.modules.ModuleFragmentCreator
import bike.cobi.app.presentation.modules.contacts.fragments.ContactsExperienceFragment
import bike.cobi.app.presentation.modules.contacts.fragments.ContactsStandaloneFragment
import bike.cobi.domain.AppState
import bike.cobi.domain.plugins.IContactsPlugin
import bike.cobi.domain.plugins.ITelephonePlugin
import bike.cobi.domain.services.modules.ContactsModule
import bike.cobi.domain.services.modules.Module
import bike.cobi.rxstatestore.IStore

import io.reactivex.Maybe

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ContactsFragmentCreator @Inject constructor(
        private val contactsPlugin: IContactsPlugin,
        private val telephonePlugin: ITelephonePlugin,
        private val appState: IStore<AppState>
) : ModuleFragmentCreator<ContactsModule>() {
    /**
     * Dashboard launches skip all checks. Other launches need both contacts access in app state
     * and checkPermissions(false) on the telephone plugin.
     */
    override fun canModuleBeLaunched(module: Module, fromDashboard: Boolean): Boolean {
        if (fromDashboard) {
            return true
        } else {
            return appState.state.contactsAccessGranted && telephonePlugin.checkPermissions(false)
        }
    }

    override fun requestPermissionsForModule(module: Module): Maybe<Unit> {
        // Both plugins are called with true first. The returned Maybe emits Unit at the first
        // distinct contactsAccessGranted value that is true while the telephone check also passes,
        // and emits nothing before that.
        telephonePlugin.checkPermissions(true)
        contactsPlugin.checkPermissions(true)
        return appState
                .observeDistinct { it.contactsAccessGranted }
                .filter { it && telephonePlugin.checkPermissions(false) }
                .firstElement()
                .map {  }
    }

    override fun createFragment(module: ContactsModule, displayMode: ModuleDisplayMode): ModuleFragment<ContactsModule> {
        // Only OVERVIEW and EXPERIENCE get fragments. CARD, WHEEL and SETUP throw
        // IllegalStateException.
        return when (displayMode) {
            ModuleDisplayMode.CARD -> throw IllegalStateException("We don't use fragments for this display mode")
            ModuleDisplayMode.WHEEL -> throw IllegalStateException("We don't use fragments for this display mode")
            ModuleDisplayMode.OVERVIEW -> ContactsStandaloneFragment()
            ModuleDisplayMode.EXPERIENCE -> ContactsExperienceFragment()
            ModuleDisplayMode.SETUP -> throw IllegalStateException("Contacts module does not support setup")
        }
    }
}
