/*
 * Dagger binding that creates ContactsStandaloneFragment with its no-argument constructor and then
 * fills its fields. attach looks up the ViewModelFactory binding and the ContactsFragment members
 * binding, and injectMembers sets viewModelFactory before delegating to the supertype. Both are
 * field dependencies, so getDependencies lists them only as injection bindings. attach must
 * complete before get or injectMembers, because both fields are lateinit.
 */
package bike.cobi.app.presentation.modules.contacts.fragments

import bike.cobi.app.presentation.setupguide.hub.ViewModelFactory
import dagger.MembersInjector
import dagger.internal.Binding
import dagger.internal.Linker
import javax.inject.Provider

/**
 * Dagger binding for [ContactsStandaloneFragment].
 */
class `ContactsStandaloneFragment$$InjectAdapter` : Binding<ContactsStandaloneFragment>("bike.cobi.app.presentation.modules.contacts.fragments.ContactsStandaloneFragment",
    "members/bike.cobi.app.presentation.modules.contacts.fragments.ContactsStandaloneFragment", false, ContactsStandaloneFragment::class.java), Provider<ContactsStandaloneFragment>, MembersInjector<ContactsStandaloneFragment> {
    private lateinit var viewModelFactory : Binding<ViewModelFactory>
    private lateinit var supertype : Binding<ContactsFragment>

    override fun attach(linker: Linker) {
        // A null binding returns early, leaving supertype unset as well.
        viewModelFactory = linker.requestBinding("bike.cobi.app.presentation.setupguide.hub.ViewModelFactory", ContactsStandaloneFragment::class.java, `ContactsStandaloneFragment$$InjectAdapter`::class.java.classLoader) as Binding<ViewModelFactory>? ?: return
        supertype = linker.requestBinding("members/bike.cobi.app.presentation.modules.contacts.fragments.ContactsFragment", ContactsStandaloneFragment::class.java,
            `ContactsStandaloneFragment$$InjectAdapter`::class.java.classLoader, false, true) as Binding<ContactsFragment>? ?: return
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectBindings: MutableSet<Binding<*>>) {
        injectBindings.add(viewModelFactory)
        injectBindings.add(supertype)
    }

    override fun get(): ContactsStandaloneFragment {
        // There are no constructor arguments; every dependency arrives through injectMembers.
        val result = ContactsStandaloneFragment()
        injectMembers(result)
        return result
    }

    override fun injectMembers(contactsStandaloneFragment: ContactsStandaloneFragment) {
        // The subclass field is set first, and the ContactsFragment fields are then injected
        // through the supertype binding.
        contactsStandaloneFragment.viewModelFactory = viewModelFactory.get()
        supertype.injectMembers(contactsStandaloneFragment)
    }

}
