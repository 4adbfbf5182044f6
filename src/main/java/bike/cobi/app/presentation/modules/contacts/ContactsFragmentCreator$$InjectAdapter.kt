/*
 * Dagger binding that builds the singleton ContactsFragmentCreator. attach must run first: it asks
 * the Linker for bindings of the two plugins, the AppState store and the members of
 * ModuleFragmentCreator. getDependencies reports those bindings. get constructs the creator from
 * the three provided values and then runs injectMembers, which forwards to the supertype's member
 * injection.
 */
package bike.cobi.app.presentation.modules.contacts

import bike.cobi.app.presentation.modules.ModuleFragmentCreator
import bike.cobi.domain.AppState
import bike.cobi.domain.plugins.IContactsPlugin
import bike.cobi.domain.plugins.ITelephonePlugin
import bike.cobi.rxstatestore.IStore

import dagger.MembersInjector
import dagger.internal.Binding
import dagger.internal.Linker

import javax.inject.Provider

/**
 * Dagger binding that provides [ContactsFragmentCreator] through constructor injection
 * and injects the members of its supertype.
 */
@Suppress("UNCHECKED_CAST")
class `ContactsFragmentCreator$$InjectAdapter`
    : Binding<ContactsFragmentCreator>(
        "bike.cobi.app.presentation.modules.contacts.ContactsFragmentCreator",
        "members/bike.cobi.app.presentation.modules.contacts.ContactsFragmentCreator",
        true,
        ContactsFragmentCreator::class.java),
        Provider<ContactsFragmentCreator>,
        MembersInjector<ContactsFragmentCreator> {
    // These stay null until attach fills them. The !! uses in the other methods throw if attach
    // never ran or stopped early.
    private var contactsPlugin: Binding<IContactsPlugin>? = null
    private var telephonePlugin: Binding<ITelephonePlugin>? = null
    private var appState: Binding<IStore<AppState>>? = null
    private var supertype: Binding<ModuleFragmentCreator<*>>? = null

    override fun attach(linker: Linker?) {
        // If any request yields null, the ?: return ends attach there, and the fields after it
        // stay null.
        contactsPlugin = linker!!.requestBinding("bike.cobi.domain.plugins.IContactsPlugin", ContactsFragmentCreator::class.java, `ContactsFragmentCreator$$InjectAdapter`::class.java.classLoader) as Binding<IContactsPlugin>? ?: return
        telephonePlugin = linker!!.requestBinding("bike.cobi.domain.plugins.ITelephonePlugin", ContactsFragmentCreator::class.java, `ContactsFragmentCreator$$InjectAdapter`::class.java.classLoader) as Binding<ITelephonePlugin>? ?: return
        appState = linker!!.requestBinding("bike.cobi.rxstatestore.IStore<bike.cobi.domain.AppState>", ContactsFragmentCreator::class.java, `ContactsFragmentCreator$$InjectAdapter`::class.java.classLoader) as Binding<IStore<AppState>>? ?: return
        // This requests the members key of ModuleFragmentCreator rather than a provider key,
        // because only its injected fields are needed, not an instance.
        supertype = linker!!.requestBinding("members/bike.cobi.app.presentation.modules.ModuleFragmentCreator", ContactsFragmentCreator::class.java, `ContactsFragmentCreator$$InjectAdapter`::class.java.classLoader, false, true) as Binding<ModuleFragmentCreator<*>>? ?: return
    }

    // Constructor arguments go into getBindings. The supertype binding goes into
    // injectMembersBindings, because it is used only for field injection.
    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
        getBindings.add(contactsPlugin!!)
        getBindings.add(telephonePlugin!!)
        getBindings.add(appState!!)
        injectMembersBindings.add(supertype!!)
    }

    override fun get(): ContactsFragmentCreator? {
        // Plugins and store are taken from their bindings in constructor order. Fields inherited
        // from ModuleFragmentCreator are filled only after construction.
        val result = ContactsFragmentCreator(contactsPlugin!!.get(), telephonePlugin!!.get(), appState!!.get())
        injectMembers(result)
        return result
    }

    override fun injectMembers(contactsFragmentCreator: ContactsFragmentCreator?) {
        // Delegates entirely to the ModuleFragmentCreator members binding and passes the nullable
        // instance on unchanged.
        supertype!!.injectMembers(contactsFragmentCreator)
    }
}
