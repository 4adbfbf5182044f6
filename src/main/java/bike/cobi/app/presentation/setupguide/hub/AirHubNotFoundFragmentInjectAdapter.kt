/*
 * Supplies the fragment's viewModelFactory through a Dagger binding. attach resolves the factory
 * binding through the linker, injectMembers copies its instance into a fragment, and get builds a
 * new fragment and injects it. getDependencies reports the factory as a members-injection
 * dependency. attach must run before the other methods, because the lateinit field is read there.
 */
package bike.cobi.app.presentation.setupguide.hub

import dagger.MembersInjector
import dagger.internal.Binding
import dagger.internal.Linker

import javax.inject.Provider

/**
 * Inject adapter for [AirHubNotFoundFragment]
 */
class `AirHubNotFoundFragment$$InjectAdapter` : Binding<AirHubNotFoundFragment>(
    "bike.cobi.app.presentation.setupguide.hub.AirHubNotFoundFragment",
    "members/bike.cobi.app.presentation.setupguide.hub.AirHubNotFoundFragment",
    false,
    AirHubNotFoundFragment::class.java
), Provider<AirHubNotFoundFragment>, MembersInjector<AirHubNotFoundFragment> {

    private lateinit var viewModelFactory: Binding<ViewModelFactory>

    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker) {
        // The factory is looked up by key, together with the requesting class and this adapter's
        // class loader. A null result returns without assigning anything, so the field stays
        // uninitialised.
        viewModelFactory = linker.requestBinding(
            "bike.cobi.app.presentation.setupguide.hub.ViewModelFactory",
            AirHubNotFoundFragment::class.java,
            `AirHubNotFoundFragment$$InjectAdapter`::class.java.classLoader
        ) as Binding<ViewModelFactory>? ?: return
    }

    override fun get(): AirHubNotFoundFragment {
        val result = AirHubNotFoundFragment()
        injectMembers(result)
        return result
    }

    override fun injectMembers(target: AirHubNotFoundFragment) {
        target.viewModelFactory = viewModelFactory.get()
    }

    override fun getDependencies(
        getBindings: MutableSet<Binding<*>>,
        injectMembersBindings: MutableSet<Binding<*>>
    ) {
        // The factory is added only as a members-injection dependency, because the fragment's
        // constructor takes no arguments.
        injectMembersBindings += viewModelFactory
    }
}
