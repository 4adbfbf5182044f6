/*
 * Lets Dagger's linker create an AirHubUnknownFragment and fill its injected ViewModelFactory
 * field. The linker first calls attach to resolve the factory binding, and only then calls get or
 * injectMembers, which read that lateinit binding. Each get call returns a new fragment.
 */
package bike.cobi.app.presentation.setupguide.hub

import dagger.MembersInjector
import dagger.internal.Binding
import dagger.internal.Linker

import javax.inject.Provider

// Dagger looks this adapter up by the "$$InjectAdapter" class name.
class `AirHubUnknownFragment$$InjectAdapter` : Binding<AirHubUnknownFragment>(
        "bike.cobi.app.presentation.setupguide.hub.AirHubUnknownFragment",
        "members/bike.cobi.app.presentation.setupguide.hub.AirHubUnknownFragment",
        false,
        AirHubUnknownFragment::class.java),
        Provider<AirHubUnknownFragment>,
        MembersInjector<AirHubUnknownFragment> {

    private lateinit var viewModelFactory: Binding<ViewModelFactory>

    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker) {
        viewModelFactory = linker.requestBinding("bike.cobi.app.presentation.setupguide.hub.ViewModelFactory", AirHubUnknownFragment::class.java, `AirHubUnknownFragment$$InjectAdapter`::class.java.classLoader) as Binding<ViewModelFactory>? ?: return
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
        // The factory is listed as a members-injection dependency rather than a get dependency
        // because it is assigned to a field, not passed to the constructor.
        injectMembersBindings.add(viewModelFactory)
    }

    override fun get(): AirHubUnknownFragment =
            AirHubUnknownFragment().also { injectMembers(it) }

    override fun injectMembers(fragment: AirHubUnknownFragment) {
        // This asks the factory binding for its value each time a fragment is injected.
        fragment.viewModelFactory = viewModelFactory.get()
    }
}
