/*
 * Dagger binding that builds ContactsExperienceViewModel. attach resolves bindings through the
 * Linker for the store, Resources and the ReactiveViewModel members injector, and getDependencies
 * reports them. get constructs the view model from the first two and then runs supertype member
 * injection. attach must finish before get or injectMembers, because the lateinit fields are only
 * set there.
 */
package bike.cobi.app.presentation.modules.contacts.fragments

import android.content.res.Resources
import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.domain.AppState
import bike.cobi.rxstatestore.IStore
import dagger.MembersInjector
import dagger.internal.Binding
import dagger.internal.Linker
import javax.inject.Provider

/**
 * Dagger binding for [ContactsExperienceViewModel].
 */
class `ContactsExperienceViewModel$$InjectAdapter` : Binding<ContactsExperienceViewModel>(
    "bike.cobi.app.presentation.modules.contacts.fragments.ContactsExperienceViewModel", "members/bike.cobi.app.presentation.modules.contacts.fragments.ContactsExperienceViewModel", false,
    ContactsExperienceViewModel::class.java), Provider<ContactsExperienceViewModel>, MembersInjector<ContactsExperienceViewModel> {
    private lateinit var appStateStore: Binding<IStore<AppState>>
    private lateinit var resources: Binding<Resources>
    private lateinit var supertype: Binding<ReactiveViewModel>

    override fun attach(linker: Linker) {
        // A null binding hits the elvis return and ends attach early, leaving this field and the
        // ones below unset.
        appStateStore = linker.requestBinding("bike.cobi.rxstatestore.IStore<bike.cobi.domain.AppState>", ContactsExperienceViewModel::class.java, `ContactsExperienceViewModel$$InjectAdapter`::class.java.classLoader) as Binding<IStore<AppState>>? ?: return
        resources = linker.requestBinding("android.content.res.Resources", ContactsExperienceViewModel::class.java, `ContactsExperienceViewModel$$InjectAdapter`::class.java.classLoader) as Binding<Resources>? ?: return
        // The members/ key asks for the supertype's field injector rather than a provider of a
        // ReactiveViewModel instance.
        supertype = linker.requestBinding("members/bike.cobi.app.presentation.ReactiveViewModel", ContactsExperienceViewModel::class.java, `ContactsExperienceViewModel$$InjectAdapter`::class.java.classLoader, false, true) as Binding<ReactiveViewModel>? ?: return
    }

    /**
     * Store and Resources go into getBindings because they are constructor arguments, while the
     * supertype goes into injectBindings because it only fills fields.
     */
    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectBindings: MutableSet<Binding<*>>) {
        getBindings.add(appStateStore)
        getBindings.add(resources)
        injectBindings.add(supertype)
    }

    override fun get(): ContactsExperienceViewModel {
        val result = ContactsExperienceViewModel(appStateStore.get(), resources.get())
        // Constructor arguments are supplied first, and member injection then fills any fields the
        // ReactiveViewModel supertype declares.
        injectMembers(result)
        return result
    }

    override fun injectMembers(obj: ContactsExperienceViewModel) {
        supertype.injectMembers(obj)
    }

}
